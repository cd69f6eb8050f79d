/*
 * Pairs a store function and a fetch function under the names SetDataFunction and GetDataFunction.
 * Each getFunctions call builds a fresh map of new instances, and dispose frees nothing.
 */
package com.brileno.ane.contexts;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.brileno.ane.funs.SetDataFunction;
import com.brileno.ane.funs.GetDataFunction;

public class SysContext extends FREContext {
	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("SetDataFunction", new SetDataFunction());
		functions.put("GetDataFunction", new GetDataFunction());
		return functions;
	}

	@Override
	public void dispose() {
	}
}
