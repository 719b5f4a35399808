/*
 * Holds one weather reading parsed from JSON, binding each property to a snake_case JSON key
 * through its SerializedName annotation, and can be written to a Parcel by the Parcelize plugin.
 */
package com.quadevik.livenews.discover.export.data

import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every property except pop is non-null and has no default, while pop defaults to null when built
 * from Kotlin; the class-level JsonAdapter makes Gson use ExtReflectiveTypeAdapterFactory for this
 * type.
 */
@Parcelize
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WeatherDetail(
    @field:SerializedName("timestamp")val timestamp: Long,
    @field:SerializedName("dt")val dt: Long,
    @field:SerializedName("sunrise")val sunrise: Long,
    @field:SerializedName("sunset")val sunset: Long,
    @field:SerializedName("temp")val temp: Float,
    @field:SerializedName("feels_like")val feelsLike: Float,
    @field:SerializedName("pressure")val pressure: Int,
    @field:SerializedName("humidity")val humidity: Int,
    @field:SerializedName("dew_point")val dewPoint: Float,
    @field:SerializedName("uvi")val uvi: Float,
    @field:SerializedName("clouds")val clouds: Int,
    @field:SerializedName("visibility")val visibility: Int,
    @field:SerializedName("wind_speed")val windSpeed: Float,
    @field:SerializedName("wind_deg")val windDeg: Int,
    @field:SerializedName("wind_gust")val windGust: Float,
    @field:SerializedName("weather")val weathers: List<Weather>,
    @field:SerializedName("pop")val pop: Float? = null,
): Parcelable
