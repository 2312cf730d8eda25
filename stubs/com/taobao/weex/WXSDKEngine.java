/*
 * Stand-in for the Weex host's engine (not the real Weex SDK): only the module base class that
 * com.privetro.jy_tencentfaceverify.JYFACE_WXModule extends. The host sets mWXSDKInstance before it
 * calls a module's methods.
 */
package com.taobao.weex;

public class WXSDKEngine {

    public abstract static class DestroyableModule {

        public WXSDKInstance mWXSDKInstance;

        public abstract void destroy();
    }
}
