/*
 * Describes one tag with display text and counters. Gson maps it from JSON by key, and it is
 * passed between components as a Parcelable. It also implements DiffableItem through the overrides
 * near the end. status doubles as a follow flag, where exactly 1 means followed. The parcel read
 * and write orders must match field by field.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class NewsTag(
    @SerializedKey(
        "id",
    ) val id: Long,
    @SerializedKey(
        "name",
    ) val name: String,
    @SerializedKey(
        "type",
    ) val type: Int,
    @SerializedKey(
        "thumbnail",
    ) val thumbnail: String,
    @SerializedKey(
        "description",
    ) val description: String,
    @SerializedKey(
        "status",
    ) val status: Int,
    @SerializedKey(
        "fans_count",
    ) val fansCount: Int,
    @SerializedKey(
        "view_count",
    ) val viewCount: Int,
    @SerializedKey(
        "post_count",
    ) val postCount: Int,
) : Parcelable,DiffableItem {
    override fun describeContents(): Int = 0
    /**
     * Returns the opposite status without changing this immutable instance. 1 gives 0, and any
     * other value, such as 0 or 2, gives 1. A caller must build a copy with the result to apply
     * it.
     */
    fun toggleStatus() = if (status == 1) 0 else 1
    /**
     * Only a status of exactly 1 counts as followed. Every other value reads as not followed.
     */
    val isFollowed get() = status == 1
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(type)
        dest.writeString(thumbnail)
        dest.writeString(description)
        dest.writeInt(status)
        dest.writeInt(fansCount)
        dest.writeInt(viewCount)
        dest.writeInt(postCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsTag> = NewsTagCreator()
    }

    override val uniqueId: String
        get() = ""

    override fun areItemsTheSame(newItem: DiffableItem): Boolean = super.areItemsTheSame(newItem)

    /**
     * Always reports equal contents, whatever the other item holds.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean = true

    class NewsTagCreator : Parcelable.Creator<NewsTag> {
        /**
         * Reads fields in writeToParcel's order. Each !! throws if a string slot holds null, since
         * name, thumbnail and description are non-nullable.
         */
        override fun createFromParcel(parcel: Parcel): NewsTag {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val type = parcel.readInt()
            val thumbnail = parcel.readString()!!
            val description = parcel.readString()!!
            val status = parcel.readInt()
            val fansCount = parcel.readInt()
            val viewCount = parcel.readInt()
            val postCount = parcel.readInt()
            return NewsTag(id, name, type, thumbnail, description, status, fansCount, viewCount, postCount)
        }

        override fun newArray(size: Int): Array<NewsTag?> = arrayOfNulls(size)
    }

    /**
     * Defers entirely to the DiffableItem default.
     */
    override fun getChangePayload(newItem: DiffableItem): Any? {
        return super.getChangePayload(newItem)
    }
}
