package payoutmodel

import com.google.gson.annotations.SerializedName
import com.quadevik.livenews.payment.data.PayoutOrderBean

/** Binds the phone [code] [number] for airtime payouts; [id] is the signed-in user's id. */
data class BindPhoneRequest(
    @SerializedName("id") val id: Long,
    @SerializedName("code") val code: String,
    @SerializedName("number") val number: String,
)

/** Pays product [pid] to the bound phone [accountId]. */
data class WithdrawRequest(
    @SerializedName("account_id") val accountId: Long,
    @SerializedName("pid") val pid: Int,
)

/** The answer to a withdrawal: the order it recorded, or null when it was refused. */
data class WithdrawResult(val order: PayoutOrderBean?)

/** The next page of the withdraw history after [offset]. */
data class WithdrawListRequest(@SerializedName("offset") val offset: Long)
