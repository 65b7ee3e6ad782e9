// Working replacement of xUtils 2's HttpUtils download (no registry serves it), under the
// obfuscated name that the project calls.
package com.b.a;

import android.os.Handler;
import android.os.Looper;

import com.b.a.b.b;
import com.b.a.c.a.d;
import com.b.a.c.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {

    /**
     * download: a GET of url into the file target on a worker thread; start, progress, success and
     * failure reach the callback on the main looper. The caller deletes the target first, so
     * autoResume and autoRename change nothing here.
     */
    public void a(final String url, final String target, boolean autoResume, boolean autoRename,
                  final d<File> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(callback::a);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int status = connection.getResponseCode();
                if (status >= 300) {
                    String reason = status + " " + connection.getResponseMessage();
                    main.post(() -> callback.a(new b(reason, null), reason));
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
                        main.post(() -> callback.a(total, done, false));
                    }
                }
                main.post(() -> callback.a(new h<>(file)));
            } catch (IOException e) {
                main.post(() -> callback.a(new b(e.toString(), e), e.toString()));
            }
        }).start();
    }
}
