/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt.
 */
package com.qq.e.ads.nativ;

import java.util.List;

/** What a NativeExpressAD and its views report, on the main thread. */
public interface NativeExpressADListener {
    /** The loaded views; the caller renders and places each one. */
    void onADLoad(List<NativeExpressADView> views);

    void onRenderSuccess(NativeExpressADView view);

    /** The view was first attached to a window. */
    void onADShow(NativeExpressADView view);

    void onADClick(NativeExpressADView view);

    /** The view's close control took it out of its parent. */
    void onADClose(NativeExpressADView view);

    void onError(int code, String message);
}
