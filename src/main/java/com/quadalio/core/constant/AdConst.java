package com.quadalio.core.constant;

public class AdConst {

  /**
   * 广告策略数据库保存当前版本的key
   */
  public static final String SP_KEY_AD_VERSION = "strategy_version";
  /**
   * Each URL is its host followed by the path. URL_RELEASE and URL_DEBUG are not final, so they can be
   * reassigned at runtime. Both start out with the same path.
   */
  public static final String URL_HOST_RELEASE = "http://api.adconfig.example";
  public static final String URL_HOST_DEBUG = "http://192.168.31.246";
  public static String URL_RELEASE = URL_HOST_RELEASE + "/adapi/advertisement/getAdConfigV2";
  public static String URL_DEBUG = URL_HOST_DEBUG + "/adapi/advertisement/getAdConfigV2";
  public static final long DEFAULT_AD_VERSION = 0;
  /**
   * All load timeouts are in milliseconds: 10 * 1000 = 10,000 ms, which is 10 seconds.
   */
  public static final long DEFAULT_LOAD_TIMEOUT_SPLASH = 10 * 1000;
  public static final long DEFAULT_LOAD_TIMEOUT = 10 * 1000;
  public static final long DEFAULT_LOAD_TIMEOUT_B_F_I = 10 * 1000;
  public static final long DEFAULT_LOAD_TIMEOUT_VIDEO = 10 * 1000;
  // 广告策略更新时间间隔
  public static final long DEFAULT_STRATEGY_UPDATE_INTERVAL = 10 * 60 * 1000;

  public static final String LAST_FREQUENCY_DATE = "last_frequency_date";

  // 缩放按钮功能——点击 已点击次数变量 保存日期
  public static final String LAST_ENLARGE_NUM_DATE = "last_enlarge_num_date";
  // 阅读时长行为——SDK激活 已激活次数变量 保存日期
  public static final String LAST_SDK_ACTIVE_NUM_DATE = "last_sdk_active_num_date";
  public static final String LAST_READ_ENABLE_DURATION_DATE = "last_read_enable_duration_date";
  public static final String LAST_ANIMATION_NUM = "last_animation_num";
  /**
   * 分组优先级——实时，Tag。用于服务器
   */
  public static final String TAG_GROUP_REAL_TIME = "groupRealTime";
}
