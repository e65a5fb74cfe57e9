// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom;

/**
 * Not an SDK type: the host hook of the custom adapter bases. Whoever loads an adapter sets
 * {@link #listener}; every callXxx(args) is handed on as listener.onEvent("callXxx", args).
 */
public abstract class GMCustomHooked {

    public GMCustomEventListener listener;

    protected final void on(String event, Object... args) {
        if (listener != null) listener.onEvent(event, args);
    }

    /**
     * The load results of the adapters that report a price.
     */
    public abstract static class Loadable extends GMCustomHooked {

        public final void callLoadFail(GMCustomAdError error) {
            on("callLoadFail", error);
        }

        public final void callLoadSuccess(double ecpm) {
            on("callLoadSuccess", ecpm);
        }
    }
}
