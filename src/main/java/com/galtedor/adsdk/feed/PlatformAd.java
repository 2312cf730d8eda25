package com.galtedor.adsdk.feed;

import android.content.Context;

/**
 * One entry of a position's platform list: which platform serves it (mode 0 is this SDK's own API)
 * and under which ids. The loader fills the inherited link and size fields.
 */
public class PlatformAd extends FileUtils {
    /**
     * The three platform ids are null until the loader sets them, and nothing here checks them.
     */
    private String platformAppId;
    private String platformPosId;
    private String platformMediaId;
    /**
     * An unset mode stays 0, which reads as this SDK's own API.
     */
    private int mode;

    public PlatformAd(Context context) {
        super(context);
    }

    public String getPlatformAppId() {
        return platformAppId;
    }

    public void setPlatformAppId(String platformAppId) {
        this.platformAppId = platformAppId;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public void setPlatformPosId(String platformPosId) {
        this.platformPosId = platformPosId;
    }

    public String getPlatformMediaId() {
        return platformMediaId;
    }

    public void setPlatformMediaId(String platformMediaId) {
        this.platformMediaId = platformMediaId;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
