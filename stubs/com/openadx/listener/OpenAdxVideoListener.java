/*
 * Stand-in for the OpenADX ad network SDK (com.openadx): an ad service, not rebuilt.
 */
package com.openadx.listener;

/** What a reward or full-screen video reports, on the main thread. */
public interface OpenAdxVideoListener extends OpenAdxListener {
    /** The video played to its end (for a reward video, this earns the reward). */
    void onVideoComplete();
}
