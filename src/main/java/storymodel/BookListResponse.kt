package storymodel

import com.google.gson.annotations.SerializedName
import com.quadevik.livenews.story.export.data.BookStory

/** A page of books: the books, the recommendation id they came with, and whether more follow. */
data class BookListResponse(
    @SerializedName("items") val items: List<BookStory> = emptyList(),
    @SerializedName("rec_id") val recId: String? = null,
    @SerializedName("has_more") val hasMore: Boolean = false,
)
