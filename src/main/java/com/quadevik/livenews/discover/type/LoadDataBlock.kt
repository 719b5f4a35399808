/*
 * Marks the failed load's type, [tagType], as errored and ends the request; the thrown error
 * itself goes unread. Any type beyond the four named ones, keywords among them, sets labelsError.
 * The page's isError is set only when that type is still shown: a person load that fails after the
 * user moved to topics sets personsError alone, so the topics page shows no retry.
 */
package com.quadevik.livenews.discover.type

import com.quadevik.livenews.feed.export.data.NewsTagType
import kotlin.jvm.internal.Ref
import norrolor.DiscoverTypeCacheConfig

/** The error path of a tags-by-type load: the loaded type shows its error, its list stays. */
class LoadDataBlock(
    private val config: DiscoverTypeCacheConfig,
    private val viewModel: DiscoverTypeViewModel,
    private val pageRef: Ref.IntRef,
    private val type: Int,
    private val refresh: Boolean,
    private val tagType: Int,
    private val page: Ref.IntRef,
    private val state: DiscoverTypeState,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.emit { s: DiscoverTypeState ->
            when (tagType) {
                NewsTagType.TagTypeMedia.tagType -> s.copy(mediasError = true)
                NewsTagType.TagTypeEvent.tagType -> s.copy(eventsError = true)
                NewsTagType.TagTypeTopic.tagType -> s.copy(topicsError = true)
                NewsTagType.TagTypePerson.tagType -> s.copy(personsError = true)
                else -> s.copy(labelsError = true)
            }.let { if (it.currentType == tagType) it.copy(isRequesting = false, isError = true) else it.copy(isRequesting = false) }
        }
    }
}
