/*
 * Stand-in for the Weex host's annotation (not the real Weex SDK) that marks a module method JS may
 * call; uiThread asks the host to call it on the main thread.
 */
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    boolean uiThread() default true;
}
