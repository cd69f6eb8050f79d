/*
 * Robolectric tests of the update download: a local HttpServer serves a fixed body as /game.apk,
 * the update dialog's positive button yields the service intent, and LocalService started with it
 * downloads into a temporary folder, fills its notification and opens the installer. Other tests
 * drive HttpDownload.downLoadFile directly and bind LocalServiceController.
 */
package com.solvefen.ane;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static air.DobosoHome.HostExample.args;
import static org.robolectric.Shadows.shadowOf;

import air.DobosoHome.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LocalServiceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * setUp fills it with (byte) i, that is 0 to 127, then -128 to -1, repeating every 256, so a
	 * truncated or shifted file fails assertArrayEquals.
	 */
	private final byte[] apk = new byte[3000];
	private HttpServer server;
	private String base;
	private Application app;

	@Before
	public void setUp() throws Exception {
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) i;
		}
		// Port 0 lets the system choose a free port, read back into base; a backlog of 0 means the
		// system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(apk);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** The intent that the update dialog's "马上升级" button starts. */
	private Intent updateIntent(String url) throws Exception {
		// The context is made before setHost, yet ANEUpdateInit still finds the activity, because
		// getActivity reads the static host at call time.
		FREContext context = new air.DobosoHome.Extension().createContext("");
		FREContext.setHost(Robolectric.buildActivity(Activity.class).setup().get(), null);
		String[] values = { url, "game.apk", "新版本", "正在下载", "1.0.0", "2.0.0", "1" };
		context.getFunctions().get("ANEUpdateInit").call(context, args(values));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void downloadFillsTheNotificationAndOpensTheInstaller() throws Exception {
		// path is a static field set per test, so the file lands in this test's temporary folder.
		DownloadApkThread.path = folder.getRoot().getPath();
		Intent update = updateIntent(base + "/game.apk");
		assertEquals(LocalService.class.getName(), app.getPackageManager().resolveService(update, 0).serviceInfo.name);
		// Flags 0 and start id 1; the download completes later, so the test polls for the
		// installer intent.
		ServiceController<LocalService> service = Robolectric.buildService(LocalService.class, update).create().startCommand(0, 1);
		Intent install = awaitStartedActivity();
		File file = new File(folder.getRoot(), "game.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up under the id R.string.local_service_started, a string
		// resource used as its id.
		Notification notification = shadowOf(manager).getNotification(R.string.local_service_started);
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(LocalServiceController.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
		// Applying the RemoteViews to a throwaway FrameLayout gives real views whose state can be
		// read.
		View view = notification.contentView.apply(app, new FrameLayout(app));
		assertEquals(100, ((ProgressBar) view.findViewById(R.id.progressBar1)).getProgress());
		assertEquals("新版本", ((TextView) view.findViewById(R.id.textName)).getText().toString());
		// The text is messageTxt with the percentage appended: "正在下载" plus "100%" once all 3000
		// bytes have arrived.
		assertEquals("正在下载100%", ((TextView) view.findViewById(R.id.textView1)).getText().toString());

		// A later update request, once this download has ended, downloads again.
		file.delete();
		// Same service object with the new start id 2; the file was deleted first, so the check
		// proves a fresh download and not a leftover.
		service.startCommand(0, 2);
		assertEquals(Uri.fromFile(file), awaitStartedActivity().getData());
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
	}

	private Intent awaitStartedActivity() throws InterruptedException {
		Intent started = null;
		// Polls every 20 ms for up to 10 s, idling the main looper each time so posted results
		// reach the shadow; returns null on timeout.
		for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			started = shadowOf(app).getNextStartedActivity();
		}
		return started;
	}

	@Test
	public void downloadGivesZeroOutsideTheFolderOrOnAnHttpError() {
		Handler progress = new Handler(Looper.getMainLooper());
		String path = folder.getRoot().getPath();
		// A file name with ../, which would leave the folder, gives 0, and so does a path the
		// server answers with 404; only the good request gives 1.
		assertEquals(0, HttpDownload.downLoadFile(base + "/game.apk", "../game.apk", path, progress));
		assertEquals(0, HttpDownload.downLoadFile(base + "/missing.apk", "missing.apk", path, progress));
		assertEquals(1, HttpDownload.downLoadFile(base + "/game.apk", "game.apk", path, progress));
	}

	@Test
	public void controllerTellsWhetherTheServiceIsBound() {
		LocalService service = Robolectric.buildService(LocalService.class).create().get();
		// Robolectric binds only to a service registered this way; the binder is the real
		// service's onBind result, called with a null intent.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocalService.class), service.onBind(null));
		LocalServiceController controller = Robolectric.buildActivity(LocalServiceController.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.local_service_started), text(controller));
		// Calling the recorded connection's onServiceDisconnected by hand stands for the service
		// going away.
		shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(new ComponentName(app, LocalService.class));
		assertEquals(app.getString(R.string.local_service_stopped), text(controller));
	}

	private static String text(Activity activity) {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}
}
