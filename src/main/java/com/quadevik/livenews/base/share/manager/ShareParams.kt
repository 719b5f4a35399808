package com.quadevik.livenews.base.share.manager

import androidx.fragment.app.FragmentActivity
import callback.ShareCallback
import com.quadevik.livenews.base.share.data.ShareChannel

// Facebook 图片分享在图片加载完成后所需的参数
class ShareParams(
    val text: String,
    val activity: FragmentActivity,
    val manager: ShareManager,
    val callback: ShareCallback,
    val channel: ShareChannel
)
