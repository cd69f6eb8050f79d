/*
 * Checks that com.pelvelor's DeviceInfo returns the manufacturer, model and Android release joined
 * by commas, and that the call sends exactly one status event with code gaoshou and level
 * gaoshoufa.
 */
package com.pelvelor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
	@Test
	public void deviceInfoGivesTheDeviceAndAnEvent() {
		List<String> events = new ArrayList<String>();
		FREContext.setHost(Robolectric.buildActivity(Activity.class).setup().get(), (context, code, level) -> events.add(code + " " + level));
		FREContext context = new Extension().createContext("");
		assertEquals(Build.MANUFACTURER + "," + Build.MODEL + "," + Build.VERSION.RELEASE,
				context.getFunctions().get("DeviceInfo").call(context, new FREObject[0]).getAsString());
		assertEquals("[gaoshou gaoshoufa]", events.toString());
	}
}
