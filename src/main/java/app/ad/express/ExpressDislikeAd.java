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
        // without dislike handling.
        Activity activity = ActivityUtils.toActivity(context);
        if (activity != null) {
            material.setDislikeCallback(activity, this);
        }

        // The dislike callback is registered before rendering starts.
        super.render(context);
    }

    @Override
    public void onShow() { }

    @Override
    public void onSelected(int i, String s, boolean b) { }

    /**
     * Cancelling the dislike dialog closes the ad.
     */
    @Override
    public void onCancel() {
        // 取消时关闭广告位容器的内容，同时关闭广告
        close();
    }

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
