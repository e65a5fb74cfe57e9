package com.quadalio.core.api;

/**
 * Receives the exceptions the SDK catches, e.g. to report them.
 */
public interface CrashListener {

    void uploadException(Throwable e);
}
