/*
 * Holds six integer values keyed by resolution names from p144 to p720; Gson fills them from the
 * matching JSON keys, and Android passes them between components as a Parcelable. The private
 * Parcel constructor reads the six ints back in the same order writeToParcel writes them, lowest
 * resolution first.
 */
package com.quadevik.livenews.video.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoRates(
    @d_2("p144") val p144: Int,
    @d_2("p240") val p240: Int,
    @d_2("p360") val p360: Int,
    @d_2("p480") val p480: Int,
    @d_2("p540") val p540: Int,
    @d_2("p720") val p720: Int,
) : Parcelable {
    /**
     * Reads are positional, and every field is an Int, so swapping two reads would silently swap
     * their values rather than fail.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(p144)
        dest.writeInt(p240)
        dest.writeInt(p360)
        dest.writeInt(p480)
        dest.writeInt(p540)
        dest.writeInt(p720)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoRates> {
        override fun createFromParcel(parcel: Parcel): VideoRates {
            return VideoRates(parcel)
        }

        override fun newArray(size: Int): Array<VideoRates?> {
            return arrayOfNulls(size)
        }
    }
}
