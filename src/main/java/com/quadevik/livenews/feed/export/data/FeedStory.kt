/*
 * Wraps a BookStory so it can sit in a diffable list and be parcelled. uniqueId is the story's
 * bookId. getChangePayload and areItemsTheSame defer to DiffableItem's defaults, while
 * areContentsTheSame compares whole stories by equality. The story is written as a nested
 * Parcelable.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.livenews.story.export.data.BookStory

data class FeedStory(
    val story: BookStory
) : DiffableItem, Parcelable {
    override val uniqueId: String
        get() = story.bookId

    override fun getChangePayload(newItem: DiffableItem): Any? {
        return super.getChangePayload(newItem)
    }

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return super.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        // The whole story is compared, so two stories with the same bookId but other differing
        // fields count as changed.
        val news = (newItem as? FeedStory) ?: return false
        // Uses BookStory's equals, so any field difference reports a content change.
        if (news.story != story) return false

        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(story, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedStory> {
        override fun createFromParcel(parcel: Parcel): FeedStory {
            // The class loader lets the nested BookStory be found; a null result throws through
            // !!.
            return FeedStory(story = parcel.readParcelable(FeedStory::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<FeedStory?> {
            return arrayOfNulls(size)
        }
    }
}
