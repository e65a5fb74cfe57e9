/*
 * Adds nothing to AbstractThirdAd but a constructor that passes activity, container, entity and
 * listener straight through, giving the TT loaders one common type.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;

import app.ad.thirdparty.AbstractThirdAd;

/**
 * 穿山甲广告基类: the shared third-party base under the TT name.
 */
public abstract class BaseTTThirdAd extends AbstractThirdAd {

    public BaseTTThirdAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }
}
