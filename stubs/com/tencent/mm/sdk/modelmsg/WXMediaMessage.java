// Stand-in for the WeChat SDK (com.tencent.mm.sdk): only the members that this project calls.
// The WeChat app is not here; a request goes to package com.tencent.mm as an activity intent.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public final WXWebpageObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
