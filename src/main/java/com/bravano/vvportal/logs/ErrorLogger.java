/*
 * Logs a throwable with its stack trace at error level under one tag; a null message is logged as
 * "null".
 */
package com.bravano.vvportal.logs;

import android.util.Log;

public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
