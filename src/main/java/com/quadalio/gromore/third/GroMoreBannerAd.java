/*
 * Loads a banner ad into the given container and keeps the banner on screen until its replacement
 * is ready. Each onLoadGM builds a sized banner slot and starts a new banner load. On success,
 * onAdLoaded attaches event relays, swaps the new banner view into the container, destroys the
 * kept older banner, records eCPM and the serving network, and posts received. The two banner
 * fields are the shared state: the latest load and at most one kept older banner, both released by
 * onDestroy.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.help.Measurer;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.common.utils.Util;
import com.quadalio.gromore.CommonUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GroMoreBannerAd extends BaseGroMoreAd implements GMBannerAdLoadCallback {
    public final static String TAG = "GroMoreBannerAd";
    /**
     * mOldTTBannerViewAd holds the banner still shown while later loads are pending or have failed,
     * and is kept until a replacement view is ready.
     */
    private GMBannerAd mTTBannerViewAd, mOldTTBannerViewAd;

    public GroMoreBannerAd(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The current banner is destroyed directly; the kept older one goes through the helper,
        // which also clears its field.
        if (mTTBannerViewAd != null) mTTBannerViewAd.destroy();
        destroyOldTTBannerViewAd();
    }

    /**
     * Nulling the field after destroy lets the next load start keeping a banner again.
     */
    private void destroyOldTTBannerViewAd() {
        if (mOldTTBannerViewAd != null) {
            mOldTTBannerViewAd.destroy();
            mOldTTBannerViewAd = null;
        }
    }

    @Override
    public void onLoadGM(Bundle parseBundle) {
        int downloadType = parseBundle.getBoolean("download_type", false) ? 1 : 0;

        // Slot size: container width converted to dp, with 6.4 by 1 as default ratio and the
        // entity's ratio as the expected one.
        Measurer.Size size = (new Measurer.Builder())
                .width(Util.pxToDip(activity, entity.containerWidth))
                .defaultWidthRatio(6.4f)
                .defaultHeightRatio(1)
                .expectWidthRatio(entity.ratioW)
                .expectHeightRatio(entity.ratioH)
                .build()
                .size();

        GMAdSlotBanner.Builder builder = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize((int) size.getWidth(), (int) (size.getHeight()))
                .setMuted(true)
                .setVolume(0.0f)
                .setAllowShowCloseBtn(true)
                .setDownloadType(downloadType);
        GMAdSlotBanner bannerAdSlot = builder.build();

        // 创建TTBannerView对象
        GMBannerAd bannerAd = new GMBannerAd(activity, entity.adId);
        // 保留前一次的广告，待新广告加载成功后再销毁
        // A banner still kept from before a failed load is the one shown; the unshown banner of
        // that load is destroyed instead.
        if (mOldTTBannerViewAd == null) {
            // Trace: load one keeps nothing, since the current banner is null. Load two keeps
            // banner one. If load two fails and load three starts, banner one stays kept and the
            // unshown banner two is destroyed.
            mOldTTBannerViewAd = mTTBannerViewAd;
        } else if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
        mTTBannerViewAd = bannerAd;
        // The result arrives through onAdLoaded or onAdFailedToLoad on this object.
        bannerAd.loadAd(bannerAdSlot, this);
    }

    //========================================================================================================
    //==================================网络加载广告的回调===========================================================
    //========================================================================================================

    @Override
    public void onAdFailedToLoad(AdError adError) {
        String msg = "appid=" + entity.appId + ", adid" + entity.adId + ", ";
        if (adError != null) {
            LogUtils.e(TAG, "onAdFailedToLoad adError=" + adError);
            msg += adError.toString();
        }
        // A failed load leaves the kept older banner and the container untouched, so the previous
        // ad stays visible.
        postError(new ThirdAdError(
                "2004",
                msg));
    }

    /**
     * Works on the banner stored by the latest onLoadGM. The listener is attached before any
     * check, so this banner's events are relayed even when an early return below posts an error.
     */
    @Override
    public void onAdLoaded() {
        // 此回调在接收到广告返回后立即调用
        LogUtils.i(TAG, "onAdLoaded");
        // 接下来就是调用GMBannerAd的getBannerView 方法来获取广告展示的view了,开发者要把它添加到自己的banner容器中展示
        mTTBannerViewAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdClicked() {
                LogUtils.i(TAG, "onAdClicked");
                postClickEnter();
            }

            @Override
            public void onAdShow() {
                LogUtils.i(TAG, "onAdShow");
                postExposure();
            }

            @Override
            public void onAdShowFail(AdError adError) {
                LogUtils.e(TAG, "onAdShowFail adError=" + adError.toString());
                // A null error message is replaced by an empty string before posting.
                String msg = adError.message;
                if (msg == null) msg = "";
                postError(new ThirdAdError(
                        "4002",
                        msg));
            }

            @Override
            public void onAdClosed() {
                LogUtils.i(TAG, "onAdClosed");
                // Close is reported as a close click and then finish.
                postClickClose();
                postFinish();
            }

            @Override
            public void onAdOpened() {
                LogUtils.i(TAG, "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {

            }
        });
        // With no container or no banner view, an error is posted and the older banner stays kept,
        // because its destroy only comes after both checks.
        if (container == null) {
            postError(new ThirdAdError(
                    "2000",
                    "容器为空"));
            return;
        }
        View currentView = mTTBannerViewAd.getBannerView();
        if (currentView == null) {
            postError(new ThirdAdError(
                    "5002",
                    "广告视图为空"));
            return;
        }
        // 把banner添加到自己的banner容器中show出来
        //移除之前添加的所有view，都是广告
        destroyOldTTBannerViewAd();
        // The old banner is destroyed before the container is cleared. A removal error is only
        // printed, so the new view is still added.
        try {
            container.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            container.addView(currentView);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed addView posts an error and skips recording eCPM and posting received.
            postError(new ThirdAdError(
                    "4003",
                    "广告视图安装失败: " + e.getMessage()));
            return;
        }
        try {
            // Reads the window attributes and sets them back unchanged; failures here are only
            // printed and do not stop the post below.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // eCPM comes from the pre-bid value, and the serving network name is set only when the SDK
        // returns show eCPM info.
        entity.setEcpm(CommonUtils.parseEcpm(mTTBannerViewAd.getPreEcpm()));
        GMAdEcpmInfo showEcpm = mTTBannerViewAd.getShowEcpm();
        if (showEcpm != null) {
            entity.secondAdSdk = showEcpm.getAdNetworkPlatformName();
        }
        postReceived();
    }
}
