/*
 * Describes a tag with an id, a name, an image and a selection state, and serves as an item for
 * two diffing interfaces and as a Parcelable. Items count as the same when their tagId is equal.
 * Contents are compared on name, image and selected. The change payload is a Bundle that carries
 * only a changed selection flag. The parcel order is id, name, image, then selected as an int,
 * matching BookTagCreator.
 */
package com.quadevik.livenews.story.export.data

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

import zg.LegacyDiffItem
import com.quadevik.livenews.feed.export.data.DiffableItem as DiffItem

/**
 * 標籤
 */
@b_2(ExtReflectiveTypeAdapterFactory::class)
data class BookTag(
    @d_2("id")
    val tagId: String,
    @d_2("name")
    val categoryName: String,
    @d_2("img")
    val imgUrl: String = "",
    @d_2("selected")
    val selected: Boolean = false
) : Parcelable, LegacyDiffItem, DiffItem {

    /**
     * Returns false when newItem is not a BookTag, because the safe cast gives null and null never
     * equals the non-null tagId.
     */
    fun areItemsTheSame(newItem: LegacyDiffItem): Boolean {
        return (newItem as? BookTag)?.tagId == tagId
    }

    fun areContentsTheSame(newItem: LegacyDiffItem): Boolean {
        val newTag = newItem as? BookTag ?: return false
        return newTag.categoryName == categoryName
                && newTag.imgUrl == imgUrl
                && newTag.selected == selected
    }

    /**
     * If selected went from false to true, the Bundle holds "selected" set to true. If nothing
     * changed, the Bundle is empty. A newItem that is not a BookTag yields false instead of a
     * Bundle.
     */
    fun getChangePayload(newItem: LegacyDiffItem):Any = (newItem as? BookTag)?.let {
        Bundle().apply {
            if (selected != it.selected) {
                putBoolean("selected", it.selected)
            }
        }
    } ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(tagId)
            writeString(categoryName)
            writeString(imgUrl)
            // selected is stored as 1 or 0, and the reader treats any non-zero value as true.
            writeInt(if (selected) 1 else 0)
        }
    }

    /**
     * Applies the same rules as the LegacyDiffItem overloads above, for the DiffItem type.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return (newItem as? BookTag)?.tagId == tagId
    }

    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val newTag = newItem as? BookTag ?: return false
        return newTag.categoryName == categoryName
                && newTag.imgUrl == imgUrl
                && newTag.selected == selected
    }

    override fun getChangePayload(newItem: DiffItem):Any = (newItem as? BookTag)?.let {
        Bundle().apply {
            if (selected != it.selected) {
                putBoolean("selected", it.selected)
            }
        }
    } ?: false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookTag> = BookTagCreator()
    }
}
