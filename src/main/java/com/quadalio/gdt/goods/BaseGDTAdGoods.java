package com.quadalio.gdt.goods;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.qq.e.comm.util.AdError;

public class BaseGDTAdGoods<T> extends BaseAdGoods<T> {

    public BaseGDTAdGoods(T object, AdEntity entity, IThirdAdListener thirdAdListener) {
        super(object, entity, thirdAdListener);
    }

    public void handleNoAD(AdError adError) {
        String code = "";
        String msg = "";
        if (adError != null) {
            code = String.valueOf(adError.getErrorCode());
            msg = adError.getErrorMsg();
        }
        int failCode = 4000;
        postError(new ThirdAdError(String.valueOf(failCode) , "广告加载失败: code: " + code + ", msg: " + msg));
    }
}
