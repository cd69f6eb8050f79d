/*
 * Returns the versionName of the installed package named by the first argument, or an empty string
 * when the lookup fails.
 */
package com.brileno.ane.funs;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetAppVersionFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] params) {
		PackageManager pm = context.getActivity().getPackageManager(); 
		FREObject result = null;
		try { 
			// An uninstalled package makes getPackageInfo throw, so the catch leaves result null
			// and the empty-string fallback below applies.
			PackageInfo packageinfo = pm.getPackageInfo(params[0].getAsString(), 0);
			if(packageinfo !=null){
				result = FREObject.newObject(packageinfo.versionName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(result == null) result = FREObject.newObject("");
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
