/*
 * Feed variant of BaseBaiduNative. The base class loads and filters the native responses; this
 * class only chooses to wrap each one as a BaiduNativeFeedAdGoods, which the base then posts as
 * received goods.
 */
package com.quadalio.baidu.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.baidu.goods.BaiduNativeFeedAdGoods;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.NativeResponse;

public class BaiduNativeFeed extends BaseBaiduNative {

    public BaiduNativeFeed(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public BaseAdGoods<NativeResponse> createAdGoods(NativeResponse response) {
        return new BaiduNativeFeedAdGoods(entity, adListener, response);
    }

}
