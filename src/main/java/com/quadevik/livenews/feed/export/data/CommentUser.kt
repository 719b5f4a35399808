package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/** The author of a comment. */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CommentUser(
    @SerializedName("uid") val uid: Long,
    @SerializedName("name") val name: String,
    @SerializedName("avatar") val avatar: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(name)
        dest.writeString(avatar)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentUser> = object : Parcelable.Creator<CommentUser> {
            override fun createFromParcel(parcel: Parcel) = CommentUser(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<CommentUser?> = arrayOfNulls(size)
        }
    }
}
