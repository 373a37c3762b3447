package com.dalsabex.download;

/**
 * Download callbacks, on the main thread.
 */
public interface DownloadListener2 {
    /**
     * DownloadManager2 only ever reports these two statuses.
     */
    int STATUS_FAILED = 3;
    int STATUS_CANCELED = 4;

    void onProgress(long cur, long all);

    void onComplete(String filePath);

    // STATUS_CANCELED when cancelled, any other status is a failure
    void onStatus(int status);
}
