/*
 * Caches interstitial ad goods loaded through an AggregateInterstitialAd and shows the oldest
 * cached goods on request, logging each step and sending analytics events. loadInterstitial
 * creates or reuses the aggregate ad with this controller as its listener. Its callbacks clear the
 * isLoading and isShowing flags and append received goods to the synchronized list. showAd moves
 * the first goods into showingAdGoods, which is kept until onFinish, the next show or onDestroy
 * destroys it. Main-thread handler runnables clear a stuck flag after 30 seconds, and onDestroy
 * releases the aggregate ad, the cached and showing goods, and any pending runnables.
 */
package com.quadalio.adwrap

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.quadalio.common.base.IAdGoods
import com.quadalio.common.utils.LogUtils
import com.quadalio.common.utils.UmengUtils
import com.quadalio.core.ad.AggregateInterstitialAd
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.IInterstitialAdListener
import com.quadalio.core.api.AggregateAD
import java.util.Collections

class InterstitialAdController(activity: FragmentActivity, lifecycle: Lifecycle, private var spaceId: Int) :
    BaseInterstitialAdController(activity, lifecycle), IInterstitialAdListener {

    //LogUtils
    private val TAG = "AdController-Interstitial"

    //插屏广告过期的固定时间（毫秒）
    private val EXPIRES_TIME = 60 * 60 * 1000

    //插屏广告聚合类
    private var aggregateAd: AggregateInterstitialAd? = null

    //插屏广告物料列表
    private val adGoodsList = Collections.synchronizedList(mutableListOf<IAdGoods>())

    //是否正在加载广告
    private var isLoading: Boolean = false

    //是否正在展示广告
    private var isShowing: Boolean = false

    //正在展示的广告物料
    private var showingAdGoods: IAdGoods? = null

    //加载成功是否展示该广告
    private var isNeedShow: Boolean = false

    //上一次请求广告的时间
    private var lastLoadAdTime: Long = 0L

    /**
     * Passed to the aggregate ad before every load, so a change made through setNotAutoDownload
     * takes effect on the next request.
     */
    private var notAutoDownload = false

    //handler
    private val handler = Handler(Looper.getMainLooper())

    //最大重设isShowing或isLoading时间
    private val RESET_MAX_TIME = 30 * 1000L

    //重设isShowing的runnable
    private val resetShowingRunnable = object : Runnable {
        // Fallback that runs RESET_MAX_TIME after setShowing when no exposure, close, render-error
        // or load-error callback has cleared the flag; the event is sent only if the flag was
        // still set.
        override fun run() {
            if (isShowing) {
                isShowing = false
                UmengUtils.onEvent(activity,"ad_insert_reset_showing")
                LogUtils.i(TAG, "重设isShowing")
            }
        }
    }

    //重设isLoading的runnable
    private val resetLoadingRunnable = object : Runnable {
        // Same fallback for loading: it runs 30 seconds after setLoading unless onError or
        // onReceived has called setNotLoading.
        override fun run() {
            if (isLoading) {
                isLoading = false
                UmengUtils.onEvent(activity,"ad_insert_reset_loading")
                LogUtils.i(TAG, "重设isLoading")
            }
        }
    }

    init {
        //生命周期监听
        addObserver()
    }

    /**
     * 对外方法
     */
    /**
     * 展示广告
     * @return 错误信息，仅用于调试，没有错误信息则返回""
     */
    fun showAd(): String {
        //判断Activity是否已销毁
        if (isActivityDestroy(activity)) {
            // Every failure path returns a non-empty message. loadAndShowAd treats any non-empty
            // result as "not shown".
            LogUtils.e(TAG, "Activity已经被销毁")
            return "Activity已经被销毁"
        }
        //判断Activity或者Fragment是否可见
        if (isPause) {
            LogUtils.e(TAG, "Activity或者Fragment不可见不加载广告")
            return "Activity或者Fragment不可见不加载广告"
        }

        //检查广告位是否被屏蔽
        if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            LogUtils.e(TAG, "广告位被屏蔽，不展示广告")
            return "广告位被屏蔽，不展示广告"
        }
        //检查当前广告是否正在展示
        if (isShowing) {
            LogUtils.e(TAG, "广告正在展示中")
            return "广告正在展示中"
        }
        //检查是否有未使用过并且未过期的广告
        if (checkAndRemoveExpiresGoods()) {
            LogUtils.e(TAG, "广告物料已过期，无法展示广告")
            return "广告物料已过期，无法展示广告"
        }
        //开始展示广告
        val firstAdGoods = adGoodsList.removeFirst()
        LogUtils.w(TAG, "展示广告")
        firstAdGoods.showAd(activity)
        //释放已经展示的广告物料
        releaseShowingAdGoods()
        //记录当前展示完成的物料
        showingAdGoods = firstAdGoods
        //设置正在展示
        setShowing()
        //返回成功
        return ""
    }

    /**
     * 加载插屏广告，如果有广告则直接展示
     * @return 错误信息，仅用于调试，没有错误信息则返回""
     */
    fun loadAndShowAd(): String {
        //展示广告
        var result = showAd()
        //判断是否需要加载广告
        val needLoadAd = result.isNotEmpty() && !isShowing
        if (needLoadAd) {
            // Makes onReceived show the goods right away. Only onReceived clears it, so it stays
            // set after a failed load.
            isNeedShow = true
            //加载广告
            result = loadAd()
        }
        return result
    }

    /**
     * 设置是否自动下载，默认是自动下载
     */
    fun setNotAutoDownload(notAutoDownload: Boolean):InterstitialAdController {
        // Returns this so the call can be chained after construction.
        this.notAutoDownload = notAutoDownload
        return this
    }

    /**
     * 插屏广告加载前判断
     */
    override fun loadInterstitial(): String {
        //判断Activity是否已销毁
        if (isActivityDestroy(activity)) {
            LogUtils.e(TAG, "Activity已销毁，无法加载广告")
            return "Activity已销毁，无法加载广告"
        }
        //判断是否正在加载
        if (isLoading) {
            LogUtils.e(TAG, "广告正在加载中")
            return "广告正在加载中"
        }
        //检查广告位是否被屏蔽
        if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            LogUtils.e(TAG, "广告位被屏蔽，无法加载广告")
            return "广告位被屏蔽，无法加载广告"
        }
        //判断是否该SDK是否被暂停
        if (AggregateAD.isPause()) {
            LogUtils.e(TAG, "广告SDK被暂停，无法加载广告")
            return "广告SDK被暂停，无法加载广告"
        }
        //检查所有广告物料是否已过期
        if (!checkAndRemoveExpiresGoods()){
            LogUtils.e(TAG, "仍有广告物料未过期且未使用，无需加载广告")
            return "仍有广告物料未过期且未使用，无需加载广告"
        }
        // Marks loading before the request starts, so a second call returns early and the
        // 30-second fallback timer is running.
        setLoading()
        val actualAggregateAd =
            if (aggregateAd != null && aggregateAd!!.isDestroy()) null else aggregateAd
        val adObject =
            actualAggregateAd ?: AggregateInterstitialAd(activity, spaceId, this@InterstitialAdController)
        aggregateAd = adObject
        aggregateAd!!.setNotAutoDownload(notAutoDownload)
        //记录上一次请求广告的时间，用于判断所有广告物料是否过期
        lastLoadAdTime = System.currentTimeMillis()
        LogUtils.i(TAG, "加载广告 currentTime=${lastLoadAdTime}")
        aggregateAd!!.load()
        UmengUtils.onEvent(activity,"ad_insert_request")
        //加载广告无错误
        return ""
    }

    /**
     * 插屏广告曝光时设为未正在展示
     */
    override fun onExposure(info: AdInfo?) {
        LogUtils.i(TAG, "onExposure adInfo=${info}")
        //设为未正在展示
        setNotShowing()
        UmengUtils.onEvent(activity,"ad_insert_exposure")
    }

    /**
     * 插屏广告点击关闭时设为未正在展示
     */
    override fun onClickClose(info: AdInfo?) {
        setNotShowing()
    }

    /**
     * 插屏广告点击下载或者跳转时
     */
    override fun onClickEnter(info: AdInfo?) {
    }

    /**
     * 插屏广告渲染失败回调时
     */
    override fun onRenderError(info: AdInfo?, adError: AdError?) {
        //设为未正在展示
        setNotShowing()
    }

    /**
     * 插屏广告加载失败时
     */
    override fun onError(info: AdInfo?, adError: AdError?) {
        LogUtils.e(TAG, "onError adError=${adError} adInfo=${info} ")
        //设为未正在展示
        setNotShowing()
        //设为未正在加载
        setNotLoading()
        val map = hashMapOf<String, Any>(
            "errMsg" to (adError?.msg ?: ""),
            "errCode" to (adError?.code ?: ""),
            "adEntity" to (info?.toString() ?: "null")
        )
        UmengUtils.onEventObject(activity, "ad_insert_error", map)
    }

    /**
     * 插屏广告加载成功回调
     */
    override fun onReceived(info: AdInfo?, goods: IAdGoods?) {
        //获取当前是否直接展示
        val needShow = isNeedShow
        //恢复不需要直接展示广告的状态
        isNeedShow = false
        //设为未正在加载
        setNotLoading()
        UmengUtils.onEvent(activity,"ad_insert_received")
        LogUtils.i(TAG, "onReceived needShow=${needShow} adGoods=${goods}")
        //将加载完成的广告加入到缓存列表中
        if (goods != null) {
            // Goods are appended, so showAd, which takes the first element, always shows the
            // oldest cached goods.
            adGoodsList.add(goods)
        }
        //直接展示广告
        if (needShow) {
            // The result is ignored. If the page is paused or the slot is shielded by now, the
            // goods stay cached for a later showAd.
            showAd()
        }
    }

    /**
     * 插屏广告完成（播放完成、点击关闭等）
     */
    override fun onFinish(info: AdInfo?) {
        //释放当前正在展示广告物料
        releaseShowingAdGoods()
    }

//----------------------生命周期---------------------------------

    override fun onCreate() {
        //暂无需要
    }

    override fun onStart() {
        //暂无需要
    }

    override fun onResume() {
        //暂无需要
    }

    override fun onPause() {
        //暂无需要
    }

    override fun onStop() {
        //暂无需要
    }

    /**
     * Pending reset runnables are removed so none of them touches the flags or sends events after
     * destruction.
     */
    override fun onDestroy() {
        //销毁当前广告
        destroyAggregateAd()
        //销毁所有非展示中的广告物料
        destroyAdGoodsList()
        //释放正在展示广告
        releaseShowingAdGoods()
        //移除所有任务
        handler.removeCallbacksAndMessages(null)
    }

//-----------------功能函数----------------------

    /**
     * 检查所有缓存广告物料是否过期，并且移除过期广告物料
     * @return true 所有广告物料都过期
     */
    private fun checkAndRemoveExpiresGoods(): Boolean {
        //判断广告物料列表是否为空
        val isEmpty = adGoodsList.isEmpty()
        if (isEmpty) {
            //列表为空则过期
            return true
        }
        //获取广告物料是否全部过期
        val allExpires = System.currentTimeMillis() - lastLoadAdTime > EXPIRES_TIME
        // EXPIRES_TIME is 3,600,000 ms. A load at time T checked at T+3,600,001 drops the whole
        // list without asking each goods whether it has expired.
        if (allExpires) {
            //若广告物料全部过期，则释放所有广告物料对象
            destroyAdGoodsList()
        } else {
            //需要移除广告物料的索引
            val needRemoveIndex = mutableListOf<Int>()
            // Indices are collected first and removed in reverse. With goods at 0 and 2 expired
            // out of 3, index 2 is removed and then index 0, so both removals hit the right items.
            for (i in 0 until adGoodsList.size) {
                val adGoods = adGoodsList[i]
                if (adGoods.isExpires()) {
                    //该广告物料已经过期
                    needRemoveIndex.add(i)
                }
            }
            //从后往前移除过期广告物料，避免索引偏移
            for (i in needRemoveIndex.asReversed()) {
                val removeAdGoods = adGoodsList.removeAt(i)
                //销毁广告物料对象
                removeAdGoods.destroy()
            }
        }
        LogUtils.i(TAG, "checkFeedsGoodsExpires 还剩${adGoodsList.size}个广告物料未过期且未使用 allExpires=$allExpires")
        //若未过期数量为0，则全部过期
        return adGoodsList.isEmpty()
    }

    /**
     * 设置正在加载中
     */
    private fun setLoading() {
        // Removing the pending runnable before posting again keeps a single timer and restarts the
        // 30-second window on each load.
        handler.removeCallbacks(resetLoadingRunnable)
        handler.postDelayed(resetLoadingRunnable, RESET_MAX_TIME)
        isLoading = true
    }

    /**
     * 设为不在加载
     */
    private fun setNotLoading() {
        handler.removeCallbacks(resetLoadingRunnable)
        isLoading = false
    }

    /**
     * 设为不在展示
     */
    private fun setNotShowing() {
        handler.removeCallbacks(resetShowingRunnable)
        isShowing = false
    }

    /**
     * 设为正在展示
     */
    private fun setShowing() {
        handler.removeCallbacks(resetShowingRunnable)
        handler.postDelayed(resetShowingRunnable, RESET_MAX_TIME)
        isShowing = true
    }

    /**
     * 释放正在展示的广告物料
     */
    fun releaseShowingAdGoods() {
        // Public as well as used internally; onFinish, showAd and onDestroy all call it to destroy
        // the shown goods and clear isShowing.
        showingAdGoodsDestroy()
        setNotShowing()
    }

    /**
     * 将正在展示的广告物料销毁并赋为null
     */
    private fun showingAdGoodsDestroy() {
        showingAdGoods?.destroy()
        showingAdGoods = null
    }

    /**
     * 删除所有广告物料
     */
    fun destroyAdGoodsList() {
        LogUtils.i(TAG, "销毁剩余${adGoodsList.size}个未使用广告物料。")
        // Each goods is destroyed as it is removed, so no unused goods is left undestroyed when
        // the list empties.
        while (adGoodsList.isNotEmpty()) {
            adGoodsList.removeFirst().destroy()
        }
    }

    /**
     * 将aggregateAd对象销毁并且赋为null
     */
    fun destroyAggregateAd() {
        // Setting the field to null makes the next loadInterstitial build a fresh aggregate ad
        // instead of reusing this one.
        aggregateAd?.destroy()
        aggregateAd = null
    }
}
