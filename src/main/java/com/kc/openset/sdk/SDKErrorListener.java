package com.kc.openset.sdk;

/**
 * Told by an agency's adapter when that agency fails; the show call then resumes its sequence at
 * the next agency.
 */
public interface SDKErrorListener {
    /**
     * Adapters call this either on the UI thread or straight from an SDK callback thread.
     */
    void onerror();
}
