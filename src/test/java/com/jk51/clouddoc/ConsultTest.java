package com.jk51.clouddoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jk51.clouddoc.ui.activity.CommonChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The consultation jobs (J15-J17, J29) from the app's start, against the backend stand-in, as the
 * doctor zhenliao05 (许清和), whose reservations RSV51-RSV58 only these tests use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ConsultTest {

    @Before
    public void backend() throws Exception {
        AppDriver.backend();
    }

    /** J15: the four lists by state, remind to report, and accepting a patient opens the chat. */
    @Test
    public void todaysConsultationsByStateRemindAndAccept() {
        Activity main = openConsultations();
        List<String> waiting = AppDriver.visibleTexts(main);
        assertTrue(waiting.toString(), waiting.containsAll(java.util.Arrays.asList("王一鸣", "李晓雨", "赵子涵")));
        assertFalse(waiting.contains("孙佳怡"));

        AppDriver.clickText(main, "未报到");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("孙佳怡"), 10000));
        List<String> notReported = AppDriver.visibleTexts(main);
        assertTrue(notReported.toString(), notReported.containsAll(java.util.Arrays.asList("周浩然", "吴可欣", "全部提醒报到")));
        rowButton(main, "孙佳怡", R.id.mBtnTipReport).performClick();
        assertTrue(AppDriver.waitFor(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("孙佳怡"), 10000));

        AppDriver.clickText(main, "已接诊");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("周浩然"), 10000));
        assertFalse(AppDriver.visibleTexts(main).contains("孙佳怡"));
        AppDriver.clickText(main, "已退");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("吴可欣"), 10000));
        assertFalse(AppDriver.visibleTexts(main).contains("周浩然"));

        AppDriver.clickText(main, "候诊");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("王一鸣"), 10000));
        rowButton(main, "王一鸣", R.id.mBtnJiezhen).performClick();
        confirm("是否接诊？");
        Activity chat = AppDriver.next();
        assertEquals(CommonChatActivity.class, chat.getClass());
        assertEquals("接诊成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.visibleTexts(chat).contains("在线问诊"));
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** From the app's start: log in as zhenliao05, then the 问诊 tab with its 候诊 list loaded. */
    private static Activity openConsultations() {
        Activity main = AppDriver.logIn("zhenliao05", "Test1234");
        AppDriver.clickText(main, "问诊");
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("李晓雨"), 10000));
        return main;
    }

    /** The button of the consultation row showing this patient. */
    private static View rowButton(Activity main, String patient, int button) {
        RecyclerView list = main.findViewById(R.id.mRecycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (patient.equals(((TextView) row.findViewById(R.id.mName)).getText().toString())) {
                return row.findViewById(button);
            }
        }
        throw new AssertionError("no row for " + patient);
    }

    /** Confirms the open LoginExitDialog asking this question. */
    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_subone_test_number)).getText().toString());
        dialog.findViewById(R.id.rl_login_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
