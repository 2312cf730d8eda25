/*
 * Stand-in for the Chuanshanjia ad network SDK (com.bytedance.sdk.openadsdk): an ad service, not
 * rebuilt.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
