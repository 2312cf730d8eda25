package example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galtedor.adsdk.feed.AdManager;
import com.kc.openset.OSETInsert;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETRewardVideo;
import com.kc.openset.OSETSDK;
import com.kc.openset.OSETSplash;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.common.AppConfig;
import com.od.OpenDsp;

/**
 * What an app writes to show the mediation SDK's ads, pointed at the stand-in server: it inits
 * the SDK, shows a splash in its container and, on its button, a reward video and an interstitial.
 * Its views are built in code. Every listener callback is printed.
 */
public class ExampleActivity extends Activity {

    static final String SERVER = "http://127.0.0.1:8080";

    FrameLayout container;
    Button button;

    static void print(String line) {
        System.out.println("example: " + line);
    }

    /** Prints each call of a splash, interstitial or video listener under name. */
    static class Printer implements OSETListener, OSETVideoListener {
        final String name;

        Printer(String name) {
            this.name = name;
        }

        @Override
        public void onShow() {
            print(name + " onShow");
        }

        @Override
        public void onClick() {
            print(name + " onClick");
        }

        @Override
        public void onClose() {
            print(name + " onClose");
        }

        @Override
        public void onVideoEnd() {
            print(name + " onVideoEnd");
        }

        @Override
        public void onError(String code, String message) {
            print(name + " onError " + code + " " + message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        button = new Button(this);
        button.setText("Reward video and interstitial");
        root.addView(button);
        container = new FrameLayout(this);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // The mediation SDK and the SDKs it drives ask the stand-in server.
        AppConfig.serverUrl = SERVER;
        OpenDsp.serverUrl = SERVER;
        AdManager.serverUrl = SERVER;
        OSETSDK.getInstance().setIsDebug(true);
        OSETSDK.getInstance().init(this, "oset-demo-app");

        // init has no callback, and a show before its answer finds no agency: the splash waits a second.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                OSETSplash.getInstance().show(ExampleActivity.this, container, "splash-opendsp", new Printer("splash"));
            }
        }, 1000);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OSETRewardVideo.getInstance().show(ExampleActivity.this, "reward-chuanshanjia", new Printer("reward video"));
                OSETInsert.getInstance().show(ExampleActivity.this, "insert-opendsp", new Printer("interstitial"));
            }
        });
    }
}
