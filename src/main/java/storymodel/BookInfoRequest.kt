package storymodel

import com.google.gson.annotations.SerializedName

/** The book to open in the reader; recId is the recommendation it came from (may be empty). */
data class BookInfoRequest(
    @SerializedName("book_id") val bookId: String,
    @SerializedName("rec_id") val recId: String,
)
