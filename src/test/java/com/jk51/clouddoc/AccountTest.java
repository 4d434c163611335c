package com.jk51.clouddoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.jk51.clouddoc.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account jobs (J2-J10) from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void backend() throws Exception {
        AppDriver.backend();
    }

    @Test
    public void logInShowsTheDoctorOnHomeAndMine() {
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        assertEquals(MainActivity.class, main.getClass());
        TextView name = main.findViewById(R.id.mName);
        TextView registered = main.findViewById(R.id.mGuahaoNum);
        assertTrue(AppDriver.waitFor(() -> registered.getText().toString().endsWith("人"), 10000));
        assertEquals("林知远", name.getText().toString());
        assertEquals("审核通过", ((TextView) main.findViewById(R.id.mCheckState)).getText().toString());

        AppDriver.clickText(main, "我的");
        TextView mineName = main.findViewById(R.id.tv_name);
        assertTrue(AppDriver.waitFor(() -> "林知远".equals(mineName.getText().toString()), 10000));
        assertTrue(main.findViewById(R.id.login).isShown());
    }

    @Test
    public void logInWithEmptyFieldsShowsTheTip() {
        Activity main = AppDriver.startMain();
        AppDriver.clickText(main, "我的");
        main.findViewById(R.id.is_login).performClick();
        Activity login = AppDriver.next();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());
    }
}
