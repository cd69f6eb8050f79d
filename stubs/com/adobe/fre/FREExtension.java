// Stand-in for the Adobe AIR runtime's Java API (com.adobe.fre): only the members that this
// project calls. The AIR runtime is not here; the host that loads an extension plays its part.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String type);

	void dispose();
}
