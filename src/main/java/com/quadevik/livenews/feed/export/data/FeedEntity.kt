/*
 * Describes one feed item by id, numeric type and an extra string, read from JSON keys and carried
 * in a Parcel. isNews and isVideo compare type with NEWS (0) and VIDEO (1), so any other type,
 * such as 2, makes both false. Fields are written as id, type, extra, and CREATOR must read them
 * back in that same order.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FeedEntity(
    @SerializedKey("id")
    val id: String,
    @SerializedKey("type")
    val type: Int,
    @SerializedKey("extra")
    val extra: String = ""
) : Parcelable {
    val isNews get() = type == NEWS
    val isVideo get() = type == VIDEO

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(type)
        dest.writeString(extra)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val NEWS = 0
        const val VIDEO = 1

        @JvmField
        val CREATOR: Parcelable.Creator<FeedEntity> = object : Parcelable.Creator<FeedEntity> {
            override fun createFromParcel(parcel: Parcel): FeedEntity {
                return FeedEntity(
                    id = parcel.readString()!!,
                    type = parcel.readInt(),
                    extra = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FeedEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
