package com.quadevik.livenews.feed.category

/** Which items of a category a video list shows (see VideoService.createVideoDelegate). */
interface CategoryFilter
