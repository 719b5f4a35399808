/*
 * Enumerates share origins, each with the tag matched against shareSource.
 */
package com.quadevik.livenews.base.share.data

enum class ShareLinkSource(val source: String) {
    VideoShare("video_share"),
    NewsShare("news_share"),
    InviteShare("invite_share"),
    BookShare("story_share")
}
