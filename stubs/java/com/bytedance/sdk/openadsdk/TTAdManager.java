// Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): only the members this project calls; no network.
// Each load posts to the main looper an ad made from the slot (adCount express ads), or
// onError(-1, ...) for an empty code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
                // timeoutMs is ignored and onTimeout is never called here, unlike the real SDK,
                // which reports onTimeout when a splash load runs past that wait.
                post(() -> {
                    if (isEmpty(slot)) {
                        listener.onError(-1, "code id is empty");
                        return;
                    }
                    listener.onSplashAdLoad(new StubSplashAd(context, slot));
                });
            }

            @Override
            public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                loadExpress(slot, listener, false);
            }

            @Override
            public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                loadExpress(slot, listener, false);
            }

            @Override
            public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
                loadExpress(slot, listener, true);
            }

            private void loadExpress(AdSlot slot, NativeExpressAdListener listener, boolean interaction) {
                post(() -> {
                    if (isEmpty(slot)) {
                        listener.onError(-1, "code id is empty");
                        return;
                    }
                    List<TTNativeExpressAd> ads = new ArrayList<>();
                    for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                        ads.add(new StubExpressAd(context, slot, interaction));
                    }
                    listener.onNativeExpressAdLoad(ads);
                });
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
                post(() -> {
                    if (isEmpty(slot)) {
                        listener.onError(-1, "code id is empty");
                        return;
                    }
                    StubVideoAd ad = new StubVideoAd(slot);
                    listener.onFullScreenVideoAdLoad(ad);
                    // Cached follows load in the same task because no video is downloaded here;
                    // the real SDK reports it only once the video file is cached.
                    listener.onFullScreenVideoCached(ad);
                });
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
                post(() -> {
                    if (isEmpty(slot)) {
                        listener.onError(-1, "code id is empty");
                        return;
                    }
                    StubVideoAd ad = new StubVideoAd(slot);
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached(ad);
                });
            }
        };
    }

    private static boolean isEmpty(AdSlot slot) {
        return slot.codeId == null || slot.codeId.isEmpty();
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
