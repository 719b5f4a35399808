/*
 * Starts loading one page of a tag kind from a DiscoverTypeState. It reads that kind's stored page
 * and clears errors when the kind is unknown. Otherwise it passes Dispatchers.IO, a cache config
 * for that kind and page, and two blocks to launchCatchInScope, and both blocks share the view
 * model, the page reference and the state.
 */
package com.quadevik.livenews.discover.type

import com.quadevik.livenews.base.launchCatchInScope
import com.quadevik.livenews.feed.export.data.NewsTagType
import norrolor.DiscoverTypeCacheConfig
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Ref

class LoadDataAction(
    private val tagType: Int?,
    private val viewModel: DiscoverTypeViewModel,
    private val refresh: Boolean
) : Function1<DiscoverTypeState, Unit> {
    override fun invoke(state: DiscoverTypeState) {
        // A null tagType means the kind that is currently shown.
        val type = tagType ?: state.currentType
        // The IntRef lets both blocks share the page value after the refresh reset below.
        val pageRef = Ref.IntRef()
        pageRef.element = when (type) {
            NewsTagType.TagTypeMedia.tagType -> state.mediasPage
            NewsTagType.TagTypeEvent.tagType -> state.eventsPage
            NewsTagType.TagTypeTopic.tagType -> state.topicsPage
            NewsTagType.TagTypePerson.tagType -> state.personsPage
            NewsTagType.TagTypeKeyword.tagType -> state.labelsPage
            else -> -1
        }
        if (pageRef.element <= 0) {
            viewModel.emit(ClearErrorReducer(0))
        } else {
            // A refresh always starts again from the first page
            if (refresh) {
                pageRef.element = 1
            }
            val config = DiscoverTypeCacheConfig(type, pageRef.element)
            launchCatchInScope(
                Dispatchers.IO,
                false,
                LoadDataBlock(config, viewModel, pageRef, type, refresh, type, pageRef, state),
                CacheRequestBlock(config, null, viewModel, refresh, type, pageRef, 20, state, viewModel, 20, pageRef, type)
            )
        }
    }
}
