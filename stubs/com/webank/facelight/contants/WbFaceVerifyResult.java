/*
 * Stand-in for the face-verify service's result (not the real service's SDK): whether the face
 * check passed.
 */
package com.webank.facelight.contants;

public class WbFaceVerifyResult {

    private final boolean success;

    public WbFaceVerifyResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
