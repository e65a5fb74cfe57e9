package com.quadalio.gromore;

import com.quadalio.common.annotation.ThirdRegister;
import com.quadalio.gromore.third.GroMoreBannerAd;
import com.quadalio.gromore.third.GroMoreFullScreenVideo;
import com.quadalio.gromore.third.GroMoreInterstitial;
import com.quadalio.gromore.third.GroMoreInterstitialFullAd;
import com.quadalio.gromore.third.GroMoreRewardVideoAd;
import com.quadalio.gromore.third.GroMoreTemplateFeeds;

/**
 * GroMore ad types, numbered as in BaiduManifest. GroMore has no splash here.
 */
public class GroMoreManifest {

    /**
     * 横幅广告
     */
    @ThirdRegister(GroMoreBannerAd.class)
    public static final int BANNER = 0x01;

    /**
     * 信息流广告
     */
    @ThirdRegister(GroMoreTemplateFeeds.class)
    public static final int FEEDS = 0x02;

    /**
     * 插屏广告
     */
    @ThirdRegister(GroMoreInterstitial.class)
    public static final int INTERSTITIAL = 0x04;

    /**
     * 激励视频
     */
    @ThirdRegister(GroMoreRewardVideoAd.class)
    public static final int REWARD_VIDEO = 0x05;

    /**
     * 全屏视频广告
     */
    @ThirdRegister(GroMoreFullScreenVideo.class)
    public static final int FULL_SCREEN_VIDEO = 0x09;

    /**
     * 全屏视频插屏
     */
    @ThirdRegister(GroMoreInterstitialFullAd.class)
    public static final int FULL_SCREEN_VIDEO_INTERSTITIAL = 0x0c;
}
