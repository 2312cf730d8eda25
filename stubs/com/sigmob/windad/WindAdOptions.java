/*
 * Stand-in for the Sigmob ad network SDK (com.sigmob.windad): an ad service, not rebuilt.
 */
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;

    /** The stand-in checks no app key. */
    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
    }
}
