/*
 * Wraps an aggregate rewarded-video ad for one ad space, caching received ad goods and showing
 * them on request. loadRewardVideo removes expired goods, then starts a load on a reused or new
 * AggregateRewardVideoAd whose listener is this controller. onReceived appends the goods to
 * adGoodsList and, if loadAndShowAd asked for it, calls showAd, which takes the oldest unexpired
 * goods and keeps it as showingAdGoods. isLoading and isShowing block overlapping requests; SDK
 * callbacks clear them, or a 30-second main-thread timeout does if no callback arrives. onDestroy
 * tears down the manager, the cached goods and any pending timeouts.
 */
package com.quadalio.adwrap

import android.os.Handler
import android.os.Looper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.quadalio.common.base.IAdGoods
import com.quadalio.common.data.InternalBehavior
import com.quadalio.common.utils.LogUtils
import com.quadalio.common.utils.UmengUtils
import com.quadalio.core.ad.AggregateRewardVideoAd
import com.quadalio.core.ad.BaseAggregateAd
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.IRewardVideoAdListener

import java.util.Collections

class RewardVideoAdController(activity: FragmentActivity, lifecycle: Lifecycle, private var spaceId: Int) :
    BaseRewardVideoAdController(activity, lifecycle), IRewardVideoAdListener {

    private val TAG = "AdController-RewardVideo"

    /**
     * One hour (1000 × 60 × 60 = 3,600,000 ms), counted from the start of the most recent load;
     * once it has passed, checkAndRemoveExpiresGoods drops every cached goods whatever each one's
     * own isExpires() says.
     */
    private val EXPIRES_TIME = 1000 * 60 * 60   // 物料过期时间

    private var aggregateAd: AggregateRewardVideoAd? = null // 聚合广告管理器

    private var isLoading: Boolean = false // 是否在加载中

    private var isShowing: Boolean = false// 是否正在展示中

    private var isNeedShow: Boolean = false// 是否在加载完成后，直接展示

    private var showingAdGoods: IAdGoods? = null //正在展示的广告物料

    /**
     * Goods are appended at the end in onReceived and taken from the front in showAd, so the
     * oldest received goods is shown first.
     */
    private var adGoodsList: MutableList<IAdGoods> = Collections.synchronizedList(mutableListOf()) //广告物料集合

    private var lastLoadAdTime: Long = 0     //最后一次加载广告的时间

    private var notAutoDownload: Boolean = false    // 是否非自动下载

    private var rewardedListener: RewardedListener? = null

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Watchdog delay: if no callback clears isLoading or isShowing within 30,000 ms of it being
     * set, the reset runnables clear it so later load or show calls are not refused forever.
     */
    private val RESET_MAX_TIME = 30 * 1000L //重设空闲状态的最大时间

    private val resetLoadingRunnable = object : Runnable {
        override fun run() {
            // Acts and reports an event only while the flag is still set; setNotLoading also
            // removes this runnable, so a normal callback stops it from running.
            if(isLoading){
                isLoading = false
                UmengUtils.onEvent(activity,"ad_reward_video_reset_loading")
                LogUtils.i(TAG,"重设isLoading")
            }
        }
    }

    private val resetShowingRunnable = object : Runnable {
        override fun run() {
            if(isShowing){
                isShowing = false
                UmengUtils.onEvent(activity,"ad_reward_video_reset_showing")
                LogUtils.i(TAG,"重设isShowing")
            }
        }
    }

    init {
        addObserver()
    }

    override fun onClickClose(info: AdInfo?) {
        // Only clears the showing flag; the goods stays in showingAdGoods until onFinish,
        // onVideoError, a later showAd or onDestroy releases it.
        setNotShowing()
    }

    override fun onClickEnter(info: AdInfo?) {

    }

    override fun onCreate() {

    }

    override fun onDestroy() {
        destroyAggregateAd()
        destroyAdGoodsList()
        releaseShowingAdGoods()
        // Drops both pending reset runnables so neither can run after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onError(info: AdInfo?, e: AdError?) {
        LogUtils.e(TAG, "onError adError=$e adInfo=$info ")
        // Both flags are cleared because the same error callback is used for failed loads and
        // failed shows.
        setNotShowing()
        setNotLoading()
        val params = HashMap<String, Any>()
        params["errCode"] = e?.code ?: ""
        params["errMsg"] = e?.msg ?: ""
        params["adEntity"] = info?.toString() ?: "null"
        UmengUtils.onEventObject(activity, "ad_reward_video_error", params)
    }

    override fun onExposure(info: AdInfo?) {
        LogUtils.i(TAG, "onExposure adInfo=" + info)
        // Once the video is on screen, isShowing is cleared so another showAd is allowed; the
        // exposed goods is still held in showingAdGoods.
        setNotShowing()
        UmengUtils.onEvent(activity, "ad_reward_video_exposure")
    }

    override fun onFinish(info: AdInfo?) {
        releaseShowingAdGoods()
    }

    override fun onPause() {

    }

    override fun onReceived(info: AdInfo?, adGoods: IAdGoods?) {
        // isNeedShow is read and cleared before showAd runs, so one loadAndShowAd request leads to
        // at most one automatic show; a null adGoods is not cached, and showAd then returns its
        // expired-goods error.
        val needShow = isNeedShow
        isNeedShow = false
        setNotLoading()
        UmengUtils.onEvent(activity, "ad_reward_video_received")
        LogUtils.i(TAG, "onReceived needShow=" + needShow + " adGoods=" + adGoods)
        adGoods?.let {
            adGoodsList.add(it)
        }
        if (needShow) {
            showAd()
        }
    }

    override fun onRenderError(info: AdInfo?, e: AdError?) {
        setNotShowing()
    }

    override fun onResume() {

    }

    override fun onReward(info: AdInfo?) {
        rewardedListener?.onReward(info)
    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onVideoCached(info: AdInfo?) {

    }

    override fun onVideoComplete(info: AdInfo?) {

    }

    override fun onVideoError(info: AdInfo?, e: AdError?) {
        releaseShowingAdGoods()
    }

    /**
     * 检查是否过期，并删除广告物料
     * 1.所有以及过期
     * 2.以加载的广告过期
     */
    private fun checkAndRemoveExpiresGoods(): Boolean {
        if (adGoodsList.isEmpty()) {
            return true
        }
        // Example: last load started at t and now is t+3,600,001 ms, so the difference is over
        // 3,600,000 and all goods are destroyed; at t+30 minutes only goods whose isExpires() is
        // true are removed.
        val allExpires: Boolean = (System.currentTimeMillis() - lastLoadAdTime > EXPIRES_TIME)
        if (allExpires) {
            destroyAdGoodsList()
        } else {
            val removeIndexes = mutableListOf<Int>()
            for ((index, goods) in adGoodsList.withIndex()) {
                if (goods.isExpires()) {
                    removeIndexes.add(index)
                }
            }
            // 从后往前删除，避免下标偏移
            for (index in removeIndexes.asReversed()) {
                adGoodsList.removeAt(index).destroy()
            }
        }
        LogUtils.i(TAG, "checkFeedsGoodsExpires 还剩" + adGoodsList.size + "个广告物料未过期且未使用 allExpires=" + allExpires)
        // Returns true when nothing usable is left, including when the list was already empty;
        // loadRewardVideo loads only in that case and showAd refuses to show in that case.
        return adGoodsList.isEmpty()
    }

    /**
     * 获取或创建广告管理器
     */
    private fun createOrGetAggregateAd(): AggregateRewardVideoAd {
        // A destroyed manager is replaced with a new one; notAutoDownload is applied again on
        // every call, so a setNotAutoDownload change reaches an existing manager the next time it
        // is fetched.
        val aggregateAd = this.aggregateAd?.takeIf { !it.isDestroy }
        return aggregateAd?.also {
            it.setNotAutoDownload(notAutoDownload)
            this.aggregateAd = it
        } ?: AggregateRewardVideoAd(
            activity,
            spaceId,
            this
        ).also {
            it.setNotAutoDownload(notAutoDownload)
            this.aggregateAd = it
        }
    }

    /**
     * 销毁所有未消耗的广告物料
     */
    private fun destroyAdGoodsList() {
        LogUtils.i(TAG, "销毁剩余" + adGoodsList.size + "个未使用广告物料。")
        while (adGoodsList.isNotEmpty()) {
            adGoodsList.removeFirst().destroy()
        }
    }

    /**
     * 销毁广告管理器
     */
    private fun destroyAggregateAd() {
        this.aggregateAd?.destroy()
        this.aggregateAd = null
    }

    /**
     * 设置加载广告中，用于加载广告前预操作
     */
    private fun setLoading() {
        // Removing before posting leaves only one pending timeout and restarts the 30-second
        // window on each call.
        handler.removeCallbacks(resetLoadingRunnable)
        handler.postDelayed(resetLoadingRunnable, RESET_MAX_TIME)
        isLoading = true
    }

    private fun setNotLoading() {
        handler.removeCallbacks(resetLoadingRunnable)
        isLoading = false
    }

    private fun setNotShowing() {
        handler.removeCallbacks(resetShowingRunnable)
        isShowing = false
    }

    /**
     * 设置展示广告中，用于展示广告前预操作
     */
    private fun setShowing() {
        handler.removeCallbacks(resetShowingRunnable)
        handler.postDelayed(resetShowingRunnable, RESET_MAX_TIME)
        isShowing = true
    }

    /**
     * 销毁正在展示的广告物料
     */
    private fun showingAdGoodsDestroy() {
        this.showingAdGoods?.destroy()
        this.showingAdGoods = null
    }

    /**
     * 初始化广告管理器
     */
    fun initAggregateAd() {
        createOrGetAggregateAd()
    }

    /**
     * 加载广告并展示(优先展示已有的广告物料)
     * 如果有广告物料:直接展示
     * 如果没有广告物料:加载广告，加载完成后展示
     * 如果正在显示广告:则忽略请求
     * @param supportFree 取反后传给setSupportFree（默认false）
     * @return 失败原因
     */
    fun loadAndShowAd(supportFree: Boolean = false): String {
        // An empty string means success here and in every other method of this class that returns
        // a reason.
        val error = showAd()
        if (error.isEmpty()) {
            return error
        }
        // While an ad is on screen no load is started, and the show error is returned.
        if (isShowing) {
            return error
        }
        // 加载广告，加载完成后再展示
        isNeedShow = true
        // loadAd is inherited from the base class; isNeedShow is cleared only in onReceived, so it
        // stays set if this load returns an error.
        return loadAd(supportFree)
    }

    override fun loadRewardVideo(supportFree: Boolean): String {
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
        //先销毁已经过期的广告物料
        if (!checkAndRemoveExpiresGoods()) {
            LogUtils.e(TAG, "仍有广告物料未过期且未使用，无需加载广告")
            return "仍有广告物料未过期且未使用，无需加载广告"
        }

        setLoading()
        val ad: BaseAggregateAd = createOrGetAggregateAd()
        ad.setSupportFree(!supportFree)    //是否支持免费广告
        // The load start time, not the time the goods arrive, is what the one-hour bulk expiry is
        // measured from.
        lastLoadAdTime = System.currentTimeMillis()
        LogUtils.i(TAG, "加载广告 currentTime=$lastLoadAdTime")
        ad.load()
        UmengUtils.onEvent(activity, "ad_reward_video_request")
        return ""
    }

    fun queryBehavior(): InternalBehavior? {
        return aggregateAd?.queryBehavior()
    }

    /**
     * 释放正在展示的广告物料
     */
    fun releaseShowingAdGoods() {
        showingAdGoodsDestroy()
        setNotShowing()
    }

    fun setNotAutoDownload(notAutoDownload: Boolean): RewardVideoAdController {
        this.notAutoDownload = notAutoDownload
        return this
    }

    fun setRewardedListener(rewardedListener: RewardedListener): RewardVideoAdController {
        this.rewardedListener = rewardedListener
        return this
    }

    /**
     * 展示广告
     * 如果广告物料和广告管理器都有则优先展示广告物料
     */
    fun showAd(): String {
        if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            LogUtils.e(TAG, "广告位被屏蔽，不展示广告")
            return "广告位被屏蔽，不展示广告"
        }
        if (isShowing) {
            LogUtils.e(TAG, "广告正在展示中")
            return "广告正在展示中"
        }
        if (checkAndRemoveExpiresGoods()) {
            LogUtils.e(TAG, "广告物料已过期，无法展示广告")
            return "广告物料已过期，无法展示广告"
        }

        // checkAndRemoveExpiresGoods returned false just above, so the list is not empty at this
        // point.
        val adGoods = adGoodsList.removeFirst() //取出列表中检测为未过期的第一项
        LogUtils.w(TAG, "展示广告")
        adGoods.showAd(activity)
        // Destroys the goods shown before, if any, and clears isShowing; then the new goods is
        // recorded and isShowing is set again with a fresh timeout.
        releaseShowingAdGoods()
        showingAdGoods = adGoods
        setShowing()
        return ""
    }

    interface RewardedListener {
        fun onReward(info: AdInfo?)
    }

}
