/*
 * Runs the doctor's consultation work end to end under Robolectric against the test backend,
 * logged in as zhenliao05. The screen is 400x1400 dp tall, because the row helpers scan only the
 * RecyclerView children that are laid out. Most tests go through openConsultations, which logs in
 * and waits for the waiting list. openChat then accepts or reopens a patient and waits until the
 * chat's socket is open, while PatientClient plays the patient on the backend's patient path.
 * settle drains OkGo's dispatcher and the main looper between steps. Chat and image screens are
 * collected in the shared OPENED list and destroyed after each test.
 */
package com.jk51.clouddoc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.jk51.clouddoc.api.ChatUrls;
import com.jk51.clouddoc.bean.FastReplyListBean;
import com.jk51.clouddoc.bean.FullImageInfo;
import com.jk51.clouddoc.ui.activity.CommonChatActivity;
import com.jk51.clouddoc.ui.activity.FullImageActivity;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.jk51.clouddoc.websocket.JWebSocketClient;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.widget.AudioRecorderButton;

/**
 * The consultation jobs from the app's start, against the backend stand-in, as the
 * doctor zhenliao05 (许清和), whose reservations RSV51-RSV59 only these tests use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ConsultTest {

    /** The chat screens a test opened: destroyed after it, as Android destroys finished ones. */
    private static final List<Activity> OPENED = new ArrayList<>();

    @Before
    public void backend() throws Exception {
        // Runs before every test, so the backend is up before any screen is driven.
        AppDriver.backend();
    }

    @After
    public void destroyOpenedScreens() {
        // Destroys every screen the test opened, chats and full-size images alike, so none of them
        // stays alive into the next test.
        for (Activity activity : OPENED) {
            destroy(activity);
        }
        // OPENED is static and shared by all tests. It must be emptied so the next test does not
        // destroy these screens again.
        OPENED.clear();
    }

    /** The four lists by state, remind to report, and accepting a patient opens the chat. */
    @Test
    public void todaysConsultationsByStateRemindAndAccept() {
        Activity main = openConsultations();
        // The waiting (候诊) tab is the one shown first, so these are the waiting patients.
        List<String> waiting = AppDriver.visibleTexts(main);
        assertTrue(waiting.toString(), waiting.containsAll(Arrays.asList("王一鸣", "李晓雨", "赵子涵")));
        // A patient who has not reported must not be listed among the waiting ones.
        assertFalse(waiting.contains("孙佳怡"));

        AppDriver.clickText(main, "未报到");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("孙佳怡"), 10000));
        List<String> notReported = AppDriver.visibleTexts(main);
        assertTrue(notReported.toString(), notReported.containsAll(Arrays.asList("周浩然", "吴可欣", "全部提醒报到")));
        // Clicks the remind button on that one patient's row, found by name.
        rowButton(main, "孙佳怡", R.id.mBtnTipReport).performClick();
        assertTrue(AppDriver.waitFor(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Lets the remind request's handling finish before the toast is reset, so a late answer
        // cannot stand in for the next one.
        settle();
        // After the reset, only a new toast can satisfy the wait that follows 全部提醒报到.
        ShadowToast.reset();
        AppDriver.clickText(main, "全部提醒报到");
        AppDriver.confirm("确定全部提醒报到吗？");
        assertTrue(AppDriver.waitFor(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        settle();

        AppDriver.clickText(main, "已接诊");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("周浩然"), 10000));
        // Each tab lists only the patients in its own state. A patient seen on one tab must be
        // gone on the next.
        assertFalse(AppDriver.visibleTexts(main).contains("孙佳怡"));
        AppDriver.clickText(main, "已退");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("吴可欣"), 10000));
        assertFalse(AppDriver.visibleTexts(main).contains("周浩然"));

        AppDriver.clickText(main, "候诊");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("王一鸣"), 10000));
        rowButton(main, "王一鸣", R.id.mBtnJiezhen).performClick();
        AppDriver.confirm("是否接诊？");
        Activity chat = AppDriver.next();
        OPENED.add(chat);
        assertEquals(CommonChatActivity.class, chat.getClass());
        // Checked without waiting: the chat screen starts only after the accept answer, and that
        // answer also raised this toast.
        assertEquals("接诊成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.visibleTexts(chat).contains("在线问诊"));
    }

    /** 选择时间 then 变更时间 on one row; a later 选择时间 on another row is a new choice. */
    @Test
    public void chooseAndChangeTheVisitTime() {
        Activity main = openConsultations();
        AppDriver.clickText(main, "未报到");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("周浩然"), 10000));

        rowButton(main, "周浩然", R.id.mBtnSelectTime).performClick();
        // Slot 2 of the morning grid. The row is expected to then show "上午 09:00-09:30".
        pickSlot(R.id.mMorningGrid, 2, "选择成功");
        assertTrue(AppDriver.waitFor(() -> rowText(main, "周浩然", R.id.mTime).endsWith("上午 09:00-09:30"), 10000));
        // Once a time is booked, the row shows the change button.
        assertTrue(rowButton(main, "周浩然", R.id.mBtnChangeTime).isShown());

        rowButton(main, "周浩然", R.id.mBtnChangeTime).performClick();
        pickSlot(R.id.mMorningGrid, 3, "变更成功");
        // Slot 3 replaces the booking. The row's time moves to the next half hour, 09:30-10:00.
        assertTrue(AppDriver.waitFor(() -> rowText(main, "周浩然", R.id.mTime).endsWith("上午 09:30-10:00"), 10000));

        // A slot tapped and then 取消 is not booked by a later 确定 with nothing picked.
        rowButton(main, "吴可欣", R.id.mBtnSelectTime).performClick();
        // Taps an afternoon slot and then cancels, so that tap must not count.
        slots(R.id.mAfternoonGrid).performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.mCancel).performClick();
        rowButton(main, "吴可欣", R.id.mBtnSelectTime).performClick();
        // Reopens the dialog and confirms with no slot tapped this time.
        AppDriver.shownDialog(R.id.mAfternoonGrid).findViewById(R.id.mConfirm).performClick();
        settle();
        // No change button shows that nothing was booked from the cancelled tap.
        assertFalse(rowButton(main, "吴可欣", R.id.mBtnChangeTime).isShown());

        rowButton(main, "吴可欣", R.id.mBtnSelectTime).performClick();
        // Slot 0 of the afternoon grid gives 14:00-14:30.
        pickSlot(R.id.mAfternoonGrid, 0, "选择成功");
        assertTrue(AppDriver.waitFor(() -> rowText(main, "吴可欣", R.id.mTime).endsWith("下午 14:00-14:30"), 10000));
        assertTrue(rowButton(main, "吴可欣", R.id.mBtnChangeTime).isShown());
        // Booking the second patient leaves the first patient's changed time as it was.
        assertTrue(rowText(main, "周浩然", R.id.mTime).endsWith("上午 09:30-10:00"));
    }

    /**
     * The patient writes (patient client on the stand-in's patient path), the doctor answers
     * with text and an emoji; the stand-in acknowledges it (sent) and relays it; reopening the chat
     * reloads the conversation from chat/getChatHistoryMessage, each message on its side.
     */
    @Test
    public void chatTextAndEmojiWithAPatientAndTheHistory() throws Exception {
        Activity main = openConsultations();
        Activity chat = openChat(main, "李晓雨");
        // The patient's keys (PAT02, SCH51, RSV52) must match the chat just opened, or the frames
        // would belong to another consultation.
        try (PatientClient patient = PatientClient.connect("PAT02", "DOCZL05", "SCH51", "RSV52")) {
            patient.say("TYPE_TEXT_MESSAGE", "医生您好，晚上咳得厉害");
            // false means the bubble must be on the patient's (left) side.
            assertTrue(AppDriver.waitFor(() -> isShownOn(chat, "医生您好，晚上咳得厉害", false), 10000));

            XhsEmoticonsKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
            keyboard.getEtChat().setText("睡前喝温水");
            // Puts the cursor after the five characters, so the emoji is appended rather than
            // inserted at the start.
            keyboard.getEtChat().setSelection(5);
            AppDriver.clickText(chat, "表情");
            GridView emojis = AppDriver.find(keyboard, GridView.class);
            assertTrue(AppDriver.waitFor(() -> emojis.getChildCount() > 0, 5000));
            // The first emoji in the grid is expected to be U+1F600. toChars turns it into two
            // chars, a surrogate pair, appended to the text.
            emojis.getChildAt(0).performClick();
            String sent = "睡前喝温水" + new String(Character.toChars(0x1f600));
            assertEquals(sent, keyboard.getEtChat().getText().toString());
            keyboard.getBtnSend().performClick();

            assertTrue(AppDriver.waitFor(() -> isShownOn(chat, sent, true), 10000));
            View row = row(chat, sent);
            // The progress bar disappears once the backend has acknowledged the message. The fail
            // icon must stay hidden.
            assertTrue(AppDriver.waitFor(() -> !row.findViewById(R.id.chat_item_progress).isShown(), 5000));
            assertFalse(row.findViewById(R.id.chat_item_fail).isShown());
            assertEquals("", keyboard.getEtChat().getText().toString());
            // The backend relays the doctor's message to the patient. Its type and content must
            // arrive unchanged.
            JsonObject relayed = patient.next();
            assertEquals("TYPE_TEXT_MESSAGE", relayed.get("type").getAsString());
            assertEquals(sent, relayed.getAsJsonObject("msg").get("content").getAsString());
        }

        // Back alone leaves the activity undestroyed here, so it is destroyed by hand. The
        // reopened chat then shows only what the history loads.
        chat.onBackPressed();
        destroy(chat);
        Activity again = openChat(main, "李晓雨");
        assertTrue(AppDriver.waitFor(() -> isShownOn(again, "医生您好，晚上咳得厉害", false), 10000));
        // In the history, the doctor's message must again be on the right side.
        assertTrue(isShownOn(again, "睡前喝温水" + new String(Character.toChars(0x1f600)), true));
    }

    /**
     * The "+" panel shows its items; a photo from 相册 and a recorded voice message go up
     * through api/uploadChatFile and then the socket; the patient gets them (the files served back
     * by URL); tapping the voice bubble plays it; the history brings both back.
     */
    @Test
    public void chatPhotoAndVoice() throws Exception {
        Activity main = openConsultations();
        Activity chat = openChat(main, "李晓雨");
        try (PatientClient patient = PatientClient.connect("PAT02", "DOCZL05", "SCH51", "RSV52")) {
            patient.say("TYPE_TEXT_MESSAGE", "我把化验单拍给您看");
            assertTrue(AppDriver.waitFor(() -> isShownOn(chat, "我把化验单拍给您看", false), 10000));

            AppDriver.clickText(chat, "+");
            // 电子处方 is awaited as the sign that the panel has opened; the other item labels are
            // then checked at once.
            assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(chat).contains("电子处方"), 5000));
            assertTrue(AppDriver.visibleTexts(chat).containsAll(Arrays.asList(
                    "相册", "视频通话", "电话通话", "查病历", "电子病历", "检验申请单", "检查申请单")));
            AppDriver.clickText(chat, "相册");
            // Takes the picker start from the for-result list.
            ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
            // Also takes the same start off the plain started list, so a later AppDriver.next()
            // does not return the picker.
            shadowOf(chat).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            File photo = new File(chat.getCacheDir(), "photo.png");
            Files.write(photo.toPath(), PNG);
            // Answers the picker with a file Uri to a PNG written in the chat's cache, as a
            // gallery would.
            shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

            JsonObject image = patient.next();
            assertEquals("TYPE_IMG_MESSAGE", image.get("type").getAsString());
            // The image frame's content is the uploaded file's URL. Downloading it must give back
            // the exact PNG bytes.
            String imageUrl = image.getAsJsonObject("msg").get("content").getAsString();
            assertArrayEquals(PNG, AppDriver.download(imageUrl));
            // lastRow is read again on every poll, since the list may rebind its rows while the
            // upload finishes.
            assertTrue(AppDriver.waitFor(() -> lastRow(chat).findViewById(R.id.chat_item_content_image).isShown()
                    && !lastRow(chat).findViewById(R.id.chat_item_progress).isShown(), 10000));

            XhsEmoticonsKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
            // Switches the keyboard to voice mode, which makes the hold-to-record button usable.
            AppDriver.clickText(chat, "语音");
            AudioRecorderButton record = keyboard.getBtnVoice();
            // Pressing starts the recording. The recorder creates its voice_*.amr file in the
            // cache, and speakInto then overwrites it.
            record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            speakInto(chat.getCacheDir());
            // Three seconds of main-looper time pass between press and release. The row is then
            // expected to show the length 3".
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

            JsonObject voice = patient.next();
            assertEquals("TYPE_AUDIO_MESSAGE", voice.get("type").getAsString());
            String audio = voice.getAsJsonObject("msg").get("content").getAsString();
            assertTrue(audio, audio.startsWith("audio[") && audio.endsWith("]"));
            // Strips "audio[" (6 chars) and the closing "]". For example, "audio[u.amr]" becomes
            // "u.amr".
            String audioUrl = audio.substring(6, audio.length() - 1);
            assertArrayEquals(AMR, AppDriver.download(audioUrl));
            assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(chat).contains("3\""), 10000));

            // Registers the URL with ShadowMediaPlayer: 1000 ms long, with no preparation delay.
            // Playback can then start and end within the wait below.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), new ShadowMediaPlayer.MediaInfo(1000, 0));
            ImageView icon = lastRow(chat).findViewById(R.id.chat_item_voice);
            lastRow(chat).findViewById(R.id.chat_item_layout_content).performClick();
            // The voice icon animates while playing. It is replaced by a plain drawable once the
            // one-second clip ends.
            assertTrue(icon.getDrawable() instanceof AnimationDrawable);
            assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
            assertTrue(AppDriver.waitFor(() -> !(icon.getDrawable() instanceof AnimationDrawable), 5000));
        }

        // the history brings both back on the doctor's side, unwrapped from img[...] / audio[...]
        chat.onBackPressed();
        destroy(chat);
        Activity again = openChat(main, "李晓雨");
        // After reopening, the voice row is expected last, with the image row just before it.
        assertTrue(AppDriver.waitFor(() -> lastRow(again).findViewById(R.id.chat_item_voice).isShown(), 10000));
        RecyclerView list = again.findViewById(R.id.chat_list);
        View imageRow = list.getChildAt(list.getChildCount() - 2);
        assertTrue(imageRow.findViewById(R.id.chat_item_content_image).isShown());
        // Both rows have a progress bar, so both are on the doctor's side.
        assertFalse(isReceived(lastRow(again)) || isReceived(imageRow));
    }

    /**
     * 结束问诊 → api/finishTreatment → back on the list, which the finish event refreshes:
     * the patient moves from 候诊 to 已接诊.
     */
    @Test
    public void finishTheConsultation() {
        Activity main = openConsultations();
        Activity chat = openChat(main, "赵子涵");
        AppDriver.clickText(chat, "结束问诊");
        AppDriver.confirm("是否与患者结束交流？");
        assertTrue(AppDriver.waitFor(chat::isFinishing, 10000));
        assertEquals("已结束问诊", ShadowToast.getTextOfLatestToast());
        // The finished patient must leave the list while another waiting patient remains. This
        // shows the list was reloaded, not simply emptied.
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(main).contains("赵子涵")
                && AppDriver.visibleTexts(main).contains("李晓雨"), 10000));
        AppDriver.clickText(main, "已接诊");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("赵子涵"), 10000));
    }

    /** Tapping a patient's image (sent as img[url]) opens it full screen; a tap closes it. */
    @Test
    public void tapAChatImageToZoomIt() throws Exception {
        Activity main = openConsultations();
        Activity chat = openChat(main, "李晓雨");
        String url;
        try (PatientClient patient = PatientClient.connect("PAT02", "DOCZL05", "SCH51", "RSV52")) {
            // upload puts the PNG on the backend and returns its URL.
            url = patient.upload("skin.png", PNG);
            patient.say("TYPE_IMG_MESSAGE", "img[" + url + "]");
            assertTrue(AppDriver.waitFor(() -> {
                View row = lastRow(chat);
                View image = row == null ? null : row.findViewById(R.id.chat_item_content_image);
                return image != null && image.isShown();
            }, 10000));
        }
        // The image came from the patient, so its row has no progress bar.
        assertTrue(isReceived(lastRow(chat)));
        lastRow(chat).findViewById(R.id.chat_item_content_image).performClick();
        Activity full = AppDriver.next();
        OPENED.add(full);
        assertEquals(FullImageActivity.class, full.getClass());
        // The full-size screen gets the image through a sticky EventBus event. Its URL is the bare
        // one, without img[...].
        assertEquals(url, EventBus.getDefault().getStickyEvent(FullImageInfo.class).getImageUrl());
        full.findViewById(R.id.full_image).performClick();
        assertTrue(AppDriver.waitFor(full::isFinishing, 5000));
    }

    /**
     * A message the stand-in refuses (the consultation was ended meanwhile, elsewhere) shows
     * the fail icon; tapping it resends it, and the answer moves it to the bottom. Taps on later
     * rows still open their own row (the rows are looked up in the adapter).
     */
    @Test
    public void resendAFailedMessage() throws Exception {
        Activity main = openConsultations();
        Activity chat = openChat(main, "吴可欣");
        try (PatientClient patient = PatientClient.connect("PAT06", "DOCZL05", "SCH51", "RSV59")) {
            patient.say("TYPE_TEXT_MESSAGE", "医生，我鼻子不通气");
            assertTrue(AppDriver.waitFor(() -> isShownOn(chat, "医生，我鼻子不通气", false), 10000));
            // Ends the consultation through the API behind the chat's back, so the backend refuses
            // the doctor's next message.
            finishElsewhere("RSV59", "PAT06");

            XhsEmoticonsKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
            keyboard.getEtChat().setText("用生理盐水洗鼻");
            keyboard.getBtnSend().performClick();
            assertTrue(AppDriver.waitFor(() -> row(chat, "用生理盐水洗鼻") != null
                    && row(chat, "用生理盐水洗鼻").findViewById(R.id.chat_item_fail).isShown(), 10000));
            // The patient can still write. Their message is shown below the failed row.
            patient.say("TYPE_TEXT_MESSAGE", "好的");
            assertTrue(AppDriver.waitFor(() -> isShownOn(chat, "好的", false), 10000));
            // The refused message was never relayed to the patient.
            assertTrue(patient.frames.isEmpty());

            row(chat, "用生理盐水洗鼻").findViewById(R.id.chat_item_fail).performClick();
            // Resending moves the failed row to the bottom of the list.
            assertTrue(AppDriver.waitFor(() -> lastRow(chat) == row(chat, "用生理盐水洗鼻"), 10000));
            // The resent message still fails, because the consultation stays ended.
            assertTrue(AppDriver.waitFor(() -> lastRow(chat).findViewById(R.id.chat_item_fail).isShown(), 5000));
            // The message appears once: the resend moves it rather than adding a copy.
            assertEquals(1, Collections.frequency(AppDriver.visibleTexts(chat), "用生理盐水洗鼻"));

            String url = patient.upload("nose.png", PNG);
            // This time the URL is sent bare, not wrapped in img[...]. It must still become an
            // image row.
            patient.say("TYPE_IMG_MESSAGE", url);
            assertTrue(AppDriver.waitFor(() -> {
                View row = lastRow(chat);
                View image = row == null ? null : row.findViewById(R.id.chat_item_content_image);
                return image != null && image.isShown();
            }, 10000));
            lastRow(chat).findViewById(R.id.chat_item_content_image).performClick();
            // Tapping the image after the rows have moved must still open this row's own URL.
            OPENED.add(AppDriver.next());
            assertEquals(url, EventBus.getDefault().getStickyEvent(FullImageInfo.class).getImageUrl());
        }
    }

    /**
     * The rules the chat applies to each frame its socket client receives: an acknowledgement
     * for no message of this chat and a message of another consultation are dropped; a voice
     * (audio[url]) and an assay card (its content a JSON text) become rows of their kind.
     */
    @Test
    public void chatFramesAreSortedByTheirRules() throws Exception {
        Activity main = openConsultations();
        Activity chat = openChat(main, "李晓雨");
        RecyclerView list = chat.findViewById(R.id.chat_list);
        // The row count before feeding frames. Dropped frames must leave it unchanged.
        int rows = list.getAdapter().getItemCount();
        // A fresh client that is never connected. Its onMessage is called directly, and the open
        // chat is expected to receive what it handles.
        JWebSocketClient socket = new JWebSocketClient(URI.create(ChatUrls.wsExpertChatUrl));
        // An acknowledgement for a message id that this chat never sent must be dropped.
        socket.onMessage("{\"type\":\"TYPE_ACK_MESSAGE\",\"msg\":{\"messageId\":\"no-such-id\",\"state\":\"1\"}}");
        // RSV59 is not this chat's reservation (RSV52), so the message must be dropped.
        socket.onMessage(frame("TYPE_TEXT_MESSAGE", "RSV59", "别的问诊"));
        // Gives any wrongly added row 300 ms to appear before the count is checked.
        AppDriver.waitFor(() -> false, 300);
        assertEquals(rows, list.getAdapter().getItemCount());

        // An audio[url] content must become a voice row.
        socket.onMessage(frame("TYPE_AUDIO_MESSAGE", "RSV52", "audio[http://203.0.113.10:9090/cloudDoctor/upload/chat/v.amr]"));
        assertTrue(AppDriver.waitFor(() -> lastRow(chat).findViewById(R.id.chat_item_voice).isShown(), 5000));
        // The content here is JSON text, read as an assay card: the test name and the place must
        // be shown.
        socket.onMessage(frame("TYPE_JYSQD_MESSAGE", "RSV52",
                "{\"jyxm\":[\"血常规\"],\"jydd\":\"云医示范互联网医院 检验科\",\"assayInfoFlow\":\"AI01\"}"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(chat).contains("血常规"), 5000));
        assertTrue(AppDriver.visibleTexts(chat).contains("云医示范互联网医院 检验科"));
        // Only the voice and assay frames added rows: exactly two.
        assertEquals(rows + 2, list.getAdapter().getItemCount());
    }

    /** 我的 → 快捷回复设置: edit a phrase (empty title refused), switch another one on, add one. */
    @Test
    public void quickReplies() {
        Activity main = AppDriver.logIn("zhenliao05", "Test1234");
        AppDriver.clickText(main, "我的");
        AppDriver.clickText(main, "快捷回复设置");
        Activity replies = AppDriver.next();
        // Reply titles are shown with the prefix 回复语名称：.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(replies).contains("回复语名称：复诊提醒"), 10000));
        assertTrue(AppDriver.visibleTexts(replies).containsAll(Arrays.asList("一周后请来复诊。", "启用",
                "回复语名称：饮食建议", "停用")));

        AppDriver.clickText(replies, "一周后请来复诊。");
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("复诊提醒", ((TextView) edit.findViewById(R.id.mTitle)).getText().toString());
        ((TextView) edit.findViewById(R.id.mTitle)).setText(" ");
        edit.findViewById(R.id.mConfirm).performClick();
        assertEquals("请输入回复语名称", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.mTitle)).setText("复诊安排");
        ((TextView) edit.findViewById(R.id.mContent)).setText("两周后复诊，带上化验单。");
        edit.findViewById(R.id.mConfirm).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(replies).contains("两周后复诊，带上化验单。"), 10000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.visibleTexts(replies).contains("回复语名称：复诊安排"));

        // The row labelled 停用 is the disabled reply. Clicking it enables the reply, so no 停用 label
        // may remain.
        AppDriver.clickText(replies, "停用");
        assertTrue(AppDriver.waitFor(() -> "启用成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(replies).contains("停用"), 10000));

        // + 添加快捷回复: an empty dialog; 确定 stores a new reply, which the reloaded list shows.
        ListView list = replies.findViewById(R.id.mListView);
        // The size before adding. The new reply is expected at this index.
        int count = list.getAdapter().getCount();
        AppDriver.clickText(replies, "+ 添加快捷回复");
        // Adding reuses the same dialog instance, shown again with empty fields.
        assertTrue(edit.isShowing());
        assertEquals("", ((TextView) edit.findViewById(R.id.mTitle)).getText().toString());
        ((TextView) edit.findViewById(R.id.mTitle)).setText("检查提醒");
        ((TextView) edit.findViewById(R.id.mContent)).setText("请空腹抽血。");
        edit.findViewById(R.id.mConfirm).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(replies).contains("请空腹抽血。"), 10000));
        assertEquals(count + 1, list.getAdapter().getCount());
        FastReplyListBean.RecordBean added = (FastReplyListBean.RecordBean) list.getAdapter().getItem(count);
        assertEquals("检查提醒", added.getTitle());
        assertEquals("请空腹抽血。", added.getContent());
        // The new reply's flow id must differ from every existing reply's.
        for (int i = 0; i < count; i++) {
            assertFalse(added.getReplySentenceFlow().equals(
                    ((FastReplyListBean.RecordBean) list.getAdapter().getItem(i)).getReplySentenceFlow()));
        }
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** From the app's start: log in as zhenliao05, then the 问诊 tab with its 候诊 list loaded. */
    private static Activity openConsultations() {
        Activity main = AppDriver.logIn("zhenliao05", "Test1234");
        AppDriver.clickText(main, "问诊");
        // The waiting list loads twice on opening, so waiting for a name alone is not enough;
        // settle follows.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("李晓雨"), 10000));
        settle();
        return main;
    }

    /**
     * Waits until the app's requests are answered and their answers handled: the list loads
     * twice on opening, and an answer arriving late would overwrite the tab chosen next.
     */
    private static void settle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Counts both running and queued calls of OkGo's client. Idling the looper then runs the
        // answer callbacks posted to the main thread.
        assertTrue(AppDriver.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 10000));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the open time dialog: taps the slot, 确定, and waits for the toast. */
    private static void pickSlot(int grid, int position, String toast) {
        // The item id passed is the same as the position. The view is null, since the dialog reads
        // only the position.
        slots(grid).performItemClick(null, position, position);
        ShadowDialog.getLatestDialog().findViewById(R.id.mConfirm).performClick();
        assertTrue(AppDriver.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000));
        settle();
    }

    /** Waits for the time dialog to show; returns its grid of slots. */
    private static GridView slots(int grid) {
        // shownDialog waits until a dialog holding this grid is showing.
        return AppDriver.shownDialog(grid).findViewById(grid);
    }

    private static String rowText(Activity main, String patient, int id) {
        // Used with text ids such as mTime, so the view found is cast to TextView.
        return ((TextView) rowButton(main, patient, id)).getText().toString();
    }

    /** Taps the row's 接诊 / 就诊中 / 复诊待诊 button (confirming 是否接诊？ when asked); returns the chat. */
    private static Activity openChat(Activity main, String patient) {
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains(patient), 10000));
        View button = rowButton(main, patient, R.id.mBtnJiezhen);
        // Only a 接诊 label means the patient is not yet accepted and a confirm dialog follows.
        // Other labels open the chat directly.
        boolean ask = "接诊".equals(((TextView) button).getText().toString());
        button.performClick();
        // Lets the click's posted work run, so the dialog or the started chat exists before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
        if (ask) {
            AppDriver.confirm("是否接诊？");
        }
        Activity chat = AppDriver.next();
        assertEquals(CommonChatActivity.class, chat.getClass());
        OPENED.add(chat);
        // The socket opens after the screen starts. Messages sent earlier would have no
        // connection.
        assertTrue(AppDriver.waitFor(() -> isConnected(chat), 10000));
        settle();
        return chat;
    }

    /** Whether the chat's socket is open (the chat shows no sign of it; messages need it). */
    private static boolean isConnected(Activity chat) {
        try {
            // Reads the chat's private field webSocketClient by reflection. Renaming that field
            // makes this throw AssertionError.
            Field field = CommonChatActivity.class.getDeclaredField("webSocketClient");
            field.setAccessible(true);
            WebSocketClient socket = (WebSocketClient) field.get(chat);
            return socket != null && socket.isOpen();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A frame as the stand-in relays a patient's message. */
    private static String frame(String type, String businessFlow, String content) {
        JsonObject msg = new JsonObject();
        // A random messageId for each frame, so no frame can match an earlier message.
        msg.addProperty("messageId", UUID.randomUUID().toString());
        msg.addProperty("content", content);
        msg.addProperty("avatar", "");
        msg.addProperty("timestamp", System.currentTimeMillis());
        msg.addProperty("businessFlow", businessFlow);
        msg.addProperty("state", "1");
        JsonObject frame = new JsonObject();
        frame.addProperty("type", type);
        frame.add("msg", msg);
        return frame.toString();
    }

    /** The consultation is ended on the doctor's other device (api/finishTreatment, same session). */
    private static void finishElsewhere(String reservcode, String patientFlow) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("reservcode", reservcode);
        // userFlow and token come from the preferences the login stored, so the request uses the
        // same session as the app.
        body.addProperty("userFlow", (String) PreferenceUtil.get("UserFlow", ""));
        body.addProperty("patientFlow", patientFlow);
        String reply = new OkHttpClient().newCall(new Request.Builder()
                .url("http://203.0.113.10:9090/cloudDoctor/api/finishTreatment")
                .header("token", (String) PreferenceUtil.get("token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
                .build()).execute().body().string();
        // A reply containing rspCode 100 is taken as success.
        assertTrue(reply, reply.contains("\"rspCode\":100"));
    }

    /** Pauses, stops and destroys a screen that has not been destroyed yet. */
    private static void destroy(Activity activity) {
        // Skips screens that are already destroyed, so a screen destroyed inside a test is not
        // destroyed again by the cleanup.
        if (!activity.isDestroyed()) {
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
    }

    /** The chat row (sent rows have a progress bar, received ones don't) showing this text. */
    private static View row(Activity chat, String text) {
        RecyclerView list = chat.findViewById(R.id.chat_list);
        // Scans only the rows that are laid out. A message scrolled out of view returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView content = row.findViewById(R.id.chat_item_content_text);
            // isShown skips the hidden text views inside image and voice rows.
            if (content != null && content.isShown() && text.equals(content.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static View lastRow(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.chat_list);
        // With no children, getChildAt(-1) returns null. Callers check for null before using the
        // row.
        return list.getChildAt(list.getChildCount() - 1);
    }

    /** Whether a bubble with this text is shown on the doctor's (right) or the patient's side. */
    private static boolean isShownOn(Activity chat, String text, boolean doctorSide) {
        View row = row(chat, text);
        // A received row must not be on the doctor's side. For example, a patient row gives true
        // != false, which is true.
        return row != null && isReceived(row) != doctorSide;
    }

    /** A received (patient's, left) row has no send progress. */
    private static boolean isReceived(View row) {
        return row.findViewById(R.id.chat_item_progress) == null;
    }

    /** The microphone: writes a short AMR-NB recording into the file the recorder records to. */
    private static void speakInto(File cacheDir) throws Exception {
        // Exactly one voice_*.amr file must exist, the one created when recording started. Its
        // contents are then replaced.
        File[] files = cacheDir.listFiles((dir, name) -> name.startsWith("voice_") && name.endsWith(".amr"));
        assertNotNull(files);
        assertEquals(1, files.length);
        Files.write(files[0].toPath(), AMR);
    }

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** An AMR-NB file: the header and 50 frames (1 s) of 12.2 kbit/s speech frames. */
    private static final byte[] AMR = amr();

    private static byte[] amr() {
        byte[] header = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);
        // 6 header bytes plus 50 frames of 32 bytes: 6 + 1600 = 1606.
        byte[] bytes = new byte[header.length + 50 * 32];
        System.arraycopy(header, 0, bytes, 0, header.length);
        for (int i = 0; i < 50; i++) {
            bytes[header.length + i * 32] = 0x3C;
            for (int j = 1; j < 32; j++) {
                // Filler bytes that wrap when cast. For example, i=49 and j=31 give 746, stored as
                // 234 (signed -22).
                bytes[header.length + i * 32 + j] = (byte) (i * 7 + j * 13);
            }
        }
        return bytes;
    }

    /** The button of the consultation row showing this patient. */
    private static View rowButton(Activity main, String patient, int button) {
        // Searches only the visible rows. A patient that is not shown makes this throw.
        RecyclerView list = main.findViewById(R.id.mRecycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (patient.equals(((TextView) row.findViewById(R.id.mName)).getText().toString())) {
                return row.findViewById(button);
            }
        }
        throw new AssertionError("no row for " + patient);
    }
}
