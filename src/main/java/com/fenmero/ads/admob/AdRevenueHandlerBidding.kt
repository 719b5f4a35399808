package com.fenmero.ads.admob

import com.fenmero.global.remoteconfig.AdConfigModel

/**
 * The interstitial unit ids, in bidding order, from the remote config; without them the one
 * placeholder unit that the rewarded ads fall back to as well.
 */
object AdRevenueHandlerBidding {
    fun list(): List<String> = AdConfigModel.interAdSlotIds.ifEmpty { listOf("ca-app-pub-0000000000000000/0000000000") }
}
