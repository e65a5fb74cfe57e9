/*
 * Immutable pair of a string code and a message, with a toString that prints both.
 */
package com.quadalio.core.ad.data;

/**
 * An ad error as the aggregate listeners receive it.
 */
public class AdError {

    private final String code;
    private final String msg;

    public AdError(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // A null code or message prints as null.
        return "AdError{code=" + code + ", msg=" + msg + "}";
    }
}
