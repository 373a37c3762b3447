package com.dalsabex.download;

/**
 * What to download and where to keep it.
 */
public class DownloadTask {
    /**
     * url also keys cancelDownload, and filePath is where the body is written.
     */
    public String url;
    public String filePath;
}
