/*
 * Wraps a reward video ad as goods that is also the ad SDK's listener for it, so each SDK callback
 * is forwarded to the matching post method of the base class. GDTTemplateRewardVideo builds it
 * with a null material and attaches the ad afterwards. show later plays that material in an
 * activity.
 */
package com.quadalio.gdt.goods;

import android.app.Activity;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * 广点通激励视频物料
 */
public class GDTTemplateRewardVideoAdGoods extends BaseGDTAdGoods<RewardVideoAD>
        implements RewardVideoADListener {

    public GDTTemplateRewardVideoAdGoods(AdEntity entity,
                                         IThirdAdListener adListener, RewardVideoAD material) {
        super(material, entity, adListener);
    }

    @Override
    public void onADLoad() {
        // Passes itself, so the listener receives the goods whose show will play this ad.
        postReceived(this);
    }

    @Override
    public void onVideoCached() {
        postVideoCached();
    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {
        postExposure();
    }

    @Override
    public void onReward(Map<String, Object> map) {
        postReward();
    }

    @Override
    public void onADClick() {
        postClickEnter();
    }

    @Override
    public void onVideoComplete() {
        postVideoComplete();
    }

    @Override
    public void onADClose() {
        // A close is reported as a click-close and then a finish, in that order.
        postClickClose();
        postFinish();
    }

    @Override
    public void onError(AdError adError) {
        // Errors from the SDK go through the same no-ad handling as an empty fill.
        handleNoAD(adError);
    }


    @Override
    public void show(Activity activity) {
        // Guards against show being called before a material has been attached.
        if (material == null) {
            postError(new ThirdAdError("5002",
                    "\u5e7f\u544a\u89c6\u56fe\u4e3a\u7a7a"));
            return;
        }
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000",
                    "activity\u5df2\u7ecf\u88ab\u9500\u6bc1"));
            return;
        }
        // Any throwable from the SDK becomes an error callback instead of reaching the caller.
        try {
            //展示广告
            material.showAD(activity);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            postError(new ThirdAdError("6001",
                    "\u6e32\u67d3\u53d1\u751f\u5f02\u5e38: " + throwable.getMessage()));
        }
    }

}
