/*
 * Book category read from JSON and usable in diffed lists and parcels. Two categories count as the
 * same item when their ids match, and as having the same contents when their names and images
 * match.
 */
package com.quadevik.livenews.story.export.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

import com.quadevik.livenews.feed.export.data.DiffableItem as DiffItem

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class BookCategory(
    @d_2("id")
    val categoryId: String,
    @d_2("name")
    val categoryName: String,
    @d_2("img")
    val imgUrl: String = ""
) : Parcelable, DiffItem {
    /**
     * Any object that is not a BookCategory is never the same item.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        val newCategory = newItem as? BookCategory ?: return false
        return categoryId == newCategory.categoryId
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val newCategory = newItem as? BookCategory ?: return false
        // categoryId is not compared here. Only the displayed name and image decide whether a row
        // needs redrawing.
        return categoryName == newCategory.categoryName && imgUrl == newCategory.imgUrl
    }

    override fun getChangePayload(newItem: DiffItem): Any? {
        // Returns null, so a changed row gets no partial payload.
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: id, name, then image.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryId)
        dest.writeString(categoryName)
        dest.writeString(imgUrl)
    }

    companion object CREATOR : Parcelable.Creator<BookCategory> {
        /**
         * The !! checks throw if a string is null. writeToParcel writes three non-null properties,
         * so a parcel it wrote reads back whole.
         */
        override fun createFromParcel(source: Parcel): BookCategory {
            return BookCategory(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BookCategory?> {
            return arrayOfNulls(size)
        }
    }
}
