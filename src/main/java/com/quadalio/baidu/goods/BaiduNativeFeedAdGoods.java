/*
 * Self-rendered Baidu feed ad. It picks a horizontal or vertical layout from the entity's ratio.
 * After the base binding fills the view, it shows an animated hint bubble when the framework's
 * behaviour settings enable it, and hides the bubble otherwise.
 */
package com.quadalio.baidu.goods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.quadalio.baidu.R;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.InternalBehavior;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.NativeResponse;

public class BaiduNativeFeedAdGoods extends BaseBaiduNativeAdGoods {

    public BaiduNativeFeedAdGoods(AdEntity entity, IThirdAdListener listener, NativeResponse material) {
        super(entity, listener, material);
    }

    @Override
    public int getLayoutId() {
        if (entity == null) {
            return R.layout.layout_feed_since;
        }

        // The vertical layout is used only when both ratio parts are positive and the width is
        // smaller than the height. For example, 9:16 gives vertical, while 16:9, 1:1 and 0:16 give
        // horizontal.
        if (entity.ratioW > 0 && entity.ratioH > 0 && entity.ratioW < entity.ratioH) {
            return R.layout.layout_feed_since_v;
        }

        return R.layout.layout_feed_since;
    }

    private void enableRedSpot(View view) {
        if (view == null) {
            return;
        }

        TextView tvHint = view.findViewById(R.id.tv_hint);
        View llBubble = view.findViewById(R.id.ll_bubble);

        // Layouts without the hint text or the bubble container skip the bubble entirely.
        if (tvHint == null || llBubble == null) {
            return;
        }

        // When no behaviour is available, the bubble keeps whatever visibility the layout file
        // gives it.
        InternalBehavior behavior = queryBehavior();
        if (behavior == null) {
            return;
        }

        if (behavior.enableRedSpotState()) {
            llBubble.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.anim_feeds_bubble);
            anim.setInterpolator(new LinearInterpolator());
            llBubble.startAnimation(anim);
            // Custom text takes priority; otherwise the string resource is formatted with the
            // behaviour's no-advertisement time.
            if (behavior.getText() != null) {
                tvHint.setText(behavior.getText());
            } else {
                tvHint.setText(view.getResources().getString(R.string.feeds_bubble_text, behavior.getNoAdvertisementTime()));
            }
        } else {
            llBubble.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewGroup bindView(Context context) {
        // The bubble is set up after the base binding, so it works on the fully inflated and
        // filled container.
        ViewGroup group = super.bindView(context);
        if (group != null) {
            enableRedSpot(group);
        }
        return group;
    }
}
