package com.quadevik.livenews.base.share.manager

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import callback.ShareCallback
import com.quadevik.livenews.base.share.data.ShareChannel

/**
 * Share operations per channel; outcomes and failures are reported through the ShareCallback
 * passed to each call.
 */
interface ShareDelegate{

    /**
     * 分享文字或网址
     */
    fun shareText(activity: Activity, channel: ShareChannel, text:String, link:String, shareCallback: ShareCallback)

    /**
     * 分享文字
     */
    fun shareImage(activity: FragmentActivity, channel: ShareChannel, text:String,shareCallback: ShareCallback)

    /**
     * 分享文字加图片
     */
    fun shareLink(activity: FragmentActivity, channel: ShareChannel, imageUrl:String, text: String, link:String, shareCallback: ShareCallback)
}
