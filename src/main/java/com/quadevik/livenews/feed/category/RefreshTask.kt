package com.quadevik.livenews.feed.category

import bindings.HomeFeedCategoryListBinding

/** Re-tapping Home: pulls the list down, which loads its first page again. */
class RefreshTask(private val binding: HomeFeedCategoryListBinding) : Runnable {
    override fun run() {
        binding.contentView.autoRefresh()
    }
}
