package com.quadevik.livenews.discover.export.data

import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * One weather condition of a [WeatherDetail] (its `weather` list); the lists show the first one's
 * icon.
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class Weather(
    @field:SerializedName("id") val id: Int = 0,
    @field:SerializedName("main") val main: String = "",
    @field:SerializedName("description") val description: String = "",
    @field:SerializedName("icon_url") val iconUrl: String = "",
) : Parcelable
