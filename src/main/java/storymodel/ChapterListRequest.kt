package storymodel

import com.google.gson.annotations.SerializedName

/** All chapters of one book, without their text. */
data class ChapterListRequest(
    @SerializedName("book_id") val bookId: String,
)
