/*
 * Drives the check and assay request screens from login through the chat's "+" panel and checks
 * what the backend keeps after each step. Every test first calls AppDriver.backend(), then opens
 * the chat for reservation RSV02. From the chat, openFromPanel reaches the request workbench,
 * which leads on to the type, project and case-history screens. The first two tests save, delete
 * and send requests, and the third opens sent cards. The fourth checks the rules for ticking
 * projects and for required fields. Backend state is read back through AppDriver.post to
 * queryPatientCase, so assertions cover both the UI and the stored case.
 */
package com.jk51.clouddoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.jk51.clouddoc.ui.activity.OpenCheckActivity;
import com.jk51.clouddoc.ui.activity.OpenCheckMedicalHisActivity;
import com.jk51.clouddoc.ui.activity.OpenInspectActivity;
import com.jk51.clouddoc.ui.activity.OpenInspectMedicalHisActivity;
import com.jk51.clouddoc.ui.activity.OpenRecordsActivity;
import com.jk51.clouddoc.ui.activity.QueryJCDetailActivity;
import com.jk51.clouddoc.ui.activity.QueryJYDetailActivity;
import com.jk51.clouddoc.ui.activity.SelectCheckProjectActivity;
import com.jk51.clouddoc.ui.activity.SelectInspectProjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The check and assay request jobs from the app's start, against the backend stand-in:
 * 问诊 → 接诊 李晓雨 (RSV02, whose visit has a case) → the chat's "+" → 检查申请单 / 检验申请单.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CheckAssayTest {

    @Before
    public void backend() throws Exception {
        // Runs before each test, so every test starts from the data AppDriver.backend() provides;
        // the tests rely on entries already present on RSV02, such as a check of 常规心电图 and an
        // assay of 血脂四项.
        AppDriver.backend();
    }

    /** Check: choose projects, fill, 完成, delete one item, 发送 → a check card in the chat. */
    @Test
    public void checkRequestIsSavedListedAndSentAsACard() throws Exception {
        Activity chat = chatWith("李晓雨");
        // The third argument is the button the workbench must show before it counts as loaded, so
        // the click below never lands on an empty screen.
        Activity records = openFromPanel(chat, "检查申请单", "新增检查");
        AppDriver.clickText(records, "新增检查");
        Activity types = AppDriver.next();
        assertEquals(OpenCheckActivity.class, types.getClass());
        AppDriver.waitForText(types, "放射");
        AppDriver.waitForText(types, "样例诊所");
        // Tapping a type opens the project list for that type at the hospital shown.
        AppDriver.clickText(types, "放射");
        Activity select = AppDriver.next();
        assertEquals(SelectCheckProjectActivity.class, select.getClass());
        AppDriver.waitForText(select, "胸部正位片");
        // Two projects are ticked so that one can be deleted later while the other stays to be
        // sent.
        AppDriver.clickText(select, "胸部正位片");
        AppDriver.clickText(select, "头颅CT平扫");
        AppDriver.clickText(select, "下一步");
        Activity his = AppDriver.next();
        assertEquals(OpenCheckMedicalHisActivity.class, his.getClass());
        // Each project row has its own 体征 field, and 完成 refuses to save while it is empty (see the
        // last test), so both rows get a value.
        for (String project : new String[]{"胸部正位片", "头颅CT平扫"}) {
            ((TextView) AppDriver.rowOf(his, project).findViewById(R.id.mTizheng)).setText("血压150/95mmHg");
        }
        AppDriver.clickText(his, "完成");
        // Saving is a network round trip; the history screen finishes only after the answer, hence
        // the 10 s wait rather than an immediate check.
        assertTrue(AppDriver.waitFor(his::isFinishing, 10000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // One 完成 closes the whole chain of screens (type, project, history) and returns to the
        // workbench.
        assertTrue(types.isFinishing() && select.isFinishing());

        // the tab reloads from the stand-in
        AppDriver.waitForText(records, "头颅CT平扫");
        List<String> listed = AppDriver.visibleTexts(records);
        // A saved row shows its type, the hospital in full-width brackets, the project, its price
        // as ￥60.0 and a quantity of x1.
        assertTrue(listed.containsAll(Arrays.asList("放射", "（样例诊所）", "胸部正位片", "￥60.0", "x1")));
        // mDelete on a project row removes only that project; the type and the other project stay.
        AppDriver.rowOf(records, "头颅CT平扫").findViewById(R.id.mDelete).performClick();
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(records).contains("头颅CT平扫"), 10000));
        // Asks the backend directly with queryType 2, so the assertions below check what was
        // stored and not just what the list shows.
        String visit = AppDriver.post("/cloudDoctor/api/queryPatientCase", "{\"reservcode\":\"RSV02\",\"queryType\":\"2\"}");
        assertTrue(visit.contains("胸部正位片") && visit.contains("血压150/95mmHg"));
        assertFalse(visit.contains("头颅CT平扫"));

        // 发送 closes the workbench and posts the remaining requests to the chat as a card.
        AppDriver.clickText(records, "发送");
        assertTrue(records.isFinishing());
        AppDriver.waitForText(chat, "胸部正位片");
        List<String> card = AppDriver.visibleTexts(chat);
        assertTrue(card.containsAll(Arrays.asList("检查单", "检查项目：", "样例诊所")));
        // The card lists only what was still saved when it was sent, so the deleted project must
        // not appear.
        assertFalse(card.contains("头颅CT平扫"));
    }

    /**
     * Assay: another hospital from the picker (10002 is left out), two projects, 完成 closes
     * the three screens, 删除 on the type deletes its requests (the visit's seeded 血脂四项 too).
     */
    @Test
    public void assayRequestFromAnotherHospitalIsSavedAndItsTypeDeleted() throws Exception {
        Activity chat = chatWith("李晓雨");
        Activity records = openFromPanel(chat, "检验申请单", "新增检验");
        AppDriver.clickText(records, "新增检验");
        Activity types = AppDriver.next();
        // The assay path mirrors the check path but uses the Inspect screens.
        assertEquals(OpenInspectActivity.class, types.getClass());
        AppDriver.waitForText(types, "血液");
        AppDriver.waitForText(types, "样例诊所");
        // mHosLayout opens a dialog for choosing the hospital.
        types.findViewById(R.id.mHosLayout).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The result is not asserted: this only gives the dialog time to load its list before the
        // absence check below, which would otherwise pass on an empty list.
        AppDriver.waitFor(() -> AppDriver.find(picker.getWindow().getDecorView(), "样例诊所") != null, 2000);
        assertNull(AppDriver.find(picker.getWindow().getDecorView(), "云医示范互联网医院"));
        AppDriver.pickOption(picker, "示范医学检验中心");
        // Choosing another hospital reloads the type list for that hospital, so the default
        // hospital's 血液 type disappears.
        AppDriver.waitForText(types, "生化");
        assertFalse(AppDriver.visibleTexts(types).contains("血液"));
        AppDriver.clickText(types, "生化");
        Activity select = AppDriver.next();
        assertEquals(SelectInspectProjectActivity.class, select.getClass());
        AppDriver.waitForText(select, "肝功能");
        AppDriver.clickText(select, "肝功能");
        AppDriver.clickText(select, "血脂四项");
        AppDriver.clickText(select, "下一步");
        Activity his = AppDriver.next();
        assertEquals(OpenInspectMedicalHisActivity.class, his.getClass());
        // The history screen shows the sample type derived from the chosen projects.
        assertTrue(AppDriver.visibleTexts(his).contains("检验物：血清"));
        AppDriver.clickText(his, "完成");
        assertTrue(AppDriver.waitFor(his::isFinishing, 10000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(types.isFinishing() && select.isFinishing());

        AppDriver.waitForText(records, "肝功能");
        assertTrue(AppDriver.visibleTexts(records).containsAll(Arrays.asList("生化", "（示范医学检验中心）", "血脂四项")));
        // Unlike the project delete in the check test, mDelete on a type row deletes every request
        // of that type on the visit.
        AppDriver.rowOf(records, "生化").findViewById(R.id.mDelete).performClick();
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(records).contains("生化"), 10000));
        String visit = AppDriver.post("/cloudDoctor/api/queryPatientCase", "{\"reservcode\":\"RSV02\",\"queryType\":\"2\"}");
        // Neither the new projects nor the 血脂四项 request already on the visit may remain, which
        // shows the type delete reaches requests this test did not create.
        assertFalse(visit.contains("肝功能") || visit.contains("血脂四项"));
    }

    /**
     * Tapping a check card and an assay card shows the request with its payment state: the
     * stand-in's check 常规心电图 of this visit was paid offline, a new assay request is unpaid.
     */
    @Test
    public void requestCardsOpenTheirDetailWithPaymentState() throws Exception {
        // Saves an assay request through the API before the chat opens; the assertions below
        // expect AP01 to list as 血常规 with the target 确认诊断 and to be unpaid.
        AppDriver.post("/cloudDoctor/api/saveAssayProject", "{\"userFlow\":\"DOCZL01\",\"patientFlow\":\"PAT02\",\"reservcode\":\"RSV02\","
                + "\"dataSource\":\"android\",\"assayProjectList\":[{\"assayProFlow\":\"AP01\",\"assayTarget\":\"确认诊断\"}]}");
        Activity chat = chatWith("李晓雨");

        // No request is added here: the check 常规心电图 already on the visit is listed and sent as it
        // is.
        Activity records = openFromPanel(chat, "检查申请单", "新增检查");
        AppDriver.waitForText(records, "常规心电图");
        AppDriver.clickText(records, "发送");
        AppDriver.waitForText(chat, "常规心电图");
        // A click on a card's content area opens the detail screen for that request.
        AppDriver.rowOf(chat, "常规心电图").findViewById(R.id.chat_item_layout_content).performClick();
        Activity jc = AppDriver.next();
        assertEquals(QueryJCDetailActivity.class, jc.getClass());
        // The detail loads over the network, so the price text is the signal that loading has
        // finished.
        AppDriver.waitForText(jc, "30.00元");
        assertEquals("检查项目", ((TextView) jc.findViewById(R.id.mProjectType)).getText().toString());
        assertTrue(AppDriver.visibleTexts(jc).containsAll(Arrays.asList("检查申请单", "李晓雨", "常规心电图",
                "检查目的：排除心肌缺血", "病史：高血压病史五年", "体征：心率88次/分", "检查地点：示范医学检验中心 心电室")));
        // mXianxia is visible for a request paid offline and hidden for an unpaid one (see the
        // assay detail below).
        assertTrue(jc.findViewById(R.id.mXianxia).isShown());
        // Finishing the detail brings the chat back so the panel can be used again; openFromPanel
        // copes with the panel being open already.
        jc.finish();

        records = openFromPanel(chat, "检验申请单", "新增检验");
        AppDriver.waitForText(records, "血常规");
        AppDriver.clickText(records, "发送");
        AppDriver.waitForText(chat, "血常规");
        AppDriver.rowOf(chat, "血常规").findViewById(R.id.chat_item_layout_content).performClick();
        Activity jy = AppDriver.next();
        assertEquals(QueryJYDetailActivity.class, jy.getClass());
        AppDriver.waitForText(jy, "20.00元");
        assertEquals("检验项目", ((TextView) jy.findViewById(R.id.mProjectType)).getText().toString());
        assertTrue(AppDriver.visibleTexts(jy).containsAll(Arrays.asList("检验申请单", "血常规",
                "检验目的：确认诊断", "检验标本：静脉血", "检验地点：样例诊所 检验科")));
        assertFalse(jy.findViewById(R.id.mXianxia).isShown());
    }

    /**
     * The selected-project bookkeeping (nothing ticked, tick and untick) and the required 病史 and
     * 体征 of a check request.
     */
    @Test
    public void projectSelectionAndRequiredFieldsOfACheckRequest() throws Exception {
        Activity records = openFromPanel(chatWith("李晓雨"), "检查申请单", "新增检查");
        AppDriver.clickText(records, "新增检查");
        Activity types = AppDriver.next();
        AppDriver.waitForText(types, "超声");
        AppDriver.clickText(types, "超声");
        Activity select = AppDriver.next();
        AppDriver.waitForText(select, "甲状腺彩超");
        // 下一步 with nothing ticked is refused with a toast and does not move on.
        AppDriver.clickText(select, "下一步");
        assertEquals("请先选择检查项目", ShadowToast.getTextOfLatestToast());
        AppDriver.clickText(select, "腹部彩超");
        AppDriver.clickText(select, "甲状腺彩超");
        // Tick 腹部彩超, tick 甲状腺彩超, untick 腹部彩超: only 甲状腺彩超 remains selected.
        AppDriver.clickText(select, "腹部彩超");
        // a search reloads the list and 甲状腺彩超 stays ticked: a tap unticks it, a second ticks it
        ((TextView) select.findViewById(R.id.mSearch)).setText("甲状腺");
        // Filtering is done once the other project has gone and the match is still listed.
        assertTrue(AppDriver.waitFor(() -> !AppDriver.visibleTexts(select).contains("腹部彩超") && AppDriver.visibleTexts(select).contains("甲状腺彩超"), 10000));
        AppDriver.clickText(select, "甲状腺彩超");
        // The next toast has the same text as the earlier one, so resetting first makes sure the
        // assertion sees a new toast.
        ShadowToast.reset();
        AppDriver.clickText(select, "下一步");
        assertEquals("请先选择检查项目", ShadowToast.getTextOfLatestToast());
        AppDriver.clickText(select, "甲状腺彩超");
        AppDriver.clickText(select, "下一步");
        Activity his = AppDriver.next();
        List<String> chosen = AppDriver.visibleTexts(his);
        assertTrue(chosen.contains("甲状腺彩超"));
        assertFalse(chosen.contains("腹部彩超"));

        TextView history = his.findViewById(R.id.mBingshi);
        // 病史 is filled in from the visit's case before the doctor edits it.
        assertEquals("高血压五年，规律服药，近一周晨起血压偏高。", history.getText().toString());
        history.setText("");
        // The required fields are checked in order: with both empty, only the 病史 message appears.
        AppDriver.clickText(his, "完成");
        assertEquals("请填写病史", ShadowToast.getTextOfLatestToast());
        history.setText("颈部不适");
        AppDriver.clickText(his, "完成");
        assertEquals("请填写体征", ShadowToast.getTextOfLatestToast());
        assertFalse(his.isFinishing());
        // After the refused 完成 the project must not be stored on the visit.
        assertFalse(AppDriver.post("/cloudDoctor/api/queryPatientCase", "{\"reservcode\":\"RSV02\"}").contains("甲状腺彩超"));
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** From the app's start: log in, 问诊, the patient's row's accept button; returns the chat. */
    private static Activity chatWith(String patient) {
        return AppDriver.chatWith(AppDriver.logIn("zhenliao01", "Test1234"), patient);
    }

    /** The chat's "+" panel item; returns the workbench once its tab shows the add button. */
    private static Activity openFromPanel(Activity chat, String item, String addButton) {
        // Clicks "+" only when the item is not already on screen; after returning from another
        // screen the panel can still be open.
        if (AppDriver.find(chat.getWindow().getDecorView(), item) == null) {
            AppDriver.clickText(chat, "+");
        }
        AppDriver.waitForText(chat, item);
        AppDriver.clickText(chat, item);
        Activity records = AppDriver.next();
        // Both panel items lead to the same workbench class, which shows the check or the assay
        // tab.
        assertEquals(OpenRecordsActivity.class, records.getClass());
        AppDriver.waitForText(records, addButton);
        return records;
    }
}
