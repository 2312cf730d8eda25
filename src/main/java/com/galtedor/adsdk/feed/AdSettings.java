/*
 * Mutable holder for one ad placement's settings: app and position ids, endcard HTML and URL,
 * cover URL, width and height. Each field is written and read only through its own accessor, so
 * strings stay null and the sizes stay 0 until set. The context is passed only to the FileUtils
 * superclass.
 */
package com.galtedor.adsdk.feed;

import android.content.Context;

public class AdSettings extends FileUtils {

    private String appId;
    private String posId;
    private String endcardHtml;
    private String endcardUrl;
    private String coverUrl;
    /**
     * Width and height are stored as given, with no range or sign check.
     */
    private int width;
    private int height;


    public AdSettings(Context context) {
        super(context);
    }

    public String getAppId() {
        return appId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setEndcardHtml(String html) {
        endcardHtml = html;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getPosId() {
        return posId;
    }

    public int getWidth() {
        return width;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEndcardUrl(String url) {
        endcardUrl = url;
    }

    public String getEndcardHtml() {
        return endcardHtml;
    }

    public void setCoverUrl(String url) {
        coverUrl = url;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getEndcardUrl() {
        return endcardUrl;
    }



}
