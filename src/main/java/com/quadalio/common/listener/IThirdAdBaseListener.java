/*
 * Callbacks a third-party ad reports for its AdEntity over its life: goods received (any number,
 * as varargs), exposure, finish, and load or render errors with a ThirdAdError.
 */
package com.quadalio.common.listener;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;

public interface IThirdAdBaseListener extends IThirdAdListener {

    void onThirdError(AdEntity adEntity, ThirdAdError adError);

    void onThirdExposure(AdEntity adEntity);

    void onThirdFinish(AdEntity adEntity);

    void onThirdReceived(AdEntity adEntity, IAdGoods... adGoodsArr);

    void onThirdRenderError(AdEntity adEntity, ThirdAdError adError);
}
