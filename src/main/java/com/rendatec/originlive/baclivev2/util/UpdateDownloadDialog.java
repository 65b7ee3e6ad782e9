/*
 * Runs an in-app update download behind a non-cancelable progress dialog that replaces a parent
 * dialog. startDownload starts a DownloadThread, which calls downloadToStream. That method streams
 * the HTTP body into the file and sends each percentage to ProgressHandler. An IOException posts
 * DownloadFailedTask, and InstallApkTask later reads downloadSucceeded. The package-private fields
 * are state shared with these helpers. The constructor needs a thread with a Looper because both
 * handlers are built with the no-argument constructor.
 */
package com.rendatec.originlive.baclivev2.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatec.originlive.R;
import com.rendatec.originlive.util.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloadDialog {
    Dialog progressDialog;
    Dialog parentDialog;
    Context context;
    Handler handler;
    Handler progressHandler ;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * Starts true and is reset to false at the start of each download. InstallApkTask installs
     * only if it is true afterwards.
     */
    boolean downloadSucceeded = true;
    RelativeLayout preProgressLayout;
    RelativeLayout downloadingLayout;
    int contentLength;
    int bytesRead;
    int progress;
    public UpdateDownloadDialog(Context context,Dialog parentDialog) {
        progressHandler=new ProgressHandler(this);
        this.context=context;
        this.parentDialog=parentDialog;
        handler = new Handler();
        progressDialog = new Dialog(context, R.style.title_non_trans_msg_dialog);
        progressDialog.setContentView(R.layout.version_download);
        progressDialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = parentDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: a 1080-pixel-wide screen gives 1080 * 6 / 7 = 925 pixels, since integer
        // division drops the remainder. The parent dialog's attributes serve as the base.
        layoutParams.width =ScreenUtils.getScreenWidth(context)* 6 / 7;    //宽度设置为屏幕的6/7
        progressDialog.getWindow().setAttributes(layoutParams);     //设置生效
        progressBar = (ProgressBar) progressDialog.getWindow().findViewById(R.id.progressBar);
        progressText = (TextView) progressDialog.getWindow().findViewById(R.id.progressview);
        preProgressLayout = (RelativeLayout) progressDialog.getWindow().findViewById(R.id.rl_pre_progress);
        downloadingLayout = (RelativeLayout) progressDialog.getWindow().findViewById(R.id.rl_downloading_progress);
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    final boolean downloadToStream(String srcUrl, OutputStream outputStream) {
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        downloadSucceeded = false;
        contentLength = 0;
        bytesRead = 0;
        try {
            URL url = new URL(srcUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // HttpURLConnection returns -1 when the length is unknown. Every percentage is then
            // negative, and ProgressHandler ignores it.
            contentLength = urlConnection.getContentLength();
            in = urlConnection.getInputStream();
            // Reads in chunks of up to 921,600 bytes, though read may return fewer.
            int size=1024*900;
            byte buf[] = new byte[size];
            int len = 0;
            while ((len = in.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
                bytesRead += len;
                // Example: 921,600 of 2,000,000 bytes gives 0.4608 * 100, which truncates to 46.
                progress = (int) ((bytesRead / (float) contentLength) * 100);
                Log.i("size",String.valueOf(bytesRead)+"/"+String.valueOf(contentLength)+"/"+progress);
                Message msg=Message.obtain();
                msg.getData().putInt("size",progress);
                progressHandler.sendMessage(msg);
            }
            if (bytesRead == contentLength) {
                downloadSucceeded = true;
            }
        } catch (IOException e) {
            // Posted to the UI handler because DownloadFailedTask changes dialogs and shows
            // toasts.
            handler.post(new DownloadFailedTask(this));
            downloadSucceeded = false;
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A failure before any length was read leaves both at 0, which is no download.
        if (contentLength > 0 && bytesRead == contentLength) {
            downloadSucceeded = true;
        }
        return true;
    }

    public void startDownload(String url) {

        // The progress dialog is shown before the parent is dismissed. The file goes to a fixed
        // .apk name at the external storage root, and FileOutputStream overwrites it on each
        // download.
        progressDialog.show();
        parentDialog.dismiss();
        File directory = Environment.getExternalStorageDirectory();
        Log.i("enen", directory.toString());
        String filePath = directory.toString() + "/" + "一拍直播" + ".apk";
        DownloadThread thread = new DownloadThread(this, url, filePath);
        thread.start();

    }
}
