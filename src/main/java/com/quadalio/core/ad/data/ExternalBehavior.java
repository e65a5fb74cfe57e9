/*
 * A value object for one configured behavior of an ad space: its network, an animation flag, a
 * red-dot flag, display text, a no-advertisement time and a read duration. The two flags are
 * stored as raw ints, and the enable methods turn them into booleans.
 */
package com.quadalio.core.ad.data;

public class ExternalBehavior {

    private final int spaceId;
    private final int behaviorId;
    private final String sdkType;
    private final int animationState;
    private final int redSpotState;
    private final String text;
    private final int noAdvertisementTime;
    private final long readDuration;

    /**
     * The seven-argument form sets readDuration to 0 by delegating to the full constructor.
     */
    public ExternalBehavior(int spaceId, int behaviorId, String sdkType, int animationState, int redSpotState, String text, int noAdvertisementTime) {
        this(spaceId,behaviorId,sdkType,animationState,redSpotState,text,noAdvertisementTime,0);
    }

    public ExternalBehavior(int spaceId, int behaviorId, String sdkType, int animationState, int redSpotState, String text, int noAdvertisementTime, long readDuration) {
        this.spaceId = spaceId;
        this.behaviorId = behaviorId;
        this.sdkType = sdkType;
        this.animationState = animationState;
        this.redSpotState = redSpotState;
        this.text = text;
        this.noAdvertisementTime = noAdvertisementTime;
        this.readDuration = readDuration;
    }

    /**
     * 是否开启动画
     */
    public boolean enableAnimationState() {
        // Only the exact value 1 counts as enabled; 0, 2 or -1 all give false.
        return animationState == 1;
    }

    /**
     * 是否开启红点
     */
    public boolean enableRedSpotState() {
        // Uses the same rule as the animation flag: true only for 1, so a stored 2 reads as
        // disabled.
        return redSpotState == 1;
    }

    public int getAnimationState() {
        return animationState;
    }

    public int getBehaviorId() {
        return behaviorId;
    }

    public int getNoAdvertisementTime() {
        return noAdvertisementTime;
    }

    public long getReadDuration() {
        return readDuration;
    }

    public int getRedSpotState() {
        return redSpotState;
    }

    public String getSdkType() {
        return sdkType;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public String getText() {
        return text;
    }
}
