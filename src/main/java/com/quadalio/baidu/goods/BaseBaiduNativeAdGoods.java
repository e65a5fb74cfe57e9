/*
 * Shared base for self-rendered Baidu native ads. A subclass supplies a layout id. The final
 * render method inflates that layout through bindView and fills the icon, main image, title and
 * description from the NativeResponse. It then registers the whole container with the SDK as the
 * clickable area and hands the view to the framework. The object also serves as the SDK
 * interaction listener, turning exposure and click into framework events. The close button removes
 * the ad and reports close then finish.
 */
package com.quadalio.baidu.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadalio.baidu.R;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBaiduNativeAdGoods extends BaseAdGoods<NativeResponse> implements NativeResponse.AdInteractionListener {

    public BaseBaiduNativeAdGoods(AdEntity entity, IThirdAdListener listener, NativeResponse material) {
        super(material, entity, listener);
    }

    private void setImageViewSize(View view) {
        // If either configured dimension is zero or negative, the layout's own sizes are kept.
        // With 300 by 200, the view's layout params become 300 wide and 200 high.
        if (entity.picWidth <= 0 || entity.picHeight <= 0) {
            return;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = entity.picWidth;
        params.height = entity.picHeight;
        view.setLayoutParams(params);
    }

    public abstract int getLayoutId();

    public ViewGroup bindView(Context context) {
        // Inflating with a null root gives the container no parent, so the framework can attach it
        // later. It also means the root's layout_ attributes from XML are not applied.
        ViewGroup adContainer = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        ImageView ivImg = adContainer.findViewById(R.id.iv_img);
        ImageView ivIcon = adContainer.findViewById(R.id.iv_icon);
        ViewGroup mvVideo = adContainer.findViewById(R.id.mv_video);
        TextView tvTitle = adContainer.findViewById(R.id.tv_title);
        TextView tvSubTitle = adContainer.findViewById(R.id.tv_sub_title);
        ImageView ivClose = adContainer.findViewById(R.id.iv_close);


        ImageView ivImg1 = adContainer.findViewById(R.id.iv_img1);
        ImageView ivImg2 = adContainer.findViewById(R.id.iv_img2);
        ImageView ivImg3 = adContainer.findViewById(R.id.iv_img3);

        // The same configured size goes to the main image, the three extra image slots and the
        // video container.
        setImageViewSize(ivImg);
        setImageViewSize(ivImg1);
        setImageViewSize(ivImg2);
        setImageViewSize(ivImg3);
        setImageViewSize(mvVideo);

        // The icon is forced visible whatever its default visibility in the layout.
        ivIcon.setVisibility(View.VISIBLE);

        // Only the icon and the main image receive content. The extra image slots and the video
        // container are only resized.
        Glide.with(context).load(material.getIconUrl()).into(ivIcon);
        Glide.with(context).load(material.getImageUrl()).into(ivImg);

        String title = material.getTitle();
        String desc = material.getDesc();

        // Null title or description strings are shown as empty text.
        tvTitle.setText(title == null ? "" : title);
        tvSubTitle.setText(desc == null ? "" : desc);

        // 广告关闭
        ivClose.setOnClickListener(v -> {
            // The ad view is removed before close and finish are reported, the same sequence as
            // the express feed's dislike handling.
            clearContainer();
            postClickClose();
            postFinish();
        });

        return adContainer;
    }

    @Override
    public void onADExposed() {
        postExposure();
    }

    @Override
    public void onADExposureFailed(int i) {

    }

    @Override
    public void onAdClick() {
        postClickEnter();
    }

    @Override
    public void onAdUnionClick() {

    }

    @Override
    public void onADStatusChanged() {

    }

    @Override
    public final void render(Context ctx) {
        super.render(ctx);
        ViewGroup adContainer = bindView(ctx);
        // The container is the only click view and the creative list is empty, so the SDK treats a
        // tap anywhere on the ad as an ordinary click.
        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        clickViews.add(adContainer);
        // The view is registered with the SDK before renderSuccess hands it over, so SDK click
        // tracking is in place before the view can be displayed.
        material.registerViewForInteraction(adContainer, clickViews, creativeViews, this);
        clearContainer();
        renderSuccess(adContainer);
    }
}
