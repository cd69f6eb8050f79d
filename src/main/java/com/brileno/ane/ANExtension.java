/*
 * AIR native-extension entry point: the runtime asks createContext for a context by type string,
 * and each name in TYPE selects one of three context classes.
 */
package com.brileno.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.brileno.ane.contexts.AppLauncherContext;
import com.brileno.ane.contexts.SNContext;
import com.brileno.ane.contexts.SysContext;

public class ANExtension implements FREExtension {
	public enum TYPE {
		SNContext,
		AppLauncherContext,
		SysContext
	};
	/*加载完成时*/
	@Override
	public void initialize() {
	}
	/*创建Context*/
	@Override
	public FREContext createContext(String type) {
		// The string must match a TYPE constant's name exactly, case included; any other string,
		// or null, falls through to the final return of null.
		if (TYPE.AppLauncherContext.name().equals(type)) {
			return new AppLauncherContext();
		} else if (TYPE.SNContext.name().equals(type)) {
			return new SNContext();
		} else if (TYPE.SysContext.name().equals(type)) {
			return new SysContext();
		}
		
		return null;
	}
	/*释放*/
	@Override
	public void dispose() {
	}
}
