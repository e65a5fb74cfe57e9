/*
 * Wraps an aggregate splash ad for one ad space and passes its SDK callbacks on to an optional
 * ISplashAdListener, adding logging and Umeng events. loadSplash checks that the activity is
 * alive, that no load is pending, that the space is not shielded and that the SDK is not paused.
 * It then loads through a reused or newly created AggregateSplashAd bound to the given container.
 * isLoading is set on load and cleared only by onReceived, onError or destroyAggregateAd, with no
 * timeout; onDestroy destroys the manager and drops the listener.
 */
package com.quadalio.adwrap

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.quadalio.common.data.InternalBehavior
import com.quadalio.common.utils.LogUtils
import com.quadalio.common.utils.UmengUtils
import com.quadalio.core.ad.AggregateSplashAd
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.ISplashAdListener
import com.quadalio.core.api.AggregateAD

class SplashAdController(activity: FragmentActivity, lifecycle: Lifecycle, private var spaceId: Int) :
    BaseSplashAdController(activity, lifecycle), ISplashAdListener {

    private val TAG = "AdController-Splash"

    private var aggregateAd: AggregateSplashAd? = null // 聚合广告管理器
    
    /**
     * Set in loadSplash and cleared by onReceived, onError or destroyAggregateAd; there is no
     * timeout, so further loadSplash calls are refused until one of these runs.
     */
    private var isLoading: Boolean = false // 是否在加载中

    /**
     * Written in loadSplash and read only by its log line.
     */
    private var lastLoadAdTime: Long = 0     //最后一次加载广告的时间

    private var notAutoDownload: Boolean = false    // 是否非自动下载

    private var splashAdListener: ISplashAdListener? = null //展示监听器

    init {
        addObserver()
    }

    override fun onClickClose(info: AdInfo?) {
        LogUtils.i(TAG, "onClickClose adInfo=" + info)
        splashAdListener?.onClickClose(info)
    }

    override fun onClickEnter(info: AdInfo?) {
        LogUtils.i(TAG, "onClickEnter adInfo=" + info)
        splashAdListener?.onClickEnter(info)
    }

    override fun onCreate() {

    }

    override fun onDestroy() {
        destroyAggregateAd()
        // Releases the listener so that any later callbacks are not passed on.
        splashAdListener = null
    }

    override fun onError(info: AdInfo?, e: AdError?) {
        LogUtils.e(TAG, "onError adError=$e adInfo=$info ")
        // The load flag is cleared before the listener is called, so the listener can start a new
        // loadSplash from inside onError without being refused.
        isLoading = false
        val params = HashMap<String, Any>()
        params["errCode"] = e?.code ?: ""
        params["errMsg"] = e?.msg ?: ""
        params["adEntity"] = info?.toString() ?: "null"
        UmengUtils.onEventObject(activity, "ad_shine_error", params)
        splashAdListener?.onError(info, e)
    }

    override fun onExposure(info: AdInfo?) {
        LogUtils.i(TAG, "onExposure adInfo=" + info)
        UmengUtils.onEvent(activity, "ad_shine_exposure")
        splashAdListener?.onExposure(info)
    }

    override fun onFinish(info: AdInfo?) {
        splashAdListener?.onFinish(info)
    }

    override fun onPause() {

    }

    override fun onReceived(info: AdInfo?) {
        LogUtils.i(TAG, "onReceived adInfo=" + info)
        // Cleared before the listener is called, for the same reason as in onError.
        isLoading = false
        UmengUtils.onEvent(activity, "ad_shine_received")
        splashAdListener?.onReceived(info)
    }

    override fun onRenderError(info: AdInfo?, e: AdError?) {
        splashAdListener?.onRenderError(info, e)
    }

    override fun onResume() {

    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    /**
     * 获取或创建广告管理器
     */
    private fun createOrGetAggregateAd(adContainer: ViewGroup): AggregateSplashAd {
        // adContainer is used only when a new manager is built; a live manager keeps the container
        // it was created with, even if a different one is passed.
        val aggregateAd = this.aggregateAd?.takeIf { !it.isDestroy }
        return aggregateAd?.also {
            it.setNotAutoDownload(notAutoDownload)
            this.aggregateAd = it
        } ?: AggregateSplashAd(
            activity,
            spaceId,
            adContainer,
            this
        ).also {
            it.setNotAutoDownload(notAutoDownload)
            this.aggregateAd = it
        }
    }

    /**
     * 销毁广告管理器
     */
    private fun destroyAggregateAd() {
        this.aggregateAd?.destroy()
        this.aggregateAd = null
        // Resetting isLoading lets a later loadSplash build a new manager instead of being refused
        // as still loading.
        isLoading = false
    }

    /**
     * 初始化广告管理器
     */
    fun initAggregateAd(adContainer: ViewGroup) {
        // Builds the manager ahead of loading; loadSplash later reuses it as long as it is not
        // destroyed.
        createOrGetAggregateAd(adContainer)
    }

    /**
     * 加载开屏广告
     * @param adContainer 广告容器
     */
    override fun loadSplash(adContainer: ViewGroup): String {
        if (isActivityDestroy(activity)) {
            LogUtils.e(TAG, "Activity已销毁，无法加载广告")
            return "Activity已销毁，无法加载广告"
        }
        if (isLoading) {
            LogUtils.e(TAG, "广告正在加载中")
            return "广告正在加载中"
        }

        if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            LogUtils.e(TAG, "广告位被屏蔽，无法加载广告")
            return "广告位被屏蔽，无法加载广告"
        }

        // Checked without a spaceId argument, unlike shielding, which is checked per space.
        if (AggregateAD.isPause()) {
            LogUtils.e(TAG, "广告SDK被暂停")
            return "广告SDK被暂停"
        }

        // The flag is set before load() so that a callback delivered during load() clears it
        // instead of being overwritten afterwards.
        isLoading = true
        createOrGetAggregateAd(adContainer).load()
        // Taken after load() returns and used only in the log line below.
        lastLoadAdTime = System.currentTimeMillis()
        UmengUtils.onEvent(activity, "ad_shine_request")
        LogUtils.i(TAG, "加载广告 currentTime=$lastLoadAdTime")
        return ""
    }

    /**
     * Chaining setter; only one listener is kept, and a later call replaces the earlier one.
     */
    fun setSplashAdListener(splashAdListener: ISplashAdListener): SplashAdController {
        this.splashAdListener = splashAdListener
        return this
    }

    fun queryBehavior(): InternalBehavior? {
        return aggregateAd?.queryBehavior()
    }

    fun setNotAutoDownload(notAutoDownload: Boolean): SplashAdController {
        this.notAutoDownload = notAutoDownload
        return this
    }

}
