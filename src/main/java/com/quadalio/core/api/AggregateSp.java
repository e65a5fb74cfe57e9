/*
 * Static holder for a preferences handle that the application sets up once.
 */
package com.quadalio.core.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's one SharedPreferences file; init must run before getSp.
 */
public class AggregateSp {

    private static final String SP_NAME = "aggregate_ad_sp";
    /**
     * Stays null until init runs, so getSp returns null before then.
     */
    private static SharedPreferences sp;

    public static void init(Application application) {
        // MODE_PRIVATE keeps the file to this app; calling init again only reassigns the field.
        sp = application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSp() {
        return sp;
    }
}
