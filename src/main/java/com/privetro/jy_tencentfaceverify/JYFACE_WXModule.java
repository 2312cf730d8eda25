/*
 * Bridges Weex JavaScript calls to a face-verification SDK and an OCR SDK, and reports what they
 * return through the two JS callbacks each method gets. Each exported method first checks that the
 * Weex instance is hosted by an Activity, and does nothing otherwise. It then copies string fields
 * from the JS argument into an SDK input bundle and calls the SDK's init with a login listener.
 * Only a successful login starts the capture screen, whose finish listener turns the SDK result
 * into a JSONObject for `callback`. Login failures, and in face verification a null result, go to
 * `error_config` instead.
 */
package com.privetro.jy_tencentfaceverify;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;

public class JYFACE_WXModule extends WXSDKEngine.DestroyableModule {

    /**
     * Shared log tag for every Log.d call in the module, so all SDK progress and result dumps can
     * be filtered together.
     */
    static final String TAG = "JYFaceVerify";


    /**
     * uiThread = true makes Weex run this on the main thread, which the SDK needs because it opens
     * its own screens from the given context.
     */
    @JSMethod(uiThread = true)
    public void startWbFaceVerifySdk(JSONObject data, JSCallback error_config, JSCallback callback) {

        // The SDK is given the instance context to launch its screens; a non-Activity context
        // makes the whole call a silent no-op, with neither JS callback invoked.
        if (mWXSDKInstance.getContext() instanceof Activity) {

            Bundle loginInputData = new Bundle();
            // Each value is read by key from the JS object; a missing key gives null, which is
            // passed to the SDK input as is.
            String faceid = data.getString("faceId");
            String orderno = data.getString("agreementNo");
            String clientip = data.getString("clientIp");
            String gps = data.getString("gps");
            String appid = data.getString("openApiAppId");
            String version = data.getString("openApiAppVersion");
            String nonce = data.getString("openApiNonce");
            String userid = data.getString("userId");
            String sign = data.getString("userSign");
            String keylicence = data.getString("keyLicence");
            String mode = data.getString("verifyMode");
            // ACT is preset so that any verifyMode string other than the three matched ones still
            // yields a mode: "NUM" gives NUM, while "XYZ" stays ACT.
            FaceVerifyStatus.Mode customerMode;
            customerMode = FaceVerifyStatus.Mode.ACT;
            if (mode.equals("ACT")) {
                customerMode = FaceVerifyStatus.Mode.ACT;
            } else if (mode.equals("NUM")) {
                customerMode = FaceVerifyStatus.Mode.NUM;
            } else if (mode.equals("REFLECTION")) {
                customerMode = FaceVerifyStatus.Mode.REFLECTION;
            }
            // The SDK reads its credentials and the chosen mode from this single serializable
            // entry; clientIp and gps from the JS object are not part of it.
            loginInputData.putSerializable("inputData",
                    new WbCloudFaceVerifySdk.InputData(faceid,
                            orderno,
                            appid,
                            version,
                            nonce,
                            userid,
                            sign,
                            customerMode,
                            keylicence));

            // These fixed keys configure the SDK screens for every call; JS cannot override any of
            // them.
            loginInputData.putBoolean("showSuccessPage", false);
            loginInputData.putBoolean("showFailPage", false);
            loginInputData.putString("colorMode", "white");
            loginInputData.putString("compareType", "idCard");
            loginInputData.putBoolean("videoUpload", false);
            loginInputData.putBoolean("videoCheck", false);
            loginInputData.putBoolean("enableCloseEyes", true);
            // Step one of two: init logs in with the bundle, and only the login listener's success
            // branch starts the actual face capture.
            WbCloudFaceVerifySdk.getInstance().initSdk(mWXSDKInstance.getContext(), loginInputData, new WbCloudFaceVeirfyLoginListner() {

                @Override
                public void onLoginSuccess() {
                    Log.d(TAG, "登录成功，拉起SDK");
                    // Step two runs inside the login callback, so face capture can never start
                    // before login has succeeded.
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(mWXSDKInstance.getContext(), new WbCloudFaceVeirfyResultListener() {

                        @Override
                        public void onFinish(WbFaceVerifyResult result) {
                            // Success and failure both reach JS through `callback` with the SDK
                            // result object, so JS must check its success flag itself. Only a null
                            // result is routed to `error_config`.
                            if (result != null) {
                                if (result.isSuccess()) {
                                    Log.d(TAG, "刷脸成功!");
                                    callback.invoke(result);
                                } else {
                                    Log.d(TAG, "刷脸失败！");
                                    callback.invoke(result);
                                }
                            } else {
                                // The null-result payload reuses the same errorCode "1" as a login
                                // failure but carries a fixed msg and no SDK code or desc.
                                JSONObject errmsg = new JSONObject();
                                errmsg.put("errorCode", "1");
                                errmsg.put("msg", "失败");
                                error_config.invoke(errmsg);
                            }
                        }
                    });
                }

                @Override
                public void onLoginFailed(WbFaceError error) {
                    // Every field of the SDK error is logged, then desc, code and reason are
                    // forwarded so JS can tell login failures apart; errorCode "1" marks the
                    // payload as an error.
                    JSONObject errmsg = new JSONObject();
                    Log.d(TAG, error.getCode());
                    Log.d(TAG, error.getDesc());
                    Log.d(TAG, error.getDomain());
                    Log.d(TAG, error.getReason());
                    errmsg.put("errorCode", "1");
                    errmsg.put("desc", error.getDesc());
                    errmsg.put("code", error.getCode());
                    errmsg.put("msg", error.getReason());
                    error_config.invoke(errmsg);
                }
            });

        }
    }

    // Missing values are sent to JS as "0"
    public String judgeEmpty(String str) {
        // Null and "" both become "0", and anything else passes through, so "" gives "0" and "123"
        // gives "123". A field that really holds "0" looks the same to JS as a missing one.
        if (str == null || str.length() == 0) {
            return "0";
        } else {
            return str;
        }
    }

    /**
     * Bank-card OCR. JS gets `error_config` once after login, with errorCode "0" on success or "1"
     * on failure, and then, only after a successful login, `callback` once with the scan outcome.
     */
    @JSMethod(uiThread = true)
    public void android_ocrBankCardOCRWithOptions(JSONObject data, JSCallback error_config, JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            String orderno = data.getString("orderNo");
            String appid = data.getString("appid");
            String version = data.getString("version");
            String nonce = data.getString("nonce");
            String userid = data.getString("userId");
            String sign = data.getString("sign");
            Bundle ocrbundle = new Bundle();
            // Unlike the credentials, the IP and location arguments are fixed literals here, not
            // values read from the JS object.
            ocrbundle.putSerializable("inputData",
                    new WbCloudOcrSDK.InputData(orderno,
                            appid,
                            version,
                            nonce,
                            userid,
                            sign,
                            "ip=xxx.xxx.xxx.xxx", // ip
                            "lgt=xxx,xxx;lat=xxx.xxx"// gps
                    ));
            // The scan screen is configured the same way as in the ID-card methods, including the
            // title text, but this bundle sets no "ocr_flag" entry while the three ID-card methods
            // do.
            ocrbundle.putString("title_bar_color", "#ffffff");
            ocrbundle.putString("title_bar_content", "身份证识别");
            ocrbundle.putString("water_mask_text", "仅供本次业务使用");
            ocrbundle.putLong("scan_time", 20000);
            // As with face verification, init logs in first, and the listener decides whether the
            // scan screen is opened.
            WbCloudOcrSDK.getInstance().init(mWXSDKInstance.getContext(), ocrbundle, new WbCloudOcrSDK.OcrLoginListener() {

                @Override
                public void onLoginSuccess() {
                    Log.d(TAG, "登录成功，开始开启SDK");
                    // A successful login is reported through `error_config` with errorCode "0"
                    // before the scan starts, so JS must treat that callback as a status and not
                    // only as an error.
                    JSONObject errcode = new JSONObject();
                    errcode.put("errorCode", "0");
                    error_config.invoke(errcode);
                    // The last argument selects which card type or side the SDK scans; here it
                    // asks for a bank card, which determines the result getter read in onFinish.
                    WbCloudOcrSDK.getInstance().startActivityForOcr(mWXSDKInstance.getContext(), new WbCloudOcrSDK.IDCardScanResultListener() {
                        @Override
                        public void onFinish(String resultCode, String resultMsg) {
                            // The result code is compared as the string "0" with the constant
                            // first, so a null code falls to the failure branch instead of
                            // throwing.
                            if ("0".equals(resultCode)) {
                                Log.d(TAG, "识别成功");
                                WbCloudOcrSDK.getInstance().getModeType();
                                // The result is fetched from the SDK's shared instance rather than
                                // passed to onFinish; inside this listener `data` names that
                                // result, shadowing the method's JS argument.
                                EXBankCardResult data = WbCloudOcrSDK.getInstance().getBankCardResult();
                                Log.d(TAG, data.toString());


                                // Every text field passes through judgeEmpty, so JS always gets a
                                // string for each key, never null.
                                JSONObject retmsg = new JSONObject();
                                retmsg.put("ocrId", judgeEmpty(data.ocrId));
                                retmsg.put("bankcardNo", judgeEmpty(data.bankcardNo));
                                retmsg.put("bankcardValidDate", judgeEmpty(data.bankcardValidDate));
                                retmsg.put("orderNo", judgeEmpty(data.orderNo));
                                retmsg.put("warningCode", judgeEmpty(data.warningCode));
                                retmsg.put("warningMsg", judgeEmpty(data.warningMsg));
                                // errorCode "0" marks a scan success inside `callback`; the
                                // failure branch uses "1" on the same callback.
                                retmsg.put("errorCode", "0");
                                callback.invoke(retmsg);
                            } else {
                                Log.d(TAG, "识别失败");
                                // A failed scan sends only errorCode "1"; the SDK's resultCode and
                                // resultMsg are not forwarded.
                                JSONObject retmsg = new JSONObject();
                                retmsg.put("errorCode", "1");
                                callback.invoke(retmsg);
                            }
                        }
                    }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide);
                }

                @Override
                public void onLoginFailed(String errorCode, String errorMsg) {

                    // Both branches send JS the same payload, errorCode "1" plus the SDK message;
                    // only the toast text shown to the user depends on this error code.
                    if (errorCode.equals("-20000")) {
                        Toast.makeText(mWXSDKInstance.getContext(), "传入参数有误！" + errorMsg, Toast.LENGTH_SHORT).show();
                        JSONObject errmsg = new JSONObject();
                        errmsg.put("errorCode", "1");
                        errmsg.put("msg", errorMsg);
                        error_config.invoke(errmsg);
                    } else {
                        Toast.makeText(mWXSDKInstance.getContext(), "登录OCR sdk失败！errorCode= " + errorCode + " ;errorMsg=" + errorMsg, Toast.LENGTH_SHORT).show();
                        JSONObject errmsg = new JSONObject();
                        errmsg.put("errorCode", "1");
                        errmsg.put("msg", errorMsg);
                        error_config.invoke(errmsg);
                    }
                }
            });
        }
    }

    /**
     * ID-card back-side OCR. The login, status-callback and scan flow is the same as for bank
     * cards; only the bundle's "ocr_flag" entry, the scan mode and the fields copied back differ.
     */
    @JSMethod(uiThread = true)
    public void android_ocrIDCardBackSideOCRWithOptions(JSONObject data, JSCallback error_config, JSCallback callback) {

          if (mWXSDKInstance.getContext() instanceof Activity) {
              String orderno = data.getString("orderNo");
              String appid = data.getString("appid");
              String version = data.getString("version");
              String nonce = data.getString("nonce");
              String userid = data.getString("userId");
              String sign = data.getString("sign");
              Bundle ocrbundle = new Bundle();
              ocrbundle.putSerializable("inputData",
                      new WbCloudOcrSDK.InputData(orderno,
                              appid,
                              version,
                              nonce,
                              userid,
                              sign,
                              "ip=xxx.xxx.xxx.xxx", // ip
                              "lgt=xxx,xxx;lat=xxx.xxx"// gps
                      ));
              ocrbundle.putString("title_bar_color", "#ffffff");
              ocrbundle.putString("title_bar_content", "身份证识别");
              ocrbundle.putString("water_mask_text", "仅供本次业务使用");
              ocrbundle.putLong("scan_time", 20000);
              // This "ocr_flag" entry is the one bundle setting the ID-card methods add on top of
              // the bank-card configuration.
              ocrbundle.putString("ocr_flag", "2");


              WbCloudOcrSDK.getInstance().init(mWXSDKInstance.getContext(), ocrbundle, new WbCloudOcrSDK.OcrLoginListener() {

                  @Override
                  public void onLoginSuccess() {
                      Log.d(TAG, "登录成功，开始开启SDK");
                      JSONObject errcode = new JSONObject();
                      errcode.put("errorCode", "0");
                      error_config.invoke(errcode);

                      // The back-side mode is paired with getResultReturn below, the same getter
                      // the two other ID-card methods use.
                      WbCloudOcrSDK.getInstance().startActivityForOcr(mWXSDKInstance.getContext(), new WbCloudOcrSDK.IDCardScanResultListener() {
                          @Override
                          public void onFinish(String resultCode, String resultMsg) {
                              if ("0".equals(resultCode)) {
                                  Log.d(TAG, "识别成功");
                                  WbCloudOcrSDK.getInstance().getModeType();
                                  // EXIDCardResult is one type for both card sides; this method
                                  // reads only its back-side fields.
                                  EXIDCardResult data = WbCloudOcrSDK.getInstance().getResultReturn();
                                  Log.d(TAG, data.toString());

                                  JSONObject retmsg = new JSONObject();
                                  // Back-side payload: issuing office, validity, back image path
                                  // and warning, plus sign, orderNo and ocrId, each defaulting to
                                  // "0" when empty.
                                  retmsg.put("office", judgeEmpty(data.office));
                                  retmsg.put("validDate", judgeEmpty(data.validDate));
                                  retmsg.put("backFullImageSrc", judgeEmpty(data.backFullImageSrc));
                                  retmsg.put("backWarning", judgeEmpty(data.backWarning));
                                  retmsg.put("sign", judgeEmpty(data.sign));
                                  retmsg.put("orderNo", judgeEmpty(data.orderNo));
                                  retmsg.put("ocrId", judgeEmpty(data.ocrId));
                                  retmsg.put("errorCode", "0");
                                  callback.invoke(retmsg);
                              } else {
                                  Log.d(TAG, "识别失败");
                                  JSONObject retmsg = new JSONObject();
                                  retmsg.put("errorCode", "1");
                                  callback.invoke(retmsg);
                              }
                          }
                      }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide);
                  }

                  @Override
                  public void onLoginFailed(String errorCode, String errorMsg) {

                      if (errorCode.equals("-20000")) {
                          Toast.makeText(mWXSDKInstance.getContext(), "传入参数有误！" + errorMsg, Toast.LENGTH_SHORT).show();
                          JSONObject errmsg = new JSONObject();
                          errmsg.put("errorCode", "1");
                          errmsg.put("msg", errorMsg);
                          error_config.invoke(errmsg);
                      } else {
                          Toast.makeText(mWXSDKInstance.getContext(), "登录OCR sdk失败！errorCode= " + errorCode + " ;errorMsg=" + errorMsg, Toast.LENGTH_SHORT).show();
                          JSONObject errmsg = new JSONObject();
                          errmsg.put("errorCode", "1");
                          errmsg.put("msg", errorMsg);
                          error_config.invoke(errmsg);
                      }
                  }
              });
          }
    }

    /**
     * ID-card front-side OCR, with the same flow and bundle as the back-side method; it differs
     * only in scan mode and the fields returned.
     */
    @JSMethod(uiThread = true)
    public void android_ocrIDCardFrontSideOCRWithOptions(JSONObject data, JSCallback error_config, JSCallback callback) {
         if (mWXSDKInstance.getContext() instanceof Activity) {
             String orderno = data.getString("orderNo");
             String appid = data.getString("appid");
             String version = data.getString("version");
             String nonce = data.getString("nonce");
             String userid = data.getString("userId");
             String sign = data.getString("sign");
             Bundle ocrbundle = new Bundle();
             ocrbundle.putSerializable("inputData",
                     new WbCloudOcrSDK.InputData(orderno,
                             appid,
                             version,
                             nonce,
                             userid,
                             sign,
                             "ip=xxx.xxx.xxx.xxx", // ip
                             "lgt=xxx,xxx;lat=xxx.xxx"// gps
                     ));
             ocrbundle.putString("title_bar_color", "#ffffff");
             ocrbundle.putString("title_bar_content", "身份证识别");
             ocrbundle.putString("water_mask_text", "仅供本次业务使用");
             ocrbundle.putLong("scan_time", 20000);
             ocrbundle.putString("ocr_flag", "2");

             WbCloudOcrSDK.getInstance().init(mWXSDKInstance.getContext(), ocrbundle, new WbCloudOcrSDK.OcrLoginListener() {

                 @Override
                 public void onLoginSuccess() {
                     Log.d(TAG, "登录成功，开始开启SDK");
                     JSONObject errcode = new JSONObject();
                     errcode.put("errorCode", "0");
                     error_config.invoke(errcode);

                     WbCloudOcrSDK.getInstance().startActivityForOcr(mWXSDKInstance.getContext(), new WbCloudOcrSDK.IDCardScanResultListener() {
                         @Override
                         public void onFinish(String resultCode, String resultMsg) {
                             if ("0".equals(resultCode)) {
                                 Log.d(TAG, "识别成功");
                                 WbCloudOcrSDK.getInstance().getModeType();
                                 EXIDCardResult data = WbCloudOcrSDK.getInstance().getResultReturn();
                                 Log.d(TAG, data.toString());

                                 JSONObject retmsg = new JSONObject();
                                 // Front-side payload: number, name, sex, nation, address, birth
                                 // and the front warning, plus sign, orderNo and ocrId; validDate
                                 // is not sent here.
                                 retmsg.put("cardNum", judgeEmpty(data.cardNum));
                                 retmsg.put("name", judgeEmpty(data.name));
                                 retmsg.put("sex", judgeEmpty(data.sex));
                                 retmsg.put("nation", judgeEmpty(data.nation));
                                 retmsg.put("address", judgeEmpty(data.address));
                                 retmsg.put("birth", judgeEmpty(data.birth));
                                 retmsg.put("frontWarning", judgeEmpty(data.frontWarning));
                                 retmsg.put("sign", judgeEmpty(data.sign));
                                 retmsg.put("orderNo", judgeEmpty(data.orderNo));
                                 retmsg.put("ocrId", judgeEmpty(data.ocrId));
                                 retmsg.put("errorCode", "0");
                                 callback.invoke(retmsg);
                             } else {
                                 Log.d(TAG, "识别失败");
                                 JSONObject retmsg = new JSONObject();
                                 retmsg.put("errorCode", "1");
                                 callback.invoke(retmsg);
                             }
                         }
                     }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide);
                 }

                 @Override
                 public void onLoginFailed(String errorCode, String errorMsg) {

                     if (errorCode.equals("-20000")) {
                         Toast.makeText(mWXSDKInstance.getContext(), "传入参数有误！" + errorMsg, Toast.LENGTH_SHORT).show();
                         JSONObject errmsg = new JSONObject();
                         errmsg.put("errorCode", "1");
                         errmsg.put("msg", errorMsg);
                         error_config.invoke(errmsg);
                     } else {
                         Toast.makeText(mWXSDKInstance.getContext(), "登录OCR sdk失败！errorCode= " + errorCode + " ;errorMsg=" + errorMsg, Toast.LENGTH_SHORT).show();
                         JSONObject errmsg = new JSONObject();
                         errmsg.put("errorCode", "1");
                         errmsg.put("msg", errorMsg);
                         error_config.invoke(errmsg);
                     }
                 }
             });
         }
    }

    /**
     * Full ID-card OCR in the normal scan mode, with the same login and callback sequence as the
     * single-side methods.
     */
    @JSMethod(uiThread = true)
    public void android_ocrIDCardOCRWithOptions(JSONObject data, JSCallback error_config, JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            String orderno = data.getString("orderNo");
            String appid = data.getString("appid");
            String version = data.getString("version");
            String nonce = data.getString("nonce");
            String userid = data.getString("userId");
            String sign = data.getString("sign");
            Bundle ocrbundle = new Bundle();
            // The input is built exactly as in the single-side methods, so credential keys read
            // from JS are shared by all three ID-card calls.
            ocrbundle.putSerializable("inputData",
                    new WbCloudOcrSDK.InputData(orderno,
                            appid,
                            version,
                            nonce,
                            userid,
                            sign,
                            "ip=xxx.xxx.xxx.xxx", // ip
                            "lgt=xxx,xxx;lat=xxx.xxx"// gps
                    ));

            ocrbundle.putString("title_bar_color", "#ffffff");
            ocrbundle.putString("title_bar_content", "身份证识别");
            ocrbundle.putString("water_mask_text", "仅供本次业务使用");
            ocrbundle.putLong("scan_time", 20000);
            ocrbundle.putString("ocr_flag", "2");

            WbCloudOcrSDK.getInstance().init(mWXSDKInstance.getContext(), ocrbundle, new WbCloudOcrSDK.OcrLoginListener() {
                @Override
                public void onLoginSuccess() {
                    Log.d(TAG, "登录成功，开始开启SDK");
                    JSONObject errcode = new JSONObject();
                    errcode.put("errorCode", "0");
                    error_config.invoke(errcode);
                    // The normal mode is the only ID-card request whose result is copied with
                    // fields from both sides.
                    WbCloudOcrSDK.getInstance().startActivityForOcr(mWXSDKInstance.getContext(), new WbCloudOcrSDK.IDCardScanResultListener() {
                        @Override
                        public void onFinish(String resultCode, String resultMsg) {
                            if ("0".equals(resultCode)) {
                                Log.d(TAG, "识别成功");
                                WbCloudOcrSDK.getInstance().getModeType();
                                EXIDCardResult data = WbCloudOcrSDK.getInstance().getResultReturn();
                                Log.d(TAG, data.toString());

                                // Both sides' fields are combined here, including validDate and
                                // the per-side clarity and multi-warning values, but orderNo and
                                // ocrId are not sent, unlike in the single-side methods.
                                JSONObject retmsg = new JSONObject();
                                retmsg.put("cardNum", judgeEmpty(data.cardNum));
                                retmsg.put("name", judgeEmpty(data.name));
                                retmsg.put("sex", judgeEmpty(data.sex));
                                retmsg.put("nation", judgeEmpty(data.nation));
                                retmsg.put("address", judgeEmpty(data.address));
                                retmsg.put("validDate", judgeEmpty(data.validDate));
                                retmsg.put("birth", judgeEmpty(data.birth));
                                retmsg.put("sign", judgeEmpty(data.sign));
                                retmsg.put("frontClarity", judgeEmpty(data.frontClarity));
                                retmsg.put("frontMultiWarning", judgeEmpty(data.frontMultiWarning));
                                retmsg.put("backClarity", judgeEmpty(data.backClarity));
                                retmsg.put("backMultiWarning", judgeEmpty(data.backMultiWarning));
                                retmsg.put("errorCode", "0");
                                callback.invoke(retmsg);
                            } else {
                                Log.d(TAG, "识别失败");
                                JSONObject retmsg = new JSONObject();
                                retmsg.put("errorCode", "1");
                                callback.invoke(retmsg);
                            }
                        }
                    }, WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal);
                }

                @Override
                public void onLoginFailed(String errorCode, String errorMsg) {

                    // As in the other OCR methods, the error code only changes the toast; JS gets
                    // errorCode "1" and the SDK message either way.
                    if (errorCode.equals("-20000")) {
                        Toast.makeText(mWXSDKInstance.getContext(), "传入参数有误！" + errorMsg, Toast.LENGTH_SHORT).show();
                        JSONObject errmsg = new JSONObject();
                        errmsg.put("errorCode", "1");
                        errmsg.put("msg", errorMsg);
                        error_config.invoke(errmsg);
                    } else {
                        Toast.makeText(mWXSDKInstance.getContext(), "登录OCR sdk失败！errorCode= " + errorCode + " ;errorMsg=" + errorMsg, Toast.LENGTH_SHORT).show();
                        JSONObject errmsg = new JSONObject();
                        errmsg.put("errorCode", "1");
                        errmsg.put("msg", errorMsg);
                        error_config.invoke(errmsg);
                    }
                }
            });
        }
    }

    /**
     * Called by Weex when the module is torn down; it is empty because the module holds no
     * listeners or resources of its own.
     */
    @Override
    public void destroy() {

    }
}
