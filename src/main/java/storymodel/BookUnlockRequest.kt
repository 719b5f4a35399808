package storymodel

import com.google.gson.annotations.SerializedName

/** The book whose VIP chapters a rewarded ad unlocked. */
data class BookUnlockRequest(
    @SerializedName("book_id") val bookId: String,
)
