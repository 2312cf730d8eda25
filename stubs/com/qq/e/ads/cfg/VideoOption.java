/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt. The
 * placeholder ads play no real video, so the options shape nothing.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    private VideoOption() {
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
