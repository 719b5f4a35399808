package com.quadevik.livenews.discover.type

import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.discover.main.DiscoverSideEffect
import com.quadevik.livenews.feed.export.data.NewsTag

/** The tags-by-type page's view model: per type (medias, events, topics, persons, keywords) its pages of tags. */
class DiscoverTypeViewModel(initialState: DiscoverTypeState) :
    MviViewModel<DiscoverTypeState, DiscoverTypeAction, BaseEffect>(initialState) {

    fun handleAction(action: DiscoverTypeAction) {
        when (action) {
            is DiscoverTypeAction.SelectType -> emit(DiscoverTypeUpdate(action.tagType, 0, this))
            is DiscoverTypeAction.DiscoverTypeSelected -> {
                emit(DiscoverSideEffect(1))
                execute(LoadDataAction(null, this, action.refresh))
            }
            is DiscoverTypeAction.UpdateTag -> emit { s: DiscoverTypeState ->
                fun List<NewsTag>.swap() = map { if (it.id == action.tag.id && it.type == action.tag.type) action.tag else it }
                s.copy(
                    currentList = s.currentList.swap(), medias = s.medias.swap(), events = s.events.swap(),
                    topics = s.topics.swap(), persons = s.persons.swap(), labels = s.labels.swap()
                )
            }
        }
    }

    /** Applies a reducer of the state (one argument, the state; the new state back). */
    fun emit(reducer: Function<Any?>) = setState(reducer)

    fun emit(reducer: DiscoverTypeState.() -> DiscoverTypeState) = setState(reducer)

    /** Runs [action] with the current state. */
    fun execute(action: Function<Any?>) = withState(action)
}
