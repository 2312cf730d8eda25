package example;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.privetro.jy_tencentfaceverify.JYFACE_WXModule;
import com.taobao.weex.WXSDKInstance;
import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.net.EXBankCardResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static example.ExampleActivity.print;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the example with Robolectric as the Android host (and as the Weex host for the module):
 * starts ExampleActivity, presses its button, then calls the Weex module's bank card OCR.
 * Needs the stand-in server on port 8080. Not a test: it only prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /** Runs the main looper, its clock going with real time, for up to seconds. */
    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void run() throws Exception {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        idle(8);
        print("button pressed");
        activity.button.performClick();
        idle(8);

        JYFACE_WXModule module = new JYFACE_WXModule();
        module.mWXSDKInstance = new WXSDKInstance(activity);
        EXBankCardResult card = new EXBankCardResult();
        card.bankcardNo = "6222020200112233445";
        card.bankcardValidDate = "12/30";
        WbCloudOcrSDK.cardInView = card;
        JSONObject data = new JSONObject();
        for (String key : new String[]{"orderNo", "appid", "version", "nonce", "userId", "sign"}) {
            data.put(key, key + "-1");
        }
        module.android_ocrBankCardOCRWithOptions(data,
                result -> print("OCR error_config " + result),
                result -> print("OCR callback " + result));
    }
}
