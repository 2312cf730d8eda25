/*
 * Stand-in for the face-verify sign-in service's login listener (not the real service's SDK).
 */
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
