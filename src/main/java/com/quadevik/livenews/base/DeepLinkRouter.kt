package com.quadevik.livenews.base

import android.app.Activity
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter

/** Opens an app link (lvns://host/route/path?extra=value) at the route its path names, its query as extras. */
object DeepLinkRouter {
    fun open(activity: Activity, url: String) {
        val uri = Uri.parse(url)
        val path = uri.path
        if (path.isNullOrEmpty()) return
        val postcard = ARouter.getInstance().build(path)
        for (name in uri.queryParameterNames) postcard.withString(name, uri.getQueryParameter(name))
        postcard.navigation(activity)
    }
}
