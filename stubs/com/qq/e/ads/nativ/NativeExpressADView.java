/*
 * Stand-in for the Guangdiantong ad network SDK (com.qq.e.ads): an ad service, not rebuilt. A native
 * express ad is a placeholder view with a close control.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.GdtStandIn;

import standin.AdPlaceholder;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, final NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        AdPlaceholder.Events events = new AdPlaceholder.Events() {
            @Override
            public void shown() {
                listener.onADShow(NativeExpressADView.this);
            }

            @Override
            public void clicked() {
                listener.onADClick(NativeExpressADView.this);
            }

            @Override
            public void closed() {
                listener.onADClose(NativeExpressADView.this);
            }
        };
        AdPlaceholder.fill(this, GdtStandIn.COLOR, "Feed ad", events);
        AdPlaceholder.showWhenAttached(this, events);
    }

    /** Reports onRenderSuccess for this view. */
    public void render() {
        AdPlaceholder.post(new Runnable() {
            @Override
            public void run() {
                listener.onRenderSuccess(NativeExpressADView.this);
            }
        });
    }
}
