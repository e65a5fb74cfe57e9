/*
 * The contract the core holds a loaded ad by: compare by price, check expiry, show it in an
 * activity, then destroy it.
 */
package com.quadalio.common.base;

import android.app.Activity;

import com.quadalio.common.listener.IThirdAdListener;

/**
 * A loaded ad, ready to be shown.
 */
public interface IAdGoods {

    void setAdListener(IThirdAdListener listener);

    double getPrice();

    boolean isExpires();

    void setEffectiveTime(long effectiveTime);

    void showAd(Activity activity);

    void destroy();
}
