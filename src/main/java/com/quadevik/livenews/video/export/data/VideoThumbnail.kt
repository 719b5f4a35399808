/*
 * Gson reads the url, width and height fields by their serialized names, and the Parcelable
 * methods write and read the same three values so the thumbnail can travel inside a parcel.
 */
package com.quadevik.livenews.video.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

/** The cover picture of a video: its address and size in pixels. */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoThumbnail(
    @d_2("url") val url: String,
    @d_2("width") val width: Int,
    @d_2("height") val height: Int,
) : Parcelable {
    /**
     * The write order here (url, width, height) must match the read order in createFromParcel, or
     * the fields come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoThumbnail> = object : Parcelable.Creator<VideoThumbnail> {
            // readString()!! throws if no string was written; url is non-null, so writeToParcel
            // always writes one.
            override fun createFromParcel(parcel: Parcel): VideoThumbnail =
                VideoThumbnail(parcel.readString()!!, parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<VideoThumbnail?> = arrayOfNulls(size)
        }
    }
}
