/*
 * Collects install attribution and the advertising ID for the app. connectInstallReferrer opens an
 * Install Referrer connection, with this object as the listener, only when Google Play services
 * report SUCCESS. onInstallReferrerSetupFinished parses the referrer string, stores the parsed
 * fields in instance fields, ShareManager and VideoConverters, hands them to the ReferrerCallback
 * and closes the client. Setups that fail or can be retried reconnect through
 * connectInstallReferrer, limited by retryCount. suspendGetGAId works separately: it binds the ad
 * ID service directly and falls back to the Play services SDK.
 */
package com.fenmero.global.googleservice

import android.content.Context
import android.content.Intent
import android.os.RemoteException
import android.util.Log
import attribution.ReferrerCallback
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.fenmero.framework.frame.utils.AppUtils
import com.fenmero.framework.frame.coroutine.ThreadUtil
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout
import app.report.VideoConverters
import share.ShareManager

class GoogleService(private val callback: ReferrerCallback) : GoogleServiceCallback,
    InstallReferrerStateListener, CoroutineScope {
    /**
     * Uses the IO dispatcher with a SupervisorJob, so a failing child coroutine does not cancel
     * its siblings or the scope. coroutineContext below exposes this scope for launches on this
     * object.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Volatile
    private var connecting = false
    private var referrerClient: InstallReferrerClient? = null

    /**
     * Counts reconnects for the whole life of the object and is never reset.
     */
    private var retryCount = 0
    private var referrerSource = ""
    private var referrerContent = ""
    private var referrerCampaign = ""
    private val referrerReady = AtomicBoolean(false)

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    /**
     * Runs when the bound service drops. If a source is already in memory or can be read back from
     * ShareManager, the referrer was stored earlier and no reconnect happens.
     */
    override fun onInstallReferrerServiceDisconnected() {
        if (referrerSource.isEmpty()) {
            referrerSource = ShareManager().readReferrerSource().toString()
            if (referrerSource.isEmpty()) connectInstallReferrer()
        }
    }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        var retry = true
        when (responseCode) {
            InstallReferrerClient.InstallReferrerResponse.OK -> {
                try {
                    val details = referrerClient?.installReferrer
                    val referrerString = details?.installReferrer // 获取原始字符串

                    // A gclid parameter takes priority over utm_source, so "gclid=x&utm_source=fb"
                    // gives "GoogleAds". Otherwise the utm_source value up to the next '&' is
                    // used, so "utm_source=fb&utm_medium=cpc" gives "fb". With neither parameter,
                    // or a null string, the source is "gp". An empty value, as in
                    // "utm_source=&x=1", still matches and gives "" rather than "gp".
                    val source = when {
                        referrerString?.contains("gclid=") == true -> "GoogleAds"
                        else -> {
                            val pattern = Pattern.compile("utm_source=([^&]*)")
                            val matcher = referrerString?.let { pattern.matcher(it) }
                            if (matcher?.find() == true) matcher.group(1) else null
                        }
                    } ?: "gp"

                    // Only word characters and hyphens are captured, so "utm_content=ad-1.v2"
                    // yields "ad-1". A missing parameter gives an empty string, and the same holds
                    // for campaign and medium below.
                    val content = referrerString?.let {
                        Pattern.compile("utm_content=([\\w-]*)").matcher(it).let { m ->
                            if (m.find()) m.group(1) else null
                        }
                    } ?: ""

                    val campaign = referrerString?.let {
                        Pattern.compile("utm_campaign=([^&]*)").matcher(it).let { m ->
                            if (m.find()) m.group(1) else null
                        }
                    } ?: ""
                    val medium = referrerString?.let {
                        Pattern.compile("utm_medium=([^&]*)").matcher(it).let { m ->
                            if (m.find()) m.group(1) else null
                        }
                    } ?: ""
                    // Both timestamps are null when details is null. In that case the callback
                    // receives the current time in seconds for each.
                    val clickTsSec = details?.referrerClickTimestampSeconds
                    val beginTsSec = details?.installBeginTimestampSeconds

                    referrerReady.set(true)
                    // The values are kept in memory, in ShareManager and in VideoConverters.
                    // Medium is not kept in an instance field, and the raw string goes only to
                    // ShareManager.
                    referrerSource = source
                    referrerContent = content
                    referrerCampaign = campaign
                    ShareManager().referrerSource = source
                    ShareManager().referrerContent = content
                    ShareManager().referrerCampaign = campaign
                    ShareManager().referrerMedium = medium
                    ShareManager().referrerRaw = referrerString
                    VideoConverters.gpReferrerSource = referrerSource
                    VideoConverters.gpReferrerCampaign = referrerCampaign
                    VideoConverters.gpReferrerMedium = medium

                    callback.onReferrerReceived(
                        referrerString = referrerString,
                        source = source,
                        content = content,
                        medium = medium,
                        clickTimestamp = clickTsSec ?: (System.currentTimeMillis() / 1000),
                        installBeginTimestamp = beginTsSec ?: (System.currentTimeMillis() / 1000),
                        campaign = campaign
                    )
                    // This line runs only after the callback returns. A RemoteException while
                    // reading skips it, so retry stays true and a reconnect follows.
                    retry = false

                } catch (e: RemoteException) {
                    Log.e("tag_google_service", "Install Referrer read e:$e")
                }
            }

            // FEATURE_NOT_SUPPORTED and any unlisted code set retry to false, so no further
            // connection attempt is made.
            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> retry = false
            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> retry = true
            InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED,
            InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> retry = true
            else -> retry = false
        }
        // Close the referrer client: mark it closed and release the bound service
        referrerClient?.endConnection()
        referrerClient = null
        // SERVICE_UNAVAILABLE, SERVICE_DISCONNECTED, DEVELOPER_ERROR and a failed read all
        // reconnect here, at most three times. Every reconnect goes through the Play services
        // check first.
        if (retry && retryCount++ < 3) {
            ThreadUtil.runOnMainThread { connectInstallReferrer() }
        }
    }

    /**
     * Returns the directly bound ad ID when it is non-empty, and otherwise the one from
     * AdvertisingIdClient. The fallback can return null or throw TimeoutCancellationException.
     */
    suspend fun suspendGetGAId(): String? {
        val ctx = AppUtils.ctx
        val gaId = getGPSInfo(ctx)?.gaId
        if (!gaId.isNullOrEmpty()) return gaId
        return getGAidByGpsSdk(ctx)
    }

    private fun getGPSInfo(ctx: Context): AdIdInfo? {
        var adInfo: AdIdInfo? = null

        try {
            // Throws NameNotFoundException when the Play Store package is absent. The outer catch
            // then makes the result null.
            ctx.packageManager.getPackageInfo("com.android.vending", 0)
            val connection = GmsServiceConnection()
            val serviceIntent =
                Intent("com.google.android.gms.ads.identifier.service.START").apply {
                    setPackage("com.google.android.gms")
                }
            // After a successful bind, the ID is read and the service is unbound in finally. A
            // failed bind returns null without unbinding.
            val isBound = ctx.bindService(
                serviceIntent, connection, Context.BIND_AUTO_CREATE
            )
            if (isBound) {
                try {
                    val adIdBinder = AdIdBinderWrapper(connection.awaitBinder())
                    adInfo = AdIdInfo(adIdBinder.getAdId(), adIdBinder.isLimitAdTrackingEnabled())
                } catch (e: Exception) {
                    Log.e("tag_google_service", "getGPSInfo, e:$e")
                } finally {
                    ctx.unbindService(connection)
                }
            }
        } catch (e: Exception) {
            Log.e("tag_google_service", "getGPSInfo, e:$e")
        }
        return adInfo
    }

    /**
     * Gives up after 12000 ms by throwing TimeoutCancellationException. runInterruptible runs the
     * blocking lookup in the caller's context and interrupts it on cancellation, so callers should
     * stay off the main thread.
     */
    private suspend fun getGAidByGpsSdk(ctx: Context): String? = withTimeout(12000L) {
        runInterruptible { AdvertisingIdClient.getAdvertisingIdInfo(ctx).id }
    }

    fun connectInstallReferrer() {
        // If Play services are not available, nothing connects and the ReferrerCallback is never
        // invoked.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                AppUtils.ctx,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            ) != ConnectionResult.SUCCESS
        ) return
        // Each call builds a new client and replaces the previous one. Setup results arrive at
        // onInstallReferrerSetupFinished on this object.
        referrerClient = InstallReferrerClient.newBuilder(AppUtils.ctx).build()
        referrerClient?.startConnection(this)
    }

}
