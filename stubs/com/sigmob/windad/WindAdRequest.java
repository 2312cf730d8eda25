/*
 * Stand-in for the Sigmob ad network SDK (com.sigmob.windad): an ad service, not rebuilt.
 * What its ad requests share.
 */
package com.sigmob.windad;

import java.util.Map;

public class WindAdRequest {
    private final String placementId;

    /** The placeholder ads are the same for every user and option. */
    public WindAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
