/*
 * Function1 with two jobs chosen by mode. Mode 0 switches a DiscoverTypeState to tagType: it
 * copies that kind's stored list, has-more flag and error flag into the current fields, and when
 * the list is empty it emits a side effect and starts a fresh load through the view model passed
 * as target. Any other mode runs an SQL UPDATE on a SQLiteConnection that writes tagType as the
 * status of the DownloadVideo row whose videoId is target.
 */
package com.quadevik.livenews.discover.type

import androidx.sqlite.SQLiteConnection
import com.quadevik.livenews.discover.main.DiscoverSideEffect
import com.quadevik.livenews.feed.export.data.NewsTag
import com.quadevik.livenews.feed.export.data.NewsTagType

class DiscoverTypeUpdate(val tagType: Int, val mode: Int, val target: Any) : Function1<Any?, Any?> {
    override fun invoke(tmp0: Any?): Any? {
        when (mode) {
            0 -> {
                val state = tmp0 as DiscoverTypeState
                val items: List<NewsTag>
                val hasMore: Boolean
                val error: Boolean
                when (tagType) {
                    NewsTagType.TagTypeMedia.tagType -> {
                        items = state.medias
                        hasMore = state.mediasHasMore
                        error = state.mediasError
                    }
                    NewsTagType.TagTypeEvent.tagType -> {
                        items = state.events
                        hasMore = state.eventsHasMore
                        error = state.eventsError
                    }
                    NewsTagType.TagTypeTopic.tagType -> {
                        items = state.topics
                        hasMore = state.topicsHasMore
                        error = state.topicsError
                    }
                    NewsTagType.TagTypePerson.tagType -> {
                        items = state.persons
                        hasMore = state.personsHasMore
                        error = state.personsError
                    }
                    NewsTagType.TagTypeKeyword.tagType -> {
                        items = state.labels
                        hasMore = state.labelsHasMore
                        error = state.labelsError
                    }
                    else -> {
                        items = emptyList<NewsTag>()
                        hasMore = false
                        error = false
                    }
                }
                // A kind with stored items is shown without a request, so switching back to topics
                // with 12 stored items starts no load.
                if (items.isEmpty()) {
                    val viewModel = target as DiscoverTypeViewModel
                    viewModel.emit(DiscoverSideEffect(1))
                    // With refresh set to true, LoadDataAction starts from page 1.
                    viewModel.execute(LoadDataAction(tagType, viewModel, true))
                }
                // isRequesting keeps its old value, and only the current fields and the type
                // change.
                return state.copy(
                    currentList = items,
                    currentHasMore = hasMore,
                    currentType = tagType,
                    isError = error
                )
            }
            else -> {
                val tmpConn = tmp0 as SQLiteConnection
                val statement = target as String
                val tmpStmt = tmpConn.prepare("UPDATE DownloadVideo SET status =? WHERE videoId =?")
                try {
                    tmpStmt.bindLong(1, tagType.toLong())
                    tmpStmt.bindText(2, statement)
                    tmpStmt.step()
                } finally {
                    tmpStmt.close()
                }
                return Unit
            }
        }
    }
}
