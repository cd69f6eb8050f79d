/*
 * Downloads a URL into path/fileName on the calling thread, sending percentage messages (what 11)
 * to a handler, and returns 1 on success or 0 on any failure. It first ensures the folder exists
 * and refuses file names that resolve outside it. It then streams the response through a 256-byte
 * buffer. The finally block closes the connection and streams on every exit after the URL parses.
 */
package com.solvefen.ane;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownload {
    /* 返回1表示下载成功，否则返回0 */
    public static int downLoadFile(String httpUrl ,String fileName,String path,Handler progressHandler){
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        // mkdir creates only the last directory level. If a parent is missing, opening the output
        // stream later throws and the method returns 0.
        File folder = new File(path);
        if(!folder.exists()){
            folder.mkdir();
        }
        final File file = new File(path + "/" + fileName);
        // This rejects names such as "../x.apk" that would resolve outside the folder.
        if (!isInsideFolder(folder, file)) {
            return 0;
        }
        try{
            URL url = new URL(httpUrl);
            try{
                conn = (HttpURLConnection) url.openConnection();
                is = conn.getInputStream();
                // The output file is created before the response code is checked, so an error
                // response leaves an empty file.
                fos = new FileOutputStream(file);
                //把数据ping到buffer中
                byte[] buffer = new byte[256];
                conn.connect();
                // When the server sends no length this is -1, which makes the percentages
                // negative; LocalService's progress handler ignores values outside 0 to 100.
                final int length = conn.getContentLength();
                double downloaded = 0; 
                Log.e("down", "length"+length+"bytes");
                int res = conn.getResponseCode();
                // Returning here still runs the finally block, so the connection and streams are
                // closed.
                if (res>=400){
                    System.out.println("nono");
                    return 0;
                }
                // The loop ends when read returns -1 or 0, and the progress message for that read
                // is sent before the check.
                while(is != null){
                    int numRead = is.read(buffer);
                    downloaded += numRead;
                    //通知progressBar当前下载百分比
                    int progress = (int)(((float) downloaded / length) * 100);
                    Message message = new Message();
                    message.what = 11;
                    message.arg1 = progress;
                    
                    progressHandler.sendMessage(message);
                    if(numRead <= 0){
                        break;
                    }
                    fos.write(buffer,0,numRead);
                }
                conn.disconnect();
                fos.close();    
                is.close();
                // The finally block runs after this return too, so each resource is closed a
                // second time; repeated close has no effect on these streams.
                return 1;
            } catch(IOException e){
                // An I/O failure falls through to the final return 0 after cleanup.
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (MalformedURLException e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
     * test.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            // The trailing separator keeps "/sdcard/update2/a.apk" from passing as inside
            // "/sdcard/update".
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            e.printStackTrace();
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }
}
