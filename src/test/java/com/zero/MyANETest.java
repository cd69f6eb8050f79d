/*
 * Tests MyFun, which takes one JSON string and answers with text: "初始化" stores an appId once, and
 * "分享" checks that package com.tencent.mm is installed and recent enough, then sends a web-page
 * share intent with a thumbnail from a file or an asset.
 */
package com.zero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import air.DobosoHome.HostExample;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyANETest {
	/**
	 * A share request: the first %s is thumbPath and the second, unquoted, is the JSON boolean
	 * pengyouquan.
	 */
	private static final String SHARE = "{\"action\":\"分享\",\"webpageUrl\":\"http://example.com/game\",\"title\":\"游戏\","
			+ "\"description\":\"来玩\",\"thumbPath\":\"%s\",\"pengyouquan\":%s}";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Application app;
	private FREContext context;
	private FREFunction myFun;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		FREContext.setHost(Robolectric.buildActivity(Activity.class).setup().get(), null);
		// Each test builds its own context and function, and every test's first init succeeds, so
		// the initialized state does not outlive this instance.
		context = new MyANE().createContext("");
		myFun = context.getFunctions().get("MyFun");
	}

	private String call(String json) throws Exception {
		return myFun.call(context, new FREObject[] { FREObject.newObject(json) }).getAsString();
	}

	private String init() throws Exception {
		return call("{\"action\":\"初始化\",\"appId\":\"wx0001\"}");
	}

	private void installWeChat(int versionCode) {
		HostExample.install("com.tencent.mm", versionCode);
	}

	@Test
	public void initializesOnce() throws Exception {
		assertEquals("初始化成功\nappId=wx0001\n#000003", init());
		// A second init on the same function is refused, even with the same appId.
		assertEquals("不允许重复初始化", init());
	}

	@Test
	public void shareNeedsWeChatRecentEnoughForTheTimeline() throws Exception {
		init();
		assertEquals("未安装微信", call(String.format(SHARE, "apps/icon.png", "false")));
		// versionCode 0 counts as installed but too old for any share; 0x21020000 is enough for a
		// chat but one short of the timeline, which 0x21020001 in the next test reaches.
		installWeChat(0);
		assertEquals("不支持微信", call(String.format(SHARE, "apps/icon.png", "false")));
		installWeChat(0x21020000);
		assertEquals("不支持朋友圈", call(String.format(SHARE, "apps/icon.png", "true")));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void timelineShareSendsTheFileThumbnail() throws Exception {
		init();
		installWeChat(0x21020001);
		File thumb = folder.newFile("thumb.jpg");
		byte[] bytes = new byte[2500];
		for (int i = 0; i < bytes.length; i++) {
			// (byte) (i * 7) gives 0, 7, 14 and so on, wrapping mod 256, so a truncated or shifted
			// copy fails the array check.
			bytes[i] = (byte) (i * 7);
		}
		Files.write(thumb.toPath(), bytes);
		String answer = call(String.format(SHARE, thumb.getPath(), "true"));
		assertEquals("微信分享完成\nwebpage.webpageUrl=http://example.com/game\nmsg.title=游戏\nmsg.description=来玩\nthumbPath="
				+ thumb.getPath(), answer);
		Intent sent = shadowOf(app).getNextStartedActivity();
		// The share is an activity intent for the package com.tencent.mm; scene is 1 when
		// pengyouquan is true and 0 for a chat.
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("wx0001", sent.getStringExtra("appId"));
		assertTrue(sent.getStringExtra("transaction").startsWith("webpage"));
		assertEquals(1, sent.getIntExtra("scene", -1));
		assertEquals("http://example.com/game", sent.getStringExtra("webpageUrl"));
		assertEquals("游戏", sent.getStringExtra("title"));
		assertEquals("来玩", sent.getStringExtra("description"));
		assertArrayEquals(bytes, sent.getByteArrayExtra("thumbData"));
	}

	@Test
	public void chatShareSendsTheAssetThumbnail() throws Exception {
		init();
		installWeChat(1);
		// apps/icon.png is no file on disk, so the thumbnail bytes have to match the packaged
		// asset of that name.
		assertTrue(call(String.format(SHARE, "apps/icon.png", "false")).startsWith("微信分享完成"));
		Intent sent = shadowOf(app).getNextStartedActivity();
		assertEquals(0, sent.getIntExtra("scene", -1));
		try (InputStream asset = app.getAssets().open("apps/icon.png")) {
			assertArrayEquals(asset.readAllBytes(), sent.getByteArrayExtra("thumbData"));
		}

		// Without a thumbPath key the answer ends thumbPath=null and the intent carries no
		// thumbData.
		assertTrue(call("{\"action\":\"分享\",\"webpageUrl\":\"http://example.com/game\"}").endsWith("thumbPath=null"));
		assertNull(shadowOf(app).getNextStartedActivity().getByteArrayExtra("thumbData"));
	}

	@Test
	public void badRequestsGetTheirAnswers() throws Exception {
		// No arguments, a non-JSON string, JSON without action and a share before init each return
		// their own message instead of throwing.
		assertEquals("获取 JSON 数据失败", myFun.call(context, new FREObject[0]).getAsString());
		assertEquals("解析 JSON 数据失败", call("not json"));
		assertEquals("获取 action 失败", call("{\"appId\":\"wx0001\"}"));
		assertEquals("未初始化", call(String.format(SHARE, "apps/icon.png", "false")));
		init();
		// After init, an unknown action is echoed back in the answer.
		assertEquals("未知 action：支付", call("{\"action\":\"支付\"}"));
	}
}
