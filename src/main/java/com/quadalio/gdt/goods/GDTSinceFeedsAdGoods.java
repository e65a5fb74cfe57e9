/*
 * Builds a self-rendered native feed ad from NativeUnifiedADData. render inflates a portrait or
 * landscape layout chosen from the entity's ratio, fills title, subtitle and icon, sizes the image
 * views, binds the SDK data to the click views and to either the image views or a media view, and
 * registers this object as the SDK event listener, whose exposure, click and error callbacks feed
 * BaseAdGoods. A task posted at the end shows or hides the hint bubble from the queried behavior.
 * The hint views are set only inside render, so enableRedSpot does nothing before it.
 */
package com.quadalio.gdt.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.InternalBehavior;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.R;
import com.bumptech.glide.Glide;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GDTSinceFeedsAdGoods extends BaseAdGoods<NativeUnifiedADData> implements NativeADEventListener {

    /**
     * Both are found in render's inflated layout and read later by enableRedSpot.
     */
    private TextView tvHint;
    private View parentHint;

    public GDTSinceFeedsAdGoods(AdEntity adEntity, IThirdAdListener adListener, NativeUnifiedADData nativeUnifiedADData) {
        super(nativeUnifiedADData, adEntity, adListener);
    }

    private void enableRedSpot() {
        if (tvHint == null || parentHint == null) {
            return;
        }
        // A null behavior leaves the bubble as the layout defines it.
        InternalBehavior behavior = queryBehavior();
        if (behavior != null) {
            if (behavior.enableRedSpotState()){
                parentHint.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(parentHint.getContext(), R.anim.anim_feeds_bubble);
                animation.setInterpolator(new LinearInterpolator());
                parentHint.startAnimation(animation);
                if (behavior.getText() != null){
                    tvHint.setText(behavior.getText());
                }else {
                    // Without explicit text, the bubble uses the feeds_bubble_text resource
                    // formatted with the no-ad time.
                    tvHint.setText(parentHint.getResources().getString(R.string.feeds_bubble_text, behavior.getNoAdvertisementTime()));
                }
            } else {
                parentHint.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void render(Context context) {
        super.render(context);

        // Inflated without a parent; it is attached only through the NativeAdContainer below,
        // which is what bindAdToView receives.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutResId(), null, false);
        if (viewGroup == null) {
            postError(new ThirdAdError("2000", "广告视图创建失败"));
            return;
        }
        NativeAdContainer container = new NativeAdContainer(context);
        container.addView(viewGroup);

        // Text and icon are filled first; sizing and the pattern type then decide which image
        // views show.
        renderAdUi(context, viewGroup, material);

        ImageView coverImg = viewGroup.findViewById(R.id.iv_img);
        ImageView coverImg1 = viewGroup.findViewById(R.id.iv_img1);
        ImageView coverImg2 = viewGroup.findViewById(R.id.iv_img2);
        ImageView coverImg3 = viewGroup.findViewById(R.id.iv_img3);
        setImageViewSize(coverImg);
        setImageViewSize(coverImg1);
        setImageViewSize(coverImg2);
        setImageViewSize(coverImg3);
        ImageView ivClose = viewGroup.findViewById(R.id.iv_close);
        tvHint = viewGroup.findViewById(R.id.tv_hint);
        parentHint = viewGroup.findViewById(R.id.ll_bubble);


        // In click-perspective mode the close button gets no listener; otherwise it clears the
        // container and posts a close.
        if (!entity.isClickPerspective()) {
            ivClose.setOnClickListener(v -> {
                clearContainer();
                postClickClose();
            });
        }

        // The three small images start hidden and only pattern type 3 shows them again; coverImg
        // keeps the visibility set by the layout.
        coverImg1.setVisibility(View.GONE);
        coverImg2.setVisibility(View.GONE);
        coverImg3.setVisibility(View.GONE);
        MediaView mediaView = viewGroup.findViewById(R.id.mv_video);
        setImageViewSize(mediaView);

        // 可点击的view集合
        List<View> clickViews = new ArrayList<>();

        clickViews.add(viewGroup);

        // 需要绑定图片素材的view集合
        List<ImageView> creativeViews = new ArrayList<>();

        // Types 1 and 4 bind the single cover image, type 3 binds three images, and any other type
        // leaves creativeViews empty.
        if (material.getAdPatternType() == 1 ||
                material.getAdPatternType() == 4) {
            clickViews.add(viewGroup);
            creativeViews.add(coverImg);
        } else if (material.getAdPatternType() == 3) {
            clickViews.add(viewGroup);
            coverImg1.setVisibility(View.VISIBLE);
            coverImg2.setVisibility(View.VISIBLE);
            coverImg3.setVisibility(View.VISIBLE);
            creativeViews.add(coverImg1);
            creativeViews.add(coverImg2);
            creativeViews.add(coverImg3);
        }

        // The container is cleared before renderSuccess hands over the new container, and the SDK
        // binding happens only after that hand-over.
        clearContainer();
        renderSuccess(container);

        material.bindAdToView(context, container, null, clickViews);
        // With images bound, the media view is hidden; with none, only type 2 shows it and binds
        // video that autoplays muted under the WIFI policy, while other types leave it as the
        // layout set it.
        if (!creativeViews.isEmpty()) {
            mediaView.setVisibility(View.GONE);
            material.bindImageViews(creativeViews, 0);
        } else {
            if (material.getAdPatternType() == 2) {
                // 绑定视频播放器容器
                mediaView.setVisibility(View.VISIBLE);
                material.bindMediaView(mediaView,
                        new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI).build(),
                        null);
            }
        }

        // 注册广告事件监听器
        material.setNativeAdEventListener(this);
        // Posted through the hint view so the bubble update runs on the UI thread after render has
        // returned.
        parentHint.post(this::enableRedSpot);
    }



    @Override
    public boolean isDownloadType() {
        // False when there is no material; otherwise whether the SDK data is an app ad.
        if (material != null) {
            return material.isAppAd();
        }
        return false;
    }

    /**
     * Picks the vertical layout only when width < height after defaults, where a non-positive
     * ratioW counts as 1 and a non-positive ratioH as 0. Example: ratioW 9, ratioH 16 gives
     * vertical; ratioW 0, ratioH 2 gives 1 < 2, also vertical; ratioH 0 always gives the
     * horizontal layout.
     */
    public int getLayoutResId() {
        if (entity != null) {
            float width = entity.ratioW > 0 ? entity.ratioW : 1;
            float height = entity.ratioH > 0 ? entity.ratioH : 0;
            if (width > 0 && height > 0 && width < height) {
                return R.layout.layout_gdt_feed_since_v;
            }
        }
        return R.layout.layout_gdt_feed_since;
    }

    /**
     * Same test as getLayoutResId but without its null check, so entity must be set.
     */
    public boolean isPortrait() {
        float width = entity.ratioW > 0 ? entity.ratioW : 1;
        float height = entity.ratioH > 0 ? entity.ratioH : 0;
        return width > 0 && height > 0 && width < height;
    }

    private void setImageViewSize(View imageView) {
        // Applies only when both picture sizes are positive, writing them straight into the layout
        // params, which Android reads as pixels.
        if (entity != null && entity.picWidth > 0 && entity.picHeight > 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = entity.picHeight;
            layoutParams.width = entity.picWidth;
            imageView.setLayoutParams(layoutParams);
        }
    }

    private void renderAdUi(Context context, View view, NativeUnifiedADData adData) {
        TextView titleText = view.findViewById(R.id.tv_title);
        TextView subTitleText = view.findViewById(R.id.tv_sub_title);
        // Night mode always uses the grey title color; otherwise portrait uses white and landscape
        // uses agg_text_color_back.
        if (isPortrait()) {
            if (entity.isNightMode) {
                titleText.setTextColor(titleText.getContext().getResources().getColor(R.color.agg_text_color_grey));
            } else {
                titleText.setTextColor(titleText.getContext().getResources().getColor(R.color.agg_text_color_white));
            }
        } else {
            if (entity.isNightMode) {
                titleText.setTextColor(titleText.getContext().getResources().getColor(R.color.agg_text_color_grey));
            } else {
                titleText.setTextColor(titleText.getContext().getResources().getColor(R.color.agg_text_color_back));
            }
        }


        ImageView icon = view.findViewById(R.id.iv_icon);
        String title = adData.getTitle();
        String subTitle = adData.getDesc();
        // Null title or description become empty strings before being set on the text views.
        if (title == null) {
            title = "";
        }
        if (subTitle == null) {
            subTitle = "";
        }
        // Types 1 and 2 also load the icon URL with Glide; types 3 and 4 set text only, and any
        // other type leaves both text views as inflated.
        int adType = adData.getAdPatternType();
        if (adType == 2) {
            Glide.with(context)
                    .load(adData.getIconUrl())
                    .into(icon);
            titleText.setText(title);
            subTitleText.setText(subTitle);
        } else if (adType == 3) {
            titleText.setText(title);
            subTitleText.setText(subTitle);
        } else if (adType == 1) {
            Glide.with(context)
                    .load(adData.getIconUrl())
                    .into(icon);
            titleText.setText(title);
            subTitleText.setText(subTitle);
        } else if (adType == 4) {
            titleText.setText(title);
            subTitleText.setText(subTitle);
        }

    }
    @Override
    public long getEffectiveTime() {
        // 45 × 60 × 1000 = 2,700,000, which is 45 minutes when read as milliseconds.
        return 45 * 60 * 1000;
    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public void onADError(AdError adError) {
        // The default message "广告错误" is kept when the SDK gives none, and a null error leaves the
        // code empty.
        String code = "";
        String msg = "广告错误";
        if (adError != null) {
            if (adError.getErrorMsg() != null) {
                msg = adError.getErrorMsg();
            }
            code = "" + adError.getErrorCode();
        }
        postError(new ThirdAdError(code, msg));
    }

    @Override
    public void onADExposed() {
        postExposure();
    }

    @Override
    public void onADClicked() {
        postClickEnter();
    }

    @Override
    public void updateBehavior(ViewGroup viewGroup){
        super.updateBehavior(viewGroup);
    }
}
