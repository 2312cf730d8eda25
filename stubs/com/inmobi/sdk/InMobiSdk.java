/*
 * Stand-in for the InMobi ad network SDK (com.inmobi): an ad service, not rebuilt. init records the
 * account id; its ads fill only after it, for a placement id above 0.
 */
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
    public static String accountId;

    public static void init(Context context, String accountId) {
        InMobiSdk.accountId = accountId;
    }
}
