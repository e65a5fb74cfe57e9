// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the members this project calls; no network.
package com.bytedance.msdk.api.v2.ad.custom;

/**
 * Not an SDK type: the one hook through which the custom adapter bases hand their callXxx events
 * to whoever loaded the adapter (event = the call method's name, args = its arguments).
 */
public interface GMCustomEventListener {

    void onEvent(String event, Object... args);
}
