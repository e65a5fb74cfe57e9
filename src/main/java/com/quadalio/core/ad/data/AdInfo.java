/*
 * A data holder for one ad delivered through the aggregation layer. It records the ad network and
 * optional second network, the ad type, the ad space, the app and ad ids, eCPM and the aggregate
 * ad type. AggregateListenerTransferStation builds one from an AdEntity for every listener
 * callback. After construction, showDuration is the only value a setter can change; it stays 0
 * until setShowDuration is called.
 */
package com.quadalio.core.ad.data;

public class AdInfo {
    private final String sdkType;
    private final String sdkTypeName;
    private final String adTypeName;
    private final int adSpaceId;
    private final String adSpaceName;
    private final String appId;
    private final String adId;
    private final double ecpm;
    private final int adType;
    private final String secondSdkType;
    private int aggregateAdType;
    private long showDuration;


    /**
     * Delegates to the full constructor with an empty string as secondSdkType, so getSecondSdkType
     * never returns null for objects built here.
     */
    public AdInfo(String sdkType, String sdkTypeName ,int adType , String adTypeName, int adSpaceId, String adSpaceName, String appId, String adId, double ecpm,int aggregateAdType) {
        this(sdkType,sdkTypeName,"",adType,adTypeName,adSpaceId,adSpaceName,appId,adId,ecpm,aggregateAdType);
    }

    /**
     * Stores every argument as given, with no checks; null strings are kept and later printed as
     * "null" by toString.
     */
    public AdInfo(String sdkType, String sdkTypeName ,String secondSdkType ,int adType , String adTypeName, int adSpaceId, String adSpaceName, String appId, String adId, double ecpm,int aggregateAdType) {
        this.sdkType = sdkType;
        this.secondSdkType = secondSdkType;
        this.adType = adType;
        this.sdkTypeName = sdkTypeName;
        this.adTypeName = adTypeName;
        this.adSpaceId = adSpaceId;
        this.adSpaceName = adSpaceName;
        this.appId = appId;
        this.adId = adId;
        this.ecpm = ecpm;
        this.aggregateAdType = aggregateAdType;
    }

    public String getAdId() {
        return adId;
    }

    public int getAdSpaceId() {
        return adSpaceId;
    }

    public String getAdSpaceName() {
        return adSpaceName;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdTypeName() {
        return adTypeName;
    }

    public int getAggregateAdType() {
        return aggregateAdType;
    }

    public String getAppId() {
        return appId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getSdkType() {
        return sdkType;
    }

    public String getSdkTypeName() {
        return sdkTypeName;
    }

    public String getSecondSdkType() {
        return secondSdkType;
    }

    public long getShowDuration() {
        return showDuration;
    }

    /**
     * Nothing in this class sets the duration besides this setter, and no unit is enforced;
     * callers must agree on one.
     */
    public void setShowDuration(long showDuration) {
        this.showDuration = showDuration;
    }

    @Override
    public String toString() {
        // aggregateAdType is not part of this text; showDuration is, so it reflects the latest
        // setter call.
        return "AdInfo{" +
                "sdkType='" + sdkType + '\'' +
                ", sdkTypeName='" + sdkTypeName + '\'' +
                ", secondSdkType='" + secondSdkType + '\'' +
                ", adType=" + adType +
                ", adTypeName='" + adTypeName + '\'' +
                ", adSpaceId=" + adSpaceId +
                ", adSpaceName='" + adSpaceName + '\'' +
                ", appId='" + appId + '\'' +
                ", adId='" + adId + '\'' +
                ", ecpm=" + ecpm +
                ", showDuration=" + showDuration +
                '}';
    }
}
