/*
 * Wraps the city list found under the JSON key "list". It parcels the list as a count followed by
 * each city written inline.
 */
package com.quadevik.livenews.discover.export.data

import android.os.Parcel
import android.os.Parcelable

@com.google.gson.annotations.JsonAdapter(com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory::class)
data class DiscoverCityResult(
    @com.google.gson.annotations.SerializedName("list") val cityList: List<DiscoverCity>,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cityList.size)
        for (city in cityList) {
            // Cities are written with no class-name markers, so the constructor must read them
            // back through DiscoverCity.CREATOR, with the same count and in the same order.
            city.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoverCityResult> {
            override fun createFromParcel(parcel: Parcel) = DiscoverCityResult(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DiscoverCityResult>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        cityList = MutableList(size = parcel.readInt()) {
            DiscoverCity.CREATOR.createFromParcel(parcel)
        }
    )
}
