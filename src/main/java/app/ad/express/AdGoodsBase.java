/*
 * Generic ad-goods base over a material of type TAdMaterial; the constructor hands its three
 * arguments to BaseAdGoods with the material moved first.
 */
package app.ad.express;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;

/**
 * @param <TAdMaterial> 三方广告对象
 */
public abstract class AdGoodsBase<TAdMaterial> extends BaseAdGoods<TAdMaterial> {

    public AdGoodsBase(AdEntity adInfo, IThirdAdListener listener, TAdMaterial material) {
        super(material, adInfo, listener);
    }
}
