/*
 * Stand-in for the Chuanshanjia ad network SDK (com.bytedance.sdk.openadsdk): an ad service, not
 * rebuilt.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    /** Told when the user closes an express ad placed in a feed or banner. */
    interface DislikeInteractionCallback {
        void onSelected(int position, String reason);

        void onCancel();
    }
}
