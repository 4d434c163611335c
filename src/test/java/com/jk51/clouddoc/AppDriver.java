package com.jk51.clouddoc;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jk51.clouddoc.api.ChatUrls;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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

    /** From the app's start: 我的, the logged-out header, Login, account and password, 登录; returns the new Main. */
    public static Activity logIn(String account, String password) {
        Activity main = startMain();
        clickText(main, "我的");
        main.findViewById(R.id.is_login).performClick();
        Activity login = next();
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

    /** The texts a user sees on the activity's screen, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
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

    /** Clicks the shown view with this text (or its nearest clickable parent). */
    public static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + visibleTexts(activity));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under view that shows exactly this text (trimmed), or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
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

    /** The first view of this type under view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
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
