package com.quadalio.common.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Base of each network's initializer. ThirdSdkManager fills the bundle before it calls init.
 */
public abstract class BaseADInitializer {

    protected final Bundle bundle = new Bundle();
    private boolean inited;

    public Bundle getBundle() {
        return bundle;
    }

    protected void setInited(boolean inited) {
        this.inited = inited;
    }

    public boolean isInited() {
        return inited;
    }

    /**
     * A class of int fields marked with ThirdRegister, or null.
     */
    public Class<?> getManifest() {
        return null;
    }

    /**
     * Read before getManifest when not null.
     */
    public BaseThirdManifest getThirdManifest() {
        return null;
    }

    public abstract void init(Context context, String appId, boolean debug);

    public abstract String getName();

    public abstract String getDesc();

    public abstract String getVersion();
}
