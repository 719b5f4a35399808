package com.fenmero.ads.admob

import android.view.View
import com.fenmero.framework.frame.coroutine.ThreadUtil
import com.fenmero.framework.frame.utils.AppUtils
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

/**
 * Loads, shows and releases the native ads of the lists and the reader. [adsTag] names the
 * placement ("book_reader", "home_list", ...); a placement without its own unit id loads under
 * its tag. Loads that fail (no fill) simply deliver fewer ads.
 */
object NativeAdManager {

    /** The ads now shown in a template, by the ad's hash code. */
    val boundAds = HashMap<Int, TemplateView>()

    /** One load: the ad, or the error that came instead. */
    data class NativeAdResult(
        val nativeAd: NativeAd? = null,
        val adUnitId: String,
        val error: LoadAdError? = null,
    )

    /** Loads one ad; never throws, a failure comes back as [NativeAdResult.error]. */
    suspend fun loadAd(adUnitId: String): NativeAdResult = suspendCoroutine { continuation ->
        AdLoader.Builder(AppUtils.getContext(), adUnitId)
            .forNativeAd(NativeAdLoadCallback(adUnitId, continuation))
            .withAdListener(NativeAdErrorListener(adUnitId, continuation))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Loads up to [count] ads one after the other and hands the ones that filled to [callback] on
     * the main thread (an empty list when none did).
     */
    fun loadAds(adsTag: String, adUnitId: String, adOptions: String, count: Int, callback: (List<NativeAd>) -> Any?) {
        val unitId = adUnitId.ifEmpty { adsTag }
        ThreadUtil.mainScope().launch {
            val ads = ArrayList<NativeAd>()
            repeat(count) {
                loadAd(unitId).nativeAd?.let { ads.add(it) }
            }
            callback(ads)
        }
    }

    /**
     * Shows [nativeAd] in [templateView]. Without an ad one is loaded for [adsTag]; the view stays
     * hidden until an ad is there.
     */
    fun showAd(adsTag: String, nativeAd: NativeAd?, templateView: TemplateView) {
        if (nativeAd != null) {
            templateView.setNativeAd(nativeAd)
            boundAds[nativeAd.hashCode()] = templateView
            templateView.visibility = View.VISIBLE
            return
        }
        templateView.visibility = View.GONE
        loadAds(adsTag, "", "", 1) { ads ->
            ads.firstOrNull()?.let {
                showAd(adsTag, it, templateView)
                releaseOnDetach(adsTag, it, templateView)
            }
        }
    }

    /** Destroys a self-loaded [ad] when [templateView] leaves the window and loads a new one when it comes back. */
    private fun releaseOnDetach(adsTag: String, ad: NativeAd, templateView: TemplateView) {
        templateView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            private var released = false
            override fun onViewAttachedToWindow(v: View) {
                if (!released) return
                v.removeOnAttachStateChangeListener(this)
                if (templateView.visibility == View.VISIBLE && !boundAds.containsValue(templateView)) showAd(adsTag, null, templateView)
            }
            override fun onViewDetachedFromWindow(v: View) {
                if (released) return
                released = true
                releaseAd(adsTag, "", "", ad)
            }
        })
    }

    /** Destroys [ad] once its placement is gone. */
    fun releaseAd(adsTag: String, adUnitId: String, adOptions: String, ad: NativeAd?) {
        if (ad == null) return
        boundAds.remove(ad.hashCode())
        ad.destroy()
    }

    fun releaseAds(adsTag: String, adUnitId: String, adOptions: String, ads: List<NativeAd>) {
        ads.forEach { releaseAd(adsTag, adUnitId, adOptions, it) }
    }

    /** [releaseAds] for a page that names no placement. */
    fun releaseAds(ads: List<NativeAd>) = releaseAds("", "", "", ads)

    /** The ads of a list that closes ([adsTag]): released. */
    fun handleNativeAds(adsTag: String, adUnitId: String, adOptions: String, ads: List<NativeAd>) =
        releaseAds(adsTag, adUnitId, adOptions, ads)

    /** One ad whose page is gone: released. */
    fun handleNativeAd(ad: NativeAd?) = releaseAd("", "", "", ad)

    /** [loadAds] of [count] ads for a list's [source] and [scene]. */
    fun loadNativeAds(adsTag: String, source: String, scene: String, count: Int, callback: (List<NativeAd>) -> Any?) =
        loadAds(adsTag, "", "", count, callback)

    /** The page of [ads] came back to the foreground; as with [pauseAds], the stand-in's ads have nothing to resume. */
    fun loadAds(adsTag: String, adUnitId: String, adOptions: String, ads: List<NativeAd>?) = Unit

    /** The page of [ads] went to the background; the stand-in's ads play nothing that could be paused. */
    fun pauseAds(ads: List<NativeAd>) = Unit
}
