/*
 * init installs the single instance as the default handler and keeps the one it replaces. On an
 * uncaught exception, writeLog writes the file and uncaughtException then passes the same thread
 * and exception on. init must run before any crash, because writeLog uses the stored context.
 */
package com.jk51.clouddoc.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to files/crash/crash-<time>.log, then lets the
 * handler that was installed before deal with the crash.
 */
public class CrashLogWriter implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashLogWriter";
    private static final CrashLogWriter instance = new CrashLogWriter();

    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;

    private CrashLogWriter() {
    }

    public static CrashLogWriter getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler hand on to itself.
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        writeLog(thread, throwable);
        // Passing the crash on lets the previous handler end it as it would without this class.
        // With no previous handler, the method just returns.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void writeLog(Thread thread, Throwable throwable) {
        Date now = new Date();
        File dir = new File(context.getFilesDir(), "crash");
        dir.mkdirs();
        // The file name carries the time to the second. The first line repeats the time with
        // separators and adds the thread name.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(now) + ".log";
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now)
                    + " thread " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            // A failed write is only logged, so the crash still reaches the previous handler.
            Log.e(TAG, "cannot write crash log", e);
        }
    }
}
