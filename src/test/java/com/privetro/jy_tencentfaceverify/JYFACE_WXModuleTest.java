/*
 * Tests JYFACE_WXModule's face-verify and OCR entry points through a Weex instance built on a
 * Robolectric activity. Each call takes a JSON object of login fields and two JSCallbacks.
 * errorConfig receives OCR login outcomes as JSON with an errorCode, "0" when accepted and "1"
 * when refused, and also receives refusals from face login. callback receives the scan result. The
 * static test fields faceInView and cardInView set what a scan finds; tearDown clears them because
 * static values would otherwise carry over to the next test.
 */
package com.privetro.jy_tencentfaceverify;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;
import com.webank.mbank.ocr.net.EXIDCardResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JYFACE_WXModuleTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh module and empty
     * lists.
     */
    private final JYFACE_WXModule module = new JYFACE_WXModule();
    private final List<Object> errors = new ArrayList<>();
    private final List<Object> results = new ArrayList<>();
    /**
     * Both callbacks append whatever they are invoked with, so each list shows how often its
     * callback fired and with what.
     */
    private final JSCallback errorConfig = errors::add;
    private final JSCallback callback = results::add;

    @Before
    public void setUp() {
        // The instance is set on the module's field directly; contextThatIsNoActivityGetsNoReply
        // replaces it with one built on the application context.
        module.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        WbCloudOcrSDK.cardInView = null;
        WbCloudFaceVerifySdk.faceInView = false;
    }

    private static JSONObject faceData() {
        JSONObject data = new JSONObject();
        // Each login field gets its own name plus "-1", for example "faceId-1".
        for (String key : new String[]{"faceId", "agreementNo", "clientIp", "gps", "openApiAppId",
                "openApiAppVersion", "openApiNonce", "userId", "userSign", "keyLicence"}) {
            data.put(key, key + "-1");
        }
        data.put("verifyMode", "NUM");
        return data;
    }

    private static JSONObject ocrData() {
        JSONObject data = new JSONObject();
        for (String key : new String[]{"orderNo", "appid", "version", "nonce", "userId", "sign"}) {
            data.put(key, key + "-1");
        }
        return data;
    }

    private JSONObject result(int i) {
        return (JSONObject) results.get(i);
    }

    @Test
    public void faceVerifyReportsTheCheckOnCallback() {
        WbCloudFaceVerifySdk.faceInView = true;
        module.startWbFaceVerifySdk(faceData(), errorConfig, callback);

        // A successful face check sends nothing to errorConfig; its only reply is the result on
        // callback.
        assertTrue(errors.isEmpty());
        assertEquals(1, results.size());
        assertTrue(((WbFaceVerifyResult) results.get(0)).isSuccess());
    }

    @Test
    public void bankCardOcrReturnsTheCardInView() {
        EXBankCardResult card = new EXBankCardResult();
        card.bankcardNo = "6222020200112233445";
        card.bankcardValidDate = "12/30";
        WbCloudOcrSDK.cardInView = card;
        module.android_ocrBankCardOCRWithOptions(ocrData(), errorConfig, callback);

        // The login outcome goes to errorConfig, and the card's fields come back on callback along
        // with errorCode "0".
        assertEquals("0", ((JSONObject) errors.get(0)).getString("errorCode"));
        assertEquals("0", result(0).getString("errorCode"));
        assertEquals("6222020200112233445", result(0).getString("bankcardNo"));
        assertEquals("12/30", result(0).getString("bankcardValidDate"));
        // warningMsg, which the card leaves unset, comes back as "0".
        assertEquals("0", result(0).getString("warningMsg"));
    }

    @Test
    public void idCardOcrReturnsEachSideOfTheCardInView() {
        EXIDCardResult card = new EXIDCardResult();
        card.name = "Li Lei";
        card.frontWarning = "-9100";
        card.office = "City Police";
        card.validDate = "2020.01.01-2040.01.01";
        WbCloudOcrSDK.cardInView = card;
        // Three scans of the same card: the result for the whole card, then the front side, then
        // the back side, each giving one error entry and one result.
        module.android_ocrIDCardOCRWithOptions(ocrData(), errorConfig, callback);
        module.android_ocrIDCardFrontSideOCRWithOptions(ocrData(), errorConfig, callback);
        module.android_ocrIDCardBackSideOCRWithOptions(ocrData(), errorConfig, callback);

        assertEquals(3, errors.size());
        assertEquals(3, results.size());
        assertEquals("Li Lei", result(0).getString("name"));
        assertEquals("2020.01.01-2040.01.01", result(0).getString("validDate"));
        // cardNum, which the card leaves unset, reads "0".
        assertEquals("0", result(0).getString("cardNum"));
        assertEquals("Li Lei", result(1).getString("name"));
        assertEquals("-9100", result(1).getString("frontWarning"));
        assertEquals("City Police", result(2).getString("office"));
        assertEquals("2020.01.01-2040.01.01", result(2).getString("validDate"));
        for (int i = 0; i < 3; i++) {
            assertEquals("0", result(i).getString("errorCode"));
        }
    }

    @Test
    public void refusedLoginGoesToErrorConfigOnly() {
        JSONObject face = faceData();
        // A missing faceId makes face login fail with errorCode "1" and code "-20000"; a missing
        // sign below makes OCR login fail.
        face.remove("faceId");
        module.startWbFaceVerifySdk(face, errorConfig, callback);
        JSONObject ocr = ocrData();
        ocr.remove("sign");
        module.android_ocrBankCardOCRWithOptions(ocr, errorConfig, callback);

        assertTrue(results.isEmpty());
        assertEquals(2, errors.size());
        assertEquals("1", ((JSONObject) errors.get(0)).getString("errorCode"));
        assertEquals("-20000", ((JSONObject) errors.get(0)).getString("code"));
        assertEquals("1", ((JSONObject) errors.get(1)).getString("errorCode"));
        // The latest toast starts with the module's parameter-error message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("传入参数有误！"));
    }

    @Test
    public void failedScanSendsErrorCodeOneOnCallback() {
        // No card is in view, so login succeeds with errorCode "0" on errorConfig but the scan
        // result carries errorCode "1".
        module.android_ocrIDCardOCRWithOptions(ocrData(), errorConfig, callback);

        assertEquals("0", ((JSONObject) errors.get(0)).getString("errorCode"));
        assertEquals(1, results.size());
        assertEquals("1", result(0).getString("errorCode"));
    }

    @Test
    public void contextThatIsNoActivityGetsNoReply() {
        // With an application context, no call replies on either callback, even though a face and
        // a card are in view.
        module.mWXSDKInstance = new WXSDKInstance(RuntimeEnvironment.getApplication());
        WbCloudFaceVerifySdk.faceInView = true;
        WbCloudOcrSDK.cardInView = new EXIDCardResult();
        module.startWbFaceVerifySdk(faceData(), errorConfig, callback);
        module.android_ocrBankCardOCRWithOptions(ocrData(), errorConfig, callback);
        module.android_ocrIDCardOCRWithOptions(ocrData(), errorConfig, callback);
        module.android_ocrIDCardFrontSideOCRWithOptions(ocrData(), errorConfig, callback);
        module.android_ocrIDCardBackSideOCRWithOptions(ocrData(), errorConfig, callback);

        assertTrue(errors.isEmpty());
        assertTrue(results.isEmpty());
    }
}
