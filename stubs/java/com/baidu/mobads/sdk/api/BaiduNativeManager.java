// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
// Each load posts to the main looper one response made from the ad id and the request, or
// onNativeFail(-1, ...) for an empty ad id.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {

    private final Context context;
    private final String adId;

    public BaiduNativeManager(Context context, String adId) {
        this.context = context;
        this.adId = adId;
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onNativeFail(-1, "ad id is empty");
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, adId, parameters)));
        });
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onNativeFail(-1, "ad id is empty");
                return;
            }
            listener.onNativeLoad(Collections.singletonList(new NativeResponse(adId)));
        });
    }

    public interface ExpressAdListener {

        void onNativeFail(int code, String message);

        void onNativeLoad(List<ExpressResponse> list);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    public interface FeedAdListener {

        void onNativeFail(int code, String message);

        void onNativeLoad(List<NativeResponse> list);

        void onNoAd(int code, String message);

        void onLpClosed();

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }
}
