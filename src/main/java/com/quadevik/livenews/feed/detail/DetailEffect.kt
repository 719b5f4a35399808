package com.quadevik.livenews.feed.detail

import com.quadevik.livenews.base.BaseEffect

/** The article and comment screens' own one-shot effects. */
sealed class DetailEffect : BaseEffect() {
    object ReplySent : DetailEffect()
}
