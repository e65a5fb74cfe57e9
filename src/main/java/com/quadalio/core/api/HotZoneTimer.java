package com.quadalio.core.api;

import android.os.SystemClock;

/**
 * Counts the seconds it has been running: start resumes the count, pause holds it, stop holds it
 * and sets it back to 0.
 */
public class HotZoneTimer {

    private static final HotZoneTimer instance = new HotZoneTimer();

    private long elapsedMillis;
    private long startedAt = -1;

    public static HotZoneTimer getInstance() {
        return instance;
    }

    public synchronized void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void pause() {
        if (startedAt >= 0) {
            elapsedMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public synchronized void stop() {
        startedAt = -1;
        elapsedMillis = 0;
    }

    public synchronized long getSecond() {
        long running = startedAt < 0 ? 0 : SystemClock.elapsedRealtime() - startedAt;
        return (elapsedMillis + running) / 1000;
    }
}
