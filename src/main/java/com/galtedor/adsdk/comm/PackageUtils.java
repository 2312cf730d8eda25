package com.galtedor.adsdk.comm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class PackageUtils {

    /**
     * The device's IMEI, or null where the device gives none (no telephony, no permission, or
     * Android 10 and later).
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
