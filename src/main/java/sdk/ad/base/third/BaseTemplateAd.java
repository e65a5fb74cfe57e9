/*
 * Base for TT express ad loaders. It serves as the NativeExpressAdListener of the load and
 * implements onError, so each subclass turns a failed load into a ThirdAdError posted to its
 * listener. The success callback is left to the subclasses.
 */
package sdk.ad.base.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.TTAdNative;

import app.ad.thirdparty.AbstractThirdAd;

/**
 * 模板广告基类: it is the express-ad load listener, and a load error is posted as is.
 */
public abstract class BaseTemplateAd extends AbstractThirdAd implements TTAdNative.NativeExpressAdListener {

    public BaseTemplateAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public void onError(int code, String message) {
        // For example, code 5 with message x becomes ThirdAdError("5", "x").
        postError(new ThirdAdError(String.valueOf(code), message));
    }
}
