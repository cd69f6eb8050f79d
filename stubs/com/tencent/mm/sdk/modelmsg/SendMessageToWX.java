// Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members that this project calls.
// The WeChat app is not here; a request goes to package com.tencent.mm as an activity intent.
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
	public static class Req {
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		/** 0, a chat, unless set. */
		public int scene;
	}
}
