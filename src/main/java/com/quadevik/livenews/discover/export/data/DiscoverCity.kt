/*
 * Holds one city record that Gson reads from the snake_case JSON keys. The record also travels
 * between Android components as a Parcelable. The coordinate string is kept as text and split only
 * when getLat or getLng is called. Parceling writes the long id and then the seven strings in
 * declaration order.
 */
package com.quadevik.livenews.discover.export.data

import android.os.Parcel
import android.os.Parcelable

@com.google.gson.annotations.JsonAdapter(com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory::class)
data class DiscoverCity(
    @com.google.gson.annotations.SerializedName("city_id") val cityId: Long,
    @com.google.gson.annotations.SerializedName("city_show_name") val cityShowName: String,
    @com.google.gson.annotations.SerializedName("city_name") val cityName: String,
    @com.google.gson.annotations.SerializedName("state_name") val stateName: String,
    @com.google.gson.annotations.SerializedName("state_short_name") val stateShortName: String,
    @com.google.gson.annotations.SerializedName("country") val country: String,
    @com.google.gson.annotations.SerializedName("country_name") val countryName: String,
    @com.google.gson.annotations.SerializedName("coordinate") val coordinate: String
) : Parcelable {

    // coordinate holds "lng,lat"
    fun getLat(): Float? {
        // An empty coordinate returns null before any split. A single value such as "10.5" also
        // ends as null below, because the split leaves one element.
        if (coordinate.isNotEmpty().not()) {
            return null
        }
        val coordinates = mutableListOf<String>().apply {
            addAll(coordinate.split(","))
        }
        return if (coordinates.size > 1) {
            // For "10.5,20.25" the split gives ["10.5", "20.25"], so latitude is 20.25f. A part
            // that is not a number makes toFloat throw NumberFormatException.
            coordinates[1].toFloat()
        } else null
    }

    fun getLng(): Float? {
        if (coordinate.isNotEmpty().not()) {
            return null
        }
        val coordinates = mutableListOf<String>().apply {
            addAll(coordinate.split(","))
        }
        return if (coordinates.size > 1) {
            // Longitude is the part before the first comma, so "10.5,20.25" gives 10.5f, behind
            // the same two-part check as getLat.
            coordinates[0].toFloat()
        } else null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(cityId)
        parcel.writeString(cityShowName)
        parcel.writeString(cityName)
        parcel.writeString(stateName)
        parcel.writeString(stateShortName)
        parcel.writeString(country)
        parcel.writeString(countryName)
        parcel.writeString(coordinate)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoverCity> {
            override fun createFromParcel(parcel: Parcel) = DiscoverCity(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DiscoverCity>(size)
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each !! turns a null string
     * into a NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        cityId = parcel.readLong(),
        cityShowName = parcel.readString()!!,
        cityName = parcel.readString()!!,
        stateName = parcel.readString()!!,
        stateShortName = parcel.readString()!!,
        country = parcel.readString()!!,
        countryName = parcel.readString()!!,
        coordinate = parcel.readString()!!
    )
}
