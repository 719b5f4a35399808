/*
 * Holds one discover section's tags for the list adapter's diffing and for Parcel transport.
 * Diffing compares the whole list. Parcel writing is done by hand: the count goes first, then each
 * tag, and CREATOR reads them back through the private constructor in the same order.
 */
package com.quadevik.livenews.discover.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.quadevik.livenews.feed.export.data.DiffableItem
import com.quadevik.livenews.feed.export.data.NewsTag
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * A discover section ({list:[NewsTag]}), shown as one row with its own horizontal list; the row is
 * redrawn when any tag in it changed (follow state included).
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class DiscoverTopTopics(
    @SerializedName("list") val list: List<NewsTag>,
) : DiffableItem, Parcelable {

    /**
     * Any other item type, or a list that differs in any tag by NewsTag equality, counts as
     * changed.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean =
        (newItem as? DiscoverTopTopics)?.list == list

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must precede the tags, since the reader uses it to know how many to read.
        parcel.writeInt(list.size)
        for (tag in list) parcel.writeParcelable(tag, flags)
    }

    override fun describeContents() = 0

    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { parcel.readParcelable<NewsTag>(DiscoverTopTopics::class.java.classLoader)!! }
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoverTopTopics> {
            override fun createFromParcel(parcel: Parcel) = DiscoverTopTopics(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DiscoverTopTopics>(size)
        }
    }
}
