package com.quadevik.livenews.feed.detail

/** The article screen's state, under the name RenderDetailFragment gives it. */
typealias RenderDetailState = CommonDetailState
