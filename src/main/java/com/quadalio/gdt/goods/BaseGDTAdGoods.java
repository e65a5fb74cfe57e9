/*
 * Generic ad wrapper that adds one helper to BaseAdGoods: handleNoAD turns the SDK's no-ad error
 * into a ThirdAdError with code "4000" whose message carries the SDK's code and text.
 */
package com.quadalio.gdt.goods;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.qq.e.comm.util.AdError;

public class BaseGDTAdGoods<T> extends BaseAdGoods<T> {

    public BaseGDTAdGoods(T material, AdEntity entity, IThirdAdListener thirdAdListener) {
        super(material, entity, thirdAdListener);
    }

    public void handleNoAD(AdError adError) {
        String code = "";
        String msg = "";
        // A null error still posts, with both parts left empty in the message, giving "code: ,
        // msg: ".
        if (adError != null) {
            code = String.valueOf(adError.getErrorCode());
            msg = adError.getErrorMsg();
        }
        postError(new ThirdAdError("4000", "广告加载失败: code: " + code + ", msg: " + msg));
    }
}
