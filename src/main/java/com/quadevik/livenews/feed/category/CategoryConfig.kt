package com.quadevik.livenews.feed.category

/** The settings of one feed category that a video list is built for (see VideoService.createVideoDelegate). */
interface CategoryConfig
