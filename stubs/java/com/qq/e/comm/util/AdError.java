// Stand-in for the GDT ad SDK: only the members this project calls; no network.
// The error the stand-in ads report, e.g. new AdError(4001, "posId is empty") for an empty position id.
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
