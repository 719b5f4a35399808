/*
 * Describes one feed category (its id, name, thumbnail and chosen flag), mapped from JSON by Gson
 * and passed through Parcels. writeToParcel and NewsFeedCategoryCreator share the order Int,
 * String, String, Int, so both must change together when a field is added.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class NewsFeedCategory(
    @d_2("cate_id")
    val cateId: Int,
    @d_2("cate_name")
    val cateName: String,
    @d_2("thumbnail")
    val thumbnail: String = "",
    @d_2("choose")
    val choose: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsFeedCategory> = NewsFeedCategoryCreator()
    }

    class NewsFeedCategoryCreator : Parcelable.Creator<NewsFeedCategory> {
        override fun createFromParcel(source: Parcel): NewsFeedCategory {
            // Arguments are read in the order writeToParcel wrote them, and the last int turns any
            // nonzero value into true.
            return NewsFeedCategory(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<NewsFeedCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(writeParcel: Parcel, flags: Int) {
        writeParcel.writeInt(cateId)
        writeParcel.writeString(cateName)
        writeParcel.writeString(thumbnail)
        // choose is stored as 1 or 0 and read back by comparing it with zero.
        writeParcel.writeInt(if (choose) 1 else 0)
    }
}
