/*
 * TT splash loader that builds the ad slot for BaseTTSplash from the entity's ad id; no size or
 * other slot setting is made here.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;

/**
 * 穿山甲开机屏: the slot carries only the code id.
 */
public class TTSplash extends BaseTTSplash {

    public TTSplash(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public AdSlot.Builder getAdSlot() {
        return new AdSlot.Builder().setCodeId(entity.adId);
    }
}
