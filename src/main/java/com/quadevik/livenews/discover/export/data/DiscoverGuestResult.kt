/*
 * Bundles the five discover sections of a guest response into one Parcelable. Gson parses each
 * section from its own JSON key. Parceling hands off to each section's writeToParcel in a fixed
 * sequence. The private constructor rebuilds the sections by calling each section's CREATOR in
 * that same sequence.
 */
package com.quadevik.livenews.discover.export.data

import android.os.Parcel
import android.os.Parcelable

@com.google.gson.annotations.JsonAdapter(com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory::class)
data class DiscoverGuestResult(
    @com.google.gson.annotations.SerializedName("hot_keywords") val hotKeywords: com.quadevik.livenews.discover.export.data.DiscoverHotKeywords,
    @com.google.gson.annotations.SerializedName("top_medias") val topMedias: com.quadevik.livenews.discover.export.data.DiscoverTopMedias,
    @com.google.gson.annotations.SerializedName("top_topics") val topTopics: com.quadevik.livenews.discover.export.data.DiscoverTopTopics,
    @com.google.gson.annotations.SerializedName("top_events") val topEvents: com.quadevik.livenews.discover.export.data.DiscoverTopEvents,
    @com.google.gson.annotations.SerializedName("top_persons") val topPersons: com.quadevik.livenews.discover.export.data.DiscoverTopPersons,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Sections are written back to back with no length or type markers. If these calls are
        // reordered without matching the constructor, each CREATOR would read another section's
        // bytes.
        hotKeywords.writeToParcel(parcel, flags)
        topMedias.writeToParcel(parcel, flags)
        topTopics.writeToParcel(parcel, flags)
        topEvents.writeToParcel(parcel, flags)
        topPersons.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiscoverGuestResult> {
            override fun createFromParcel(parcel: Parcel) = DiscoverGuestResult(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DiscoverGuestResult>(size)
        }
    }

    /**
     * Each CREATOR consumes only the bytes its own section wrote. This leaves the parcel
     * positioned at the start of the next section, so the order here must match writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        hotKeywords = com.quadevik.livenews.discover.export.data.DiscoverHotKeywords.CREATOR.createFromParcel(parcel),
        topMedias = com.quadevik.livenews.discover.export.data.DiscoverTopMedias.CREATOR.createFromParcel(parcel),
        topTopics = com.quadevik.livenews.discover.export.data.DiscoverTopTopics.CREATOR.createFromParcel(parcel),
        topEvents = com.quadevik.livenews.discover.export.data.DiscoverTopEvents.CREATOR.createFromParcel(parcel),
        topPersons = com.quadevik.livenews.discover.export.data.DiscoverTopPersons.CREATOR.createFromParcel(parcel),
    )
}
