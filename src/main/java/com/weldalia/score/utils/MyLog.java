package com.weldalia.score.utils;

import android.util.Log;

/**
 * This class wraps Android's normal build in {@link android.util.Log} to add the possibility
 * to switch logging on and off by a log level.
 */
public class MyLog {
    /** threshold used by verbose messages. */
    private final static int VERBOSE = 1;
    /** threshold used by debug messages. */
    private final static int DEBUG = 2;
    /** threshold used by info messages. */
    private final static int INFO = 3;
    /** threshold used by warn messages. */
    private final static int WARN = 4;
    /** threshold used by error messages. */
    private final static int ERROR = 5;

    /*
     * the current log level; a message is printed when LOGLEVEL is above its threshold.
     */
    private static int LOGLEVEL = 10;

    public static void setLoglevel(int loglevel) {
        // Raising the level enables more output. A message prints only when LOGLEVEL is strictly
        // greater than its threshold, so 5 or less hides errors and 1 or less hides everything.
        MyLog.LOGLEVEL = loglevel;
    }

    /**
     * prints verbose output if logging is enabled.
     *
     * @param msg message to be printed
     */
    public static void v(String tag, String msg) {
        if (LOGLEVEL > VERBOSE) {
            Log.v(tag, msg);
        }
    }

    /**
     * prints debug output if logging is enabled.
     *
     * @param msg message to be printed
     */
    public static void d(String tag, String msg) {
        if (LOGLEVEL > DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * prints information output if logging is enabled.
     *
     * @param msg message to be printed
     */
    public static void i(String tag, String msg) {
        if (LOGLEVEL > INFO) {
            Log.i(tag, msg);
        }
    }

    /**
     * prints warning output if logging is enabled.
     *
     * @param msg message to be printed
     */
    public static void w(String tag, String msg) {
        if (LOGLEVEL > WARN) {
            Log.w(tag, msg);
        }
    }

    /**
     * prints error output if logging is enabled.
     *
     * @param msg message to be printed
     */
    public static void e(String tag, String msg) {
        if (LOGLEVEL > ERROR) {
            Log.e(tag, msg);
        }
    }

}
