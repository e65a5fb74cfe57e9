/*
 * Self-rendered Baidu banner that adds nothing to its parent. It uses the left-image, right-text
 * layout with the same binding, click and close handling.
 */
package com.quadalio.baidu.goods;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.NativeResponse;

public class BaiduNativeBannerAdGoods extends BaiduNativeLeftImgRightTextAdGoods {

    public BaiduNativeBannerAdGoods(AdEntity entity, IThirdAdListener listener, NativeResponse material) {
        super(entity, listener, material);
    }

}
