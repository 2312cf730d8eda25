/*
 * Stand-in for the Weex host's page instance (not the real Weex SDK): it holds the context the page
 * runs in.
 */
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {

    private final Context mContext;

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
