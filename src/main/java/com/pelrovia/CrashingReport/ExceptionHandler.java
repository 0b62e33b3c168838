/*
 * Stores whatever handler was the default at construction time and calls it after logging and
 * reporting. Construction therefore has to happen before the instance is installed, which is the
 * order the screens use.
 */
package com.pelrovia.CrashingReport;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Installed as the default uncaught-exception handler by the screens: reports the crash (screen,
 * device, stack trace) and then hands it on to the handler that was installed before.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final String screen;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public ExceptionHandler(Context context) {
        this(context, context.getClass().getSimpleName());
    }

    public ExceptionHandler(Context context, String screen) {
        this.screen = screen;
        // The earlier handler is captured once here, not at crash time. An ExceptionHandler built
        // while another is installed would chain to it and report the same crash twice.
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        Log.e("CrashingReport", "Crash in " + screen + " on " + Build.MANUFACTURER + " " + Build.MODEL
                + " (Android " + Build.VERSION.RELEASE + ")\n" + stackTrace);
        Crashlytics.logException(exception);
        // With no earlier handler, the crash is only logged and reported here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, exception);
        }
    }
}
