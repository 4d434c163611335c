/*
 * Robolectric tests that walk the app's account jobs end to end through AppDriver against a
 * BackendServer shared by every test in the JVM: logging in, one-step and three-step registration,
 * profile edits, password and phone changes, logging out, the update check and the loss of a
 * session. Each test starts the app from its launcher and follows each newly started screen with
 * AppDriver.next(), which waits for a started intent and builds that activity. The server's
 * replies arrive on other threads, so most checks poll with AppDriver.waitFor, running the main
 * looper for up to 10 s. The helpers at the end answer dialogs, pickers and activity-for-result
 * requests by hand through Robolectric shadows.
 */
package com.jk51.clouddoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jk51.clouddoc.ui.MainActivity;
import com.jk51.clouddoc.ui.activity.LoginActivity;
import com.jk51.clouddoc.ui.activity.PersonalInfoActivity;
import com.jk51.clouddoc.ui.activity.RegisterFirstActivity;
import com.jk51.clouddoc.ui.activity.RegisterSecondActivity;
import com.jk51.clouddoc.ui.activity.RegisterThirdActivity;
import com.jk51.clouddoc.utils.PreferenceUtil;
import com.tools.crypto.cipher.CipherMode;
import com.tools.crypto.cipher.CipherPadding;
import com.tools.crypto.cipher.symmetric.SymmetricCipher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import server.BackendServer;

/** The account jobs from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** A 1x1 PNG, the photo a user picks. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGMwaLgAAAJkAYHZ8Z5+AAAAAElFTkSuQmCC";

    /**
     * Kept per test so a test can read the last SMS code the server sent to a number and change
     * the app version it serves.
     */
    private BackendServer backend;

    /**
     * Runs before each test: AppDriver.backend() first lets replies left over from the previous
     * test land, then clears the default EventBus and the queue of started activities, so screens
     * from earlier tests cannot answer this one.
     */
    @Before
    public void backend() throws Exception {
        backend = AppDriver.backend();
    }

    @Test
    public void logInShowsTheDoctorOnHomeAndMine() {
        // turned twice on a slow network: Home's late profile reply loads no picture into the closed screen
        Activity loggedIn = AppDriver.logIn("zhenliao01", "Test1234");
        // rotate returns the activity shown after the turn, so the outer call turns the rebuilt
        // screen and main is the second rebuild; the server's replies stay held until both turns
        // are done.
        Activity main = AppDriver.slowReplies(() -> AppDriver.rotate(AppDriver.rotate(loggedIn)));
        assertEquals(MainActivity.class, main.getClass());
        TextView name = main.findViewById(R.id.mName);
        TextView registered = main.findViewById(R.id.mGuahaoNum);
        // The count ending in 人 only appears once the released replies have been applied, so the
        // name and check state asserted next are read after loading.
        assertTrue(AppDriver.waitFor(() -> registered.getText().toString().endsWith("人"), 10000));
        assertEquals("林知远", name.getText().toString());
        assertEquals("审核通过", ((TextView) main.findViewById(R.id.mCheckState)).getText().toString());

        // The tab is chosen and the screen turned while replies are held, so the Mine data request
        // is still outstanding when the activity is rebuilt.
        Activity turned = AppDriver.slowReplies(() -> {
            AppDriver.clickText(main, "我的");
            return AppDriver.rotate(main);
        });
        // turned is a new instance, so 我的 is tapped again on it before its views are read.
        AppDriver.clickText(turned, "我的");
        TextView mineName = turned.findViewById(R.id.tv_name);
        assertTrue(AppDriver.waitFor(() -> "林知远".equals(mineName.getText().toString()), 10000));
        // The logged-in header (login) is shown, not the logged-out one (is_login) used by
        // openLogin.
        assertTrue(turned.findViewById(R.id.login).isShown());
    }

    @Test
    public void logInWithEmptyFieldsShowsTheTip() {
        Activity login = AppDriver.openLogin();
        login.findViewById(R.id.btn_login).performClick();
        // With both fields empty, the account check fails first and its tip is the latest toast.
        assertEquals("帐号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quickRegistrationCountsDownAndTheNewAccountLogsIn() {
        Activity login = AppDriver.openLogin();
        AppDriver.clickText(login, "注册账号");
        Activity first = AppDriver.next();
        List<String> shown = new ArrayList<>();
        TextView send = first.findViewById(R.id.mSendCode);
        send.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Records each text once, in order: a value set again unchanged adds nothing, so
                // the list holds one entry per distinct step of the countdown.
                if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(s.toString())) {
                    shown.add(s.toString());
                }
            }
        });
        sendCode(first, "13700000031");
        // The button counts down a second at a time from 60 to 0, then offers 重新获取 again.
        assertTrue(AppDriver.waitFor(send::isClickable, 10000));
        assertEquals("60s后重新获取", shown.get(0));
        // 60s down to 0s gives 61 texts, and the final 重新获取 makes 62.
        assertEquals(62, shown.size());
        assertEquals("重新获取", send.getText().toString());

        // The verification code is the one the server recorded for this number when 获取验证码 was
        // tapped.
        fillAccount(first, "13700000031", "kuaisu01");
        AppDriver.clickText(first, "跳过，直接注册");
        assertTrue(toastShows("注册成功"));
        assertTrue(first.isFinishing());

        // Logs in on the Login screen left open by openLogin, since the registration screens
        // finish back to it.
        Activity main = logInOn(login, "kuaisu01", "Abc12345");
        TextView state = main.findViewById(R.id.mCheckState);
        // An account registered without certificates shows 未上报, unlike the 待审核 of a full
        // registration.
        assertTrue(AppDriver.waitFor(() -> "未上报".equals(state.getText().toString()), 10000));
    }

    @Test
    public void fullRegistrationUploadsTheCertificatesAndClosesEveryStep() throws Exception {
        // The picked photo is a real file, so the app can read it from the file Uri handed back by
        // pickImage; it is deleted when the JVM exits.
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        Activity login = AppDriver.openLogin();
        AppDriver.clickText(login, "注册账号");
        Activity first = AppDriver.next();
        sendCode(first, "13700000032");
        fillAccount(first, "13700000032", "renzheng01");
        AppDriver.clickText(first, "下一步");
        Activity second = AppDriver.next();
        assertEquals(RegisterSecondActivity.class, second.getClass());

        // The avatar grid's first cell opens the content picker, which pickImage answers with the
        // photo.
        pickImage(second, R.id.mAvatarGrid, photo);
        type(second, R.id.mRealName, "程远航");
        pick(second, "医院", "云医示范第二医院");
        pick(second, "科室", "儿科");
        pick(second, "职称", "主治医师");
        pick(second, "医师类型", "诊疗医师");
        type(second, R.id.mDocCode, "ZL0099");
        // The intro and specialty rows open an editor for a result, which writeText runs and hands
        // back.
        writeText(second, "医师简介", "儿科主治医师，从事儿科临床八年。");
        writeText(second, "医师擅长", "小儿哮喘");
        // The specialty written in the editor is shown on RegisterSecond once its result has been
        // received.
        assertEquals("小儿哮喘", ((TextView) second.findViewById(R.id.mShanchangContent)).getText().toString());
        AppDriver.clickText(second, "下一步");
        Activity third = AppDriver.next();
        assertEquals(RegisterThirdActivity.class, third.getClass());

        type(third, R.id.mIdNum, "990000199003030039");
        type(third, R.id.mZhiyeIdNum, "ZY2020");
        type(third, R.id.mZhiyeType, "临床");
        pick(third, "执业范围", "儿科专业");
        pickDate(third, "执业证取得时间");
        type(third, R.id.mZhichengNum, "ZC2021");
        pickDate(third, "职称证取得时间");
        type(third, R.id.mZigeNum, "ZG2015");
        pickDate(third, "资格证取得时间");
        // Each of the five certificate grids gets the same photo through its own picker request.
        for (int grid : new int[]{R.id.mIdGrid, R.id.mZhiyeGrid, R.id.mZhichengGrid, R.id.mYishiGrid, R.id.mShuziGrid}) {
            pickImage(third, grid, photo);
        }
        // 完成 must register and finish all three steps, asserted below from last to first.
        AppDriver.clickText(third, "完成");
        assertTrue(toastShows("注册成功"));
        assertTrue(third.isFinishing());
        assertTrue(second.isFinishing());
        assertTrue(first.isFinishing());

        Activity main = logInOn(login, "renzheng01", "Abc12345");
        TextView state = main.findViewById(R.id.mCheckState);
        // With the certificates uploaded the new account waits for review (待审核).
        assertTrue(AppDriver.waitFor(() -> "待审核".equals(state.getText().toString()), 10000));
    }

    @Test
    public void profileIntroAndSpecialtyAreSavedAndShownAgain() {
        Activity main = AppDriver.logIn("zhenliao02", "Test1234");
        Activity info = openProfile(main);
        TextView intro = info.findViewById(R.id.mJianjie);
        // Waiting for the intro text makes sure the profile has loaded before the rows are edited.
        assertTrue(AppDriver.waitFor(() -> "个人简介......".equals(intro.getText().toString()), 10000));
        assertEquals("宋清和", ((TextView) info.findViewById(R.id.mRealName)).getText().toString());

        info.findViewById(R.id.mJianjieLayout).performClick();
        // save waits until the editor finishes and 保存成功 has been shown.
        save(AppDriver.next(), "心血管内科主治医师。");
        info.findViewById(R.id.mShanchangLayout).performClick();
        save(AppDriver.next(), "高血压、冠心病");

        // A new PersonalInfoActivity is opened, so the texts checked come from a fresh load from
        // the server, not from the screen that was edited.
        Activity again = openProfile(main);
        TextView specialty = again.findViewById(R.id.mShanchang);
        // The profile screen shows the saved texts after the labels 个人擅长： and 个人简介：.
        assertTrue(AppDriver.waitFor(() -> "个人擅长：高血压、冠心病".equals(specialty.getText().toString()), 10000));
        assertEquals("个人简介：心血管内科主治医师。", ((TextView) again.findViewById(R.id.mJianjie)).getText().toString());
    }

    @Test
    public void changedPasswordLogsOutAndOnlyTheNewOneLogsIn() throws Exception {
        Activity main = AppDriver.logIn("zhenliao03", "Test1234");
        Activity settings = openSettings(main);
        AppDriver.clickText(settings, "修改密码");
        Activity change = AppDriver.next();
        type(change, R.id.mOriginalPwd, "Test1234");
        type(change, R.id.register_et_password, "Test5678");
        type(change, R.id.register_et_password_again, "Test5678");
        // Cleared so that next() below returns the Login started by the logout, not an earlier
        // screen.
        forgetStarted();
        AppDriver.clickText(change, "确定");
        assertTrue(toastShows("修改成功"));
        assertTrue(change.isFinishing());
        // Both the change screen and the settings screen close on success.
        assertTrue(settings.isFinishing());
        Activity login = AppDriver.next();
        assertEquals(LoginActivity.class, login.getClass());
        // The home screen's Mine tab falls back to the logged-out header.
        assertTrue(main.findViewById(R.id.is_login).isShown());
        // Cleared again because more than one Login may have been started by still-subscribed Mine
        // tabs.
        forgetStarted();

        // The stand-in's error reply holds no "100": ResponseConverter turns it into the tip.
        type(login, R.id.et_username, "zhenliao03");
        type(login, R.id.et_password, "Test1234");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(toastShows("账号或密码错误"));
        Thread.sleep(2100); // the login button ignores a second tap within 2 s
        // logInOn asserts that Main opens, so the new password works where the old one was
        // refused.
        assertEquals(MainActivity.class, logInOn(login, "zhenliao03", "Test5678").getClass());
    }

    @Test
    public void changedPhoneIsShownAndStored() {
        Activity main = AppDriver.logIn("zhenliao04", "Test1234");
        Activity settings = openSettings(main);
        AppDriver.clickText(settings, "更换手机号");
        Activity change = AppDriver.next();
        type(change, R.id.et_phone, "13800000001");
        AppDriver.clickText(change, "获取验证码");
        // The server already holds an account with this number, so no code is sent.
        assertTrue(toastShows("该手机号已注册"));

        type(change, R.id.et_phone, "13700000044");
        AppDriver.clickText(change, "获取验证码");
        assertTrue(toastShows("验证码已发送到您的手机请注意查收!"));
        // The code typed is the one the server recorded for the new number.
        type(change, R.id.et_verification_code, backend.lastSmsCode("13700000044"));
        type(change, R.id.mPwd, "Test1234");
        AppDriver.clickText(change, "确定");
        assertTrue(toastShows("修改成功"));
        assertTrue(change.isFinishing());
        assertTrue(settings.isFinishing());
        // The header masks the middle four digits: 13700000044 is shown as 137****0044.
        assertEquals("137****0044", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());

        TextView stored = openProfile(main).findViewById(R.id.mMobile);
        // The profile, loaded from the server, holds the new number unmasked.
        assertTrue(AppDriver.waitFor(() -> "13700000044".equals(stored.getText().toString()), 10000));
    }

    @Test
    public void logOutFromSettingsOpensLoginAndClearsTheDoctor() {
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        TextView registered = main.findViewById(R.id.mGuahaoNum);
        // Home is loaded first, so the reset of the count to 暂无 after logging out is seen.
        assertTrue(AppDriver.waitFor(() -> registered.getText().toString().endsWith("人"), 10000));
        Activity settings = openSettings(main);
        AppDriver.clickText(settings, "退出登录");
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class, AppDriver.next().getClass());
        assertTrue(main.findViewById(R.id.is_login).isShown());
        assertEquals("暂无", ((TextView) main.findViewById(R.id.mGuahaoNum)).getText().toString());
        // Logging out turns auto-login off ("0") and empties the stored UserFlow.
        assertEquals("0", PreferenceUtil.get("IsAuto", ""));
        assertEquals("", PreferenceUtil.get("UserFlow", ""));
    }

    @Test
    public void updateCheckSaysNewestOrDownloadsTheNewerApp() throws Exception {
        Activity main = AppDriver.startMain();
        AppDriver.clickText(main, "我的");
        AppDriver.clickText(main, "检查更新");
        // With the served version unchanged, the manual check shows a dialog with this text.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前已是最新版本") != null, 10000));

        // Raises the served version; the finally block puts it back because the server is shared
        // with the later tests in this JVM.
        backend.setAppVersion("2", "2", "2.0");
        try {
            // Home checks silently at start and offers the newer version.
            AppDriver.startMain();
            // Only the dialog titled 发现新版本 2.0 counts (see updateDialog), so waitFor polls until
            // it shows.
            assertTrue(AppDriver.waitFor(() -> updateDialog() != null, 10000));
            updateDialog().dismiss();

            Activity mine = AppDriver.startMain();
            AppDriver.clickText(mine, "我的");
            AppDriver.clickText(mine, "检查更新");
            assertTrue(AppDriver.waitFor(() -> updateDialog() != null, 10000));
            // Accepting the update downloads the package into the app's external files folder
            // under the name below.
            updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            File apk = new File(mine.getExternalFilesDir(null), "云医工作站.apk");
            String served = "placeholder package served by the backend stand-in";
            // Waits until the file reaches the length of the text served, then compares its whole
            // content.
            assertTrue(AppDriver.waitFor(() -> apk.length() == served.length(), 10000));
            assertEquals(served, new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        } finally {
            backend.setAppVersion("2", "1", "1.0");
        }
    }

    @Test
    public void aReplyOf501LogsOutToALoneLogin() throws Exception {
        Activity main = AppDriver.logIn("zhenliao01", "Test1234");
        TextView registered = main.findViewById(R.id.mGuahaoNum);
        assertTrue(AppDriver.waitFor(() -> registered.getText().toString().endsWith("人"), 10000));
        // Cleared so that next() returns the Login started by the session loss.
        forgetStarted();
        // Logging in from elsewhere gives the account a new session, so the token the app holds is
        // no longer accepted.
        logInElsewhere("zhenliao01", "Test1234");
        // 我的 asks for the doctor's data with the app's token, which the stand-in no longer knows.
        AppDriver.clickText(main, "我的");

        Activity login = AppDriver.next();
        assertEquals(LoginActivity.class, login.getClass());
        // Both flags must be set, so the Login replaces the task and no older screen stays under
        // it.
        int flags = login.getIntent().getFlags();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                flags & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertEquals("0", PreferenceUtil.get("IsAuto", ""));
        // The default "x" tells an emptied token apart from a missing key.
        assertEquals("", PreferenceUtil.get("token", "x"));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Types the phone and taps 获取验证码 until the stand-in has sent the code. */
    private static void sendCode(Activity first, String mobile) {
        // Guards against typing into the wrong screen if registration opened something else.
        assertEquals(RegisterFirstActivity.class, first.getClass());
        type(first, R.id.mMobile, mobile);
        AppDriver.clickText(first, "获取验证码");
        // The tip only shows after the server's reply, so toastShows polls for it.
        assertTrue(toastShows("验证码已发送到您的手机请注意查收!"));
    }

    private void fillAccount(Activity first, String mobile, String userName) {
        type(first, R.id.mVerifyCode, backend.lastSmsCode(mobile));
        type(first, R.id.mUserName, userName);
        type(first, R.id.mPwd, "Abc12345");
        type(first, R.id.mPwdAgain, "Abc12345");
    }

    /**
     * Clears the started queue first, so next() returns the Main this login opens.
     */
    private static Activity logInOn(Activity login, String account, String password) {
        forgetStarted();
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        Activity main = AppDriver.next();
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    private static Activity openSettings(Activity main) {
        AppDriver.clickText(main, "我的");
        AppDriver.clickText(main, "系统设置");
        return AppDriver.next();
    }

    private static Activity openProfile(Activity main) {
        AppDriver.clickText(main, "我的");
        AppDriver.clickText(main, "个人主页");
        Activity info = AppDriver.next();
        assertEquals(PersonalInfoActivity.class, info.getClass());
        return info;
    }

    /** Types into the editor, taps 保存, and waits for the stand-in's answer. */
    private static void save(Activity editor, String text) {
        type(editor, R.id.mEditProfile, text);
        // Clears earlier toasts, so the check below can only pass on this save's 保存成功.
        ShadowToast.reset();
        AppDriver.clickText(editor, "保存");
        // The editor finishes only after the server has answered the save.
        assertTrue(AppDriver.waitFor(editor::isFinishing, 10000));
        assertTrue(ShadowToast.showedToast("保存成功"));
    }

    /** Forgets the screens started so far (each Mine tab still subscribed opens its own Login on a logout). */
    private static void forgetStarted() {
        // Empties the application's queue of started intents that next() reads from.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static boolean toastShows(String text) {
        // Polls up to 10 s, running the looper, until a toast with exactly this text has been
        // shown.
        return AppDriver.waitFor(() -> ShadowToast.showedToast(text), 10000);
    }

    /** Taps the row, then (once the stand-in's list has arrived) the option, then 确定. */
    private static void pick(Activity activity, String row, String option) {
        // The option list comes from the server, so each round taps the row, looks for the option
        // in the newest dialog's list and, when it is not there yet, dismisses that dialog and
        // tries again.
        assertTrue(AppDriver.waitFor(() -> {
            AppDriver.clickText(activity, row);
            ListView list = AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (option.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    return true;
                }
            }
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        }, 10000));
        // Selects the option in the dialog that held it and confirms with 确定.
        AppDriver.pickOption(ShadowDialog.getLatestDialog(), option);
    }

    private static void pickDate(Activity activity, String row) {
        AppDriver.clickText(activity, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping textView3 must close the date dialog, as the check below requires.
        dialog.findViewById(R.id.textView3).performClick();
        // Runs the work posted by the tap so the dialog's dismissal has taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** Taps the grid's first cell and answers the picker the app opens with the photo. */
    private static void pickImage(Activity activity, int gridId, File photo) {
        GridView grid = activity.findViewById(gridId);
        // performItemClick needs a row view, so cell 0 is built from the adapter.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The tap must start a content picker for a result; the test returns RESULT_OK with the
        // photo's file Uri.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Taps the row of RegisterSecond, writes the text in the editor it opens and hands the result back. */
    private static void writeText(Activity activity, String row, String text) {
        AppDriver.clickText(activity, row);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Robolectric does not run the requested activity by itself, so the editor is built from
        // the requested intent.
        Activity editor = AppDriver.start(request.intent);
        type(editor, R.id.mEditProfile, text);
        AppDriver.clickText(editor, "保存");
        assertTrue(editor.isFinishing());
        // The editor's own result code and intent are passed back to the row's activity, as
        // Android does when the editor closes.
        shadowOf(activity).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private static AlertDialog updateDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null unless the newest alert dialog is showing with this exact title, so waitFor
        // keeps polling.
        return dialog != null && dialog.isShowing() && "发现新版本 2.0".equals(String.valueOf(shadowOf(dialog).getTitle()))
                ? dialog : null;
    }

    /** Another device logs the account in, which ends the app's session on the stand-in. */
    private void logInElsewhere(String account, String password) throws Exception {
        // The password is encrypted with the same cipher settings, key and IV bytes as the login
        // request body.
        String cipher = new SymmetricCipher(CipherMode.CBC, CipherPadding.PKCS5Padding,
                "YOUR_ENCRYPTION_KEY".getBytes(), "01020304".getBytes()).encrypt(password);
        String body = "{\"account\":\"" + account + "\",\"password\":\"" + cipher + "\"}";
        // Sent straight to the server, bypassing the proxy settings; the reply must carry rspCode
        // 100 for the new session to exist.
        assertTrue(AppDriver.post("/cloudDoctor/api/login", body).contains("\"rspCode\":100"));
    }
}
