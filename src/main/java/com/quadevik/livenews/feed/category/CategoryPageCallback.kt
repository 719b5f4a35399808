package com.quadevik.livenews.feed.category

/** Told of page changes by a video feed host (see VideoService.createFeedHost). */
interface CategoryPageCallback
