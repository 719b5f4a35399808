/*
 * Holds a comment's author, read from JSON fields uid, name and avatar through
 * ExtReflectiveTypeAdapterFactory. It is passed between screens as a Parcelable with a
 * hand-written parcel format.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

/** The author of a comment. */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class CommentUser(
    @d_2("uid") val uid: Long,
    @d_2("name") val name: String,
    @d_2("avatar") val avatar: String?,
) : Parcelable {
    /**
     * Writes uid, name, avatar in this order. createFromParcel must read them back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(name)
        dest.writeString(avatar)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentUser> = object : Parcelable.Creator<CommentUser> {
            // Reads back in writeToParcel's order. Name is required and avatar may come back null.
            override fun createFromParcel(parcel: Parcel): CommentUser =
                CommentUser(parcel.readLong(), parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<CommentUser?> = arrayOfNulls(size)
        }
    }
}
