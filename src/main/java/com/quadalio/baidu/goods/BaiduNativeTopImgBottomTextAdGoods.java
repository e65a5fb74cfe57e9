package com.quadalio.baidu.goods;

import com.quadalio.baidu.R;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.NativeResponse;

/**
 * Self-rendered Baidu native ad with the image above the text. It differs from the base only in
 * the layout it returns, and inherits all binding, click and close handling.
 */
public class BaiduNativeTopImgBottomTextAdGoods extends BaseBaiduNativeAdGoods {

    public BaiduNativeTopImgBottomTextAdGoods(AdEntity entity, IThirdAdListener listener, NativeResponse material) {
        super(entity, listener, material);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_feed_since_v_pic_d_txt;
    }
}
