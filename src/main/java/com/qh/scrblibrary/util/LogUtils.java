package com.qh.scrblibrary.util;

import android.util.Log;

/**
 * Debug log tagged with the caller's class name; isEnabled turns it on or off.
 */
public class LogUtils {
    private static final boolean ENABLED = true;

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static void d(Class<?> cls, String msg) {
        if (ENABLED) {
            Log.d(cls.getSimpleName(), msg);
        }
    }
}
