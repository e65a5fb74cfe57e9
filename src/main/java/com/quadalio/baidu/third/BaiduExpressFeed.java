/*
 * Requests express feed ads through BaiduNativeManager and turns the returned responses into
 * BaiduExpressFeedAdGoods for the base class. onLoad builds the request parameters, adding a size
 * only when the entity gives a positive aspect ratio. The ExpressAdListener callbacks then deliver
 * either a goods array or an error. Failure and no-ad callbacks both forward the SDK's numeric
 * code as the error code, and video download outcomes are reported apart from the load result.
 */
package com.quadalio.baidu.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.baidu.goods.BaiduExpressFeedAdGoods;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.help.Measurer;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.ArrayList;
import java.util.List;

public class BaiduExpressFeed extends BaseThirdAd implements BaiduNativeManager.ExpressAdListener {

    /**
     * Created once in the constructor and reused for every onLoad.
     */
    private final BaiduNativeManager mBaiduNativeManager;

    public BaiduExpressFeed(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
        mBaiduNativeManager = new BaiduNativeManager(activity, entity.adId);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLoad(Bundle bundle) {
        RequestParameters parameters;
        // If either ratio part is zero or negative, no size is sent and the SDK chooses one. For
        // example, ratioW 16 with ratioH 0 takes this branch.
        if (entity.ratioW <= 0 || entity.ratioH <= 0) {
            parameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
        } else {
            Measurer.Size size = new Measurer.Builder()
                    .width(entity.containerWidth)
                    .expectWidthRatio(entity.ratioW)
                    .expectHeightRatio(entity.ratioH)
                    .build().size();
            parameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(1)
                    .setWidth((int) size.getWidth())
                    .setHeight((int) size.getHeight())
                    .build();
        }
        // Results arrive asynchronously on this object through onNativeLoad, onNativeFail or
        // onNoAd.
        mBaiduNativeManager.loadExpressAd(parameters, this);
    }

    @Override
    public void onNativeFail(int code, String message) {
        postError(new ThirdAdError(String.valueOf(code), message));
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        if (list == null || list.isEmpty()) {
            postError(new ThirdAdError("5001", "列表为空"));
            return;
        }
        List<IAdGoods> goodsList = new ArrayList<>();
        // Null entries are skipped rather than failing the batch, so a list of [null, r] yields
        // one goods.
        for (int i=0; i<list.size(); i++) {
            ExpressResponse response = list.get(i);
            if (response == null) {
                continue;
            }
            goodsList.add(new BaiduExpressFeedAdGoods(response, entity, adListener));
        }
        // A non-empty list holding only nulls is reported with the same error as an empty list.
        if (goodsList.isEmpty()) {
            postError(new ThirdAdError("5001", "列表为空"));
            return;
        }
        // Each element must be a BaseAdGoods instance, or toArray throws ArrayStoreException.
        postReceived(goodsList.toArray(new BaseAdGoods[0]));
    }

    @Override
    public void onNoAd(int code, String message) {
        postError(new ThirdAdError(String.valueOf(code), message));
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onVideoDownloadFailed() {
        postVideoError(new ThirdAdError("2004", "视频下载失败"));
    }

    @Override
    public void onVideoDownloadSuccess() {
        postVideoCached();
    }
}
