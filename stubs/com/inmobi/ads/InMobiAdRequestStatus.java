/*
 * Stand-in for the InMobi ad network SDK (com.inmobi): an ad service, not rebuilt.
 */
package com.inmobi.ads;

/** Why a load failed. */
public class InMobiAdRequestStatus {
    private final int statusCode;
    private final String message;

    public InMobiAdRequestStatus(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    /**
     * This stub gives a plain int, unlike the real SDK, which returns a StatusCode enum.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
