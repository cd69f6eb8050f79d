/*
 * Gives the runtime a new threeExtensionContext on every createContext call, and its initialize
 * and dispose do nothing.
 */
package com.pelvelor;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {
	@Override
	public FREContext createContext(String type) {
		return new threeExtensionContext();
	}

	@Override
	public void dispose() {}

	@Override
	public void initialize() {}
}
