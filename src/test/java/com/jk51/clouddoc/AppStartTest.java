package com.jk51.clouddoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jk51.clouddoc.ui.MainActivity;
import com.jk51.clouddoc.ui.activity.LoginActivity;
import com.jk51.clouddoc.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * The app's start, also the README's start command: the launcher Splash opens Main with its three tabs and the
 * logged-out Home; 我的 shows the logged-out header; 问诊 while logged out opens Login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void splashOpensMainWithTabsWhileLoggedOut() throws Exception {
        AppDriver.backend();
        Activity splash = AppDriver.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        show("Splash", splash);

        Activity main = AppDriver.next();
        assertEquals(MainActivity.class, main.getClass());
        List<String> home = show("Main (首页)", main);
        assertTrue(home.containsAll(Arrays.asList("首页", "问诊", "我的")));
        assertTrue(home.contains("暂无"));
        System.out.println("screenshot: " + AppDriver.screenshot(main, "main"));

        AppDriver.clickText(main, "我的");
        List<String> mine = show("Main (我的)", main);
        assertTrue(mine.contains("个人中心"));
        assertTrue(main.findViewById(R.id.is_login).isShown());
        assertFalse(main.findViewById(R.id.login).isShown());

        // a rotation rebuilds Main on 首页; the restored 我的 does not stay on top of it
        Activity rotated = AppDriver.rotate(main);
        assertTrue(AppDriver.visibleTexts(rotated).contains("暂无"));
        assertFalse(AppDriver.visibleTexts(rotated).contains("个人中心"));

        AppDriver.clickText(rotated, "问诊");
        Activity login = AppDriver.next();
        assertEquals(LoginActivity.class, login.getClass());
        show("Login", login);
    }

    private static List<String> show(String screen, Activity activity) {
        List<String> texts = AppDriver.visibleTexts(activity);
        System.out.println("== " + screen + ": " + texts);
        return texts;
    }
}
