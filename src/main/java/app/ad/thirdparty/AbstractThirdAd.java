/*
 * Thin ThirdAdBase subclass that passes its constructor arguments through unchanged and gives
 * onDestroy an empty body, so subclasses need not implement it.
 */
package app.ad.thirdparty;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;

/**
 * 第三方广告抽象层基类
 */
public abstract class AbstractThirdAd extends ThirdAdBase {

    public AbstractThirdAd(Activity activity, ViewGroup container, AdEntity adInfo, IThirdAdListener listener) {
        super(activity, container, adInfo, listener);
    }


    @Override
    public void onDestroy() { }
}
