/*
 * Bundles a weather response (alerts, current reading, hourly and daily WeatherDetail lists,
 * units) for Gson parsing and Parcel transfer, and takes part in list diffing as a DiffableItem.
 */
package com.quadevik.livenews.discover.export.data

import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.DiffableItem
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeatherResult(
    @field:SerializedName("alerts") val alerts: List<WeatherAlert>?,
    @field:SerializedName("current") val current: WeatherDetail,
    @field:SerializedName("hourly") val hourly: List<WeatherDetail>,
    @field:SerializedName("daily") val daily: List<WeatherDetail>,
    @field:SerializedName("units") val units: String,
): DiffableItem, Parcelable {
    /**
     * Every instance returns the same constant id, so any two results share one identity.
     */
    override val uniqueId: String
        get() = ""

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        // The unchecked cast throws ClassCastException if newItem is another DiffableItem type.
        val newIt = newItem as WeatherResult
        // Contents count as equal whenever the current timestamps match, even if other fields
        // differ.
        return newIt.current.timestamp == current.timestamp
    }
}
