/*
 * Checks that a video parsed from a server page envelope keeps its nested thumbnail, headers and
 * tags through a Parcel write and read, and that the list differ treats a like as a content
 * change. page() parses the shared JSON again on each call, so each test gets its own Video to
 * copy and compare.
 */
package com.quadevik.livenews.video.export.data

import android.os.Bundle
import android.os.Parcel
import app.network.Response2
import app.news.video.model.VideoListPage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import diff.ItemDiffable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoTest {
    /**
     * A page envelope with a single video. Its thumbnail, headers and tags are nested objects, so
     * the parcel test covers more than flat fields. Its like_count of 80 is the starting value for
     * the like test.
     */
    private val json = """{"code":200,"message":"ok","encryption":0,"data":{"items":[
        {"vid":"v101","source":"Daily","category":"News","description":"Turnout in ninety seconds",
         "thumbnail":{"url":"http://h/img/video/v101.png","width":1280,"height":720},
         "rates":{"p144":1,"p240":2,"p360":3,"p480":4,"p540":5,"p720":6},"create_ts":1767222500,
         "duration":95,"size":0,"width":1280,"height":720,"show_time":0,"m3u8_url":"","download_url":"",
         "url":"http://h/media/v101.m3u8","share_url":"","headers":{"Referer":"http://h/"},"source_type":0,
         "source_url":"","source_id":"","like_count":80,"comment_count":0,"share_count":12,"like_status":0,
         "rec_id":"r1","tags":[{"id":202,"name":"Elections","type":1,"thumbnail":"","description":"",
         "status":0,"fans_count":0,"view_count":0,"post_count":0}]}],
        "rec_id":"r1","has_more":true,"next_id":"2"}}"""

    private fun page(): VideoListPage {
        // The anonymous TypeToken subclass keeps the generic argument at run time. Gson can then
        // build a VideoListPage for data rather than a plain map.
        val type = object : TypeToken<Response2<VideoListPage>>() {}.type
        return Gson().fromJson<Response2<VideoListPage>>(json, type).data!!
    }

    @Test
    fun aVideoReadFromTheServerPageSurvivesAParcel() {
        val video = page().videos.single()
        assertEquals("http://h/img/video/v101.png", video.thumbnail!!.url)
        assertEquals(mapOf("Referer" to "http://h/"), video.headers)
        assertEquals(listOf(202L), video.newsTag!!.map { it.id })

        val parcel = Parcel.obtain()
        video.writeToParcel(parcel, 0)
        // Writing leaves the parcel's position after the written data, so it must be rewound
        // before CREATOR reads it back.
        parcel.setDataPosition(0)
        // Video has copy(), so it is a data class whose equals compares every constructor
        // property. Any field lost or mangled in the parcel therefore fails this assertion.
        assertEquals(video, Video.CREATOR.createFromParcel(parcel))
    }

    @Test
    fun aLikeIsAContentChangeWhosePayloadCarriesOnlyTheChangedCounters() {
        val video = page().videos.single()
        val liked = video.copy(likeStatus = 1, likeCount = 81)

        assertFalse(video.areContentsTheSame(liked as ItemDiffable))
        val payload = video.getChangePayload(liked as ItemDiffable) as Bundle
        // Only likeStatus (0 to 1) and likeCount (80 to 81) changed. An unchanged counter such as
        // share_count (12) must not appear in the payload.
        assertEquals(setOf("likeStatus", "likeCount"), payload.keySet())
        assertEquals(1, payload.getInt("likeStatus"))
        assertEquals(81, payload.getInt("likeCount"))
        // a new description alone leaves the row as it is
        assertTrue(video.areContentsTheSame(video.copy(description = "Edited") as ItemDiffable))
    }
}
