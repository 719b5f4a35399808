/*
 * Holds one publisher's record. It is read from JSON under the keys in its annotations, through
 * the adapter factory named at class level, and is passed between Android components as a Parcel.
 * writeToParcel and PublisherCreator.createFromParcel must use the same order of six values, from
 * mediaId to followStatus, or every field after the first mismatch is read into the wrong place.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class Publisher(
    @d_2("media_id") val mediaId: Long,
    @d_2("create_ts") val createTs: Long,
    @d_2("desc") val desc: String,
    @d_2("logo") val logo: String,
    @d_2("name") val name: String,
    @d_2("status") val followStatus: Int
) : Parcelable {
    /**
     * Only a status of exactly 1 counts as followed; 0 or any other value reads as not followed.
     */
    fun isFollowed(): Boolean = followStatus == 1
    /**
     * Returns the flipped status without changing this object: 1 gives 0, and any other value,
     * such as 2, gives 1.
     */
    fun toggleFollowStatus(): Int = if (followStatus == 1) 0 else 1

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(mediaId)
            writeLong(createTs)
            writeString(desc)
            writeString(logo)
            writeString(name)
            writeInt(followStatus)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Publisher> = PublisherCreator()
    }

    class PublisherCreator : Parcelable.Creator<Publisher> {
        /**
         * The three strings are non-null when writeToParcel writes them, so the !! checks hold for
         * parcels made by this class.
         */
        override fun createFromParcel(parcel: Parcel): Publisher {
            return with(parcel) {
                Publisher(
                    readLong(),
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<Publisher?> = arrayOfNulls(size)
    }
}
