/*
 * Stand-in for the face-verify service's check modes (not the real service's SDK).
 */
package com.webank.facelight.ui;

public class FaceVerifyStatus {

    public enum Mode {
        ACT, NUM, REFLECTION
    }
}
