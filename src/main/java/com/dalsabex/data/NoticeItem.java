package com.dalsabex.data;

import com.google.gson.annotations.SerializedName;

/**
 * One notice: a title, HTML content, an optional ad image and an optional link.
 */
public class NoticeItem {
    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * image_url and link_url stay null when absent.
     */
    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("link_url")
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
