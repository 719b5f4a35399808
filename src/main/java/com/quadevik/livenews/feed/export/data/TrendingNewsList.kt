/*
 * Wraps a list of News items as one diffable entry and carries it as a Parcel. writeToParcel
 * writes the count and then each News through its own writeToParcel. TrendingNewsListCreator reads
 * the count and rebuilds that many items through News.CREATOR, so News must read back exactly what
 * it writes.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import java.util.Collections

import com.quadevik.livenews.feed.export.data.DiffableItem as SearchDiffable

data class TrendingNewsList(
    val trendingNews: List<News>
) : SearchDiffable,Parcelable {
    /**
     * Data-class equality compares the two lists element by element. An argument of any other type
     * gives false.
     */
    override fun areContentsTheSame(searchData: SearchDiffable): Boolean {
        val item = searchData as? TrendingNewsList ?: return false
        return this@TrendingNewsList == item
    }

    /**
     * Replaces the default id check: two lists count as the same item only when they hold equal
     * News in the same order, so [a, b] against [b, a] gives false.
     */
    override fun areItemsTheSame(newItem: SearchDiffable): Boolean {
        val item = newItem as? TrendingNewsList ?: return false
        // A size mismatch returns early, which also keeps the index lookup below within range.
        if (trendingNews.size != item.trendingNews.size) return false
        Collections.synchronizedList(mutableListOf<News>()).run {
            addAll(trendingNews)
            forEachIndexed { index, section ->
                if (index >= item.trendingNews.size) return false
                if (!(section == item.trendingNews[index])) return false
            }
        }
        return true
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(trendingNews.size)
            trendingNews.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrendingNewsList> = TrendingNewsListCreator()
    }

    class TrendingNewsListCreator : Parcelable.Creator<TrendingNewsList>{
        override fun createFromParcel(parcel: Parcel): TrendingNewsList {
            // The count comes first; a count of zero gives an empty list.
            val size = parcel.readInt()
            val list = ArrayList<News>(size)
            repeat(size) {
                list.add(News.CREATOR.createFromParcel(parcel))
            }
            return TrendingNewsList(list)
        }

        override fun newArray(size: Int): Array<TrendingNewsList?> = arrayOfNulls(size)
    }
}
