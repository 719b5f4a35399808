package com.quadevik.livenews.feed.service

import java.util.concurrent.atomic.AtomicBoolean

/** Taken while the news-bar cache is checked or filled, so one such job runs at a time. */
object NewsBarLock {
    val running = AtomicBoolean(false)
}
