/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt. The
 * placeholder ads play no real video, so the options are only kept.
 */
package com.qq.e.ads.cfg;

public class VideoOption {
    public final int autoPlayPolicy;
    public final boolean autoPlayMuted;

    private VideoOption(Builder builder) {
        autoPlayPolicy = builder.autoPlayPolicy;
        autoPlayMuted = builder.autoPlayMuted;
    }

    public static class Builder {
        private int autoPlayPolicy;
        private boolean autoPlayMuted;

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
