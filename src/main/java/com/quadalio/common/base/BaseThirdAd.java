package com.quadalio.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;

/**
 * One load of one ad source. ThirdSdkManager creates it through the (Activity, ViewGroup,
 * AdEntity, IThirdAdListener) constructor; the core starts it with load and ends it with destroy.
 */
public abstract class BaseThirdAd extends BaseThirdAdComponent {

    public Activity activity;
    public ViewGroup container;

    public BaseThirdAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(entity, adListener);
        this.activity = activity;
        this.container = container;
    }

    public void load(Bundle bundle) {
        onLoad(bundle);
    }

    public void destroy() {
        onDestroy();
    }

    public abstract void onLoad(Bundle bundle);

    public abstract void onDestroy();
}
