// Working replacement of xUtils 2's HttpUtils download (no registry serves it).
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

    /**
     * A GET of url into the file target on a worker thread; start, progress, success and
     * failure reach the callback on the main looper. The caller deletes the target first, so
     * autoResume and autoRename change nothing here.
     */
    public void download(final String url, final String target, boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::onStart);
        // Nothing is returned that could cancel this thread; xUtils' download returns an
        // HttpHandler whose cancel stops it.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int status = connection.getResponseCode();
                if (status >= 300) {
                    String reason = status + " " + connection.getResponseMessage();
                    main.post(() -> callback.onFailure(new HttpException(reason, null), reason));
                    return;
                }
                long total = connection.getContentLengthLong();
                File file = new File(target);
                file.getAbsoluteFile().getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[64 * 1024];
                    long current = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        final long done = current;
                        // Posted after every buffer read, with no rate limit, where xUtils spaces
                        // progress calls by the callback's rate.
                        main.post(() -> callback.onLoading(total, done, false));
                    }
                }
                main.post(() -> callback.onSuccess(new ResponseInfo<>(file)));
            } catch (IOException e) {
                main.post(() -> callback.onFailure(new HttpException(e.toString(), e), e.toString()));
            }
        }).start();
    }
}
