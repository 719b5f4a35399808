/*
 * Holds the hot keyword tags parsed from the JSON key "list" and serves as both a DiffableItem and
 * a Parcelable. areItemsTheSame always returns false and getChangePayload always returns null.
 * areContentsTheSame compares only the list size and the first tag's id. Parceling writes a count
 * and then each tag with writeParcelable, and the constructor reads them back with readParcelable.
 */
package com.quadevik.livenews.discover.export.data

import android.os.Parcel
import android.os.Parcelable

@com.google.gson.annotations.JsonAdapter(com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory::class)
data class DiscoverHotKeywords(
    @com.google.gson.annotations.SerializedName("list") val list: List<com.quadevik.livenews.feed.export.data.NewsTag>
) : com.quadevik.livenews.feed.export.data.DiffableItem, Parcelable {

    override val uniqueId: String get() = ""

    override fun areItemsTheSame(item: com.quadevik.livenews.feed.export.data.DiffableItem): Boolean {
        return false
    }

    /**
     * True only for another DiscoverHotKeywords whose list is non-empty and the same size, with
     * matching first ids. For example, ids [1, 2] against ids [1, 3] count as equal, while two
     * empty lists do not.
     */
    override fun areContentsTheSame(newItem: com.quadevik.livenews.feed.export.data.DiffableItem) =
            (newItem as? DiscoverHotKeywords)?.let { newTotal ->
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
        val CREATOR = object : Parcelable.Creator<DiscoverHotKeywords> {
            override fun createFromParcel(parcel: Parcel) = DiscoverHotKeywords(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DiscoverHotKeywords>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        list = MutableList(parcel.readInt()) {
            parcel.readParcelable<com.quadevik.livenews.feed.export.data.NewsTag>(DiscoverHotKeywords::class.java.classLoader)
        } as MutableList<com.quadevik.livenews.feed.export.data.NewsTag>
    )
}
