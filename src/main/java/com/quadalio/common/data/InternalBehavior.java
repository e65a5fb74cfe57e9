package com.quadalio.common.data;

/**
 * The behaviour setting that matches an ad now, as goods and the host read it.
 */
public class InternalBehavior {

    public final int spaceId;
    public final int behaviorId;
    public final String sdkType;
    public final int animationState;
    public final int redSpotState;
    private final String text;
    private final int noAdvertisementTime;

    public InternalBehavior(int spaceId, int behaviorId, String sdkType, int animationState, int redSpotState, String text, int noAdvertisementTime) {
        this.spaceId = spaceId;
        this.behaviorId = behaviorId;
        this.sdkType = sdkType;
        this.animationState = animationState;
        this.redSpotState = redSpotState;
        this.text = text;
        this.noAdvertisementTime = noAdvertisementTime;
    }

    /**
     * 是否开启红点: only 1 counts as on.
     */
    public boolean enableRedSpotState() {
        return redSpotState == 1;
    }

    public String getText() {
        return text;
    }

    public int getNoAdvertisementTime() {
        return noAdvertisementTime;
    }
}
