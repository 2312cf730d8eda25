/*
 * Stand-in for the Weex host's callback into JS (not the real Weex SDK): invoke hands data back to
 * the JS caller.
 */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
