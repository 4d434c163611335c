package com.jk51.clouddoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.jk51.clouddoc.api.ChatUrls;
import com.jk51.clouddoc.ui.activity.CommonChatActivity;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BackendServer;

/** Drives the app under Robolectric as Android would, against the backend stand-in (stubs/server). */
public final class AppDriver {
    private static BackendServer backend;

    private AppDriver() {
    }

    /**
     * Starts the stand-in (once: each test class runs in a JVM of its own) and points the app's HTTP
     * (proxy settings) and WebSocket URLs at it. The app's default EventBus and the list of started
     * screens start anew for each test, as in a new process: Robolectric keeps the screens of earlier
     * tests alive and subscribed.
     */
    public static synchronized BackendServer backend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (backend != null) {
            // the previous test's replies still on their way land first, and the screens they open
            int rounds = 0;
            do {
                waitFor(() -> false, 300);
            } while (shadowOf(app).getNextStartedActivity() != null && ++rounds < 10);
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        shadowOf(app).clearNextStartedActivities();
        if (backend == null) {
            backend = BackendServer.start(0, 0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.httpPort()));
        String ws = "ws://127.0.0.1:" + backend.wsPort() + "/cloudDoctor/";
        ChatUrls.wsBaseUrl = ws;
        ChatUrls.wsExpertChatUrl = ws + "expertChat/";
        ChatUrls.wsPatientChatUrl = ws + "patientConsultChat/";
        return backend;
    }

    /** The stand-in of the running test. */
    public static synchronized BackendServer server() {
        return backend;
    }

    /** Starts the manifest's launcher activity under the manifest's Application. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and resumes the activity an intent names. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Turns the screen: the activity is rebuilt unless it handles the change itself; returns the one shown. */
    public static Activity rotate(Activity activity) {
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        ActivityController<?> controller = controller(activity).configurationChange(turned);
        if (controller.get() != activity) {
            controller.visible(); // the rebuilt one is shown
        }
        return controller.get();
    }

    /** Leaves the activity with the Back key: it finishes and is destroyed. */
    public static void back(Activity activity) {
        activity.onBackPressed();
        destroy(activity);
    }

    /** Destroys a finished activity, as Android does once it has closed. */
    public static void destroy(Activity activity) {
        controller(activity).pause().stop().destroy();
    }

    private static ActivityController<?> controller(Activity activity) {
        return ReflectionHelpers.getField(Shadow.extract(activity), "controller");
    }

    /** Runs the steps while the stand-in holds back its replies, as on a slow network; returns their result. */
    public static <T> T slowReplies(Supplier<T> steps) {
        synchronized (ReflectionHelpers.getField(backend, "store")) {
            return steps.get();
        }
    }

    /**
     * Takes the app off the network (its requests meet a port that nothing listens on) or back onto
     * the stand-in.
     */
    private static void offline(boolean off) {
        int port = backend.httpPort();
        if (off) {
            try (ServerSocket closed = new ServerSocket(0)) {
                port = closed.getLocalPort();
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        System.setProperty("http.proxyPort", String.valueOf(port));
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /**
     * On a search screen (its mSearch box and load_status page): types the keyword while offline, waits
     * for the error page, and comes back online.
     */
    public static void searchOffline(Activity search, String keyword) {
        LoadDataLayout status = search.findViewById(R.id.load_status);
        offline(true);
        ((TextView) search.findViewById(R.id.mSearch)).setText(keyword);
        assertTrue(waitFor(() -> status.getStatus() == LoadDataLayout.ERROR, 10000));
        offline(false);
    }

    /** Waits (running the main looper) until an activity has been started, then starts it. */
    public static Activity next() {
        final Application app = RuntimeEnvironment.getApplication();
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
        return start(started[0]);
    }

    /** Starts the app from its launcher and returns Main, as the user first sees it. */
    public static Activity startMain() {
        launch();
        return next();
    }

    /** From the app's start: 我的, the logged-out header; returns Login. */
    public static Activity openLogin() {
        Activity main = startMain();
        clickText(main, "我的");
        main.findViewById(R.id.is_login).performClick();
        return next();
    }

    /** From the app's start: Login (openLogin), account and password, 登录; returns the new Main. */
    public static Activity logIn(String account, String password) {
        Activity login = openLogin();
        ((TextView) login.findViewById(R.id.et_username)).setText(account);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return next();
    }

    /**
     * Runs the main looper, its clock running ahead of real time, until the condition holds or the
     * time is up; returns the condition.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits until the activity's screen shows the text. */
    public static void waitForText(Activity activity, String text) {
        assertTrue("no \"" + text + "\" in " + visibleTexts(activity),
                waitFor(() -> visibleTexts(activity).contains(text), 10000));
    }

    /** The texts a user sees on the activity's screen, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The texts (trimmed, not empty) of the visible views under view, top to bottom; view need not be
     * attached (a list row bound from its adapter).
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The text of the activity's TextView with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the shown view with this text (or its nearest clickable parent). */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the visible view under root with this text (or its nearest clickable parent). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view under view that shows exactly this text (trimmed), or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible view of this type under view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows this text. */
    public static View rowOf(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Main's 问诊 → the patient's row's 接诊 → the chat. */
    public static Activity chatWith(Activity main, String patient) {
        clickText(main, "问诊");
        waitForText(main, patient);
        rowOf(main, patient).findViewById(R.id.mBtnJiezhen).performClick();
        Activity chat = next();
        assertEquals(CommonChatActivity.class, chat.getClass());
        return chat;
    }

    /** Confirms the open LoginExitDialog asking this question. */
    public static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tv_subone_test_number)).getText().toString());
        dialog.findViewById(R.id.rl_login_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the latest dialog to show with this view in it; returns the dialog. */
    public static Dialog shownDialog(int id) {
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 10000));
        return ShadowDialog.getLatestDialog();
    }

    /** In an options picker: taps the option with this text, then 确定. */
    public static void pickOption(Dialog picker, String option) {
        ListView options = find(picker.getWindow().getDecorView(), ListView.class);
        assertNotNull(options);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (option.equals(String.valueOf(options.getAdapter().getItem(i)))) {
                options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
            }
        }
        picker.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> true, 0);
    }

    /** Drags a picker wheel down by this many rows (up when negative) and lets it settle. */
    public static void drag(View wheel, int rows) {
        if (rows == 0) {
            return;
        }
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float dy = rows * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        waitFor(() -> false, 400);
    }

    /** A request to the stand-in as the app would send it (the setup of a test, or a check of its state). */
    public static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server().httpPort() + path)
                .openConnection(Proxy.NO_PROXY);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** The bytes served under a URL the app names (the stand-in answers it, through the proxy settings). */
    public static byte[] download(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** Draws the activity's window into a PNG file (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
