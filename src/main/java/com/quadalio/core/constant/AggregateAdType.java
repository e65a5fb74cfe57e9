/*
 * Integer codes for the six ad types, numbered from 1 for splash to 6 for reward video.
 */
package com.quadalio.core.constant;

/**
 * 广告类型常量定义
 */
public class AggregateAdType {

  public static final int SPLASH = 1;

  public static final int BANNER = 2;

  public static final int FEED = 3;

  public static final int FULL_SCREEN = 4;

  public static final int INTERSTITIAL = 5;

  public static final int REWARD_VIDEO = 6;

}
