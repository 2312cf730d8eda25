/*
 * Static state shared by every ad type; a new video show call replaces videoListener, so only its
 * caller receives video events.
 */
package com.od.ads;

import com.od.util.ODVideoListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkState {
    /** impId加事件名（show、click）为key，事件上报过一次后记下，不再重复上报 */
    public static Map<String, String> eventCache = new ConcurrentHashMap<>();
    /** 正在展示的激励视频或全屏视频的监听 */
    public static ODVideoListener videoListener;
}
