/*
 * Maps the ActionScript names OpenAppFunction and GetAppVersionFunction to new instances of the
 * classes of the same names. getFunctions builds a new map on every call, and dispose holds
 * nothing to release.
 */
package com.brileno.ane.contexts;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.brileno.ane.funs.OpenAppFunction;
import com.brileno.ane.funs.GetAppVersionFunction;

public class AppLauncherContext extends FREContext {
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("OpenAppFunction", new OpenAppFunction());
		functions.put("GetAppVersionFunction", new GetAppVersionFunction());
		return functions;
	}

	@Override
	public void dispose() {
	}
}
