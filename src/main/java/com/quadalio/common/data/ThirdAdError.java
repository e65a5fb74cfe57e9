package com.quadalio.common.data;

/**
 * An error reported by an ad network, with the network's own code and message.
 */
public class ThirdAdError {

    private final String errCode;
    private final String errMsg;

    public ThirdAdError(String errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    @Override
    public String toString() {
        return "ThirdAdError{errCode=" + errCode + ", errMsg=" + errMsg + "}";
    }
}
