/*
 * Runs one extension the way the AIR runtime would: it installs the listed packages, sets the
 * host, initializes, creates the context, makes each call and drains the main looper after it,
 * then may press a dialog button and prints every started activity and service. install and args
 * also serve the other test classes.
 */
package air.DobosoHome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the AIR runtime under Robolectric, from -D properties: extension (the FREExtension class),
 * context (the type handed to createContext), calls (';' between calls, '|' between a function's
 * name and its string arguments) and, optionally, installed (package@versionCode, ',' between
 * packages: other apps on the device) and click (positive or negative: the button of the dialog
 * shown that is pressed once the calls are done). Not a test that mvn test picks up.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (String installed : System.getProperty("installed", "").split(",")) {
			if (!installed.isEmpty()) {
				// An entry without '@', such as "com.example.game", gets versionCode 1;
				// "com.tencent.mm@0x21020001" goes through Integer.decode, which also accepts
				// hexadecimal.
				install(installed.split("@")[0], installed.contains("@") ? Integer.decode(installed.split("@")[1]) : 1);
			}
		}
		// The activity has to exist before setHost and initialize, since the extension reaches it
		// through getActivity.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREContext.setHost(activity, (context, code, level) -> System.out.println("status: " + code + " " + level));
		FREExtension extension = (FREExtension) Class.forName(System.getProperty("extension")).getDeclaredConstructor().newInstance();
		extension.initialize();
		FREContext context = extension.createContext(System.getProperty("context"));
		System.out.println("context: " + context);
		// createContext can return null for a type it does not know, as ANExtension does for
		// "sysContext"; the run then ends after printing it.
		if (context == null) {
			return;
		}
		Map<String, FREFunction> functions = context.getFunctions();
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isEmpty()) {
				continue;
			}
			// The -1 limit keeps trailing empty strings, so "f|a|" passes two arguments, "a" and
			// the empty string, instead of one.
			String[] parts = call.split("\\|", -1);
			// Everything after the name, possibly nothing: a plain "SNFunction" gives an empty
			// array.
			String[] values = Arrays.copyOfRange(parts, 1, parts.length);
			FREFunction function = functions.get(parts[0]);
			System.out.println(parts[0] + Arrays.toString(values) + " -> "
					+ (function == null ? "no such function" : function.call(context, args(values))));
			// Idling after every call lets work a call posts to the main thread run before the
			// next call.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Only the most recent dialog is examined, and the casts assume it is an AlertDialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf((AlertDialog) dialog).getMessage());
			String click = System.getProperty("click", "");
			if (!click.isEmpty()) {
				((AlertDialog) dialog).getButton(click.equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		// getNextStartedActivity consumes the recorded starts one intent at a time until it
		// returns null.
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
			System.out.println("activity started: " + describe(intent));
		}
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			System.out.println("service started: " + describe(intent));
		}
		context.dispose();
		extension.dispose();
	}

	/** Puts another app on the device. */
	public static void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The arguments of a call, as the runtime hands them to a function. */
	public static FREObject[] args(String... values) throws FREWrongThreadException {
		FREObject[] args = new FREObject[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = FREObject.newObject(values[i]);
		}
		return args;
	}

	private static String describe(Intent intent) {
		StringBuilder text = new StringBuilder(intent.toString());
		Bundle extras = intent.getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				Object value = extras.get(key);
				text.append("\n  ").append(key).append('=')
						.append(value instanceof byte[] ? ((byte[]) value).length + " bytes" : value);
			}
		}
		return text.toString();
	}
}
