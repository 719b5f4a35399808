package com.quadevik.livenews.base.share.manager

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import callback.ShareCallback
import com.quadevik.livenews.base.share.data.ShareChannel

/**
 * Sharing entry points per channel. shareText accepts any Activity, while image and link sharing
 * require a FragmentActivity. Outcomes and failures are reported through the ShareCallback passed
 * to each call.
 */
interface ShareDelegate {
    fun shareImage(
        activity: FragmentActivity,
        channel: ShareChannel,
        thumbnail: String,
        callback: ShareCallback,
    )

    fun shareText(
        activity: Activity,
        channel: ShareChannel,
        text: String,
        link: String,
        callback: ShareCallback,
    )

    fun shareLink(
        activity: FragmentActivity,
        channel: ShareChannel,
        image: String,
        text: String,
        link: String,
        callback: ShareCallback,
    )
}
