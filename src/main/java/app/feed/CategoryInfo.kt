package app.feed

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * One page of a feed list. [items] holds News and Video objects as the server sent them (read
 * again by type when the list is cached).
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CategoryInfo(
    @SerializedName("items") val items: List<Any> = emptyList(),
    @SerializedName("rec_id") val recId: String = "",
    @SerializedName("has_more") val hasMore: Boolean = false,
    @SerializedName("next_id") val nextId: String = ""
) {
    fun recId() = recId

    fun hasMore() = hasMore

    fun nextId() = nextId

    companion object {
        /** [info] with [items] in place of its own; a missing [info] gives an empty page with them. */
        fun withItems(info: CategoryInfo?, items: List<Any>) = (info ?: CategoryInfo()).copy(items = items)
    }
}
