/*
 * Hands background tasks to one shared cached thread pool, which reuses idle threads and creates
 * new ones while all are busy.
 */
package com.quadalio.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {

    private static final ExecutorService subThread = Executors.newCachedThreadPool();

    /**
     * Runs the task on a background thread.
     */
    public static void runOnSubThread(Runnable runnable) {
        subThread.execute(runnable);
    }
}
