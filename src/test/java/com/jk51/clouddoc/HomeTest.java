/*
 * Robolectric tests that drive the doctor app's home screen and the screens reached from it
 * through AppDriver: log in, wait for text loaded from the server, tap, then assert on views,
 * toasts and started activities. Patient actions are posted straight to the patient API by
 * patient() and book(), and the doctor screens are then expected to show the bookings they create.
 * Helpers find list rows and grid items by their shown text, turn the date wheel dialog, fire the
 * pull-to-refresh listener by reflection, and read an MP4's duration so Robolectric's media player
 * can play the served video. Most checks poll with AppDriver.waitFor and a timeout, because the
 * screens load asynchronously.
 */
package com.jk51.clouddoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jk51.clouddoc.ui.activity.InformationDetailActivity;
import com.jk51.clouddoc.ui.activity.MyMessageTypeActivity;
import com.jk51.clouddoc.ui.activity.MyPatientActivity;
import com.jk51.clouddoc.ui.activity.PersonalInfoActivity;
import com.jk51.clouddoc.ui.activity.QueryTimeActivity;
import com.jk51.clouddoc.ui.activity.RegistrationMsgListActivity;
import com.jk51.clouddoc.ui.activity.RegistrationRecordActivity;
import com.jk51.clouddoc.ui.activity.VideoDetailActivity;
import com.jk51.clouddoc.ui.activity.VideoInformationActivity;
import com.jk51.clouddoc.ui.activity.VisitMsgListActivity;
import com.jk51.clouddoc.ui.dialog.SelectDateDialog;

import cn.jzvd.Jzvd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The Home jobs and registrations from the app's start, against the backend
 * stand-in. Where a patient acts (books, reports), the test calls the stand-in's patient side as
 * the patients' app would, with patients only these tests use (郑一帆, 冯晓岚).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Day format used for the visitDate sent in bookings and for the dates the app shows in its
     * date fields, such as 2-digit month and day joined by hyphens after the year.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * JUnit runs this before every test, so each test begins by calling AppDriver.backend().
     */
    @Before
    public void backend() throws Exception {
        AppDriver.backend();
    }

    /** Today's counts, pull to refresh after the server's state changed, the tiles. */
    @Test
    public void homeCountsRefreshOnPullAndTilesOpenTheirScreens() throws Exception {
        // Logging in returns the activity shown after login, here the doctor's home screen.
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        TextView registered = main.findViewById(R.id.mGuahaoNum);
        TextView waiting = main.findViewById(R.id.mHouzhenNum);
        TextView accepted = main.findViewById(R.id.mJiezhenNum);
        // The counters end in 人 only once the server's counts have arrived, so this waits for the
        // first load before reading the baseline values.
        assertTrue(AppDriver.waitFor(() -> registered.getText().toString().endsWith("人"), 10000));
        // For this account the 审方 tile is shown and the pharmacist's check tile is hidden.
        assertTrue(main.findViewById(R.id.mShenfangLayout).isShown());
        assertFalse(main.findViewById(R.id.mYaoshiCheckLayout).isShown());
        // Baselines are read rather than fixed, so other tests' bookings on the same backend don't
        // change the expected numbers.
        int reg = count(registered);
        int wait = count(waiting);
        int acc = count(accepted);

        // A booking for today followed by a report should raise the registered and waiting counts
        // by one each, while the accepted count stays the same.
        String reservcode = book("PAT07", 0, "11:30", "12:00");
        patient("reportVisit", "{\"reservcode\":\"" + reservcode + "\"}");
        // The refresh goes through the layout's own listener, so the new counts come from the home
        // screen's reload and not from a new login.
        pull(main);
        assertTrue(AppDriver.waitFor(() -> count(registered) == reg + 1 && count(waiting) == wait + 1, 10000));
        assertEquals(acc, count(accepted));

        // assertOpens consumes the next started-activity intent, so this checks only the activity
        // that this click launches.
        assertOpens(main.findViewById(R.id.mPersonInfo), PersonalInfoActivity.class);
        // These bottom tabs switch content inside the same activity; each check looks for a
        // heading that only the new tab shows.
        AppDriver.clickText(main, "今日就诊");
        assertTrue(AppDriver.visibleTexts(main).contains("今日问诊"));
        AppDriver.clickText(main, "首页");
        AppDriver.clickText(main, "远程指导");
        assertTrue(AppDriver.visibleTexts(main).contains("个人中心"));
    }

    /** The review states: an applicant's tiles only tell (the pharmacist's are in PrescriptionTest). */
    @Test
    public void applicantSeesOnlyTheReviewState() {
        Activity applicant = AppDriver.logIn("shenqing01", "Test1234");
        TextView state = applicant.findViewById(R.id.mCheckState);
        // The state label changes to 待审核 once the applicant's review status has loaded.
        assertTrue(AppDriver.waitFor(() -> "待审核".equals(state.getText().toString()), 10000));
        AppDriver.clickText(applicant, "我的患者");
        // For an unreviewed applicant the tile only shows a toast and launches no activity, which
        // the null next-started-activity confirms.
        assertEquals("请您耐心等待审核", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A registration message's visit time, a consultation message's 接诊, and 删除. */
    @Test
    public void messagesPickAVisitTimeAcceptAConsultationAndDelete() throws Exception {
        // A booking for tomorrow with empty times yields a registration message that asks the
        // doctor to choose the visit time.
        book("PAT08", 1, "", "");
        // A booking for today, once reported, yields the consultation message that the second half
        // of the test accepts.
        String today = book("PAT08", 0, "11:00", "11:30");
        patient("reportVisit", "{\"reservcode\":\"" + today + "\"}");
        // These are the exact message texts the rows are matched against; monthDay writes month
        // and day without zero padding.
        String booked = "冯晓岚预约了" + monthDay(LocalDate.now()) + "的门诊";
        String toChoose = "冯晓岚预约了" + monthDay(LocalDate.now().plusDays(1)) + "的门诊，请选择就诊时间";

        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        // The message icon opens the list of message types.
        main.findViewById(R.id.mBtnImg).performClick();
        Activity types = AppDriver.next();
        assertEquals(MyMessageTypeActivity.class, types.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(types).contains("问诊消息"), 10000));

        clickItem(types.findViewById(R.id.mListView), "挂号消息");
        Activity registrations = AppDriver.next();
        assertEquals(RegistrationMsgListActivity.class, registrations.getClass());
        // The plain booking message marks that the list has loaded before the dialog steps begin.
        assertTrue(AppDriver.waitFor(() -> row(registrations, booked) != null, 10000));
        // A slot tapped and then 取消 is not booked by a later 确定 with nothing picked.
        Dialog slots = openSlots(row(registrations, toChoose));
        clickItem(slots.findViewById(R.id.mAfternoonGrid), "16:00-16:30");
        slots.findViewById(R.id.mCancel).performClick();
        openSlots(row(registrations, toChoose)).findViewById(R.id.mConfirm).performClick();
        // This waits the full two seconds and expects that no success toast appears during that
        // time.
        assertFalse(AppDriver.waitFor(() -> "选择成功".equals(ShadowToast.getTextOfLatestToast()), 2000));
        // The row's already-selected mark stays hidden because nothing was booked.
        assertFalse(row(registrations, toChoose).findViewById(R.id.mAlreadySelect).isShown());

        openSlots(row(registrations, toChoose));
        clickItem(slots.findViewById(R.id.mAfternoonGrid), "16:30-17:00");
        slots.findViewById(R.id.mConfirm).performClick();
        // The toast confirms the save, and the row is looked up again because the list reloads its
        // views.
        assertTrue(AppDriver.waitFor(() -> "选择成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(AppDriver.waitFor(() -> row(registrations, toChoose) != null
                && row(registrations, toChoose).findViewById(R.id.mAlreadySelect).isShown(), 10000));

        // Deleting the row that asks for a time must leave the other booking message in the list.
        row(registrations, toChoose).findViewById(R.id.mDelete).performClick();
        assertTrue(AppDriver.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(AppDriver.waitFor(() -> row(registrations, booked) != null
                && row(registrations, toChoose) == null, 10000));

        // The types activity is still open underneath, so its list can be tapped again to open the
        // consultation messages.
        clickItem(types.findViewById(R.id.mListView), "问诊消息");
        Activity visits = AppDriver.next();
        assertEquals(VisitMsgListActivity.class, visits.getClass());
        assertTrue(AppDriver.waitFor(() -> row(visits, "冯晓岚已报到，请及时接诊") != null, 10000));
        View accept = row(visits, "冯晓岚已报到，请及时接诊").findViewById(R.id.mAcceptVisit);
        // The accept button shows only while the consultation hasn't been accepted yet.
        assertTrue(accept.isShown());
        accept.performClick();
        // A confirmation dialog asks before accepting, and AppDriver.confirm presses its button.
        AppDriver.confirm("是否接诊？");
        assertTrue(AppDriver.waitFor(() -> "接诊成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After accepting, the row stays in the list and only its accept button is hidden.
        assertTrue(AppDriver.waitFor(() -> row(visits, "冯晓岚已报到，请及时接诊") != null
                && !row(visits, "冯晓岚已报到，请及时接诊").findViewById(R.id.mAcceptVisit).isShown(), 10000));
    }

    /** This month's patients, a month from the popup, and a range from QueryTimeActivity. */
    @Test
    public void myPatientsByMonthAndByDateRange() {
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        AppDriver.clickText(main, "我的患者");
        Activity patients = AppDriver.next();
        assertEquals(MyPatientActivity.class, patients.getClass());
        // The default view is the current month, so a patient seen this month is listed and one
        // seen last month is not.
        assertTrue(AppDriver.waitFor(() -> names(patients).contains("周浩然"), 10000));
        assertFalse(names(patients).contains("郑一帆"));

        patients.findViewById(R.id.mPopLayout).performClick();
        // Idling the main looper lets the click's popup finish showing before Robolectric is asked
        // for the latest popup window.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup lists months as year, dot and 2-digit month, and picking one writes that same
        // text into the date label.
        String lastMonth = LocalDate.now().minusMonths(1).format(DateTimeFormatter.ofPattern("yyyy.MM"));
        assertNotNull(AppDriver.find(popup.getContentView(), "本月"));
        AppDriver.clickText(popup.getContentView(), lastMonth);
        assertEquals(lastMonth, ((TextView) patients.findViewById(R.id.mDate)).getText().toString());
        assertTrue(AppDriver.waitFor(() -> names(patients).contains("郑一帆"), 10000));
        assertFalse(names(patients).contains("周浩然"));

        AppDriver.clickText(patients, "按时间查询");
        Activity query = AppDriver.next();
        assertEquals(QueryTimeActivity.class, query.getClass());
        query.findViewById(R.id.mStartDate).performClick();
        // The start date dialog opens on today, and picking yesterday gives a one-day range that
        // includes today.
        pickDate(query, LocalDate.now(), LocalDate.now().minusDays(1));
        query.findViewById(R.id.mEndDate).performClick();
        pickDate(query, LocalDate.now(), LocalDate.now());
        assertEquals(LocalDate.now().minusDays(1).format(DAY),
                ((TextView) query.findViewById(R.id.mStartDate)).getText().toString());
        assertEquals(LocalDate.now().format(DAY), ((TextView) query.findViewById(R.id.mEndDate)).getText().toString());
        query.findViewById(R.id.mBtnQuery).performClick();
        // The query screen finishes with its range as its result; Robolectric doesn't hand that
        // result back on its own, so it is passed to the patients screen by hand with the original
        // request intent.
        assertTrue(query.isFinishing());
        shadowOf(patients).receiveResult(shadowOf(patients).getNextStartedActivityForResult().intent,
                shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
        // The range ending today again shows this month's patient and not last month's.
        assertTrue(AppDriver.waitFor(() -> names(patients).contains("周浩然"), 10000));
        assertFalse(names(patients).contains("郑一帆"));
    }

    /** The range rules: a start first, an end after it, at most 30 days. */
    @Test
    public void queryTimeRefusesRangesItCannotQuery() {
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        AppDriver.clickText(main, "我的患者");
        Activity patients = AppDriver.next();
        AppDriver.clickText(patients, "按时间查询");
        Activity query = AppDriver.next();
        TextView end = query.findViewById(R.id.mEndDate);

        end.performClick();
        // An end picked before any start is refused with a toast.
        pickDate(query, LocalDate.now(), LocalDate.now());
        assertEquals("请先选择开始时间", ShadowToast.getTextOfLatestToast());

        query.findViewById(R.id.mStartDate).performClick();
        pickDate(query, LocalDate.now(), LocalDate.now());
        end.performClick();
        // An end equal to the start is refused, because the end must come strictly after the
        // start.
        pickDate(query, LocalDate.now(), LocalDate.now());
        assertEquals("结束时间必须大于开始时间!", ShadowToast.getTextOfLatestToast());
        // The dialog is still found by its tag after the refusal, so a second pick is made in it;
        // 31 days past the start goes over the 30-day limit.
        pickDate(query, LocalDate.now(), LocalDate.now().plusDays(31));
        assertEquals("目前仅支持开始起30日内的查询", ShadowToast.getTextOfLatestToast());
        // None of the refused picks is written into the end field.
        assertEquals("", end.getText().toString());
    }

    /** The list with its read counts, an article's HTML, a training video played from the stand-in. */
    @Test
    public void newsArticleAndTrainingVideo() throws Exception {
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        AppDriver.clickText(main, "学习培训");
        Activity list = AppDriver.next();
        assertEquals(VideoInformationActivity.class, list.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(list).contains("信息中心"), 10000));
        List<String> rows = AppDriver.visibleTexts(list);
        // The article row shows its title, department and counts, one of them as 1.2万.
        assertTrue(rows.containsAll(Arrays.asList("春季呼吸道疾病防治要点", "医务部", "128", "1.2万")));

        AppDriver.clickText(list, "春季呼吸道疾病防治要点");
        Activity article = AppDriver.next();
        assertEquals(InformationDetailActivity.class, article.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(article).contains("医务部"), 10000));
        WebView web = article.findViewById(R.id.mWebView);
        // The article body is loaded into the WebView as an HTML string, and the shadow keeps the
        // last data passed to loadDataWithBaseURL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>春季呼吸道疾病防治要点</h3>"));

        // The list activity is still alive under the article, so the video entry is tapped there.
        AppDriver.clickText(list, "互联网诊疗平台操作培训");
        Activity video = AppDriver.next();
        assertEquals(VideoDetailActivity.class, video.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(video).contains("1.3万次播放"), 10000));
        Jzvd player = video.findViewById(R.id.mVideo);
        // Robolectric's MediaPlayer prepares only sources that have been registered, so the video
        // URL is registered with the duration read from the file the server sends.
        String url = player.jzDataSource.getCurrentUrl().toString();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
                new ShadowMediaPlayer.MediaInfo(mp4DurationMillis(AppDriver.download(url)), 0));
        player.startButton.performClick();
        // Starting playback first shows a mobile data warning dialog, and its positive button lets
        // playback go on.
        AlertDialog mobileDataTip = (AlertDialog) ShadowDialog.getLatestDialog();
        mobileDataTip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        // Robolectric has no compositor for a TextureView: its surface comes through the listener.
        player.textureView.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), player.getWidth(), player.getHeight());
        // Prepared, it plays (Jzvd shows "playing" at the first frame drawn, which Robolectric never
        // reports) the served file for its length, to the end.
        assertTrue(AppDriver.waitFor(() -> player.state == Jzvd.STATE_PREPARED, 10000));
        // The player's duration is the one registered from the file's movie header, which this
        // test expects to be 3000 ms.
        assertEquals(3000, player.getDuration());
        assertTrue(AppDriver.waitFor(() -> player.state == Jzvd.STATE_AUTO_COMPLETE, 10000));

        AppDriver.clickText(main, "学习培训");
        Activity again = AppDriver.next();
        // Reopening the list shows a count one higher than the 128 shown before, after the views
        // in this test.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(again).contains("129"), 10000));
    }

    /** 我的 → 预约挂号, the list filtered by name as it is typed, then by date. */
    @Test
    public void registrationsFilterByNameAsTypedAndByDate() {
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        AppDriver.clickText(main, "我的");
        TextView visits = main.findViewById(R.id.mGuahaoNumber);
        // The visit count on the 我的 tab is all digits once it has loaded.
        assertTrue(AppDriver.waitFor(() -> visits.getText().toString().matches("\\d+"), 10000));
        AppDriver.clickText(main, "预约挂号");
        Activity records = AppDriver.next();
        assertEquals(RegistrationRecordActivity.class, records.getClass());
        assertTrue(AppDriver.waitFor(() -> names(records).contains("王一鸣"), 10000));

        ((TextView) records.findViewById(R.id.mSearch)).setText("李晓雨");
        // Typing alone triggers the filter, and the searched name is expected on exactly two rows.
        assertTrue(AppDriver.waitFor(() -> names(records).equals(Arrays.asList("李晓雨", "李晓雨")), 10000));

        records.findViewById(R.id.mSelectDate).performClick();
        // Picking today narrows the same search to a single row.
        pickDate(records, LocalDate.now(), LocalDate.now());
        assertEquals(LocalDate.now().format(DAY), ((TextView) records.findViewById(R.id.mSelectDate)).getText().toString());
        assertTrue(AppDriver.waitFor(() -> names(records).equals(Collections.singletonList("李晓雨")), 10000));

        // a search that fails offline shows its error; the next one is searched again
        AppDriver.searchOffline(records, "王一鸣");
        ((TextView) records.findViewById(R.id.mSearch)).setText("无此人");
        // A name with no match leaves the list hidden, so names() would return empty; the 暂无数据
        // text is checked instead.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(records).contains("暂无数据"), 10000));
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** A call of the stand-in's patient side, as the patients' app would make it; returns the reply. */
    private static JsonObject patient(String endpoint, String json) throws Exception {
        // The reply is parsed as a JSON object, and an rspCode other than 100 fails the test with
        // the whole reply as the message.
        JsonObject reply = JsonParser.parseString(AppDriver.post("/cloudDoctor/patient/" + endpoint, json)).getAsJsonObject();
        assertEquals(reply.toString(), 100, reply.get("rspCode").getAsInt());
        return reply;
    }

    /** The patient books 林知远 in days from today, at start-end or (both "") leaving the time to him. */
    private static String book(String patientFlow, int days, String start, String end) throws Exception {
        // The JSON is built by hand for one fixed doctor; empty start and end strings are sent as
        // empty values, not left out.
        String json = "{\"patientFlow\":\"" + patientFlow + "\",\"userFlow\":\"DOCZL01\",\"visitDate\":\""
                + LocalDate.now().plusDays(days).format(DAY) + "\",\"startTime\":\"" + start + "\",\"endTime\":\""
                + end + "\",\"mainSuit\":\"复查\"}";
        // The booking's reservcode is taken from the reply's data object and later used to report
        // the visit.
        return patient("saveReservation", json).getAsJsonObject("data").get("reservcode").getAsString();
    }

    /** The duration an MP4 file's movie header (mvhd) declares. */
    private static int mp4DurationMillis(byte[] mp4) {
        // The search starts at 4 because a box's 4-byte size comes before its type, and it stops
        // while a byte is still left after the type for the version.
        for (int i = 4; i + 4 < mp4.length; i++) {
            if (mp4[i] == 'm' && mp4[i + 1] == 'v' && mp4[i + 2] == 'h' && mp4[i + 3] == 'd') {
                // In mvhd, version 1 uses 8-byte creation and modification times and an 8-byte
                // duration, while version 0 uses 4 bytes for each.
                boolean v1 = mp4[i + 4] == 1;
                // The 8 skips the 4 type bytes plus the version and 3 flag bytes, then 16 or 8
                // bytes of times; for version 0 the timescale starts 16 bytes after the type.
                int at = i + 8 + (v1 ? 16 : 8);
                long timescale = number(mp4, at, 4);
                long duration = number(mp4, at + 4, v1 ? 8 : 4);
                // Duration is in timescale units; for example, duration 1800 at timescale 600
                // gives 1800 * 1000 / 600 = 3000 ms.
                return (int) (duration * 1000 / timescale);
            }
        }
        // Reached when no mvhd type appears anywhere in the bytes.
        throw new AssertionError("no movie header in the served file");
    }

    /**
     * Reads length bytes as an unsigned big-endian number; & 0xff stops Java's signed bytes from
     * sign-extending, so 00 00 03 E8 gives 1000.
     */
    private static long number(byte[] b, int at, int length) {
        long n = 0;
        for (int i = 0; i < length; i++) {
            n = (n << 8) | (b[at + i] & 0xff);
        }
        return n;
    }

    private static String monthDay(LocalDate day) {
        // Month 3, day 5 gives 3月5日, with no zero padding, to match the message text.
        return day.getMonthValue() + "月" + day.getDayOfMonth() + "日";
    }

    private static int count(TextView view) {
        // Strips the 人 suffix, so "12人" gives 12; text without digits throws
        // NumberFormatException.
        return Integer.parseInt(view.getText().toString().replace("人", ""));
    }

    /** A pull on Home's refresh layout: its listener runs as SwipeRefreshLayout runs it after a pull. */
    private static void pull(Activity main) throws Exception {
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, since Robolectric can't perform the drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.refreshLayout))).onRefresh();
    }

    private static void assertOpens(View tile, Class<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        tile.performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue and would be null if
        // the click started nothing.
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown row of the activity's list that shows the text, or null. */
    private static View row(Activity activity, String text) {
        // Only the list's child views are searched, so a row scrolled off screen counts as absent
        // and gives null.
        AbsListView list = activity.findViewById(R.id.mListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (String t : AppDriver.texts(list.getChildAt(i))) {
                if (t.equals(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Taps the row's 选择时间 and waits for the time dialog. */
    private static Dialog openSlots(View row) {
        row.findViewById(R.id.mSelectTime).performClick();
        // The dialog is identified by the afternoon grid it contains, and AppDriver.shownDialog
        // returns it once it is shown.
        return AppDriver.shownDialog(R.id.mAfternoonGrid);
    }

    /** Taps the item of a grid or list that shows the text. */
    private static void clickItem(AdapterView<?> items, String text) {
        // Idling first lets the adapter lay out its children before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (AppDriver.texts(items.getChildAt(i)).contains(text)) {
                // A child's index is not its adapter position once the list has scrolled, so the
                // position is asked from the view, and the id from that position.
                int position = items.getPositionForView(items.getChildAt(i));
                // performItemClick calls the view's item click listener as a tap would.
                items.performItemClick(items.getChildAt(i), position, items.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    /** The patient names the activity's list shows. */
    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        AbsListView list = activity.findViewById(R.id.mListView);
        // A hidden list gives an empty result even if it still holds rows.
        if (!list.isShown()) {
            return names;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is expected to have an mName TextView; a row without one throws
            // NullPointerException.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.mName)).getText().toString());
        }
        return names;
    }

    /**
     * In the shown SelectDateDialog, which shows the day {@code shown}, turns the wheels to {@code day}
     * as a finger would (year, then month, then day) and taps 确定.
     */
    private static void pickDate(Activity activity, LocalDate shown, LocalDate day) {
        // Idling lets the dialog fragment finish its transaction, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        SelectDateDialog dialog = (SelectDateDialog) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("SelectDateDialog");
        Dialog window = dialog.getDialog();
        // Each drag moves a wheel by the shown value minus the target, so a shown day of 15 and a
        // target of 14 gives a drag of 1.
        int dayOfMonth = shown.getDayOfMonth();
        AppDriver.drag(window.findViewById(R.id.pv_year), shown.getYear() - day.getYear());
        // After the year turns, the shown month in the new year may be shorter, such as a February
        // with 28 days when 29 was shown, and the helper then takes the day wheel to have gone
        // back to 1.
        if (dayOfMonth > LocalDate.of(day.getYear(), shown.getMonthValue(), 1).lengthOfMonth()) {
            dayOfMonth = 1;
        }
        AppDriver.drag(window.findViewById(R.id.pv_month), shown.getMonthValue() - day.getMonthValue());
        // The same check is made after the month turns; a shown 31 with a target in a 30-day month
        // resets to 1, and the day drag then runs from 1.
        if (dayOfMonth > LocalDate.of(day.getYear(), day.getMonthValue(), 1).lengthOfMonth()) {
            dayOfMonth = 1;
        }
        AppDriver.drag(window.findViewById(R.id.pv_day), dayOfMonth - day.getDayOfMonth());
        // This view is the dialog's 确定 button, and the final idle lets the result reach the
        // activity.
        window.findViewById(R.id.textView3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
