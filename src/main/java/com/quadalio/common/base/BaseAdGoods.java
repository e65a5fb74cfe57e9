package com.quadalio.common.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.InternalBehavior;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.proxy.IAppActiveMotioningProxy;

/**
 * A loaded ad holding the network's material. Full-screen goods show in an activity; view goods
 * are installed into a container, render, and hand their view to renderSuccess, which replaces
 * what the container showed before.
 */
public abstract class BaseAdGoods<T> extends BaseThirdAdComponent implements IAdGoods {

    protected static IAppActiveMotioningProxy appActiveMotioningProxy;

    public T material;
    protected ViewGroup container;
    private final long receivedTime = System.currentTimeMillis();
    private long effectiveTime;

    public BaseAdGoods(T material, AdEntity entity, IThirdAdListener listener) {
        super(entity, listener);
        this.material = material;
    }

    public static void setAppActiveMotioningProxy(IAppActiveMotioningProxy proxy) {
        appActiveMotioningProxy = proxy;
    }

    public AdEntity getEntity() {
        return entity;
    }

    public void setMaterial(T material) {
        this.material = material;
    }

    @Override
    public void showAd(Activity activity) {
        show(activity);
    }

    /**
     * Full-screen goods override this to show their material.
     */
    public void show(Activity activity) {
    }

    /**
     * View goods override this to build their view and pass it to renderSuccess.
     */
    public void render(Context context) {
    }

    public void installTo(ViewGroup container) {
        this.container = container;
        render(container.getContext());
    }

    public void clearContainer() {
        if (container != null) {
            container.removeAllViews();
        }
    }

    public void renderSuccess(View view) {
        clearContainer();
        if (container != null) {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The view's height follows the container's width at widthRatio:heightRatio, e.g. 1 : 0.15625
     * on a 640 px wide container gives 100 px. Without a measured width the height wraps.
     */
    public void renderSuccess(View view, float widthRatio, float heightRatio) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        int width = container.getWidth();
        int height = width > 0 && widthRatio > 0 ? (int) (width * heightRatio / widthRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void updateBehavior(ViewGroup viewGroup) {
    }

    public InternalBehavior queryBehavior() {
        return dataProxy == null ? null : dataProxy.queryBehavior(entity);
    }

    public boolean isDownloadType() {
        return false;
    }

    @Override
    public double getPrice() {
        return entity == null ? 0 : entity.getEcpm();
    }

    @Override
    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    /**
     * How long the goods stay usable after loading, in ms; 0 means no limit of their own.
     */
    public long getEffectiveTime() {
        return effectiveTime;
    }

    @Override
    public boolean isExpires() {
        long time = getEffectiveTime();
        return time > 0 && System.currentTimeMillis() - receivedTime > time;
    }

    @Override
    public void destroy() {
        onDestroy();
    }

    public void onDestroy() {
    }
}
