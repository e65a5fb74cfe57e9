/*
 * Maps integer ad-type codes to the Baidu classes that serve them. Each public constant is a code,
 * and its ThirdRegister annotation names the handling class. One class can serve several codes:
 * for example, BANNER and RENDER_BANNER both point to BaiduBanner, and FEEDS and
 * RENDER_FEEDS_TEMPLATE both point to BaiduExpressFeed. Two constants,
 * FULL_SCREEN_VIDEO_INTERSTITIAL and RENDER_FULL_VIDEO_INTERSTITIAL, carry no annotation, so no
 * class is registered for those codes.
 */
package com.quadalio.baidu;

import com.quadalio.baidu.third.BaiduBanner;
import com.quadalio.baidu.third.BaiduExpressFeed;
import com.quadalio.baidu.third.BaiduExpressInterstitial;
import com.quadalio.baidu.third.BaiduFullScreenVideo;
import com.quadalio.baidu.third.BaiduNativeBanner;
import com.quadalio.baidu.third.BaiduNativeFeed;
import com.quadalio.baidu.third.BaiduNativeLeftImgRightText;
import com.quadalio.baidu.third.BaiduNativeTopImgBottomText;
import com.quadalio.baidu.third.BaiduRewardVideo;
import com.quadalio.baidu.third.BaiduSplash;
import com.quadalio.common.annotation.ThirdRegister;

/**
 * Holds 18 constants in two ranges. The first runs 0x01 to 0x0c and skips 0x06 to 0x08, 0x0a and
 * 0x0b. The second runs 0x65 to 0x6f with no gaps. A new code must not reuse an existing value.
 * Its annotation is what links the code to a class, so a constant without one has no handler here.
 */
public class BaiduManifest {

    /**
     * 横幅广告
     */
    @ThirdRegister(BaiduBanner.class)
    public static final int BANNER = 0x01;

    /**
     * 信息流广告
     */
    @ThirdRegister(BaiduExpressFeed.class)
    public static final int FEEDS = 0x02;

    /**
     * 开屏广告
     */
    @ThirdRegister(BaiduSplash.class)
    public static final int SPLASH = 0x03;

    /**
     * 插屏广告
     */
    @ThirdRegister(BaiduExpressInterstitial.class)
    public static final int INTERSTITIAL = 0x04;

    /**
     * 激励视频
     */
    @ThirdRegister(BaiduRewardVideo.class)
    public static final int REWARD_VIDEO = 0x05;

    /**
     * 全屏视频广告
     */
    @ThirdRegister(BaiduFullScreenVideo.class)
    public static final int FULL_SCREEN_VIDEO = 0x09;

    /**
     * 全屏视频插屏
     */
    public static final int FULL_SCREEN_VIDEO_INTERSTITIAL = 0x0c;

    /**
     * 渲染横幅广告
     */
    @ThirdRegister(BaiduBanner.class)
    public static final int RENDER_BANNER = 0x65;

    /**
     * 百度模板信息流
     */
    @ThirdRegister(BaiduExpressFeed.class)
    public static final int RENDER_FEEDS_TEMPLATE = 0x66;

    /**
     * 百度原生信息流
     */
    @ThirdRegister(BaiduNativeFeed.class)
    public static final int RENDER_FEEDS_SINCE = 0x67;

    /**
     * 渲染开屏
     */
    @ThirdRegister(BaiduSplash.class)
    public static final int RENDER_SPLASH = 0x68;

    /**
     * 渲染激励视频
     */
    @ThirdRegister(BaiduRewardVideo.class)
    public static final int RENDER_REWARD_VIDEO = 0x69;

    /**
     * 渲染全屏视频
     */
    @ThirdRegister(BaiduFullScreenVideo.class)
    public static final int RENDER_FULL_VIDEO = 0x6a;

    /**
     * 渲染全屏视频插屏
     */
    public static final int RENDER_FULL_VIDEO_INTERSTITIAL = 0x6b;

    /**
     * 渲染插屏广告
     */
    @ThirdRegister(BaiduExpressInterstitial.class)
    public static final int RENDER_INTERSTITIAL = 0x6c;

    /**
     * 自渲染横幅广告
     */
    @ThirdRegister(BaiduNativeBanner.class)
    public static final int RENDER_BANNER_SINCE = 0x6d;

    /**
     * 自渲染上图下文广告
     */
    @ThirdRegister(BaiduNativeTopImgBottomText.class)
    public static final int SINCE_FEEDS_TOP_PIC_BOTTOM_TXT = 0x6e;

    /**
     * 自渲染左图右文广告
     */
    @ThirdRegister(BaiduNativeLeftImgRightText.class)
    public static final int SINCE_FEEDS_LEFT_PIC_RIGHT_TXT = 0x6f;

}
