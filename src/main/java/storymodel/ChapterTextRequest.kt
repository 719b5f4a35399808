package storymodel

import com.google.gson.annotations.SerializedName

/** The text of one chapter of a book. */
data class ChapterTextRequest(
    @SerializedName("book_id") val bookId: String,
    @SerializedName("chapter_id") val chapterId: String,
)
