package com.quadevik.livenews.payment.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A payout product: [price] coins buy [value] in [currencySymbol] (e.g. 50000 coins for $5 airtime). */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class ProductItemBean(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("price")
    val price: Int = 0,

    @SerializedName("value")
    val value: String = "",

    @SerializedName("currency_symbol")
    val currencySymbol: String = "",

    @SerializedName("desc")
    val desc: String? = null,
) : Parcelable
