/*
 * Registers DeviceInfo as the only function ActionScript can call through this context; the map
 * and its function are rebuilt on each call.
 */
package com.pelvelor;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

public class threeExtensionContext extends FREContext {
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("DeviceInfo", new DeviceInfo());
		return functions;
	}

	@Override
	public void dispose() {}
}
