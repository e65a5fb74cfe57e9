/*
 * Variant of BaseBaiduNative that wraps each non-null native response as a
 * BaiduNativeLeftImgRightTextAdGoods. Loading, filtering, error reporting and posting of the goods
 * array are all handled by the base class.
 */
package com.quadalio.baidu.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.baidu.goods.BaiduNativeLeftImgRightTextAdGoods;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.NativeResponse;

public class BaiduNativeLeftImgRightText extends BaseBaiduNative {

    public BaiduNativeLeftImgRightText(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
    }

    @Override
    public BaseAdGoods<NativeResponse> createAdGoods(NativeResponse response) {
        return new BaiduNativeLeftImgRightTextAdGoods(entity, adListener, response);
    }

}
