/*
 * Loads a banner ad into a container through AggregateBannerAd, first refusing requests that come
 * too soon, while paused or while another load is running. Reloads are posted to a main-thread
 * handler and go back through loadAd, so any refusal is reported to the global cancel callback.
 * The ad's listener callbacks update isLoading, errorCount and lastLoadAdTime, and loadBanner
 * reads these to decide whether to request. When refreshMillis is positive, an auto-reload message
 * reposts itself every loopTime, and that period backs off as errors build up. Otherwise only the
 * first three errors schedule a retry.
 */
package com.quadalio.adwrap

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.quadalio.common.utils.LogUtils
import com.quadalio.common.utils.UmengUtils
import com.quadalio.common.utils.Util
import com.quadalio.core.ad.AggregateBannerAd
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.IBannerAdListener
import com.quadalio.core.api.AggregateAD

/**
 * @desc 横幅广告
 */
open class BannerAdController(
    activity: Activity,
    lifecycle: Lifecycle,
    private val spaceId: Int
) : BaseBannerAdController(activity, lifecycle), IBannerAdListener {

    private val TAG = "AdController-Banner"
    private val MSG_RELOAD = 1
    private val MSG_AUTO_RELOAD = 2 //自动轮询
    /**
     * It is bound to the main looper, so reloads run on the UI thread; onDestroy removes all of
     * its messages.
     */
    private val handler = ReloadHandler(Looper.getMainLooper())

    private var adContainer: ViewGroup? = null
    private var isReshowWithStop = false //是否onStop的时候回调show方法
    private var isReshowOnResume = false //是否onResume的时候回调show方法
    private var aggregateAd: AggregateBannerAd? = null
    /**
     * True from the request until onReceived, onError or destroyAggregateAd; while it is true,
     * loadBanner refuses new requests.
     */
    private var isLoading = false
    private var errorCount = 0 //加载失败次数
    /**
     * Period of MSG_AUTO_RELOAD. It is reset to the default on success and lengthened through
     * getNextLoopTime on errors, but only when refreshMillis > 0.
     */
    private var loopTime = AdControllerUtils.DEFAULT_LOOP_TIME //自动轮询时间
    private var isStartAutoReload = false
    /**
     * In milliseconds. A positive value starts the auto-reload loop and also sets the minimum load
     * interval; for example, 30000 gives 30 seconds.
     */
    private var refreshMillis: Int = 0 //刷新时间

    init {
        addObserver()
    }

    private fun getNextLoopTime(errorCount: Int): Long {
        return AdControllerUtils.getNextLoopTime(errorCount)
    }

    /**
     * Pending one-shot reloads are dropped first, so repeated calls collapse into a single reload
     * after the latest delay.
     */
    private fun reloadAd(delayMillis: Long) {
        LogUtils.i(TAG, "reloadAd delayMillis=$delayMillis")
        handler.removeMessages(MSG_RELOAD)
        handler.sendEmptyMessageDelayed(MSG_RELOAD, delayMillis)
    }

    /**
     * The flag makes the loop start only once, since the handler reposts it; onDestroy clears the
     * flag.
     */
    private fun startAutoReload() {
        if (!isStartAutoReload) {
            LogUtils.i(TAG, "startAutoReload")
            isStartAutoReload = true
            handler.removeMessages(MSG_AUTO_RELOAD)
            handler.sendEmptyMessageDelayed(MSG_AUTO_RELOAD, loopTime)
        }
    }

    /**
     * Wall-clock time of the last request that passed the interval check. Setting it to zero lets
     * the next loadBanner skip the interval wait, which the click, close and error callbacks rely
     * on.
     */
    var lastLoadAdTime: Long = 0
        private set

    companion object {
        const val MIN_REFRESH_DURATION = 10 //最小间隔10秒
    }

    private var notAutoDownload: Boolean = false

    fun setNotAutoDownload(notAutoDownload: Boolean): BannerAdController {
        this.notAutoDownload = notAutoDownload
        return this
    }

    /**
     * The base class clears isPause before calling this, so the reload posted here is not refused
     * as paused.
     */
    override fun onResume() {
        if (isReshowOnResume) {
            isReshowOnResume = false
            reloadAd(0)
        }
    }

    override fun onPause() {

    }

    override fun onCreate() {

    }

    override fun onStart() {

    }

    /**
     * This only arms the reload; the load itself waits for onResume.
     */
    override fun onStop() {
        if (isReshowWithStop) {
            isReshowOnResume = true
        }
    }

    /**
     * Pending reloads, including the auto loop, are cancelled before the ad is destroyed, so no
     * queued message loads into the released container.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        destroyAggregateAd()
        adContainer = null
        lastLoadAdTime = 0
        isStartAutoReload = false
    }

    /**
     * Passes a 640 by 100 base size and the screen width in pixels to
     * Util.calculateWHRatioOfWidth, then truncates both results to Int.
     */
    open fun getRatio(): IntArray {
        val ratio: FloatArray = Util.calculateWHRatioOfWidth(
            640,
            100,
            activity.resources.displayMetrics.widthPixels
        )
        return intArrayOf(ratio[0].toInt(), ratio[1].toInt())
    }

    /**
     * Returns an empty string when a request is sent, otherwise the reason text. The checks run in
     * order, and lastLoadAdTime is set before the isNotLoadAd, SDK pause and shielding checks, so
     * a request refused by any of those still starts a new interval.
     */
    override fun loadBanner(adContainer: ViewGroup): String {
        this.adContainer = adContainer
        val currentTime = System.currentTimeMillis()
        // Auto-reload starts even if this call is then refused, so the loop keeps trying later.
        if (refreshMillis > 0) {
            startAutoReload()
        }
        if (isActivityDestroy(activity)) {
            LogUtils.e(TAG, "Activity已经被销毁")
            return "Activity已经被销毁"
        }
        if (isPause) {
            LogUtils.e(TAG, "Activity或者Fragment不可见不加载广告")
            return "Activity或者Fragment不可见不加载广告"
        }
        if (isLoading) {
            LogUtils.e(TAG, "广告已经在加载中")
            return "广告已经在加载中"
        }
        // For example, refreshMillis 30000 gives 30 seconds; with 0 the floor is
        // MIN_REFRESH_DURATION, which is 10 seconds.
        val minIntervalSeconds = if (refreshMillis > 0) {
            refreshMillis / 1000
        } else {
            MIN_REFRESH_DURATION
        }
        // Elapsed time is cut to whole seconds, so 9.9 seconds counts as 9 and is refused against
        // a 10-second minimum.
        if ((currentTime - lastLoadAdTime) / 1000 < minIntervalSeconds) {
            val errStr = "刷新时间${refreshMillis / 1000}秒，加载间隔不足${minIntervalSeconds}秒，不加载广告"
            LogUtils.e(TAG, errStr)
            return errStr
        }
        lastLoadAdTime = currentTime
        val notLoadAdStr = isNotLoadAd()
        if (notLoadAdStr.isNotEmpty()) {
            val errStr = "Not load ad，$notLoadAdStr"
            LogUtils.e(TAG, errStr)
            return errStr
        }
        if (AggregateAD.isPause()) {
            LogUtils.e(TAG, "广告SDK被暂停")
            return "广告SDK被暂停"
        }

        //广告位是否被屏蔽
        if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            LogUtils.e(TAG, "广告位被屏蔽")
            return "广告位被屏蔽"
        }
        isLoading = true
        // The existing ad object is reused unless none exists yet or it reports that it is
        // destroyed.
        aggregateAd = if (aggregateAd == null || aggregateAd!!.isDestroy()) {
            AggregateBannerAd(activity, spaceId, adContainer, this)
        } else {
            aggregateAd
        }
        aggregateAd?.run {
            setAutoRefreshInterval(getAutoRefreshInterval())
            setNightMode(isNightModel())
            val ratio: IntArray = getRatio()
            setRatio(ratio[0], ratio[1])
            setNotAutoDownload(notAutoDownload)
            load()
        }
        UmengUtils.onEvent(activity, "ad_banner_request")
        LogUtils.w(TAG, "发起广告请求 currentTime=${lastLoadAdTime}")
        return ""
    }

    fun setRefreshMillis(refreshMillis: Int): BannerAdController {
        this.refreshMillis = refreshMillis
        return this
    }

    /**
     * Clearing isLoading here lets a later loadBanner build a fresh ad.
     */
    fun destroyAggregateAd() {
        aggregateAd?.destroy()
        aggregateAd = null
        isLoading = false
    }

    override fun onExposure(info: AdInfo?) {
        LogUtils.i(TAG, "onExposure adInfo=$info")
        UmengUtils.onEvent(activity, "ad_banner_exposure")
    }

    /**
     * Zeroing lastLoadAdTime and arming isReshowOnResume makes the next onResume reload at once,
     * without the interval wait.
     */
    override fun onClickEnter(info: AdInfo?) {
        LogUtils.i(TAG, "onClickEnter adInfo=$info")
        lastLoadAdTime = 0
        isReshowOnResume = true
    }

    /**
     * Zeroing lastLoadAdTime lets the immediate reload pass the interval check.
     */
    override fun onClickClose(info: AdInfo?) {
        LogUtils.i(TAG, "onClickClose adInfo=$info")
        lastLoadAdTime = 0
        reloadAd(0)
    }

    /**
     * With auto-refresh, the loop's period grows with errorCount, and the new value applies from
     * the next repost. Without auto-refresh, errors 1 to 3 schedule retries at 15, 30 and 45
     * seconds, and later errors schedule none.
     */
    override fun onError(info: AdInfo?, error: AdError?) {
        LogUtils.e(TAG, "onError adError=$error adInfo=$info ")
        isLoading = false
        lastLoadAdTime = 0
        errorCount++
        if (refreshMillis > 0) {
            loopTime = getNextLoopTime(errorCount)
            LogUtils.i(TAG, "下次重试时间=${loopTime}")
        } else if (errorCount <= 3) {
            reloadAd(15 * 1000L * errorCount)
        }
        val eMap = HashMap<String, Any>()
        eMap["errorCount"] = errorCount.toString()
        eMap["errCode"] = error?.code ?: ""
        eMap["errMsg"] = error?.msg ?: ""
        eMap["adEntity"] = info?.toString() ?: "null"
        UmengUtils.onEventObject(activity, "ad_banner_error", eMap)
    }

    /**
     * Success resets the backoff, so the next error starts again at 30 seconds in loop mode or 15
     * seconds otherwise.
     */
    override fun onReceived(info: AdInfo?) {
        LogUtils.i(TAG, "onReceived adInfo=$info")
        isLoading = false
        errorCount = 0
        loopTime = AdControllerUtils.DEFAULT_LOOP_TIME
        UmengUtils.onEvent(activity, "ad_banner_received")
    }

    override fun onFinish(info: AdInfo?) {
        LogUtils.i(TAG, "onFinish adInfo=$info")
    }

    override fun onRenderError(info: AdInfo?, error: AdError?) {
        LogUtils.e(TAG, "onRenderError adError=$error adInfo=$info ")
    }

    /**
     * 是否为夜间模式
     */
    open fun isNightModel() = false

    /**
     * 设置自动刷新间隔
     */
    open fun getAutoRefreshInterval() = 0

    /**
     * Subclass hook: a non-empty result blocks the load and becomes the reported reason.
     */
    open fun isNotLoadAd(): String = ""

    fun setReshowWithStop(reshowWithStop: Boolean): BannerAdController {
        isReshowWithStop = reshowWithStop
        return this
    }

    /**
     * Both messages go through loadAd. MSG_AUTO_RELOAD reposts itself with the current loopTime
     * even when no container is set.
     */
    inner class ReloadHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_RELOAD) {
                adContainer?.let {
                    loadAd(it)
                }
            } else if (msg.what == MSG_AUTO_RELOAD) {
                adContainer?.let {
                    loadAd(it)
                }
                sendEmptyMessageDelayed(MSG_AUTO_RELOAD, loopTime)
            }
        }
    }
}
