/*
 * Value object for an app download: title, description, icon URL, click URL and the target file
 * name. It is filled either by the five-argument constructor or through Builder, and exposes only
 * getters, so its fields cannot change after construction.
 */
package com.galtedor.adsdk.feed;

import java.io.Serializable;

/**
 * Serializable, so it can be passed through a Bundle via putSerializable. The fileName argument is
 * the file name the download is saved under.
 */
public class DownloadInfo implements Serializable {
    private String title;
    private String desc;
    private String iconUrl;
    private String clickUrl;
    private String fileName;

    public DownloadInfo(String title, String desc, String iconUrl, String clickUrl, String fileName) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.clickUrl = clickUrl;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Any field left unset is passed on as null; build can be called repeatedly, each call
     * creating a new DownloadInfo from the current values.
     */
    public static class Builder {
        private String iconUrl;
        private String title;
        private String desc;
        private String clickUrl;
        private String fileName;

        public Builder setIconUrl(String url) {
            this.iconUrl = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withDesc(String desc) {
            this.desc = desc;
            return this;
        }

        /**
         * Despite the shorter name, this sets the click URL returned by getClickUrl.
         */
        public Builder setUrl(String clickUrl) {
            this.clickUrl = clickUrl;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public DownloadInfo build() {
            // Arguments follow the constructor order title, desc, iconUrl, clickUrl, fileName, not
            // the order of the Builder's fields.
            return new DownloadInfo(title, desc, iconUrl, clickUrl, fileName);
        }
    }
}
