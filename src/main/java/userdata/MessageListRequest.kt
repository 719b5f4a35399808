package userdata

import com.google.gson.annotations.SerializedName

/** Asks for the messages after [offset] (0: from the start). */
data class MessageListRequest(
    @SerializedName("offset")
    val offset: Long = 0L,
)
