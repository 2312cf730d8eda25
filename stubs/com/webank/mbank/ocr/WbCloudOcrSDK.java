/*
 * Stand-in for the OCR sign-in service and its card camera (not the real service's SDK). Login
 * succeeds when every field of the "inputData" the caller passes is present, else it fails with
 * "-20000". A scan reads the card in front of the stand-in camera (cardInView, set only by an example
 * or a test): an EXBankCardResult for a bank card scan, an EXIDCardResult for an ID card scan. It
 * finishes with "0" and keeps the card for getBankCardResult / getResultReturn, or with "-1" when no
 * such card is there.
 */
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;

import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;

import java.io.Serializable;

public class WbCloudOcrSDK {

    /** The card in front of the stand-in camera. */
    public static Object cardInView;

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();

    private WBOCRTYPEMODE modeType;
    private EXBankCardResult bankCardResult;
    private EXIDCardResult resultReturn;

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Bundle data, OcrLoginListener listener) {
        InputData in = (InputData) data.getSerializable("inputData");
        String missing = in == null ? "inputData" : in.missing();
        if (missing == null) {
            listener.onLoginSuccess();
        } else {
            listener.onLoginFailed("-20000", missing + " is empty");
        }
    }

    /**
     * The scan finishes at once, before this call returns, with no scan screen; the real SDK first
     * opens its own camera screen.
     */
    public void startActivityForOcr(Context context, IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        modeType = mode;
        Object card = cardInView;
        if (mode == WBOCRTYPEMODE.WBOCRSDKTypeBankSide && card instanceof EXBankCardResult) {
            bankCardResult = (EXBankCardResult) card;
        } else if (mode != WBOCRTYPEMODE.WBOCRSDKTypeBankSide && card instanceof EXIDCardResult) {
            resultReturn = (EXIDCardResult) card;
        } else {
            listener.onFinish("-1", "no card found");
            return;
        }
        listener.onFinish("0", "success");
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    public EXBankCardResult getBankCardResult() {
        return bankCardResult;
    }

    public EXIDCardResult getResultReturn() {
        return resultReturn;
    }

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal, WBOCRSDKTypeFrontSide, WBOCRSDKTypeBackSide, WBOCRSDKTypeBankSide
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String resultMsg);
    }

    public static class InputData implements Serializable {
        final String[] values;

        public InputData(String orderNo, String appId, String version, String nonce, String userId,
                         String sign, String ip, String gps) {
            values = new String[]{orderNo, appId, version, nonce, userId, sign, ip, gps};
        }

        String missing() {
            String[] names = {"orderNo", "appId", "version", "nonce", "userId", "sign", "ip", "gps"};
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null || values[i].isEmpty()) {
                    return names[i];
                }
            }
            return null;
        }
    }
}
