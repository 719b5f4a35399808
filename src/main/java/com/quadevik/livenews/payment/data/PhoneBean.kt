package com.quadevik.livenews.payment.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** A phone bound for airtime payouts: its account id, country dial code and number. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PhoneBean(
    @SerializedName("id")
    val id: Long = 0L,

    @SerializedName("code")
    val code: String = "",

    @SerializedName("number")
    val number: String = "",
)
