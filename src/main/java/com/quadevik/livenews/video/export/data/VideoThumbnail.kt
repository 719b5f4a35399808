package com.quadevik.livenews.video.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

/**
 * The cover picture of a video as the server sends it ({url, width, height}); the lists load [url].
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class VideoThumbnail(
    @d_2("url") val url: String,
    @d_2("width") val width: Int = 0,
    @d_2("height") val height: Int = 0,
) : Parcelable {
    private constructor(parcel: Parcel) : this(parcel.readString().orEmpty(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoThumbnail> = object : Parcelable.Creator<VideoThumbnail> {
            override fun createFromParcel(parcel: Parcel) = VideoThumbnail(parcel)
            override fun newArray(size: Int) = arrayOfNulls<VideoThumbnail>(size)
        }
    }
}
