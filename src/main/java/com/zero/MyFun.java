/*
 * Handles a JSON command string by its action field: one action registers an app id with IWXAPI,
 * and the other shares a web page link with an optional title, description and thumbnail. The
 * share action needs the activity and appId stored by initialization, which an instance accepts
 * only once. Every outcome, errors included, goes back to the caller as a status string.
 */
package com.zero;

import android.app.Activity;
import android.content.res.AssetManager;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFun implements FREFunction {
	
	private String appId;
	
	/**
	 * Null until the first initialization; it also serves as the initialized flag.
	 */
	private Activity activity;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		String jsonStr = null;
		try {
			jsonStr = args[0].getAsString();
		} catch (Exception e) {
			return str2obj("获取 JSON 数据失败");
		}
		
		JSONObject jo = null;
		try {
			jo = new JSONObject(jsonStr);
		} catch (JSONException e) {
			return str2obj("解析 JSON 数据失败");
		}
		
		String action = getJOString(jo, "action");
		if(action == null) {
			return str2obj("获取 action 失败");
		}
		
		// Actions are matched as exact strings; any other value reaches the unknown-action
		// response at the end.
		if(action.equals("初始化")) {
			if(activity == null) {
				activity = context.getActivity();
				
				appId = getJOString(jo, "appId");
				
				// A missing appId key leaves appId null, and it is passed to the API as is.
				IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
				api.registerApp(appId);
				
				return str2obj("初始化成功" + "\nappId=" + appId + "\n" + "#000003");
			} else {
				return str2obj("不允许重复初始化");
			}
		}
		else if(action.equals("分享")) {
			if(activity == null) {
				return str2obj("未初始化");
			}
			// Each share builds a fresh API object from the stored activity and appId.
			IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
			if (!api.isWXAppInstalled()) {
				toast("未安装微信");
				return str2obj("未安装微信");
			} else {
				if (!api.isWXAppSupportAPI()) {
					toast("不支持微信");
					return str2obj("不支持微信");
				} else {
					//从 json 数据中获取参数
					boolean pengyouquan = getJOBoolean(jo, "pengyouquan");//非必需
					// Sharing to the timeline needs a minimum API level reported by the installed
					// app; below it the share is refused before any message is built.
					if(pengyouquan) {
						int apiVersion = api.getWXAppSupportAPI();
						if(apiVersion < 0x21020001) {
							toast("不支持朋友圈");
							return str2obj("不支持朋友圈");
						}
					}
					WXWebpageObject webpage = new WXWebpageObject();
					webpage.webpageUrl = getJOString(jo, "webpageUrl");
					WXMediaMessage msg = new WXMediaMessage(webpage);
					msg.title = getJOString(jo, "title");//非必需
					msg.description = getJOString(jo, "description");//非必需
					
					String thumbPath = getJOString(jo, "thumbPath");// /kk/aaa.jpg 或者 apps/icon.png
					InputStream in = null;
					// A path starting with "/" is opened as a file; anything else, such as
					// apps/icon.png, is opened from the app assets. With no path, or if opening
					// fails, in stays null and the share goes out without a thumbnail.
					if(thumbPath == null) {
						//没有缩略图
					} else if(thumbPath.indexOf("/") == 0) {
						//外部存储路径
						try {
							in = new FileInputStream(new File(thumbPath));
						} catch (FileNotFoundException e) {
						}
					} else {
						//assets 中的路径
						AssetManager assetManager = activity.getAssets();
						try {
							in = assetManager.open(thumbPath);
						} catch (IOException e) {
						}
					}
					// The stream is copied in 1024-byte chunks into memory; if a read fails, the
					// bytes read so far become the thumbnail.
					if(in != null) {
						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						byte[] buff = new byte[1024];
						int size;
						try {
							while((size = in.read(buff)) != -1) {
								bos.write(buff, 0, size);
							}
						} catch(IOException e) {
						}
						try {
							in.close();
						} catch (IOException e) {
						}
						
						msg.thumbData = bos.toByteArray();
						try {
							bos.close();
						} catch (IOException e) {
						}
					}
					
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = buildTransaction("webpage");
					req.message = msg;
					// Without the flag, scene keeps the value the Req object starts with.
					if(pengyouquan) {
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
					}
					api.sendReq(req);
					
					return str2obj("微信分享完成" + "\n" +
									"webpage.webpageUrl=" + webpage.webpageUrl + "\n" +
									"msg.title=" + msg.title + "\n" +
									"msg.description=" + msg.description + "\n" +
									"thumbPath=" + thumbPath);
				}
			}
		}
		
		toast("未知 action：" + action);
		return str2obj("未知 action：" + action);
	}
	
	/**
	 * Returns null for a missing key instead of throwing, which is how optional fields such as
	 * title and thumbPath end up absent.
	 */
	private String getJOString(JSONObject jo, String key) {
		String val = null;
		try {
			val = jo.getString(key);
		} catch (JSONException e) {
		}
		return val;
	}
	
	/**
	 * A missing or non-boolean value gives false, so pengyouquan stays off unless it is set.
	 */
	private boolean getJOBoolean(JSONObject jo, String key) {
		boolean val = false;
		try {
			val = jo.getBoolean(key);
		} catch (JSONException e) {
		}
		return val;
	}
	
	private void toast(String msg) {
		// Before initialization there is no activity to show a toast on.
		if(activity != null) {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Gives null if the FREObject cannot be created on the current thread.
	 */
	private FREObject str2obj(String str) {
		FREObject result = null;
		try { result = FREObject.newObject(str); } catch (FREWrongThreadException e) { }
		return result;
	}
	
	/**
	 * Appends the current time in milliseconds to the type, so type "webpage" at 1234 ms gives
	 * "webpage1234".
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
}
