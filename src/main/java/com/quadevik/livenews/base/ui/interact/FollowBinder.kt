package com.quadevik.livenews.base.ui.interact

import api.DiscoverHttpService
import app.network.Result2
import app.prefs.AppPrefs
import com.fenmero.framework.frame.utils.ViewUtils
import com.quadevik.livenews.base.launchCatchInScope
import discover.DiscoverFollowBody
import http.HttpServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The follow buttons of tags and publishers: the follow is kept on the server. */
object FollowBinder {

    private val discoverHttpService by HttpServiceDelegate(DiscoverHttpService::class.java)

    /**
     * Shows [followed] on [view]; a click follows (or unfollows) the tag [id] of [type] on the
     * server, and once the server took it shows the new state and hands it to [onChanged]. A
     * click while a request runs does nothing. [inList] is true in the media rows; the button
     * acts the same there.
     */
    fun bind(view: FollowView, id: Long, type: Int, followed: Boolean, onChanged: (Boolean) -> Unit, inList: Boolean) {
        view.setFollow(followed)
        var requesting = false
        ViewUtils.setOnClick(view) {
            if (requesting) return@setOnClick Unit
            requesting = true
            val follow = !view.isSelected
            launchCatchInScope(Dispatchers.IO, error = { requesting = false }) {
                val body = DiscoverFollowBody(id, type, AppPrefs().countryLangConfig.country)
                val result = if (follow) discoverHttpService().follow(body) else discoverHttpService().unfollow(body)
                withContext(Dispatchers.Main) {
                    requesting = false
                    if (result is Result2.Success && result.value.code == 200) {
                        view.setFollow(follow)
                        onChanged(follow)
                    }
                }
            }
        }
    }
}
