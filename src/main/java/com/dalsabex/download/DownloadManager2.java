/*
 * Runs each download on a new thread. startDownload records a cancel flag under the task's url.
 * The thread streams the HTTP body into task.filePath, removes its flag, deletes the file on any
 * non-zero status, and posts onComplete or onStatus to the main thread. Progress is posted after
 * each chunk is written. cancelDownload only sets the flag; the copy loop checks it after each
 * read, so a cancel takes effect at the next chunk.
 */
package com.dalsabex.download;

import android.util.Log;

import com.dalsabex.DalsaBex;
import com.dalsabex.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads files in the background; the listener hears of it on the main thread.
 */
public class DownloadManager2 {
    private static final String TAG = "DownloadManager2";
    private static DownloadManager2 instance;
    // The cancel flag of each running download, by url
    private final Map<String, AtomicBoolean> running = new ConcurrentHashMap<>();

    private DownloadManager2() {
    }

    public static synchronized DownloadManager2 getInstance() {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    /**
     * Where the APK from url is kept, in the app's own storage.
     */
    public String getApkPath(String url) {
        File dir = DalsaBex.getInstance().getApplication().getExternalFilesDir("download");
        // The name is the hex of url.hashCode(), so one url always maps to one file; hashCode 255
        // gives ff.apk, and urls with equal hash codes share a file.
        return new File(dir, Integer.toHexString(url.hashCode()) + ".apk").getAbsolutePath();
    }

    public void cancelDownload(String url) {
        AtomicBoolean canceled = running.get(url);
        if (canceled != null) {
            canceled.set(true);
        }
    }

    public void startDownload(final DownloadTask task, final DownloadListener2 listener) {
        final AtomicBoolean canceled = new AtomicBoolean(false);
        // A second download of the same url replaces the first one's flag, so cancelDownload then
        // reaches only the newer one.
        running.put(task.url, canceled);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int status = download(task, listener, canceled);
                // The two-argument remove takes the entry out only if it still holds this
                // download's flag, so a newer download of the same url keeps its own.
                running.remove(task.url, canceled);
                if (status != 0) {
                    new File(task.filePath).delete();
                }
                Utils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (status == 0) {
                            listener.onComplete(task.filePath);
                        } else {
                            listener.onStatus(status);
                        }
                    }
                });
            }
        }).start();
    }

    // 0 when the file is complete, else the status for onStatus
    private int download(DownloadTask task, final DownloadListener2 listener, AtomicBoolean canceled) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, task.url + " answered " + connection.getResponseCode());
                return DownloadListener2.STATUS_FAILED;
            }
            // -1 when the server sends no length; it is passed to onProgress unchanged.
            final long all = connection.getContentLength();
            new File(task.filePath).getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(task.filePath);
            try {
                byte[] buffer = new byte[8192];
                long cur = 0;
                // read returns -1 at the end of the stream, and the > 0 test also ends the loop on
                // a zero-byte read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (canceled.get()) {
                        // Returning here still runs the finally block, which closes both streams;
                        // the caller then deletes the partial file.
                        return DownloadListener2.STATUS_CANCELED;
                    }
                    out.write(buffer, 0, n);
                    cur += n;
                    final long done = cur;
                    Utils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(done, all);
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
            }
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + task.url, e);
            return DownloadListener2.STATUS_FAILED;
        }
    }
}
