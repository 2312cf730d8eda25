/*
 * Stand-in for the face-verify sign-in service and its camera (not the real service's SDK). Login
 * succeeds when every field of the "inputData" the caller passes is present; the face check then
 * passes when a face is in front of the stand-in camera (faceInView, set only by an example or a
 * test) and reports through the result listener.
 */
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    /** Whether a face is in front of the stand-in camera. */
    public static boolean faceInView;

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        InputData in = (InputData) data.getSerializable("inputData");
        String missing = in == null ? "inputData" : in.missing();
        if (missing == null) {
            listener.onLoginSuccess();
        } else {
            listener.onLoginFailed(new WbFaceError("params", "-20000", "missing input", missing + " is empty"));
        }
    }

    /**
     * The result comes back at once, before this call returns; the real SDK first opens its own
     * camera screen for the face check.
     */
    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        listener.onFinish(new WbFaceVerifyResult(faceInView));
    }

    public static class InputData implements Serializable {
        final String[] values;
        final FaceVerifyStatus.Mode mode;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String userId, String userSign, FaceVerifyStatus.Mode mode,
                         String keyLicence) {
            values = new String[]{faceId, agreementNo, openApiAppId, openApiAppVersion, openApiNonce,
                    userId, userSign, keyLicence};
            this.mode = mode;
        }

        String missing() {
            String[] names = {"faceId", "agreementNo", "openApiAppId", "openApiAppVersion", "openApiNonce",
                    "userId", "userSign", "keyLicence"};
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null || values[i].isEmpty()) {
                    return names[i];
                }
            }
            return mode == null ? "verifyMode" : null;
        }
    }
}
