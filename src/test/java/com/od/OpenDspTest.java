/*
 * Checks behavior that OpenDsp shares across all its ad types: the key passed to init goes out
 * with each request, the debug flag turns response logging on and off, and each failure case
 * reaches every listener with its code. showAll starts all five ad types at one spot. In these
 * tests, four of them report through onNo and one through onError, which is why the waits count
 * four "no" calls and one "error" call.
 */
package com.od;

import com.od.dialog.ODInsertView;
import com.od.information.ODInformation;
import com.od.reward.ODFullScreenVideo;
import com.od.reward.ODRewardVideo;
import com.od.splash.ODSplash;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

public class OpenDspTest extends DspTestBase {

    /**
     * The debug flag is static, so it is cleared after each test to keep logging from leaking into
     * the next one.
     */
    @After
    public void noDebug() {
        OpenDsp.setIsDebug(false);
    }

    private void showAll(String adSpotId) {
        ODSplash.getInstance().showSplash(activity, container, adSpotId, listener);
        ODInsertView.getInstance().showInsert(activity, adSpotId, listener);
        ODInformation.getInstance().showInformation(activity, 300, adSpotId, 1, listener);
        ODRewardVideo.getInstance().showReward(activity, adSpotId, listener);
        ODFullScreenVideo.getInstance().showFullScreenVideo(activity, adSpotId, listener);
    }

    @Test
    public void initKeyGoesWithEachRequestAndDebugTurnsLoggingOn() throws Exception {
        OpenDsp.init(activity, "app-key-7");
        OpenDsp.setIsDebug(true);
        ODSplash.getInstance().showSplash(activity, container, "od-splash", listener);
        // A log under the "httpresponse" tag shows that the response came back with debug on.
        waitFor(() -> !ShadowLog.getLogsForTag("httpresponse").isEmpty());
        assertTrue(server.hits.get(0).contains("\"key\":\"app-key-7\""));

        OpenDsp.setIsDebug(false);
        // Logs are cleared and debug is turned off first, so the empty log check after the second
        // request finishes shows that debug off stops the logging.
        ShadowLog.reset();
        ODSplash.getInstance().showSplash(activity, container, "no-such-spot", listener);
        waitFor(() -> count("no 40004") == 1);
        assertTrue(ShadowLog.getLogsForTag("httpresponse").isEmpty());
    }

    @Test
    public void unknownSpotGetsTheServersCode() throws Exception {
        showAll("no-such-spot");
        waitFor(() -> count("no 40004") == 4 && count("error 40004") == 1);
    }

    @Test
    public void serverDownGives70001() throws Exception {
        // Stopping the server before any request makes every connection fail.
        server.stop();
        showAll("od-splash");
        waitFor(() -> count("no 70001") == 4 && count("error 70002") == 1);
    }

    @Test
    public void anAnswerThatIsNotJsonGives70003() throws Exception {
        // The media route answers "not found" as plain text.
        OpenDsp.serverUrl = server.url() + "/media";
        showAll("od-splash");
        waitFor(() -> count("no 70003") == 4 && count("error 70003") == 1);
    }
}
