/*
 * Self-rendered Baidu native ad that shows its image on the left and its text on the right. It
 * differs from the base only in its layout, and BaiduNativeBannerAdGoods inherits it unchanged.
 */
package com.quadalio.baidu.goods;

import com.quadalio.baidu.R;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.NativeResponse;

public class BaiduNativeLeftImgRightTextAdGoods extends BaseBaiduNativeAdGoods {

    public BaiduNativeLeftImgRightTextAdGoods(AdEntity entity, IThirdAdListener listener, NativeResponse material) {
        super(entity, listener, material);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_left_img_right_text;
    }
}
