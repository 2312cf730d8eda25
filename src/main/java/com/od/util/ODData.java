/*
 * Models the ad server's reply as plain objects with only getters; no code here sets any field.
 * The nested classes implement Serializable so that a Data, with its style, image, link and video,
 * can travel in an Intent extra, as ODRewardVideoActivity reads it. A reply whose code is not 1
 * carries no ad to show.
 */
package com.od.util;

import java.io.Serializable;

/**
 * 广告请求的返回：code为1时data为要展示的广告
 */
public class ODData {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /** 一次曝光的广告，impId标识这次曝光 */
    public static class Data implements Serializable {
        /**
         * Used as the prefix of SdkState.eventCache keys and sent as the impId query parameter on
         * each report.
         */
        private String impId;
        private String title;
        private Style style;
        private Image image;
        private Link link;
        private Video video;

        public String getImpId() {
            return impId;
        }

        public String getTitle() {
            return title;
        }

        public Style getStyle() {
            return style;
        }

        public Image getImage() {
            return image;
        }

        public Link getLink() {
            return link;
        }

        public Video getVideo() {
            return video;
        }
    }

    /** 信息流广告的样式1-5 */
    public static class Style implements Serializable {
        /**
         * Chooses the feed layout; ODInformation's builders cover values 1 to 4.
         */
        private int nativeStyle;

        public int getNativeStyle() {
            return nativeStyle;
        }
    }

    public static class Image implements Serializable {
        private String url;
        /**
         * w and h give the aspect ratio in scaleLayoutParams, where w is the divisor.
         */
        private int w;
        private int h;

        public String getUrl() {
            return url;
        }

        public int getW() {
            return w;
        }

        public int getH() {
            return h;
        }
    }

    /** action 1打开落地页landing，2下载应用packageName，安装包地址为landing */
    public static class Link implements Serializable {
        private int action;
        /**
         * Opened in ODWebViewActivity for action 1, and handed to DownloadManager as the download
         * address for action 2.
         */
        private String landing;
        /**
         * Checked for a launch intent first, so an installed app is opened instead of downloaded
         * again.
         */
        private String packageName;

        public int getAction() {
            return action;
        }

        public String getLanding() {
            return landing;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    public static class Video implements Serializable {
        private String url;
        private String appImageUrl;

        public String getUrl() {
            return url;
        }

        public String getAppImageUrl() {
            return appImageUrl;
        }
    }
}
