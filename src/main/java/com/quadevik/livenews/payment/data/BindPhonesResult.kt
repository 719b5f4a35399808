package com.quadevik.livenews.payment.data

import com.google.gson.annotations.SerializedName

/** The phones the user bound for payouts. */
data class BindPhonesResult(
    @SerializedName("phones")
    val phones: List<PhoneBean>? = null,
) {
    /** The payout page reads the list under this name. */
    val list: List<PhoneBean>? get() = phones
}
