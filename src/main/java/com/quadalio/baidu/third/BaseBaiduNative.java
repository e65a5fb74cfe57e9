/*
 * Shared base for native feed-style ads. It sends one feed request through BaiduNativeManager with
 * fixed parameters, filters the returned NativeResponse list, and calls the subclass's
 * createAdGoods to wrap each response before posting the results as received goods. SDK errors are
 * forwarded with the SDK's numeric code, and video download results are reported separately. A
 * subclass may override onNativeLoad to use the list differently, as BaiduNativeBanner does.
 */
package com.quadalio.baidu.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBaiduNative extends BaseThirdAd implements BaiduNativeManager.FeedAdListener {

    private final BaiduNativeManager mBaiduNativeManager;
    /**
     * Built once, so every load sends the same parameters with no size.
     */
    private final RequestParameters requestParameters;

    public BaseBaiduNative(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
        mBaiduNativeManager = new BaiduNativeManager(activity, entity.adId);
        requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
    }

    /**
     * Called once for each non-null response in this class's onNativeLoad; subclasses choose the
     * goods type.
     */
    public abstract BaseAdGoods<NativeResponse> createAdGoods(NativeResponse response);

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLoad(Bundle bundle) {
        // Results come back asynchronously through the FeedAdListener methods below.
        mBaiduNativeManager.loadFeedAd(requestParameters, this);
    }

    @Override
    public void onNativeFail(int code, String msg) {
        postError(new ThirdAdError(String.valueOf(code), msg));
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        if (list == null || list.isEmpty()) {
            postError(new ThirdAdError("5001", "列表为空"));
            return;
        }
        List<IAdGoods> goodsList = new ArrayList<>();
        // Null entries are skipped, so [r1, null, r2] yields two goods in their original order.
        for (int i=0; i<list.size(); i++) {
            NativeResponse response = list.get(i);
            if (response == null) {
                continue;
            }
            goodsList.add(createAdGoods(response));
        }
        // A non-empty list holding only nulls ends in the same error as an empty list.
        if (goodsList.isEmpty()) {
            postError(new ThirdAdError("5001", "列表为空"));
            return;
        }
        // The zero-length BaseAdGoods array lets toArray allocate one of the right size.
        postReceived(goodsList.toArray(new BaseAdGoods[0]));
    }

    @Override
    public void onNoAd(int code, String msg) {
        postError(new ThirdAdError(String.valueOf(code), msg));
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadFailed() {
        // Reported through the video error channel, separate from the load result already posted.
        postVideoError(new ThirdAdError("2004", "视频下载失败"));
    }

    @Override
    public void onVideoDownloadSuccess() {
        postVideoCached();
    }
}
