/*
 * Started service that downloads an APK in the background, shows its progress in a custom
 * notification, and opens the package installer on success. onStartCommand with style 1 copies the
 * download details into DownloadApkThread's static fields and starts one worker thread, unless one
 * is already running. The worker posts progress messages (what 11) to updateProgress and its
 * result to handler. Both handlers are created while the service is constructed, so they run on
 * the main thread. The notification and manager fields are set by showNotification and then reused
 * by updateProgress to redraw in place.
 */
package com.solvefen.ane;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import java.io.File;

public class LocalService extends Service {
	/**
	 * This is static, so it outlives a service instance within the process. It is set when a
	 * worker starts and cleared only by the result handler, which allows one download at a time.
	 */
	private static Boolean isDown = false;
	/**
	 * Holds the last percentage drawn in the notification, and it is reset to 0 when a download
	 * ends.
	 */
	private static int currentFrame = 0;
	private Notification notification = null;
	private NotificationManager manager = null;
	/**
	 * Default title and progress prefix, replaced by the titleName and messageTxt values from the
	 * start intent.
	 */
	private String titleName = "\u9286\u5a42\u53da\u6fb6\u0444\u6df3\u9286\u5a72EW!";
	private String messageTxt = "\u5bb8\u832c\u7ca1\u6d93\u5b2d\u6d47";
	private Resources resource = null;

	public Handler handler = new Handler()
	{
		@Override 
		public void handleMessage(Message msg)  
		{ 
			super.handleMessage(msg);  
			// The download has ended: the next update request starts a new one from 0%.
			isDown = false;
			currentFrame = 0;
			// 1 is HttpDownload's success code, and any other value counts as failure.
			if(msg.what==1)  
			{  
				Log.e("test", "down success");
				//down success
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				// This flag is needed to start an activity from a service context, which has no
				// task of its own.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.setAction(Intent.ACTION_VIEW);  
				// The file path is rebuilt from the same static fields the worker downloaded into.
				i.setDataAndType(Uri.fromFile(new File(DownloadApkThread.path, DownloadApkThread.fileName)), "application/vnd.android.package-archive");  
				startActivity(i);  
			}else{
				//down fail
				Log.e("test", "down failed");
			}
		}
	};
	
	public Handler updateProgress = new Handler()
	{
		@Override 
		public void handleMessage(Message msg)  
		{ 
			super.handleMessage(msg); 
			if (msg.what == 11){
				int frame = msg.arg1;
				// Only a new percentage within 0 to 100 redraws, so the many 256-byte reads at,
				// say, 42% produce a single notify.
				if( currentFrame != frame && frame <= 100 && frame >=0 )
				{
					// Once currentFrame reaches 100 it stays there until the result handler resets
					// it, so the bar never moves back from full.
					if( currentFrame != 100 )
					{
						currentFrame = frame;
					}		
						
					/* 绘制Notification */
					if (notification != null)
					{
						/* 获取应用程序资源内容 */
						resource = getResources();
						// Resource ids are looked up by name at runtime from the current package.
						int progressBar1id				= resource.getIdentifier("progressBar1", "id", getPackageName());
						int textView1id					= resource.getIdentifier("textView1", "id", getPackageName());
						int textNameid					= resource.getIdentifier("textName", "id", getPackageName());
						int local_service_started		= resource.getIdentifier("local_service_started", "string", getPackageName());
						notification.contentView.setTextViewText(textNameid, titleName); 
						notification.contentView.setProgressBar(progressBar1id, 100, currentFrame, false); 
						notification.contentView.setTextViewText(textView1id, messageTxt + currentFrame + "%");
						// The id of the local_service_started string resource doubles as the
						// notification id, matching showNotification.
						manager.notify(local_service_started, notification);
					}else{
						// This is a fallback for progress that arrives when no notification has
						// been built yet.
						showNotification(currentFrame);
					}
					Log.e("load", "load=" + currentFrame + "%");
				}
			}
		}
	};

	/**
	 * Class for clients to access.
	 */
	public class LocalBinder extends Binder {
		/**
		 * Returns the running service to clients in the same process that bind through onBind.
		 */
		LocalService getService() {
			return LocalService.this;
		}
	}

	@Override
	public void onCreate()
	{

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		Log.i("LocalService", "Received start id " + startId + ": " + intent);
		
		/* 获取传入参数 */
		int commandId = -1;
		Bundle bundle = null;
		// With START_STICKY the system may restart the service with a null intent, which is
		// handled here by doing nothing.
		if (intent != null)
		{
			bundle = intent.getExtras();
			if( bundle != null ){
				// getInt returns 0 for a missing key, which matches no case.
				commandId = bundle.getInt("style");
				
				switch( commandId )
				{
					case 1:
					{	
						String url = bundle.getString("url");
						String fileName = bundle.getString("fileName");
						titleName = bundle.getString("titleName");
						messageTxt = bundle.getString("messageTxt");
						// These static fields are written on every style-1 request, before the
						// isDown check.
						DownloadApkThread.fileName = fileName;
						DownloadApkThread.url = url;
						Log.e("test", url+";"+fileName);
						Log.e("test", DownloadApkThread.url);
						// A request that arrives while isDown is true starts no second thread.
						if( !isDown ){
							// The 0% notification is built first, so updateProgress can redraw it
							// in place.
							showNotification( 0 );
							isDown = true;
							new Thread(new DownloadApkThread( handler, updateProgress )).start();
						}
					}
					break;
				}
			}
		}
		
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return mBinder;
	}

	/**
	 * This is the object that receives interactions from clients.
	 */
	private final IBinder mBinder = new LocalBinder();

	/**
	 * Show a notification while this service is running.
	 */
	private void showNotification(int value)
	{
		/* 获取应用程序资源内容 */
		resource = getResources();
		int iconid				= resource.getIdentifier("icon", "drawable", getPackageName());
		int progressBar1id		= resource.getIdentifier("progressBar1", "id", getPackageName());
		int textView1id			= resource.getIdentifier("textView1", "id", getPackageName());
		int textNameid			= resource.getIdentifier("textName", "id", getPackageName());
		int notify_content		= resource.getIdentifier("notify_content", "layout", getPackageName());
			
		// Builds the notification from icon, ticker text (the title) and the current time.
		notification = new Notification( iconid, titleName, System.currentTimeMillis() );
	    // The custom layout is inflated from this package's notify_content resource.
	    notification.contentView = new RemoteViews( getApplication().getPackageName(), notify_content );
		notification.contentView.setProgressBar(progressBar1id, 100, value, false);
		notification.contentView.setTextViewText(textView1id, messageTxt + value + "%");
		notification.contentView.setTextViewText( textNameid, titleName);
	    Intent intent = new Intent( this, LocalServiceController.class );
	    // Tapping the notification starts the LocalServiceController activity.
	    notification.contentIntent = PendingIntent.getActivity( this, 0, intent, 0);
			  
		int local_service_started = resource.getIdentifier("local_service_started", "string", getPackageName());
		
		manager = (NotificationManager)getSystemService( NOTIFICATION_SERVICE );
		// Posting under this id lets later updates replace the notification instead of adding new
		// ones.
		manager.notify( local_service_started, notification );	
	}
}
