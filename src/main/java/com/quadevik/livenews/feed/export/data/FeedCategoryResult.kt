/*
 * Holds the category list read from the JSON key "list" and carries it between Android components
 * as a Parcelable. writeToParcel writes the count and then each category in order.
 * createFromParcel reads the count and rebuilds that many categories with
 * NewsFeedCategory.CREATOR, so both sides must keep the same order.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class FeedCategoryResult(
    @SerializedKey("list")
    val categoryList: List<NewsFeedCategory>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many entries follow; an empty list writes
        // just 0 and reads back as an empty list.
        dest.writeInt(categoryList.size)
        for (category in categoryList) {
            category.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedCategoryResult> {
        override fun createFromParcel(parcel: Parcel): FeedCategoryResult {
            val size = parcel.readInt()
            // Capacity is preset from the count, so reading 3 categories fills a list sized for 3
            // without regrowing.
            val categoryList = ArrayList<NewsFeedCategory>(size)
            for (i in 0 until size) {
                categoryList.add(NewsFeedCategory.CREATOR.createFromParcel(parcel))
            }
            return FeedCategoryResult(
                categoryList = categoryList
            )
        }

        override fun newArray(size: Int): Array<FeedCategoryResult?> {
            return arrayOfNulls(size)
        }
    }
}
