/*
 * Launches another installed app by package name, first confirming the package exists and then
 * posting the start request to a Handler. A true result only means the launch was posted, not that
 * the activity started.
 */
package com.brileno.ane.funs;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class OpenAppFunction implements FREFunction {
	private Handler mHandler;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		// Created lazily on the first call, bound to the looper of the thread making that call,
		// and reused on later calls.
		if(mHandler == null) mHandler = new Handler();
		try {
			String packageName = args[0].getAsString();//包名
			PackageManager pm = context.getActivity().getPackageManager(); 
			PackageInfo packageinfo = pm.getPackageInfo(packageName, 0); 
			if(packageinfo == null){ 
				result = FREObject.newObject(false); 
			} else { 
				//通过 Handler 启动目标应用的 AppEntry
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						// The component is the package name plus ".AppEntry", so package a.b opens
						// a.b.AppEntry.
						ComponentName comp = new ComponentName(packageName, packageName + ".AppEntry");
						intent.setComponent(comp);
						intent.setAction(Intent.ACTION_MAIN);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.getActivity().startActivity(intent);
					}
				});
				result = FREObject.newObject(true); 
			} 
		} catch (Exception e) {
			e.printStackTrace();
			// A missing package makes getPackageInfo throw, so that case also ends here with
			// false.
			try { result = FREObject.newObject(false); } catch (FREWrongThreadException e1) { e1.printStackTrace(); }
		}
		
		return result;
	}
}
