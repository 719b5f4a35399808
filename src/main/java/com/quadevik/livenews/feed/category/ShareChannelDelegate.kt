package com.quadevik.livenews.feed.category

/** Shares from a video feed host, when the caller gives one (see VideoService.createFeedHost). */
interface ShareChannelDelegate
