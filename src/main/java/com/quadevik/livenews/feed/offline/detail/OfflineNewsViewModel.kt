/*
 * A view model over OfflineNewsState and OfflineNewsAction that adds nothing to MviViewModel.
 */
package com.quadevik.livenews.feed.offline.detail

import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect

class OfflineNewsViewModel(initialState: OfflineNewsState) :
    MviViewModel<OfflineNewsState, OfflineNewsAction, BaseEffect>(initialState) {
}
