/*
 * Native banner variant of BaseBaiduNative that uses only the first response. Instead of handing
 * goods back to the caller, it installs one BaiduNativeBannerAdGoods into the container and then
 * posts received with no goods.
 */
package com.quadalio.baidu.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.baidu.goods.BaiduNativeBannerAdGoods;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.List;

public class BaiduNativeBanner extends BaseBaiduNative {

    public BaiduNativeBanner(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public BaseAdGoods<NativeResponse> createAdGoods(NativeResponse response) {
        return new BaiduNativeBannerAdGoods(entity, adListener, response);
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        if (list == null || list.isEmpty()) {
            postError(new ThirdAdError("5001", "列表为空"));
            return;
        }
        // Only the first element is used. A null first element is an error even when later ones
        // are valid; for example, [null, r] fails with "5002".
        NativeResponse response = list.get(0);
        if (response == null) {
            postError(new ThirdAdError("5002", "广告对象为空"));
            return;
        }
        // Checked after the list, so an empty result reports the list error rather than the
        // container error.
        if (container == null) {
            postError(new ThirdAdError("2000", "容器为空"));
            return;
        }

        createAdGoods(response).installTo(container);
        // Posted after installTo, so received follows placement of the view.
        postReceived();
    }

}
