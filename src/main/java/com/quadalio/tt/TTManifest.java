/*
 * Maps the TT ad-type codes to their loader classes through ThirdRegister annotations on int
 * constants. There are six types, coded 0x01 to 0x05 and 0x09. They share GroMoreManifest's
 * numbering for the types both have, and this one adds a splash at 0x03.
 */
package com.quadalio.tt;

import com.quadalio.common.annotation.ThirdRegister;
import com.quadalio.tt.third.TTSplash;
import com.quadalio.tt.third.TTTemplateBanner;
import com.quadalio.tt.third.TTTemplateFeeds;
import com.quadalio.tt.third.TTTemplateFullScreenVideo;
import com.quadalio.tt.third.TTTemplateInterstitial;
import com.quadalio.tt.third.TTTemplateRewardVideo;

public class TTManifest {

    /**
     * 横幅广告
     */
    @ThirdRegister(TTTemplateBanner.class)
    public static final int BANNER = 0x01;

    /**
     * 信息流广告
     */
    @ThirdRegister(TTTemplateFeeds.class)
    public static final int FEEDS = 0x02;

    /**
     * 开屏广告
     */
    @ThirdRegister(TTSplash.class)
    public static final int SPLASH = 0x03;

    /**
     * 插屏广告
     */
    @ThirdRegister(TTTemplateInterstitial.class)
    public static final int INTERSTITIAL = 0x04;

    /**
     * 激励视频
     */
    @ThirdRegister(TTTemplateRewardVideo.class)
    public static final int REWARD_VIDEO = 0x05;

    /**
     * 全屏视频广告
     */
    @ThirdRegister(TTTemplateFullScreenVideo.class)
    public static final int FULL_SCREEN_VIDEO = 0x09;
}
