/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt.
 */
package com.qq.e.ads.nativ;

/** The size asked for a native express ad view, in pixels; AUTO_HEIGHT (and -2 as width) wrap the content. */
public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
