package com.kc.openset.util;

import android.util.Log;

/**
 * The SDK's logger: prints only while debug is on (OSETSDK.setIsDebug).
 */
public class HttpLogger {

    /**
     * Off by default. It is static, so one switch covers every log call in the process.
     */
    public static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }
}
