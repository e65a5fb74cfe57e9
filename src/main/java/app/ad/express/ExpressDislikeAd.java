package app.ad.express;

import android.app.Activity;
import android.content.Context;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 可处理 DislikeInteraction 情况的广告
 */
public abstract class ExpressDislikeAd extends ExpressAdBase implements TTAdDislike.DislikeInteractionCallback {

    public ExpressDislikeAd(IThirdAdListener listener, AdEntity adInfo,
                     TTNativeExpressAd material) {
        super(listener, adInfo, material);
    }

    @Override
    public void render(Context context) {
        // The dislike callback needs an Activity. If the context is not one, rendering continues
        // without dislike handling; a null material is left to the base render, which reports it.
        Activity activity = ActivityUtils.toActivity(context);
        if (activity != null && material != null) {
            material.setDislikeCallback(activity, this);
        }

        // The dislike callback is registered before rendering starts.
        super.render(context);
    }

    @Override
    public void onShow() { }

    /**
     * Picking a dislike reason closes the ad.
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // 选择不喜欢原因时关闭广告位容器的内容，同时关闭广告
        close();
    }

    /**
     * Cancelling the dislike dialog keeps the ad.
     */
    @Override
    public void onCancel() { }

    /**
     * 关闭广告
     */
    private void close(){
        // Same close then finish order as onAdDismiss, after the container is cleared.
        clearContainer();
        postClickClose();
        postFinish();
    }
}
