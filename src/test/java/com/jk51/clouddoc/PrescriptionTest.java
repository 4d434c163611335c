package com.jk51.clouddoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.bean.PatientRecipesBean;
import com.jk51.clouddoc.ui.activity.AddMedicineActivity;
import com.jk51.clouddoc.ui.activity.AddPrescriptionActivity;
import com.jk51.clouddoc.ui.activity.CheckPrescriptionResultActivity;
import com.jk51.clouddoc.ui.activity.EditMedicineActivity;
import com.jk51.clouddoc.ui.activity.EnforceSignatureActivity;
import com.jk51.clouddoc.ui.activity.OpenRecordsActivity;
import com.jk51.clouddoc.ui.activity.PharmacistCheckActivity;
import com.jk51.clouddoc.ui.activity.PrescriptionDetailActivity;
import com.jk51.clouddoc.ui.activity.SearchMedicineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The prescription jobs from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionTest {

    @Before
    public void backend() throws Exception {
        AppDriver.backend();
    }

    /**
     * Home shows the pharmacist the audit tile with the pending count (not the 审方 tile); he
     * passes one from the list, rejects one from its detail, browses by month.
     */
    @Test
    public void pharmacistAuditsFromTheListAndTheDetail() {
        Activity main = AppDriver.logIn("shenfang01", "Test1234");
        View tile = main.findViewById(R.id.mYaoshiCheckLayout);
        TextView waitNum = main.findViewById(R.id.mWaitRecipeAuditNum);
        assertTrue(AppDriver.waitFor(() -> tile.isShown() && waitNum.getText().toString().matches("\\d+"), 10000));
        assertFalse(main.findViewById(R.id.mShenfangLayout).isShown());
        assertTrue(waitNum.isShown());
        int pending = Integer.parseInt(waitNum.getText().toString());
        tile.performClick();
        Activity check = AppDriver.next();
        assertEquals(PharmacistCheckActivity.class, check.getClass());
        RecyclerView list = check.findViewById(R.id.mRecycler);
        assertTrue(AppDriver.waitFor(() -> row(list, "处方单号：RM0001") != null, 10000));
        assertEquals("未审方（" + pending + "）", AppDriver.text(check, R.id.mNoCheckText));

        // 通过 on the row, confirmed: the row leaves the pending tab, Home's count follows.
        row(list, "处方单号：RM0001").findViewById(R.id.mCheckPass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mPassConfirm).performClick();
        assertTrue(AppDriver.waitFor(() -> ("未审方（" + (pending - 1) + "）").equals(AppDriver.text(check, R.id.mNoCheckText)), 10000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertNull(row(list, "处方单号：RM0001"));
        assertTrue(AppDriver.waitFor(() -> String.valueOf(pending - 1).equals(waitNum.getText().toString()), 10000));

        // The detail: 审方 → 审核不通过 → a reason → the detail closes and the list reloads.
        row(list, "处方单号：RM0002").findViewById(R.id.mAllLayout).performClick();
        Activity detail = AppDriver.next();
        assertEquals(PrescriptionDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.text(detail, R.id.mNum).contains("RM0002"), 10000));
        assertTrue(AppDriver.visibleTexts(detail).contains("连花清瘟胶囊"));
        AppDriver.clickText(detail, "审方");
        AppDriver.pickOption(ShadowDialog.getLatestDialog(), "审核不通过");
        Dialog noPass = ShadowDialog.getLatestDialog();
        noPass.findViewById(R.id.mConfirm).performClick();
        AppDriver.waitFor(() -> false, 300);
        assertEquals("请填写不通过原因", ShadowToast.getTextOfLatestToast());
        ((TextView) noPass.findViewById(R.id.mReason)).setText("连花清瘟与布洛芬重复解热，请调整");
        AppDriver.clickText(detail, "审方");
        AppDriver.pickOption(ShadowDialog.getLatestDialog(), "审核不通过");
        noPass.findViewById(R.id.mConfirm).performClick();
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));
        assertTrue(AppDriver.waitFor(() -> ("未审方（" + (pending - 2) + "）").equals(AppDriver.text(check, R.id.mNoCheckText)), 10000));
        assertNull(row(list, "处方单号：RM0002"));

        // 已审方 this month shows both results; an earlier month shows that month's only.
        AppDriver.clickText(check, "已审方");
        assertTrue(AppDriver.waitFor(() -> row(list, "处方单号：RM0002") != null, 10000));
        assertTrue(AppDriver.texts(row(list, "处方单号：RM0002")).contains("审方不通过"));
        assertTrue(AppDriver.texts(row(list, "处方单号：RM0001")).contains("审方通过"));
        assertNull(row(list, "处方单号：RM0007"));
        check.findViewById(R.id.mPopLayout).performClick();
        String month = pickMonth(check, -40);
        assertTrue(AppDriver.waitFor(() -> row(list, "处方单号：RM0007") != null, 10000));
        assertEquals(month, AppDriver.text(check, R.id.mDate));
        assertNull(row(list, "处方单号：RM0001"));
    }

    /** The doctor's results by state; a rejected one forced through with an explanation. */
    @Test
    public void doctorSeesResultsByStateAndForcesARejectedOne() {
        Activity result = openAuditResults(AppDriver.logIn("zhenliao01", "Test1234"));
        RecyclerView list = result.findViewById(R.id.mRecycler);
        assertTrue(AppDriver.waitFor(() -> row(list, "处方单号：RM0003") != null, 10000));
        assertTrue(AppDriver.texts(row(list, "处方单号：RM0003")).contains("布洛芬剂量超出推荐用量，请核对"));
        assertNull(row(list, "处方单号：RM0005"));

        row(list, "处方单号：RM0003").findViewById(R.id.mAllLayout).performClick();
        Activity detail = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> AppDriver.text(detail, R.id.mNum).contains("RM0003"), 10000));
        assertEquals("审方不通过", AppDriver.text(detail, R.id.mCheckState));
        assertEquals("不通过原因：布洛芬剂量超出推荐用量，请核对", AppDriver.text(detail, R.id.mNoPassReason));
        AppDriver.clickText(detail, "审方");
        AppDriver.pickOption(ShadowDialog.getLatestDialog(), "强制执行");
        Activity enforce = AppDriver.next();
        assertEquals(EnforceSignatureActivity.class, enforce.getClass());
        enforce.findViewById(R.id.mConfirm).performClick();
        assertEquals("请输入强制执行的说明", ShadowToast.getTextOfLatestToast());
        ((TextView) enforce.findViewById(R.id.mEdit)).setText("患者体重较大，剂量已复核");
        enforce.findViewById(R.id.mConfirm).performClick();
        assertTrue(AppDriver.waitFor(() -> enforce.isFinishing() && detail.isFinishing(), 10000));
        assertTrue(AppDriver.waitFor(() -> loaded(result) && row(list, "处方单号：RM0003") == null, 10000));

        // 已通过 holds the passed and the forced ones.
        AppDriver.clickText(result, "已通过");
        assertTrue(AppDriver.waitFor(() -> row(list, "处方单号：RM0003") != null, 10000));
        assertTrue(AppDriver.texts(row(list, "处方单号：RM0003")).contains("强制执行"));
        assertTrue(AppDriver.texts(row(list, "处方单号：RM0005")).contains("审核通过"));
    }

    /** 修改 a rejected one opens its recipes on the prescription tab; 发送 sends it back to audit. */
    @Test
    public void doctorModifiesARejectedOne() {
        Activity result = openAuditResults(AppDriver.logIn("zhenliao01", "Test1234"));
        RecyclerView list = result.findViewById(R.id.mRecycler);
        assertTrue(AppDriver.waitFor(() -> row(list, "处方单号：RM0004") != null, 10000));
        row(list, "处方单号：RM0004").findViewById(R.id.mAllLayout).performClick();
        Activity detail = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> AppDriver.text(detail, R.id.mNum).contains("RM0004"), 10000));
        AppDriver.clickText(detail, "审方");
        AppDriver.pickOption(ShadowDialog.getLatestDialog(), "修改");
        Activity records = AppDriver.next();
        assertEquals(OpenRecordsActivity.class, records.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(records).contains("盐酸氨溴索口服溶液"), 10000));
        assertTrue(AppDriver.visibleTexts(records).contains("西药处方（院内）"));

        AppDriver.clickText(records, "发送");
        assertTrue(AppDriver.waitFor(() -> records.isFinishing() && detail.isFinishing(), 10000));
        assertTrue(AppDriver.waitFor(() -> loaded(result) && row(list, "处方单号：RM0004") == null, 10000));
        result.findViewById(R.id.mWaitLayout).performClick();
        assertTrue(AppDriver.waitFor(() -> row(list, "处方单号：RM0004") != null, 10000));
    }

    /**
     * From the chat (接诊 李晓雨, "+", 电子处方): a new prescription with its institution, type and
     * insurance preselected, two drugs searched, dosed and one changed, saved as a draft, a draft drug
     * edited and another deleted, then sent: its card in the chat opens the stored prescription.
     */
    @Test
    public void doctorWritesAPrescriptionAndSendsIt() throws Exception {
        Activity chat = AppDriver.chatWith(AppDriver.logIn("zhenliao01", "Test1234"), "李晓雨");
        AppDriver.clickText(chat, "+");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(chat).contains("电子处方"), 10000));
        AppDriver.clickText(chat, "电子处方");
        Activity records = AppDriver.next();
        assertEquals(OpenRecordsActivity.class, records.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(records).contains("还没有处方信息哦"), 10000));

        records.findViewById(R.id.mAdd).performClick();
        Activity add = AppDriver.next();
        assertEquals(AddPrescriptionActivity.class, add.getClass());
        assertTrue(AppDriver.waitFor(() -> "自费".equals(AppDriver.text(add, R.id.mYibao)) && "西药处方".equals(AppDriver.text(add, R.id.mCfType)), 10000));
        assertEquals("院内", AppDriver.text(add, R.id.mHosName));

        // First drug: the 院内 catalogue only; 0.5 g three times a day for 7 days = 1.75 packs → 2.
        add.findViewById(R.id.mAddMedicine).performClick();
        Activity edit = searchAndPick(AppDriver.next(), "阿莫", "阿莫西林胶囊");
        assertTrue(AppDriver.waitFor(() -> "胶囊剂".equals(AppDriver.text(edit, R.id.mJixing)), 10000));
        dose(edit, "0.5", "每日三次", "口服", "7");
        assertEquals("2", AppDriver.text(edit, R.id.mNum));
        AppDriver.clickText(edit, "保存");
        Activity medicines = AppDriver.next();
        assertEquals(AddMedicineActivity.class, medicines.getClass());

        // Second drug, added to the same (single-task) list: 0.3 g twice a day for 3 days → 1 pack.
        medicines.findViewById(R.id.mAddMedicine).performClick();
        Activity edit2 = searchAndPick(AppDriver.next(), "布洛芬", "布洛芬缓释胶囊");
        assertTrue(AppDriver.waitFor(() -> "胶囊剂".equals(AppDriver.text(edit2, R.id.mJixing)), 10000));
        dose(edit2, "0.3", "每日两次", "口服", "3");
        assertEquals("1", AppDriver.text(edit2, R.id.mNum));
        AppDriver.clickText(edit2, "保存");
        toExisting(medicines);
        RecyclerView drugs = medicines.findViewById(R.id.mRecycler);
        assertNotNull(row(drugs, "阿莫西林胶囊"));
        assertTrue(AppDriver.texts(row(drugs, "布洛芬缓释胶囊")).contains("x1"));

        // Change the second row: 0.6 g for 6 days → 2 packs; the first row stays as it was.
        row(drugs, "布洛芬缓释胶囊").findViewById(R.id.mContentLayout).performClick();
        Activity change = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> "3".equals(AppDriver.text(change, R.id.mDays)), 10000));
        ((TextView) change.findViewById(R.id.mJiliang)).setText("0.6");
        ((TextView) change.findViewById(R.id.mDays)).setText("6");
        assertEquals("2", AppDriver.text(change, R.id.mNum));
        AppDriver.clickText(change, "保存");
        toExisting(medicines);
        assertTrue(AppDriver.texts(row(drugs, "布洛芬缓释胶囊")).contains("x2"));
        assertTrue(AppDriver.texts(row(drugs, "阿莫西林胶囊")).contains("x2"));

        // 保存: the draft is kept as "<institution>_<type>", every screen of the chain closes.
        AppDriver.clickText(medicines, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(medicines.isFinishing() && add.isFinishing() && edit.isFinishing() && edit2.isFinishing());
        List<PatientRecipesBean> draft = (List<PatientRecipesBean>) ((BaseApplication) records.getApplication())
                .cache.getAsObject("recipesList");
        assertEquals("10001_01", draft.get(0).getRecipeCode());
        RecyclerView recipes = records.findViewById(R.id.mRecycler);
        assertTrue(AppDriver.waitFor(() -> row(recipes, "西药处方（院内）") != null, 10000));

        // A draft drug edited (7 → 14 days: 3.5 → 4 packs), another deleted.
        RecyclerView drafted = row(recipes, "西药处方（院内）").findViewById(R.id.myRecycler);
        row(drafted, "阿莫西林胶囊").findViewById(R.id.mContentLayout).performClick();
        Activity draftEdit = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> "7".equals(AppDriver.text(draftEdit, R.id.mDays)), 10000));
        ((TextView) draftEdit.findViewById(R.id.mDays)).setText("14");
        assertEquals("4", AppDriver.text(draftEdit, R.id.mNum));
        AppDriver.clickText(draftEdit, "保存");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(row(recipes, "西药处方（院内）")).contains("x4"), 10000));
        row(drafted, "布洛芬缓释胶囊").findViewById(R.id.mDelete).performClick();
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(row(recipes, "西药处方（院内）")).contains("布洛芬缓释胶囊"), 10000));

        // 发送: a card with the diagnosis and the drug; tapped, it shows the stored prescription.
        AppDriver.clickText(records, "发送");
        assertTrue(AppDriver.waitFor(() -> records.isFinishing() && AppDriver.visibleTexts(chat).contains("阿莫西林胶囊"), 10000));
        assertTrue(AppDriver.visibleTexts(chat).contains("原发性高血压"));
        AppDriver.clickText(chat, "阿莫西林胶囊");
        Activity detail = AppDriver.next();
        assertEquals(PrescriptionDetailActivity.class, detail.getClass());
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(detail).contains("阿莫西林胶囊"), 10000));
        assertTrue(AppDriver.visibleTexts(detail).contains("诊断：原发性高血压"));
    }

    /**
     * The tips and rules the writing rests on: no case yet, no diagnosis yet, a drug out of stock;
     * clearing the search history keeps the unsent draft.
     */
    @Test
    public void writingTipsAndTheDraftSurvivingAHistoryClear() {
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        Activity noCase = openPrescriptionTab(main, "RSV03", "PAT03");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(noCase).contains("还没有处方信息哦"), 10000));
        noCase.findViewById(R.id.mAdd).performClick();
        assertEquals("您还未开处病历，请先开处电子病历", ShadowToast.getTextOfLatestToast());
        AppDriver.clickText(noCase, "发送");
        assertEquals("您尚未填写诊断", ShadowToast.getTextOfLatestToast());
        noCase.finish();

        BaseApplication app = (BaseApplication) main.getApplication();
        PatientRecipesBean draft = new PatientRecipesBean();
        draft.setRecipeCode("10001_01");
        draft.setRecipeName("西药处方（院内）");
        app.cache.put("recipesList", new ArrayList<>(Collections.singletonList(draft)));
        Activity records = openPrescriptionTab(main, "RSV05", "PAT05");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(records).contains("西药处方（院内）"), 10000));
        records.findViewById(R.id.mAdd).performClick();
        Activity add = AppDriver.next();
        assertTrue(AppDriver.waitFor(() -> "自费".equals(AppDriver.text(add, R.id.mYibao)) && "西药处方".equals(AppDriver.text(add, R.id.mCfType)), 10000));
        add.findViewById(R.id.mAddMedicine).performClick();
        Activity search = AppDriver.next();
        // a search that fails offline shows its error; the next one is searched again
        AppDriver.searchOffline(search, "头孢");
        ((TextView) search.findViewById(R.id.mSearch)).setText("头孢");
        RecyclerView results = search.findViewById(R.id.mRestRecycler);
        assertTrue(AppDriver.waitFor(() -> row(results, "头孢克肟分散片") != null, 10000));
        row(results, "头孢克肟分散片").performClick();
        RecyclerView history = search.findViewById(R.id.mHisRecycler);
        assertTrue(AppDriver.waitFor(() -> "该药品库存不足".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(row(history, "头孢克肟分散片"));

        search.findViewById(R.id.mClearLayout).performClick();
        assertTrue(AppDriver.visibleTexts(search).contains("暂无搜索记录"));
        assertNull(app.cache.getAsObject("searchMedicine"));
        assertNotNull(app.cache.getAsObject("recipesList"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The prescription tab as the chat's 电子处方 opens it for a visit (AppsAdapter's extras). */
    private static Activity openPrescriptionTab(Activity main, String reservcode, String patientFlow) {
        Intent open = new Intent(main, OpenRecordsActivity.class);
        open.putExtra("type", "cf");
        open.putExtra("reservcode", reservcode);
        open.putExtra("patientFlow", patientFlow);
        open.putExtra("clinicType", "3,4,5");
        main.startActivity(open);
        Activity records = AppDriver.next();
        assertEquals(OpenRecordsActivity.class, records.getClass());
        return records;
    }

    /** Home's 审方 tile of the logged-in doctor → the audit results. */
    private static Activity openAuditResults(Activity main) {
        View tile = main.findViewById(R.id.mShenfangLayout);
        assertTrue(AppDriver.waitFor(tile::isShown, 10000));
        tile.performClick();
        Activity result = AppDriver.next();
        assertEquals(CheckPrescriptionResultActivity.class, result.getClass());
        return result;
    }

    /** On the drug search: types the keyword, waits for the drug and taps it; returns the editor. */
    private static Activity searchAndPick(Activity search, String keyword, String drug) {
        assertEquals(SearchMedicineActivity.class, search.getClass());
        ((TextView) search.findViewById(R.id.mSearch)).setText(keyword);
        RecyclerView results = search.findViewById(R.id.mRestRecycler);
        assertTrue(AppDriver.waitFor(() -> row(results, drug) != null, 10000));
        assertEquals(1, results.getAdapter().getItemCount());
        row(results, drug).performClick();
        Activity edit = AppDriver.next();
        assertEquals(EditMedicineActivity.class, edit.getClass());
        return edit;
    }

    /** On the drug editor: the dose, a frequency and a usage from their lists, the days. */
    private static void dose(Activity edit, String dose, String frequency, String usage, String days) {
        ((TextView) edit.findViewById(R.id.mJiliang)).setText(dose);
        edit.findViewById(R.id.mPinlv).performClick();
        pickRow(ShadowDialog.getLatestDialog(), frequency);
        edit.findViewById(R.id.mYongfa).performClick();
        pickRow(ShadowDialog.getLatestDialog(), usage);
        ((TextView) edit.findViewById(R.id.mDays)).setText(days);
    }

    private static void pickRow(Dialog dialog, String text) {
        AppDriver.waitFor(() -> true, 0);
        RecyclerView rows = (RecyclerView) dialog.findViewById(R.id.mRecycler);
        View item = row(rows, text);
        assertNotNull(item);
        (item.isClickable() ? item : AppDriver.find(item, text)).performClick();
        AppDriver.waitFor(() -> true, 0);
    }

    /** A single-task activity already running gets the intent just started for it. */
    private static void toExisting(Activity running) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
        assertEquals(running.getClass().getName(), started[0].getComponent().getClassName());
        new Instrumentation().callActivityOnNewIntent(running, started[0]);
        AppDriver.waitFor(() -> true, 0);
    }

    /** The audit results' reload has answered: its list or its empty view shows. */
    private static boolean loaded(Activity result) {
        return result.findViewById(R.id.mRecycler).isShown() || AppDriver.visibleTexts(result).contains("暂无记录");
    }

    /** The row of the shown list that holds this text (scrolled into view), or null. */
    private static View row(RecyclerView list, String text) {
        if (!list.isShown() || list.getAdapter() == null) {
            return null;
        }
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppDriver.waitFor(() -> true, 0);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * In the month dialog: drags the year and month wheels to the month of the day this many days
     * from today, confirms, and returns that month as "yyyy-MM".
     */
    private static String pickMonth(Activity activity, int days) {
        AppDriver.waitFor(() -> true, 0);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("SelectMonthDialog");
        assertNotNull(dialog);
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DAY_OF_MONTH, days);
        View root = dialog.getDialog().getWindow().getDecorView();
        AppDriver.drag(root.findViewById(R.id.pv_year), now.get(Calendar.YEAR) - target.get(Calendar.YEAR));
        AppDriver.drag(root.findViewById(R.id.pv_month), now.get(Calendar.MONTH) - target.get(Calendar.MONTH));
        root.findViewById(R.id.textView3).performClick();
        return new SimpleDateFormat("yyyy-MM").format(target.getTime());
    }
}
