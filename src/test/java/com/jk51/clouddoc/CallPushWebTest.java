/*
 * Drives the app under Robolectric against the test backend that AppDriver.backend() brings up
 * before every test. Outgoing calls start from a chat opened by accepting the first waiting
 * patient. The call id is read from EMClient's current session and later searched for in that
 * reservation's stored video list. Incoming calls and opened JPush notifications are simulated by
 * broadcasts sent on the application. onTop fills the activity manager's task list so the app can
 * tell which screen is in front. The web test reads the URL each WebView last loaded.
 */
package com.jk51.clouddoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.hyphenate.chat.EMClient;
import com.jk51.clouddoc.base.BaseWebActivity;
import com.jk51.clouddoc.ui.activity.CommonChatActivity;
import com.jk51.clouddoc.videotalk.activity.VideoCallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/**
 * Video call (outgoing from the chat's panel, incoming from the call service's broadcast),
 * a push opens or switches the chat, the web page screen; against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CallPushWebTest {

    @Before
    public void backend() throws Exception {
        AppDriver.backend();
    }

    @Test
    public void videoCallFromTheChatPanelIsSavedForTheConsultation() throws Exception {
        // The chat has to come from accepting a patient: that ties the call to reservation RSV01,
        // which stored() later queries.
        Activity chat = openChatOfFirstWaitingPatient();
        // The "+" button appears only once the chat screen has loaded, so it is polled for before
        // being clicked.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(chat).contains("+"), 10000));
        AppDriver.clickText(chat, "+");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(chat).contains("视频通话"), 10000));
        AppDriver.clickText(chat, "视频通话");

        Activity call = AppDriver.next();
        assertEquals(VideoCallActivity.class, call.getClass());
        // The call screen passes through connecting, then waiting, then connected. Each state is
        // awaited in turn.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(call).containsAll(
                Arrays.asList("HZ0001", "正在连接…", "挂断")), 5000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(call).contains("等待对方接听…"), 5000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(call).contains("通话中"), 5000));
        // Read while the call is still connected. This id is what the reservation's video list is
        // later searched for.
        String callId = EMClient.getInstance().callManager().getCurrentCallSession().getCallId();

        AppDriver.clickText(call, "挂断");
        assertTrue(AppDriver.waitFor(call::isFinishing, 5000));
        // The call is saved after the screen finishes, not at once. So stored() is polled for up
        // to 10 s instead of being checked once.
        assertTrue(AppDriver.waitFor(() -> stored("RSV01").contains(callId), 10000));
        // The recording's path is built from the call id. For example, id "c1" gives
        // /cloudDoctor/upload/video/c1.mp4.
        assertTrue(stored("RSV01").contains("/cloudDoctor/upload/video/" + callId + ".mp4"));
        // Destroys the finished call screen before the same chat places the second call.
        AppDriver.destroy(call);

        // a second call, left with Back while it runs, is saved too
        AppDriver.clickText(chat, "视频通话");
        Activity second = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(second).contains("通话中"), 5000));
        String secondId = EMClient.getInstance().callManager().getCurrentCallSession().getCallId();
        // Back is pressed while the call is still connected, not after a hang-up. The save must
        // happen on this path as well.
        AppDriver.back(second);
        assertTrue(AppDriver.waitFor(() -> stored("RSV01").contains(secondId), 10000));
    }

    @Test
    public void incomingVideoCallCanBeAnsweredOrRefused() {
        // Logs in first. Each broadcast below is then handled by the logged-in app.
        AppDriver.logIn("zhenliao01", "Test1234");
        Application app = RuntimeEnvironment.getApplication();
        // The action is taken from the call manager, so the test sends exactly the action the app
        // registers for.
        String action = EMClient.getInstance().callManager().getIncomingCallBroadcastAction();

        // "from" is the caller shown on the call screen. "type" set to "video" makes the broadcast
        // open the video call screen.
        app.sendBroadcast(new Intent(action).putExtra("from", "HZ0002").putExtra("type", "video"));
        // nextOnly is used here because a Main from before the login also receives the broadcast
        // and would start a second screen.
        Activity call = nextOnly();
        assertEquals(VideoCallActivity.class, call.getClass());
        assertTrue(AppDriver.visibleTexts(call).containsAll(
                Arrays.asList("HZ0002", "邀请您进行视频通话", "接听", "拒绝")));
        AppDriver.clickText(call, "接听");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(call).contains("通话中"), 5000));
        assertFalse(AppDriver.visibleTexts(call).contains("接听"));
        assertSame(call, AppDriver.rotate(call)); // the call goes on on the turned screen
        assertTrue(AppDriver.visibleTexts(call).contains("通话中"));
        AppDriver.clickText(call, "挂断");
        assertTrue(AppDriver.waitFor(call::isFinishing, 5000));

        // A second ring after the first call has ended checks the refuse path on a fresh screen.
        app.sendBroadcast(new Intent(action).putExtra("from", "HZ0002").putExtra("type", "video"));
        Activity refused = nextOnly();
        AppDriver.clickText(refused, "拒绝");
        assertTrue(AppDriver.waitFor(refused::isFinishing, 5000));

        // A "voice" call must start nothing. waitFor with a condition that never holds just lets
        // 300 ms pass, so any start posted late would show.
        app.sendBroadcast(new Intent(action).putExtra("from", "HZ0002").putExtra("type", "voice"));
        AppDriver.waitFor(() -> false, 300);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushOpensTheChatAndSwitchesAnOpenChat() throws Exception {
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        // Each patient writes before the pushes, so each chat has its own message to show.
        patientSays("PAT02", "SCH02", "RSV08", "医生，我今天血压150/95");
        patientSays("PAT04", "SCH02", "RSV04", "医生，皮疹又多了");

        // With Main reported on top, the first push has to start a new chat screen.
        onTop(main);
        push("RSV08", "SCH02", "PAT02", "李晓雨", "HZ0002", "3");
        Activity chat = AppDriver.next();
        assertEquals(CommonChatActivity.class, chat.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(chat).contains("医生，我今天血压150/95"), 10000));

        // With the chat reported on top, the second push must switch that chat to RSV04. The null
        // check below proves no new screen was started.
        onTop(chat);
        push("RSV04", "SCH02", "PAT04", "孙佳怡", "HZ0004", "1");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(chat).contains("医生，皮疹又多了"), 10000));
        assertFalse(AppDriver.visibleTexts(chat).contains("医生，我今天血压150/95"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** 我的 → 互联网医院 and 就医指南 open the web page screen, each on its own resInfo page. */
    @Test
    public void webPagesOpenFromMine() {
        Activity main = AppDriver.startMain();
        AppDriver.clickText(main, "我的");
        // Each pair holds the label to click and the infoFlow value expected in the loaded URL.
        String[][] pages = {{"互联网医院", "1"}, {"就医指南", "2"}};
        for (String[] p : pages) {
            AppDriver.clickText(main, p[0]);
            Activity page = AppDriver.next();
            assertEquals(BaseWebActivity.class, page.getClass());
            assertTrue(AppDriver.visibleTexts(page).contains(p[0]));
            WebView web = AppDriver.find(page.findViewById(R.id.container), WebView.class);
            assertEquals("http://203.0.113.10:9090/internet_visualized/resInfo?infoFlow=" + p[1],
                    shadowOf(web).getLastLoadedUrl());
            // Finishes the page so the next loop's click goes to Main again.
            page.finish();
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Logs in, 问诊, 接诊 on the first waiting patient (王一鸣, RSV01), 确定; returns the chat. */
    private static Activity openChatOfFirstWaitingPatient() {
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        AppDriver.clickText(main, "问诊");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("接诊"), 10000));
        AppDriver.clickText(main, "接诊");
        AppDriver.confirm("是否接诊？");
        Activity chat = AppDriver.next();
        assertEquals(CommonChatActivity.class, chat.getClass());
        return chat;
    }

    /**
     * The next started activity; further starts of the same broadcast are dropped (Robolectric
     * ignores Main's singleTask, so the Main from before the login stays alive with its receiver).
     */
    private static Activity nextOnly() {
        Activity next = AppDriver.next();
        // Drops the duplicate starts queued by the same broadcast, so the next test step sees only
        // later starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return next;
    }

    /** Tells the activity manager (as Android would know) which activity is on top. */
    private static void onTop(Activity activity) {
        // A single task whose top activity is this screen's component. It replaces any task list
        // set before.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** Plays JPush: the doctor opens a consultation push carrying the chat's keys. */
    private static void push(String reservcode, String schcode, String patientFlow, String patientName,
                             String patientId, String visitTimes) {
        // The JSON is built by concatenation. Values containing a quote or a backslash would break
        // it; the values passed here contain neither.
        String extra = "{\"type\":\"wenzhen\",\"reservcode\":\"" + reservcode + "\",\"schcode\":\"" + schcode
                + "\",\"patientFlow\":\"" + patientFlow + "\",\"patientName\":\"" + patientName
                + "\",\"patientId\":\"" + patientId + "\",\"visitTimes\":\"" + visitTimes + "\"}";
        Application app = RuntimeEnvironment.getApplication();
        // The intent carries the app's package as its category and the JSON string under
        // JPushInterface.EXTRA_EXTRA.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
    }

    /** A patient client on the stand-in's patient path sends one text and waits for its acknowledgement. */
    private static void patientSays(String patientFlow, String schcode, String reservcode, String text)
            throws Exception {
        // try-with-resources closes the patient's connection once the acknowledgement has come.
        try (PatientClient patient = PatientClient.connect(patientFlow, "DOCZL01", schcode, reservcode)) {
            patient.say("TYPE_TEXT_MESSAGE", text);
        }
    }

    /** The stand-in's video list of a reservation (api/searchChatHistoryVideoList), as text. */
    private static String stored(String reservcode) {
        try {
            // The reservation code is put straight into the JSON body. The raw reply text is
            // returned, and callers check it with contains.
            return AppDriver.post("/cloudDoctor/api/searchChatHistoryVideoList", "{\"reservcode\":\"" + reservcode + "\"}");
        } catch (Exception e) {
            // Checked exceptions are wrapped in AssertionError, so stored() can be called inside
            // waitFor lambdas.
            throw new AssertionError(e);
        }
    }
}
