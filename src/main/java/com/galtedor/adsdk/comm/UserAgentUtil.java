package com.galtedor.adsdk.comm;

import android.content.Context;
import android.webkit.WebSettings;

/**
 * The WebView user agent the ad requests send, with characters outside printable ASCII escaped
 * so that it is a valid header value.
 */
public class UserAgentUtil {

    public static String getUserAgent(Context context) {
        String userAgent;
        try {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < userAgent.length(); i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
