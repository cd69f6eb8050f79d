/*
 * Reads update details from up to seven string arguments, packs the download fields into an intent
 * for the "com.updategame.service" action, and shows a dialog the user cannot dismiss by
 * cancelling. The bundle keys and style 1 match what LocalService.onStartCommand reads. The
 * positive button starts that service and dispatches UPDATE_ANE_SURE. When the button flag is not
 * "1", a negative button is added that only dispatches UPDATE_ANE_CANCEL. The context and intent
 * live in fields because the click listeners read them later, when the user taps.
 */
package com.solvefen.ane;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ANEUpdateInit implements FREFunction{
	private FREContext _context = null;
	private Intent intent = null;
	/**
	 * The version fields keep their values between calls and change only when the arguments reach
	 * them.
	 */
	private String nowVersion = "1.0.0";
	private String newVersion = "1.0.1";
	private String titleName = "";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		_context = context;
		/* 获取传入参数 */
		String url = "http://pay.example/androidTest.apk";
		String fileName = "";
		titleName = "";
		String messageTxt = "";
		// The default "1" means a short argument array yields the single-button dialog.
		String btn = "1";
		// Arguments are read in order, and the first failure (for example, fewer than seven
		// elements) ends reading. Values read so far are kept, and the rest stay at their
		// defaults.
		try {
			url = args[0].getAsString();
			fileName = args[1].getAsString();
			titleName = args[2].getAsString();
			messageTxt = args[3].getAsString();
			nowVersion = args[4].getAsString();
			newVersion = args[5].getAsString();
			btn = args[6].getAsString();
		} catch(Exception e) {
		}
		
		/* 初始化内部参数 */
		intent = new Intent("com.updategame.service");  
		Bundle bundle = new Bundle();
		// Style 1 is the only command LocalService acts on.
		bundle.putInt("style", 1);
		bundle.putString("url", url);
		bundle.putString("fileName", fileName);
		bundle.putString("titleName", titleName);
		bundle.putString("messageTxt", messageTxt);
		intent.putExtras(bundle);
		// The message is just nowVersion followed by newVersion, since the empty appends add
		// nothing; "1.0.0" and "1.0.1" give "1.0.01.0.1".
		StringBuffer sb = new StringBuffer();
		sb.append("");
		sb.append(nowVersion);
		sb.append("");
		sb.append(newVersion);
		sb.append("");

		// "1" selects the dialog with only a positive button, and any other value adds the
		// negative button.
		if(btn.equals("1"))	{
			Dialog dialog = new AlertDialog.Builder(_context.getActivity()
				).setTitle(titleName
				).setMessage(sb.toString()
				).setCancelable(false
				).setPositiveButton("马上升级", 
							new DialogInterface.OnClickListener() {
			
							public void onClick(DialogInterface dialog, int which) {
								// The intent field is read at click time, so it is the intent
								// built by the latest call.
								_context.getActivity().startService(intent);
								_context.dispatchStatusEventAsync("UPDATE_ANE_SURE", "sucess");
							}
				}
				).create();
		
			dialog.show();
		}else{
			/* 显示消息框 */
			Dialog dialog = new AlertDialog.Builder(_context.getActivity()
					).setTitle(titleName
					).setMessage(sb.toString()
					).setCancelable(false
					).setPositiveButton("马上升级", 
								new DialogInterface.OnClickListener() {
				
								public void onClick(DialogInterface dialog, int which) {
									_context.getActivity().startService(intent);
									_context.dispatchStatusEventAsync("UPDATE_ANE_SURE", "sucess");
								}
					}
					).setNegativeButton("稍后再说",
								new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int whichButton)
									{
										_context.dispatchStatusEventAsync("UPDATE_ANE_CANCEL", "sucess");
									}
					}
					).create();
				
					dialog.show();
		}
		// The result is always null, and the outcome reaches the runtime only through the status
		// events.
		return null;
	}

}
