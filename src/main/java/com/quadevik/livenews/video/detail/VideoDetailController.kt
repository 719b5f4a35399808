package com.quadevik.livenews.video.detail

import app.news.video.VideoApi
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.user.export.UserService
import http.HttpServiceDelegate

/**
 * The video page's view model: the video (stored copy, then the server's), its related videos,
 * like, report and whether it is downloaded; the loads are the extension functions of this package.
 */
class VideoDetailController(initialState: VideoDetailState) :
    MviViewModel<VideoDetailState, Any, BaseEffect>(initialState) {

    val videoApi by HttpServiceDelegate(VideoApi::class.java)

    val userService: UserService by lazy { ARouter.getInstance().navigation(UserService::class.java) }
}
