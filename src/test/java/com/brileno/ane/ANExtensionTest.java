/*
 * Robolectric tests of ANExtension's three contexts: launching installed apps and reading version
 * names, reading the serial number, and storing values in the GameData provider or, without it, in
 * the user_info preferences. setUp gives a host activity with no status listener.
 */
package com.brileno.ane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static air.DobosoHome.HostExample.args;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import air.DobosoHome.HostExample;

import com.adobe.fre.FREContext;
import com.brileno.ane.contexts.AppLauncherContext;
import com.brileno.ane.contexts.SNContext;
import com.brileno.ane.contexts.SysContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class ANExtensionTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		FREContext.setHost(Robolectric.buildActivity(Activity.class).setup().get(), null);
	}

	private static String call(FREContext context, String function, String... values) throws Exception {
		// String.valueOf turns a null result into "null", so a function that returns nothing
		// compares as that word.
		return String.valueOf(context.getFunctions().get(function).call(context, args(values)));
	}

	/** The values of the provider's rows for the key, each in brackets. */
	private String rows(String key) {
		// Reads column 1 of each row as the value; every row with the key is listed, so a
		// duplicate would show as a second bracketed value.
		Cursor c = app.getContentResolver().query(GameData.CONTENT_URI, null, GameData.KEY + "=?", new String[] { key }, null);
		StringBuilder values = new StringBuilder();
		while (c.moveToNext()) {
			values.append('[').append(c.getString(1)).append(']');
		}
		c.close();
		return values.toString();
	}

	@Test
	public void eachTypeGivesItsContext() {
		ANExtension extension = new ANExtension();
		assertTrue(extension.createContext("AppLauncherContext") instanceof AppLauncherContext);
		assertTrue(extension.createContext("SNContext") instanceof SNContext);
		assertTrue(extension.createContext("SysContext") instanceof SysContext);
		// Type names match case-sensitively: a lower-case s gives null.
		assertNull(extension.createContext("sysContext"));
	}

	@Test
	public void appLauncherOpensInstalledAppsAndTellsVersions() throws Exception {
		// Without this install OpenAppFunction gives "false", as it does for com.example.absent
		// below.
		HostExample.install("com.example.game", 1);
		FREContext context = new ANExtension().createContext("AppLauncherContext");

		assertEquals("true", call(context, "OpenAppFunction", "com.example.game"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.game.AppEntry", started.getComponent().getClassName());
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertEquals("false", call(context, "OpenAppFunction", "com.example.absent"));

		// This app's own package yields its version name; an absent package gives the empty string
		// rather than null.
		assertEquals("3.1.0", call(context, "GetAppVersionFunction", "air.DobosoHome"));
		assertEquals("", call(context, "GetAppVersionFunction", "com.example.absent"));
	}

	@Test
	public void serialNumberOrMinusOne() throws Exception {
		FREContext context = new ANExtension().createContext("SNContext");
		// The override sets the property SNFunction reads; an empty value makes it answer "-1".
		ShadowSystemProperties.override("system.serialno", "SN0042");
		assertEquals("SN0042", call(context, "SNFunction"));
		ShadowSystemProperties.override("system.serialno", "");
		assertEquals("-1", call(context, "SNFunction"));
	}

	@Test
	public void dataKeepsOneRowAKeyInTheProvider() throws Exception {
		FREContext context = new ANExtension().createContext("SysContext");
		// SetDataFunction returns null, and a second set of the same key replaces the value,
		// leaving a single provider row.
		assertEquals("null", call(context, "SetDataFunction", "level", "3"));
		call(context, "SetDataFunction", "level", "4");
		assertEquals("4", call(context, "GetDataFunction", "level"));
		assertEquals("[4]", rows("level"));
		// A key that was never set returns null, which prints as "null".
		assertEquals("null", call(context, "GetDataFunction", "absent"));
	}

	@Test
	public void dataFallsBackToPreferencesWithoutTheProvider() throws Exception {
		// Registering null for GameData.AUTHORITY leaves no provider to reach, which sends both
		// functions to the preferences file.
		ShadowContentResolver.registerProviderInternal(GameData.AUTHORITY, null);
		FREContext context = new ANExtension().createContext("SysContext");
		call(context, "SetDataFunction", "level", "5");
		// The fallback writes to the preferences named user_info, mode 0 (private), under the key
		// itself.
		assertEquals("5", app.getSharedPreferences("user_info", 0).getString("level", null));
		assertEquals("5", call(context, "GetDataFunction", "level"));
	}

	@Test
	public void mainActivityStoresItsValue() {
		// setup runs MainActivity through onResume, and that alone must leave one row 123456 under
		// weni2.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("[123456]", rows("weni2"));
	}
}
