// Stand-in for the com.baidu.mobads.sdk.api ad SDK: only the members this project calls; no network.
// As FullScreenVideoAd, with onRewardVerify(true) between playCompletion and onAdClose(1f), as for a
// video watched to its end.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends FullScreenVideoAd {

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adId, RewardVideoAdListener listener) {
        super(context, adId, listener);
        this.listener = listener;
    }

    @Override
    protected void completed() {
        listener.onRewardVerify(true);
    }

    public interface RewardVideoAdListener extends FullScreenVideoAdListener {

        void onRewardVerify(boolean verified);
    }
}
