package messagedata

import com.google.gson.annotations.SerializedName

/** Asks how many messages arrived after [offset] (0: from the start). */
data class UnReadMessageRequest(
    @SerializedName("offset")
    val offset: Long = 0L,
)
