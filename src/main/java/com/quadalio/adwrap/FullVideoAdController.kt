/*
 * Manages a full-screen video ad for one ad space by loading ad goods through an aggregate ad
 * object, caching them, and showing them on request. loadFullVideo creates or reuses the aggregate
 * ad, which reports back through this class's listener methods; onReceived queues the goods and
 * shows them at once if loadAndShowAd asked for a show. The isLoading and isShowing flags block
 * duplicate requests. Callbacks clear these flags, or 30-second watchdogs posted on a main-looper
 * Handler clear them if no callback arrives. Public methods return an empty string on success and
 * a reason string otherwise.
 */
package com.quadalio.adwrap

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.quadalio.common.base.IAdGoods
import com.quadalio.common.utils.LogUtils
import com.quadalio.common.utils.UmengUtils
import com.quadalio.core.ad.AggregateFullScreenVideoAd
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.IFullScreenVideoAdListener
import com.quadalio.core.api.AggregateAD
import java.util.Collections
import java.util.HashMap

class FullVideoAdController(
    activity: FragmentActivity, lifecycle: Lifecycle, private var spaceId: Int
) : BaseFullVideoAdController(activity, lifecycle), IFullScreenVideoAdListener {

    private val TAG = "AdController-FullVideo"

    /**
     * Kept between loads so the same aggregate ad is reused until it reports itself destroyed or
     * destroyAggregateAd clears it.
     */
    private var aggregateAd: AggregateFullScreenVideoAd? = null
    /**
     * 60 * 60 * 1000 = 3,600,000 ms.
     */
    private val EXPIRES_TIME = 60 * 60 * 1000 // 广告物料缓存时间1小时
    /**
     * Set when a load is requested, not when goods arrive, so the one-hour limit counts from the
     * request.
     */
    private var lastLoadAdTime = 0L
    /**
     * Unshown goods in arrival order; showAd takes from the front, and onReceived adds at the
     * back.
     */
    private val adGoodsList: MutableList<IAdGoods> =
        Collections.synchronizedList(mutableListOf<IAdGoods>())
    private var isLoading = false
    /**
     * Set by loadAndShowAd so that the next onReceived shows the goods it delivers.
     */
    private var isNeedShow = false
    private var notAutoDownload = false
    private var isShowing = false
    private var showingAdGoods: IAdGoods? = null //广告展示中所对应物料
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 移除过期到广告物料，并判断是否全部广告物料都已经过期
     *
     * @return true: 所有广告物料已经过期 ; false: 仍有未过期广告物料
     */
    private fun checkAndRemoveExpiresGoods(): Boolean {
        // An empty list counts as all expired, which lets loadFullVideo proceed and makes showAd
        // fail.
        if (adGoodsList.isEmpty()) return true
        // For example, a load 3,600,001 ms ago drops every cached item; otherwise only items whose
        // own isExpires() is true are removed.
        var allExpires = (System.currentTimeMillis() - lastLoadAdTime) > EXPIRES_TIME
        if (allExpires) {
            destroyAdGoodsList()
        } else {
            val expiresIndexList = ArrayList<Int>()
            for (index in adGoodsList.indices) {
                if (adGoodsList[index].isExpires()) {
                    expiresIndexList.add(index)
                }
            }
            // 从后往前移除，避免前面的移除使后面的下标错位
            for (index in expiresIndexList.asReversed()) {
                val adGoods = adGoodsList.removeAt(index)
                adGoods.destroy()
            }
        }
        LogUtils.i(TAG, "checkFeedsGoodsExpires 还剩" + adGoodsList.size + "个广告物料未过期且未使用 allExpires=" + allExpires)
        return adGoodsList.isEmpty()
    }

    /**
     * 30,000 ms, the longest time a loading or showing flag may stay set without a callback.
     */
    private val RESET_MAX_TIME = 1000 * 30L

    /**
     * Watchdog that clears isLoading if neither onReceived nor onError arrives in time, so later
     * loads are not blocked forever.
     */
    private val resetLoadingRunnable = object : Runnable {
        override fun run() {
            if (isLoading) {
                isLoading = false
                UmengUtils.onEvent(activity, "ad_full_video_reset_loading")
                LogUtils.i(TAG, "重设isLoading")
            }
        }
    }
    private val resetShowingRunnable = object : Runnable {
        override fun run() {
            if (isShowing) {
                isShowing = false
                UmengUtils.onEvent(activity, "ad_full_video_reset_showing")
                LogUtils.i(TAG, "重设isShowing")
            }
        }
    }

    init {
        addObserver()
    }

    /**
     * 设置isLoading为true，防止广告一直"加载中"
     */
    private fun setLoading() {
        // Removing before posting keeps at most one pending watchdog, so the 30 s timer restarts
        // on each load.
        handler.removeCallbacks(resetLoadingRunnable)
        handler.postDelayed(resetLoadingRunnable, RESET_MAX_TIME)
        isLoading = true
    }

    /**
     * 设置isLoading为false
     */
    private fun setNotLoading() {
        handler.removeCallbacks(resetLoadingRunnable)
        isLoading = false
    }

    private fun setNotShowing() {
        handler.removeCallbacks(resetShowingRunnable)
        isShowing = false
    }

    private fun setShowing() {
        handler.removeCallbacks(resetShowingRunnable)
        handler.postDelayed(resetShowingRunnable, RESET_MAX_TIME)
        isShowing = true
    }

    private fun showingAdGoodsDestroy() {
        showingAdGoods?.destroy()
        showingAdGoods = null
    }

    fun destroyAdGoodsList() {
        LogUtils.i(TAG, "销毁剩余" + adGoodsList.size + "个未使用广告物料。")
        while (adGoodsList.isNotEmpty()) {
            // Each item is destroyed as it leaves the list.
            adGoodsList.removeFirst().destroy()
        }
    }

    fun destroyAggregateAd() {
        aggregateAd?.destroy()
        aggregateAd = null
    }

    /**
     * 设置应用下载管理模式，加载广告时传给全屏视频广告。
     */
    fun setNotAutoDownload(notAutoDownload: Boolean): FullVideoAdController {
        this.notAutoDownload = notAutoDownload
        return this
    }

    /**
     * 加载全屏视频(插屏广告)广告
     */
    override fun loadFullVideo(): String {
        // The checks run in this order, so a load already in progress is reported before
        // shielding, SDK pause or cached goods.
        if (isActivityDestroy(this.activity)) {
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
        if (AggregateAD.isPause()) {
            LogUtils.e(TAG, "广告SDK被暂停，无法加载广告")
            return "广告SDK被暂停，无法加载广告"
        }
        // A load goes ahead only when no unexpired, unshown goods remain.
        if (checkAndRemoveExpiresGoods().not()) {
            LogUtils.e(TAG, "仍有广告物料未过期且未使用，无需加载广告")
            return "仍有广告物料未过期且未使用，无需加载广告"
        }
        //加载广告
        setLoading()
        var fullScreenVideoAd = aggregateAd
        // A destroyed instance cannot be reused, so a new one is built with this controller as its
        // listener.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isDestroy()) {
            fullScreenVideoAd = null
        }
        if (fullScreenVideoAd == null) {
            fullScreenVideoAd = AggregateFullScreenVideoAd(this.activity, spaceId, this)
        }
        // Applied on every load, so a change through setNotAutoDownload takes effect on the next
        // request.
        fullScreenVideoAd.setNotAutoDownload(notAutoDownload)
        aggregateAd = fullScreenVideoAd
        lastLoadAdTime = System.currentTimeMillis()
        LogUtils.i(TAG, "加载广告 currentTime=" + lastLoadAdTime)
        // The result comes back asynchronously through onReceived or onError.
        fullScreenVideoAd.load()
        UmengUtils.onEvent(activity, "ad_full_video_request")

        return ""
    }

    /**
     * 展示广告
     * @return 空字符串表示展示成功，否则为失败原因
     */
    fun showAd(): String {
        if (isActivityDestroy(this.activity)) {
            LogUtils.e(TAG, "Activity已经被销毁")
            return "Activity已经被销毁"
        }
        if (isPause) {
            LogUtils.e(TAG, "Activity或者Fragment不可见不加载广告")
            return "Activity或者Fragment不可见不加载广告"
        }
        if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            LogUtils.e(TAG, "广告位被屏蔽，不展示广告")
            return "广告位被屏蔽，不展示广告"
        }
        if (isShowing) {
            LogUtils.e(TAG, "广告正在展示中")
            return "广告正在展示中"
        }
        // This also prunes expired goods, so the item taken below is unexpired at this moment.
        if (checkAndRemoveExpiresGoods()) {
            LogUtils.e(TAG, "广告物料已过期，无法展示广告")
            return "广告物料已过期，无法展示广告"
        }
        val adGoods = adGoodsList.removeFirst()
        LogUtils.w(TAG, "展示广告")
        // The previous showing item is released only after the new one starts. That release clears
        // isShowing and destroys the old goods before the new item is recorded and isShowing is
        // set again.
        adGoods.showAd(activity)
        releaseShowingAdGoods()
        this.showingAdGoods = adGoods
        setShowing()
        return ""
    }

    /**
     * 在合适的时机调用广告展示方法，广告加载完毕之后，广告位就会展示广告。
     * @return 走的加载逻辑，也返回加载情况。广告加载立即展示
     */
    fun loadAndShowAd(): String {
        // If goods are already cached they are shown right away, and no load is made.
        var tip = showAd()
        if (tip.isEmpty()) return tip
        // When a show is already under way, its failure reason is returned and no load is made;
        // otherwise the load's result is returned.
        if(tip.isNotEmpty() && !isShowing) {
            isNeedShow = true
            tip = loadAd()
            if (tip.isEmpty()) return tip
        }
        return tip
    }

    override fun onCreate() {

    }

    override fun onStart() {

    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    /**
     * Cancelling all handler callbacks stops the watchdogs from running after destruction.
     */
    override fun onDestroy() {
        destroyAggregateAd()
        destroyAdGoodsList()
        releaseShowingAdGoods()
        handler.removeCallbacksAndMessages(null)
    }

    /*********************IFullScreenVideoAdListener********************/

    override fun onReceived(adInfo: AdInfo, adGoods: IAdGoods?) {
        // The flag is read and cleared before showAd, so one request leads to at most one
        // automatic show.
        val needShow = isNeedShow
        isNeedShow = false
        setNotLoading()
        UmengUtils.onEvent(activity, "ad_full_video_received")
        LogUtils.i(TAG, "onReceived needShow=" + needShow + " adGoods=" + adGoods)
        // A null delivery adds nothing, so a requested show then fails with the empty-list reason.
        if (adGoods != null) {
            adGoodsList.add(adGoods)
        }
        if (needShow) showAd()
    }

    override fun onError(adInfo: AdInfo?, adError: AdError?) {
        LogUtils.e(TAG, "onError adError=" + adError + " adInfo=" + adInfo + " ")
        // Clears both flags and cancels both watchdogs, so a new load or show can be attempted at
        // once.
        setNotShowing()
        setNotLoading()

        val map = HashMap<String, Any>()
        // A missing error reports empty code and message, and a missing adInfo is reported as the
        // text "null".
        map["errCode"] = adError?.code ?: ""
        map["errMsg"] = adError?.msg ?: ""
        map["adEntity"] = adInfo?.toString() ?: "null"
        UmengUtils.onEventObject(activity, "ad_full_video_error", map)
    }

    override fun onExposure(adInfo: AdInfo) {
        LogUtils.i(TAG, "onExposure adInfo=" + adInfo)
        // Clears isShowing once exposure is reported, ahead of the 30 s watchdog.
        setNotShowing()
        UmengUtils.onEvent(activity, "ad_full_video_exposure")
    }

    override fun onVideoCached(adInfo: AdInfo) {

    }

    override fun onClickEnter(adInfo: AdInfo) {

    }

    override fun onClickClose(adInfo: AdInfo) {
        setNotShowing()
    }

    override fun onVideoComplete(adInfo: AdInfo) {

    }

    override fun onFinish(adInfo: AdInfo) {
        // The goods that finished playing are destroyed here, not when the next ad is shown.
        releaseShowingAdGoods()
    }

    override fun onVideoError(adInfo: AdInfo, adError: AdError?) {
        releaseShowingAdGoods()
    }

    override fun onRenderError(adInfo: AdInfo, adError: AdError?) {
        setNotShowing()
    }

    /**
     * 释放展示中广告物料等资源。
     */
    fun releaseShowingAdGoods() {
        // Destroys the goods currently on screen, if any, then clears isShowing and cancels its
        // watchdog.
        showingAdGoodsDestroy()
        setNotShowing()
    }

}
