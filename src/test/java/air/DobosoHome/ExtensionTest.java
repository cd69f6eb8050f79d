/*
 * Robolectric tests of the air.DobosoHome extension: initialize adds a boot receiver at run time,
 * createContext keeps one context, a boot broadcast opens the launch activity, and the
 * ANEUpdateInit dialog's buttons either start the update service or cancel. Status events collect
 * in events, so each test can check their exact sequence.
 */
package air.DobosoHome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.brileno.ane.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
	private final List<String> events = new ArrayList<String>();
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// setHost stores static fields in FREContext, so each setUp replaces whatever the previous
		// test left.
		FREContext.setHost(activity, (context, code, level) -> events.add(code + " " + level));
	}

	@Test
	public void initializeRegistersTheBootReceiverAndKeepsOneContext() {
		// The manifest already declares the receiver, so this count is the baseline and initialize
		// must add exactly one to it.
		int declared = bootReceivers().size();
		Extension extension = new Extension();
		extension.initialize();
		FREContext context = extension.createContext("");
		assertTrue(context instanceof threeExtensionContext);
		// A second call with another type name returns the very same object, so one context is
		// kept whatever type is asked for.
		assertSame(context, extension.createContext("other"));
		List<ShadowApplication.Wrapper> registered = bootReceivers();
		assertEquals(declared + 1, registered.size());
		assertTrue(registered.get(declared).getIntentFilter().hasAction(Intent.ACTION_BOOT_COMPLETED));
	}

	@Test
	public void initializeBeforeAnActivityRegistersNothing() {
		int declared = bootReceivers().size();
		// Clearing the host makes getActivity return null, as before any activity exists;
		// initialize must then register no receiver.
		FREContext.setHost(null, null);
		new Extension().initialize();
		assertEquals(declared, bootReceivers().size());
	}

	/** The boot receivers registered: the manifest's first, then any that the code registers. */
	private List<ShadowApplication.Wrapper> bootReceivers() {
		List<ShadowApplication.Wrapper> registered = new ArrayList<ShadowApplication.Wrapper>();
		for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
			if (wrapper.getBroadcastReceiver() instanceof BootBroadCastReceiver) {
				registered.add(wrapper);
			}
		}
		return registered;
	}

	@Test
	public void bootCompletedOpensTheLaunchActivity() {
		// No code registers a receiver in this test, so the manifest-declared
		// BootBroadCastReceiver handles the broadcast.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Broadcasts are delivered on the main looper, so it is idled before the started activity
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	/**
	 * Calls ANEUpdateInit with url, file name, title, message, two version strings and btn as the
	 * seventh value, then expects a dialog titled with the third value whose message is the two
	 * versions joined with nothing between them.
	 */
	private AlertDialog showUpdate(String btn) throws Exception {
		FREContext context = new Extension().createContext("");
		String[] values = { "http://127.0.0.1/game.apk", "game.apk", "新版本", "正在下载", "1.0.0", "2.0.0", btn };
		assertNull(context.getFunctions().get("ANEUpdateInit").call(context, HostExample.args(values)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本", shadowOf(dialog).getTitle().toString());
		assertEquals("1.0.02.0.0", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void upgradeNowStartsTheUpdateService() throws Exception {
		showUpdate("1").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		// This action-only intent starts only because ShadowTargetSdkContextImpl skips the
		// implicit-intent check for an app targeting SDK 19.
		assertEquals("com.updategame.service", service.getAction());
		assertEquals(1, service.getIntExtra("style", 0));
		assertEquals("http://127.0.0.1/game.apk", service.getStringExtra("url"));
		assertEquals("game.apk", service.getStringExtra("fileName"));
		assertEquals("新版本", service.getStringExtra("titleName"));
		assertEquals("正在下载", service.getStringExtra("messageTxt"));
		// Exactly one event, so the click must fire no cancel or other event as well.
		assertEquals("[UPDATE_ANE_SURE sucess]", events.toString());
	}

	@Test
	public void laterCancelsWithoutAService() throws Exception {
		showUpdate("0").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals("[UPDATE_ANE_CANCEL sucess]", events.toString());
	}
}
