package com.quadevik.livenews.base.router

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Target of every push and deep link: the link's path names the route (`https://app.example/main/activity`
 * opens "/main/activity"); the intent's extras and the link's query parameters go with it. When the
 * link starts the app (nothing of it open under this screen), the main screen opens first, under
 * the route.
 */
class SchemeFilterActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        val path = uri?.path
        if (!path.isNullOrEmpty()) {
            if (isTaskRoot && path != "/main/activity") ARouter.getInstance().build("/main/activity").navigation(this)
            val postcard = ARouter.getInstance().build(path).with(intent.extras ?: Bundle())
            for (name in uri.queryParameterNames) postcard.withString(name, uri.getQueryParameter(name))
            postcard.navigation(this)
        }
        finish()
    }
}
