/*
 * Returns the system.serialno system property as a string, substituting "-1" when it is empty or
 * missing.
 */
package com.brileno.ane.funs;

import android.os.SystemProperties;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class SNFunction implements FREFunction {

	public static final String TAG = "SNFunction";
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			String sn = SystemProperties.get("system.serialno"); //序列号
			if (sn == null || sn.equals("")) {
				sn = "-1";
			}
			
			result = FREObject.newObject(sn);
		} catch (Exception e) {
			Log.w(TAG, e.getMessage());
			// On failure the result stays null, and the message is also sent as a status event
			// with the class tag as its level.
			context.dispatchStatusEventAsync(e.getMessage(), TAG);
		}
		return result;
	}

}
