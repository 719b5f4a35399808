/*
 * Holds a JSON-mapped list of book notification items and a rec_id. It writes them to a Parcel in
 * a fixed order that BookNotifyResultCreator reads back: the item count, then each item, then
 * recId.
 */
package com.quadevik.livenews.story.export.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

import com.google.gson.annotations.JsonAdapter as b_2
import com.google.gson.annotations.SerializedName as d_2

@b_2(ExtReflectiveTypeAdapterFactory::class)
data class BookNotifyResult(
    @d_2("book")
    val bookNotifyItems: List<BookNotifyItem>,

    /**
     * 可能為 null
     */
    @d_2("rec_id")
    val recId: String? = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Item count first, then each item without a null marker
            writeInt(bookNotifyItems.size)
            for (item in bookNotifyItems) {
                item.writeToParcel(dest, flags)
            }
            // recId can be null here, and writeString accepts a null value.
            writeString(recId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookNotifyResult> = BookNotifyResultCreator()
    }
}
