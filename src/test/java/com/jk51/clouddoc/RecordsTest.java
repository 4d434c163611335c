/*
 * Robolectric tests that drive the app's case-record screens from login, by clicking views and
 * asserting on visible text, toasts, dialogs, popups and the activities started, mostly through
 * AppDriver helpers. Most flows chain the private helpers: loggedInMain opens 问诊, visitRecords
 * opens CheckInformationActivity for one patient's row, and history goes on to
 * HistoryInfoActivity. chooseDiagnosis fills one row of the case form through a type dialog and a
 * search activity, and it hands the search result back to the form by hand. Screens fill in after
 * the click, so assertions wait with AppDriver.waitFor or waitForText, often for up to 10 seconds.
 * The last test calls DataUtil's date converters directly.
 */
package com.jk51.clouddoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jk51.clouddoc.ui.activity.CaseRecordDetailActivity;
import com.jk51.clouddoc.ui.activity.CheckChatRecordsActivity;
import com.jk51.clouddoc.ui.activity.CheckInformationActivity;
import com.jk51.clouddoc.ui.activity.HistoryInfoActivity;
import com.jk51.clouddoc.ui.activity.OpenCaseRecordActivity;
import com.jk51.clouddoc.ui.activity.OpenRecordsActivity;
import com.jk51.clouddoc.ui.activity.PhotoViewActivity;
import com.jk51.clouddoc.ui.activity.VideoPlayBackActivity;
import com.jk51.clouddoc.utils.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The record jobs from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Before
    public void backend() throws Exception {
        AppDriver.backend();
    }

    /** 问诊 → a row's 查看病历 shows the patient and the visit's case, drug, assay and check items. */
    @Test
    public void visitRecordsShowTheTimeline() {
        // The 主诉 line is used as the sign that the timeline has finished loading before anything
        // is read.
        Activity info = visitRecords(loggedInMain(), "李晓雨");
        AppDriver.waitForText(info, "主诉：血压控制不佳一周");
        // Gender, age and department are in the header, not in the timeline, so they are read from
        // every visible text.
        assertTrue(AppDriver.visibleTexts(info).containsAll(Arrays.asList("女", "51", "全科医学科")));
        // timelineTexts binds every adapter position, so rows that are off screen are included
        // too.
        List<String> timeline = timelineTexts(info);
        assertTrue(timeline.toString(), timeline.containsAll(Arrays.asList("病历", "处方", "药品：苯磺酸氨氯地平片",
                "检验单", "生化检验", "检验项目：血脂四项", "检查单", "超声检查", "检查项目：心脏彩超")));
        // Only the start of the diagnosis row is matched, so extra text after the disease name
        // does not break the check.
        assertTrue(timeline.stream().anyMatch(t -> t.startsWith("疾病诊断：原发性高血压")));
    }

    /**
     * A new case from the empty timeline's 新增病历: type and name of the diagnosis from the
     * dictionary, the main mark, 存为模板, 保存; the timeline then shows the stored case.
     */
    @Test
    public void newCaseWithDiagnosisAndTemplateIsStored() {
        // main is kept so the test can return to it after saving and reopen the records.
        Activity main = loggedInMain();
        Activity info = visitRecords(main, "王一鸣");
        // 王一鸣 has no visits yet, so the empty timeline with its 新增病历 button shows.
        AppDriver.waitForText(info, "暂无就诊记录");
        AppDriver.clickText(info, "新增病历");
        Activity form = AppDriver.next();
        assertEquals(OpenCaseRecordActivity.class, form.getClass());
        // Waiting for this text makes sure the form has loaded before its fields are touched or
        // saved.
        AppDriver.waitForText(form, "咳嗽三天，夜间加重，伴低热，最高体温37.8℃。");
        assertEquals("开处病历", AppDriver.text(form, R.id.mTitle));
        // Each save with missing input checks one validation step in order: 主诉 first, then 既往史,
        // then the diagnosis. Before each next save, only the field named by the last toast is
        // filled.
        form.findViewById(R.id.mSave).performClick();
        assertEquals("请输入主诉", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.mZhusu)).setText("咳嗽三天伴低热");
        form.findViewById(R.id.mSave).performClick();
        assertEquals("请输入既往史", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.mJiwang)).setText("否认慢性病史");
        ((TextView) form.findViewById(R.id.mZhutuo)).setText("咽部充血");
        form.findViewById(R.id.mSave).performClick();
        assertEquals("您尚未选择诊断", ShadowToast.getTextOfLatestToast());
        // A second diagnosis row is added and then deleted, so the count of one proves that delete
        // removes a row.
        form.findViewById(R.id.mAddZhenduan).performClick();
        diagnosisRow(form, 1).findViewById(R.id.mDelete).performClick();
        assertEquals(1, ((ListView) form.findViewById(R.id.mListView)).getAdapter().getCount());

        // Row 0 is the row the form starts with.
        chooseDiagnosis(form, 0, "西医诊断", "支气管", "急性支气管炎");
        // mConfirm marks the main diagnosis; the shadow reports which drawable resource the
        // ImageView was created from.
        diagnosisRow(form, 0).findViewById(R.id.mConfirm).performClick();
        assertEquals(R.drawable.icon_zd_selected,
                shadowOf(((ImageView) diagnosisRow(form, 0).findViewById(R.id.mConfirm)).getDrawable())
                        .getCreatedFromResId());

        // The same template name is saved twice: the first save succeeds and the second is refused
        // with 模板名称已存在.
        form.findViewById(R.id.mSaveTemplate).performClick();
        saveTemplate("咳嗽模板");
        assertTrue(AppDriver.waitFor(() -> "保存病历模板成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        form.findViewById(R.id.mSaveTemplate).performClick();
        saveTemplate("咳嗽模板");
        assertTrue(AppDriver.waitFor(() -> "模板名称已存在".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // A successful save finishes the form activity.
        form.findViewById(R.id.mSave).performClick();
        assertTrue(AppDriver.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(form.isFinishing());

        // Reopening from main reloads the timeline, so the new 主诉 and diagnosis must come back
        // from what was saved.
        Activity again = visitRecords(main, "王一鸣");
        AppDriver.waitForText(again, "主诉：咳嗽三天伴低热");
        assertTrue(timelineTexts(again).contains("疾病诊断：急性支气管炎"));
    }

    /**
     * From the chat: "+" → 电子病历 shows the case; 查看病历详情 is the printout; the case body
     * opens 修改病历, whose save (one more diagnosis, 过敏史, 检查状态) refreshes the tab and both;
     * a second edit that leaves the picker alone keeps 待复查.
     */
    @Test
    public void chatCaseTabEditsTheCaseAndShowsThePrintout() {
        // The chat is opened directly after login, without going through 问诊.
        Activity chat = AppDriver.chatWith(AppDriver.logIn("zhenliao01", "Test1234"), "李晓雨");
        AppDriver.clickText(chat, "+");
        // "+" reveals the chat's extra options, and 电子病历 is among them.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(chat).contains("电子病历"), 10000));
        AppDriver.clickText(chat, "电子病历");
        Activity records = AppDriver.next();
        assertEquals(OpenRecordsActivity.class, records.getClass());
        AppDriver.waitForText(records, "血压控制不佳一周");

        // The printout opens as a separate activity, while the records tab stays open and is
        // clicked again later.
        AppDriver.clickText(records, "查看病历详情");
        Activity printout = AppDriver.next();
        assertEquals(CaseRecordDetailActivity.class, printout.getClass());
        AppDriver.waitForText(printout, "已检查");
        AppDriver.waitForText(printout, "李晓雨"); // from getPatientInfo, answered separately
        List<String> texts = AppDriver.visibleTexts(printout);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("李晓雨", "血压控制不佳一周", "青霉素过敏", "在线问诊")));
        // The diagnosis text starts with the first diagnosis. After the edit it must end with the
        // added one.
        assertTrue(AppDriver.text(printout, R.id.mZhenduan).startsWith("原发性高血压"));

        // The records activity is driven directly again, without closing the printout.
        AppDriver.clickText(records, "点击修改病历");
        Activity form = AppDriver.next();
        assertEquals("修改病历", AppDriver.text(form, R.id.mTitle));
        assertEquals("血压控制不佳一周", AppDriver.text(form, R.id.mZhusu));
        ((TextView) form.findViewById(R.id.mZhutuo)).setText("血压145/90mmHg，心律齐");
        ((TextView) form.findViewById(R.id.mGuomin)).setText("青霉素、磺胺类过敏");
        // The 检查状态 picker is a dialog, so the test waits until it shows and holds 待复查 before
        // picking.
        form.findViewById(R.id.mCheckStateLayout).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && AppDriver.find(dialogView(), "待复查") != null, 10000));
        AppDriver.pickOption(ShadowDialog.getLatestDialog(), "待复查");
        form.findViewById(R.id.mAddZhenduan).performClick();
        // A newly added diagnosis row is the last one, at index count − 1.
        int added = ((ListView) form.findViewById(R.id.mListView)).getAdapter().getCount() - 1;
        chooseDiagnosis(form, added, "中医诊断", "眩晕", "眩晕病");
        form.findViewById(R.id.mSave).performClick();
        assertTrue(AppDriver.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // The new 主托 text showing up in the tab proves that saving refreshed it.
        AppDriver.waitForText(records, "血压145/90mmHg，心律齐");
        AppDriver.clickText(records, "查看病历详情");
        Activity printout2 = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> AppDriver.text(printout2, R.id.mZhenduan).endsWith("眩晕病"), 10000));
        AppDriver.waitForText(printout2, "待复查");
        assertTrue(AppDriver.visibleTexts(printout2).contains("青霉素、磺胺类过敏"));

        // This second form must reopen with the saved allergies and 待复查 already chosen. Saving
        // without touching the picker must keep 待复查 in the printout.
        AppDriver.clickText(records, "点击修改病历");
        Activity form2 = AppDriver.next();
        assertEquals("青霉素、磺胺类过敏", AppDriver.text(form2, R.id.mGuomin));
        AppDriver.waitForText(form2, "待复查");
        ((TextView) form2.findViewById(R.id.mZhutuo)).setText("血压138/85mmHg");
        form2.findViewById(R.id.mSave).performClick();
        AppDriver.waitForText(records, "血压138/85mmHg");
        AppDriver.clickText(records, "查看病历详情");
        AppDriver.waitForText(AppDriver.next(), "待复查");
    }

    /**
     * 查看历史记录 → the 病历 tab by date: a past case with its drugs and image (PhotoView);
     * the toolbar's 问诊记录 replays the visit's chat and videos.
     */
    @Test
    public void historyShowsPastCaseImageChatAndVideo() {
        Activity history = history();
        AppDriver.waitForText(history, "问诊记录");
        // day(-5) gives the date five days back in the yyyy-MM-dd form that the date popup lists.
        pickDate(history, day(-5));
        AppDriver.waitForText(history, "咳嗽一周");
        AppDriver.waitFor(() -> false, 1000); // the visit's video list follows the case
        List<String> texts = AppDriver.visibleTexts(history);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("急性支气管炎", "胸片：双肺纹理增粗",
                "咳嗽一周，咳白色黏痰，无发热。", "否认慢性病史")));
        // Only the start of the 处理 text is compared.
        assertTrue(AppDriver.text(history, R.id.mChuli).startsWith("盐酸氨溴索片（30mg） (30mg*20片*2)"));
        assertTrue(history.findViewById(R.id.mDocName).isShown());
        assertEquals("样例诊所", AppDriver.text(history, R.id.mHosName));

        // The grid holds the case's images. Clicking the one entry, with a freshly built item
        // view, opens PhotoViewActivity, which gets the image path in its "url" extra.
        GridView grid = history.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Activity photo = AppDriver.next();
        assertEquals(PhotoViewActivity.class, photo.getClass());
        assertEquals("/cloudDoctor/static/images/case/rsv07_1.png", photo.getIntent().getStringExtra("url"));

        // 问诊记录 opens its popup again for each choice, so it is clicked before each one.
        AppDriver.clickText(history, "问诊记录");
        AppDriver.clickText(popup(), "视频回放");
        Activity videos = AppDriver.next();
        assertEquals(VideoPlayBackActivity.class, videos.getClass());
        AppDriver.waitForText(videos, "视频问诊录像");

        AppDriver.clickText(history, "问诊记录");
        AppDriver.clickText(popup(), "查看图文");
        Activity chat = AppDriver.next();
        assertEquals(CheckChatRecordsActivity.class, chat.getClass());
        // The chat replay is started with the patient's mobile number as an extra.
        assertEquals("13900000001", chat.getIntent().getStringExtra("mobile"));
        AppDriver.waitForText(chat, "医生您好，我咳嗽三天了，晚上更厉害。");
    }

    /** The 检验 and 检查 tabs show the latest report, and another date's report when it is picked. */
    @Test
    public void historyReportsFollowThePickedDate() {
        // The 检验 tab first shows the report from five days back. Picking the date 40 days back
        // replaces it, which the absence of 白细胞计数 confirms.
        Activity history = history();
        AppDriver.clickText(history, "检验");
        AppDriver.waitForText(history, "白细胞计数");
        assertTrue(AppDriver.visibleTexts(history).containsAll(Arrays.asList("赵检", "9.8", "3.5-9.5", day(-5))));
        pickDate(history, day(-40));
        AppDriver.waitForText(history, "谷丙转氨酶");
        assertFalse(AppDriver.visibleTexts(history).contains("白细胞计数"));

        // The 检查 tab follows the same rule with its own date filter.
        AppDriver.clickText(history, "检查");
        AppDriver.waitForText(history, "双肺纹理增粗，未见实变影");
        assertTrue(AppDriver.visibleTexts(history).containsAll(Arrays.asList("检查所见：", "胸部", "陈影", "吴审")));
        pickDate(history, day(-40));
        AppDriver.waitForText(history, "肝胆胰脾未见明显异常");
        assertTrue(AppDriver.visibleTexts(history).contains("腹部"));
    }

    /** The yyyyMMddHHmmss handling the timeline and the history filters rest on. */
    @Test
    public void recordDatesNeedFourteenDigits() {
        // restructDateFormat keeps only entries it can turn into a date. Of the three inputs, the
        // 14-digit one is kept and the 12-digit and empty ones are dropped.
        assertEquals(Arrays.asList("2024-03-05"),
                DataUtil.restructDateFormat(Arrays.asList("20240305142000", "202403051420", "")));
        // restructDateString and restructYMDString need all 14 digits; an 8-digit value gives "".
        assertEquals("2024-03-05 14:20:00", DataUtil.restructDateString("20240305142000"));
        assertEquals("", DataUtil.restructDateString("20240305"));
        assertEquals("2024年03月05日", DataUtil.restructYMDString("20240305142000"));
        assertEquals("", DataUtil.restructYMDString("20240305"));
        // restructDateStringFormat, by contrast, accepts an 8-digit date.
        assertEquals("2024-03-05", DataUtil.restructDateStringFormat("20240305"));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    /** From the start: log in and open 问诊 (today's consultations). */
    private static Activity loggedInMain() {
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        AppDriver.clickText(main, "问诊");
        // The 李晓雨 row showing is taken as the sign that the consultation list has loaded.
        AppDriver.waitForText(main, "李晓雨");
        return main;
    }

    /** The patient's row's 查看病历 on 问诊; returns CheckInformationActivity loaded. */
    private static Activity visitRecords(Activity main, String patient) {
        // mBtnSeeBingli is the 查看病历 button inside the row that AppDriver.rowOf finds for the
        // patient.
        AppDriver.rowOf(main, patient).findViewById(R.id.mBtnSeeBingli).performClick();
        Activity info = AppDriver.next();
        assertEquals(CheckInformationActivity.class, info.getClass());
        // Waiting for the patient's name means the header has loaded before callers read the
        // screen.
        AppDriver.waitForText(info, patient);
        return info;
    }

    /** The texts of every row of the timeline, as each shows when scrolled to. */
    private static List<String> timelineTexts(Activity info) {
        // A RecyclerView lays out only the rows that fit on screen, so the loop builds and binds a
        // fresh holder for each position instead of reading the list's children.
        RecyclerView list = info.findViewById(R.id.mRecycler);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The position's view type is passed so that each row gets the holder for its own
            // layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.addAll(AppDriver.texts(holder.itemView));
        }
        return texts;
    }

    /** 王一鸣's visit → 查看历史记录 → HistoryInfoActivity. */
    private static Activity history() {
        Activity info = visitRecords(loggedInMain(), "王一鸣");
        AppDriver.clickText(info, "查看历史记录");
        Activity history = AppDriver.next();
        assertEquals(HistoryInfoActivity.class, history.getClass());
        return history;
    }

    /** Picks the diagnosis type and then the dictionary entry found by the keyword for the row. */
    private static void chooseDiagnosis(Activity form, int row, String type, String keyword, String name) {
        // The type picker is a dialog titled 选择类型; the test waits for that title before picking.
        diagnosisRow(form, row).findViewById(R.id.mType).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && AppDriver.find(dialogView(), "选择类型") != null, 10000));
        AppDriver.pickOption(ShadowDialog.getLatestDialog(), type);
        // diagnosisRow builds a new view from the adapter on each call, so the row is fetched
        // again to read the updated text.
        assertEquals(type, ((TextView) diagnosisRow(form, row).findViewById(R.id.mType)).getText().toString());

        diagnosisRow(form, row).findViewById(R.id.mZhenduanLayout).performClick();
        Activity search = AppDriver.next();
        ((TextView) search.findViewById(R.id.mSearch)).setText("无此诊断");
        AppDriver.waitForText(search, "暂无搜索结果");
        // a search that fails offline shows its error; the next one is searched again
        AppDriver.searchOffline(search, keyword);
        ((TextView) search.findViewById(R.id.mSearch)).setText(keyword);
        AppDriver.waitForText(search, name);
        ListView list = search.findViewById(R.id.mListView);
        // The position is found by building each item view and looking for the name inside it;
        // that position is also passed as the item id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (AppDriver.find(item, name) != null) {
                list.performItemClick(item, i, i);
                break;
            }
        }
        // Picking an entry finishes the search activity. Robolectric does not send its result back
        // on its own, so it is handed to the form with the search's intent, result code and result
        // intent.
        assertTrue(search.isFinishing());
        shadowOf(form).receiveResult(search.getIntent(), shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        assertEquals(name, ((TextView) diagnosisRow(form, row).findViewById(R.id.mZhenduan)).getText().toString());
    }

    /** The form's diagnosis row as its list shows it now. */
    private static View diagnosisRow(Activity form, int row) {
        // getView is called with a null convertView, so it returns a new view that reflects the
        // adapter's data at this moment.
        ListView list = form.findViewById(R.id.mListView);
        return list.getAdapter().getView(row, null, list);
    }

    /**
     * Fills the name field of the latest dialog, which mSaveTemplate opened, and confirms it; the
     * outcome shows only as a toast.
     */
    private static void saveTemplate(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mContent)).setText(name);
        dialog.findViewById(R.id.mConfirm).performClick();
    }

    /**
     * After a 300 ms pause, every shown mShaixuanLayout is collected, and the last one in
     * traversal order is clicked. Its popup lists dates as yyyy-MM-dd.
     */
    private static void pickDate(Activity activity, String date) {
        AppDriver.waitFor(() -> false, 300);
        View filter = null;
        for (View v : shown(activity.getWindow().getDecorView(), R.id.mShaixuanLayout, new ArrayList<>())) {
            filter = v;
        }
        assertNotNull(filter);
        filter.performClick();
        AppDriver.clickText(popup(), date);
    }

    /**
     * Walks the tree depth first, starting at view, and skips hidden subtrees at once, since
     * isShown is false when the view or any ancestor is hidden. Matching views go into out, which
     * is also returned.
     */
    private static List<View> shown(View view, int id, List<View> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
        return out;
    }

    /**
     * This throws if no dialog has been shown. Callers test getLatestDialog() for null first in
     * the same && chain.
     */
    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The content of the popup window shown last, laid out. */
    private static View popup() {
        // The application's shadow gives the popup window shown most recently.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.waitFor(() -> true, 0); // lays the popup out
        return content;
    }

    /**
     * Today plus offset days, formatted with the default time zone and locale. Calendar.add
     * carries across month and year ends.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
