package com.quadevik.livenews.discover.export.data

import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * A weather warning of [WeatherResult.alerts]; the alert dialog shows the descriptions, one a line.
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeatherAlert(
    @field:SerializedName("sender_name") val senderName: String = "",
    @field:SerializedName("event") val event: String = "",
    @field:SerializedName("start") val start: Long = 0,
    @field:SerializedName("end") val end: Long = 0,
    @field:SerializedName("description") val description: String = "",
) : Parcelable
