/*
 * Base of the GroMore loaders: onLoad hands its bundle unchanged to the subclass's onLoadGM.
 * onDestroy does nothing at this level.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;

/**
 * Base of the GroMore loaders: the load bundle goes to onLoadGM.
 */
public abstract class BaseGroMoreAd extends BaseThirdAd {

    public BaseGroMoreAd(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    @Override
    public void onLoad(Bundle bundle) {
        // The bundle is passed on exactly as received.
        onLoadGM(bundle);
    }

    public abstract void onLoadGM(Bundle parseBundle);

    @Override
    public void onDestroy() {
    }
}
