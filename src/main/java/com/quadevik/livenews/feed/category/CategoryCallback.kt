package com.quadevik.livenews.feed.category

/** Told of category changes by a video feed host (see VideoService.createFeedHost). */
interface CategoryCallback
