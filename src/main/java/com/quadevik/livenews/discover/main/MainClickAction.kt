package com.quadevik.livenews.discover.main

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quadevik.livenews.feed.export.data.NewsTagType

/** Kind 1: "see more" under an article's tags opens the list of topics. */
class MainClickAction(private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> ARouter.getInstance().build("/discover/type")
                .withString("key_extra_type", NewsTagType.TagTypeTopic.tagType.toString())
                .navigation()
        }
    }
}
