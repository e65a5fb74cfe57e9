/*
 * Requests native express feed ads sized from the entity's container and wraps each returned view
 * in a GDTFeedsAdGoods. The SDK sends every per-view callback to this single listener. Each view's
 * tag holds its goods, so these calls are dispatched to the goods that owns the view. Views whose
 * tag is not such goods are ignored. The ad request object is built once in the constructor and
 * reused by every onLoad.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.help.Measurer;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.Util;
import com.quadalio.gdt.goods.GDTFeedsAdGoods;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import app.ad.thirdparty.ThirdAdBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通
 */
public class GDTTemplateFeeds extends ThirdAdBase implements NativeExpressAD.NativeExpressADListener {

    /**
     * Built once with its size and video options, then reused for each load.
     */
    private final NativeExpressAD nativeExpressAD;

    public GDTTemplateFeeds(Activity activity, ViewGroup viewGroup,
                            AdEntity entity, IThirdAdListener adListener) {
        super(activity, viewGroup,  entity, adListener);
        // Measures the ad size from the container width, converted from px to dp, and the entity's
        // ratios.
        Measurer.Size size = new Measurer.Builder()
                .width(Util.pxToDip(activity, entity.containerWidth))
                .expectWidthRatio(1.0F)
                .expectHeightRatio(0.0F)
                .expectHeightRatio(entity.ratioH)
                .expectWidthRatio(entity.ratioW)
                .build()
                .size();
        // A non-positive measured width falls back to entity.containerWidth, and a non-positive
        // height to AUTO_HEIGHT, which leaves the height to the SDK.
        nativeExpressAD = new NativeExpressAD(activity,
                new ADSize(size.getWidth() <= 0 ? entity.containerWidth : (int) size.getWidth(),
                        size.getHeight() <= 0 ? ADSize.AUTO_HEIGHT : (int) size.getHeight()),
                entity.adId, this);
        // Video creatives autoplay muted, and only on Wi-Fi.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
    }

    @Override
    public void onLoad(Bundle extra) {
        // extra must not be null; without the key one ad is requested.
        int loadCount = extra.getInt("load_count", 1);
        nativeExpressAD.loadAD(loadCount);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNoAD(AdError error) {
        handleNoAD(error);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty list is reported as an error rather than through the no-ad path.
        if (list == null || list.isEmpty()) {
            postError(new ThirdAdError("5001",
                    "\u5e7f\u544a\u5217\u8868\u4e3a\u7a7a"));
            return;
        }
        List<BaseAdGoods> goods = new ArrayList<>();
        int size  = list.size();
        // Null entries are skipped, so fewer goods than views may be posted, and an all-null list
        // posts an empty array.
        for (int i = 0; i < size; i++) {
            NativeExpressADView view = list.get(i);
            if (view == null) {
                continue;
            }
            GDTFeedsAdGoods feedsGoods = new GDTFeedsAdGoods(adListener, entity, view);
            // The tag must be set before the goods are posted, so that render and exposure
            // callbacks can find their goods.
            view.setTag(feedsGoods);
            goods.add(feedsGoods);
        }
        postReceived(goods.toArray(new BaseAdGoods[0]));
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        // Render failure, like each callback below, is routed to the goods stored in the view's
        // tag.
        if (view.getTag() instanceof GDTFeedsAdGoods) {
            ((GDTFeedsAdGoods) view.getTag()).onRenderFail(view);
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        if (view.getTag() instanceof GDTFeedsAdGoods) {
            ((GDTFeedsAdGoods) view.getTag()).onRenderSuccess(view);
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        if (view.getTag() instanceof GDTFeedsAdGoods) {
            ((GDTFeedsAdGoods) view.getTag()).onADExposure(view);
        }
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        if (view.getTag() instanceof GDTFeedsAdGoods) {
            ((GDTFeedsAdGoods) view.getTag()).onADClicked(view);
        }
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        if (view.getTag() instanceof GDTFeedsAdGoods) {
            ((GDTFeedsAdGoods) view.getTag()).onADClosed(view);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
        if (view.getTag() instanceof GDTFeedsAdGoods) {
            ((GDTFeedsAdGoods) view.getTag()).onADLeftApplication(view);
        }
    }
}
