/*
 * Holds the top event tags parsed from the JSON key "list", serving as a DiffableItem and as a
 * Parcelable. Identity checks always fail and no change payload is ever produced. Content equality
 * looks only at the list size and the first tag's id. The tag count is parceled ahead of the tags,
 * each written with writeParcelable and restored with readParcelable.
 */
package com.quadevik.livenews.discover.export.data

import android.os.Parcel
import android.os.Parcelable

@com.google.gson.annotations.JsonAdapter(com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory::class)
data class DiscoverTopEvents(
    @com.google.gson.annotations.SerializedName("list") val list: List<com.quadevik.livenews.feed.export.data.NewsTag>
) : com.quadevik.livenews.feed.export.data.DiffableItem, Parcelable {

    override val uniqueId: String get() = ""

    override fun areItemsTheSame(item: com.quadevik.livenews.feed.export.data.DiffableItem): Boolean {
        return false
    }

    /**
     * Matches only another DiscoverTopEvents with an equal, non-zero list size and the same first
     * id. Ids [5, 6] against ids [5, 9] compare equal, and an empty list never matches.
     */
    override fun areContentsTheSame(newItem: com.quadevik.livenews.feed.export.data.DiffableItem) =
            (newItem as? DiscoverTopEvents)?.let { newTotal ->
                newTotal.list != null && list.size == newTotal.list.size && list.isNotEmpty() && list.first().id == newTotal.list.first().id
            } == true

    override fun getChangePayload(item: com.quadevik.livenews.feed.export.data.DiffableItem): Any? {
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)
        for (tag in list) {
            parcel.writeParcelable(tag, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoverTopEvents> {
            override fun createFromParcel(parcel: Parcel) = DiscoverTopEvents(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DiscoverTopEvents>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        list = MutableList(parcel.readInt()) {
            parcel.readParcelable<com.quadevik.livenews.feed.export.data.NewsTag>(DiscoverTopEvents::class.java.classLoader)
        } as MutableList<com.quadevik.livenews.feed.export.data.NewsTag>
    )
}
