// Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members that this project calls.
// The WeChat app is not here; a request goes to package com.tencent.mm as an activity intent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	int getWXAppSupportAPI();

	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
