// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api;

public class AdError {

    private int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
