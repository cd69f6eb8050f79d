/*
 * Offers one function to ActionScript, SNFunction, as a new instance built on every getFunctions
 * call; dispose has nothing to free.
 */
package com.brileno.ane.contexts;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.brileno.ane.funs.SNFunction;

public class SNContext extends FREContext {
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("SNFunction", new SNFunction());
		return functions;
	}

	@Override
	public void dispose() {
	}
}
