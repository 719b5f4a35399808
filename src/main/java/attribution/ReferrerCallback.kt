package attribution

/** Receives the install referrer that [com.fenmero.global.googleservice.GoogleService] reads at the first start. */
interface ReferrerCallback {
    fun onReferrerReceived(
        referrerString: String?,
        source: String,
        content: String,
        medium: String,
        clickTimestamp: Long,
        installBeginTimestamp: Long,
        campaign: String
    )
}
