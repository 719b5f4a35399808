package com.quadevik.livenews.payment.data

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The payout products by payment type: each key of [json] (a [WithdrawPaymentType.type]) holds a list of [ProductItemBean]. */
data class FirstFrameResult(
    @SerializedName("products")
    val json: JsonObject = JsonObject(),
)
