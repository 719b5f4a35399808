package storymodel

import com.google.gson.annotations.SerializedName

/** Books related to the one given. */
data class RelatedBooksRequest(
    @SerializedName("book_id") val bookId: String,
)
