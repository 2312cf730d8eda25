/*
 * Joins a prefix and a message and sends the result to HttpLogger under a tag: startLog("code:B5")
 * followed by logMessage(sb, "---message:Bx", tag) logs "code:B5---message:Bx".
 */
package com.kc.openset.util;

public class LogBuilder {

    public static StringBuilder startLog(String log){
        return new StringBuilder().append(log);
    }
    public static  void logMessage(StringBuilder sb,String message,String tag){
        sb.append(message);
        HttpLogger.log(tag, sb.toString());
    }
}
