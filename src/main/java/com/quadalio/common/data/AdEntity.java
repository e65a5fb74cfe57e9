package com.quadalio.common.data;

/**
 * One ad source as a load request sees it: the space, the network and its ids, and the size the
 * container asks for.
 */
public class AdEntity {

    public String adSdk;
    public String adSdkName;
    /**
     * The network a mediation SDK actually filled the ad from.
     */
    public String secondAdSdk;
    /**
     * Ad type code, the key of the network manifests (1 banner, 2 feeds, 3 splash ...).
     */
    public int adType;
    public String adTypeName;
    public int adPosition;
    public String adPositionName;
    public String appId;
    public String adId;
    public int renderType;
    public int sn;
    public long loadTimeOut;
    public int containerWidth;
    public int ratioW;
    public int ratioH;
    public int picWidth;
    public int picHeight;
    public boolean isNightMode;
    /**
     * The whole ad is the click area, without its own close button.
     */
    public boolean clickPerspective;
    private double ecpm;

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public boolean isClickPerspective() {
        return clickPerspective;
    }

    @Override
    public String toString() {
        return "AdEntity{adSdk=" + adSdk + ", adSdkName=" + adSdkName + ", secondAdSdk=" + secondAdSdk
                + ", adType=" + adType + ", adPosition=" + adPosition + ", appId=" + appId + ", adId=" + adId
                + ", renderType=" + renderType + ", sn=" + sn + ", ecpm=" + ecpm + "}";
    }
}
