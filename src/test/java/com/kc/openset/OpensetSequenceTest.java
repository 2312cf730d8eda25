package com.kc.openset;

import com.kc.openset.common.AppConfig;
import com.openadx.OpenAdx;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The rules every show's walk of the agency sequence rests on, and what init saves for it. */
public class OpensetSequenceTest extends OpensetTestBase {

    @Test
    public void initSavesOnlyAgenciesThatStartedAndClearsTheOldOnes() {
        init("oset-demo-app", "gerui");
        // A second init replaces what the first saved. Only agencies that the second app starts
        // keep a key.
        init("oset-lite-app", "guangdiantong");
        assertEquals("1101152570", saved("guangdiantong"));
        // The demo app's agencies are gone, and the lite app's opendsp entry has no key.
        assertEquals("", saved("chuanshanjia"));
        assertEquals("", saved("opendsp"));
    }

    @Test
    public void skipsAgenciesWithNoKeyOrNoSavedAppKey() {
        init("oset-lite-app", "guangdiantong");
        Recorder r = new Recorder();
        // opendsp without a key, then opendsp without a saved app key, then guangdiantong.
        OSETSplash.getInstance().show(activity, container, "rules-skip", r);
        waitFor(() -> r.has("show"));
        // Neither skipped entry sends an /adplan request. The show comes from the entry after
        // them.
        for (String hit : server.hits) {
            assertFalse(hit, hit.contains("/adplan"));
        }
    }

    @Test
    public void aFailedAgencyGivesWayToTheNextAndS70002EndsTheSequence() {
        init("oset-demo-app", "gerui");
        // Its app key saved, openadx is left uninitialised: it fails and guangdiantong plays.
        OpenAdx.init(activity, "");
        Recorder r = new Recorder();
        OSETRewardVideo.getInstance().show(activity, "rules-fallback", r);
        waitFor(() -> r.has("end"));
        // The full-screen video has no guangdiantong, so nothing is left after openadx.
        Recorder full = new Recorder();
        OSETFullVideo.getInstance().show(activity, "rules-fallback", full);
        // S70002 follows only once the last entry has failed, and no show comes before it.
        waitFor(() -> full.has("error S70002 未能匹配到合适的广告"));
        assertFalse(full.has("show"));
    }

    @Test
    public void aServerThatIsDownGivesS70001AndARefusalItsCodeAndMessage() {
        init("oset-demo-app", "gerui");
        Recorder refused = new Recorder();
        OSETInformation.getInstance().show(activity, 300, 0, "no-such-placement", 1, refused);
        // A refusal passes on the server's own code and message. Once the server stops, the failed
        // connection gives S70001 instead.
        waitFor(() -> refused.has("error S40002 advert id not found"));
        server.stop();
        Recorder down = new Recorder();
        OSETInsert.getInstance().show(activity, "insert-guangdiantong", down);
        waitFor(() -> down.has("error S70001 网络请求失败"));
    }

    @Test
    public void anAnswerThatIsNotJsonGivesS70001ToEveryShow() {
        // The media route answers "not found" as plain text.
        AppConfig.serverUrl = server.url() + "/media";
        // One recorder per show, so each of the five ad types must report the error itself.
        Recorder[] r = {new Recorder(), new Recorder(), new Recorder(), new Recorder(), new Recorder()};
        OSETSplash.getInstance().show(activity, container, "splash-inmobi", r[0]);
        OSETRewardVideo.getInstance().show(activity, "reward-gerui", r[1]);
        OSETFullVideo.getInstance().show(activity, "fullvideo-gerui", r[2]);
        OSETInformation.getInstance().show(activity, 300, 0, "information-gerui", 1, r[3]);
        OSETInsert.getInstance().show(activity, "insert-opendsp", r[4]);
        for (Recorder each : r) {
            // waitFor keeps running the looper, so all five shows progress while the first is
            // awaited.
            waitFor(() -> each.has("error S70001 网络请求失败"));
        }
    }
}
