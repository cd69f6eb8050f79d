// Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members that this project calls.
// The WeChat app is not here; a request goes to package com.tencent.mm as an activity intent.
// Installed and supported answers come from the PackageManager: the WeChat package's versionCode
// stands for the API level that it supports.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	/**
	 * This stub ignores checkSignature, which the WeChat SDK uses to verify the installed WeChat
	 * app's signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new PackageApi(context, appId);
	}

	private static class PackageApi implements IWXAPI {
		private final Context context;
		private String appId;

		PackageApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		private PackageInfo wechat() {
			try {
				return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
			} catch (PackageManager.NameNotFoundException e) {
				return null;
			}
		}

		@Override
		public boolean isWXAppInstalled() {
			return wechat() != null;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return getWXAppSupportAPI() > 0;
		}

		@Override
		public int getWXAppSupportAPI() {
			PackageInfo info = wechat();
			return info == null ? 0 : info.versionCode;
		}

		@Override
		public boolean registerApp(String appId) {
			// This stub always returns true, unlike the WeChat SDK, whose registration can fail,
			// as when WeChat is not installed.
			this.appId = appId;
			return true;
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage(WECHAT_PACKAGE);
			intent.putExtra("appId", appId);
			intent.putExtra("transaction", req.transaction);
			intent.putExtra("scene", req.scene);
			intent.putExtra("webpageUrl", req.message.mediaObject.webpageUrl);
			intent.putExtra("title", req.message.title);
			intent.putExtra("description", req.message.description);
			intent.putExtra("thumbData", req.message.thumbData);
			context.startActivity(intent);
			return true;
		}
	}
}
