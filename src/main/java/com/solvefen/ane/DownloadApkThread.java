/*
 * Runnable that LocalService runs on a new thread to download an APK. It reads the static url,
 * fileName and path, calls HttpDownload, and posts the result code (1 success, 0 failure) as
 * message.what to the first handler. Progress messages go to the second handler. The static fields
 * are shared: LocalService writes url and fileName before starting the thread, and reads path and
 * fileName afterwards to find the file.
 */
package com.solvefen.ane;

import android.os.Handler;
import android.os.Message;

public  class DownloadApkThread implements Runnable{
	public static String url = "http://pay.example/test.apk";  
    public static String fileName = "test.apk";  
    
    public static String path = "/sdcard/update";
    private Handler handler;
    private Handler progress;
    public DownloadApkThread(Handler handler, Handler progress){
        this.handler = handler;
        this.progress = progress;
    }
    
    @Override 
    public  void run() { 
        System.out.println("\u6d93\u5b2d\u6d47\u7efe\u8de8\u25bc\u5bee\ufffd\u60ce");
        Message message = new Message();  
        // This blocks this worker thread until the download ends or fails.
        int res = HttpDownload.downLoadFile(url, fileName, path, progress);
        message.what = res;
        handler.sendMessage(message);  
    }   
}
