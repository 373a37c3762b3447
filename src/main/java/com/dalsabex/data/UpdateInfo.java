/*
 * Gson fills each field from the JSON key in its SerializedName; a field whose key is absent keeps
 * its default, null for strings and 0 for versionCode.
 */
package com.dalsabex.data;

import com.google.gson.annotations.SerializedName;

/**
 * A new version of a package: where to download it, what changed and its size in MB.
 */
public class UpdateInfo {
    @SerializedName("download_url")
    private String downloadUrl;

    @SerializedName("content")
    private String content;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("version_name")
    private String versionName;

    @SerializedName("version_code")
    private int versionCode;

    /**
     * size is text, so "0.2" is kept as it stands, not parsed.
     */
    @SerializedName("size")
    private String size;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getContent() {
        return content;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getSize() {
        return size;
    }
}
