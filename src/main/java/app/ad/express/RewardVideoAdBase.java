/*
 * Shared listener base for reward and full-screen video ads: it implements both SDK interaction
 * listeners and maps their callbacks to BaseAdGoods post events. Show, bar click, completion and
 * video error each post one event, and a close posts close and then finish. Skipped video and
 * reward-arrived callbacks do nothing.
 */
package app.ad.express;

import android.os.Bundle;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public abstract class RewardVideoAdBase<TAdMaterial> extends AdGoodsBase<TAdMaterial>
        implements TTRewardVideoAd.RewardAdInteractionListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public RewardVideoAdBase(AdEntity adInfo, IThirdAdListener listener, TAdMaterial material) {
        super(adInfo, listener, material);
    }

    @Override
    public void onAdShow() {
        postExposure();
    }

    @Override
    public void onAdVideoBarClick() {
        postClickEnter();
    }

    @Override
    public void onAdClose() {
        postClickClose();
        postFinish();
    }

    @Override
    public void onSkippedVideo() { }

    @Override
    public void onVideoComplete() {
        postVideoComplete();
    }

    @Override
    public void onVideoError() {
        postVideoError(new ThirdAdError("5002","头条激励视频，播放错误"));
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                               String errorMsg) {
        // A reward is posted only when verification succeeds; amount, name and error fields are
        // ignored, and a failed verification posts nothing.
        if (rewardVerify) {
            postReward();
        }
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) { }
}
