/*
 * One shared instance; debug prints only while OpenDsp.isDebug is true, and String.valueOf turns a
 * null message into printable text.
 */
package com.od.ads;

import android.util.Log;

import com.od.OpenDsp;

/**
 * SDK的日志，OpenDsp.setIsDebug(true)后输出
 */
public class Logger {
    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void debug(String tag, String msg) {
        if (OpenDsp.isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
