/*
 * Checks that Gson reads a server envelope into Response2<FeedCategoryResult>, with its snake_case
 * keys reaching the category fields, and that the result comes back equal after writeToParcel and
 * CREATOR.
 */
package com.quadevik.livenews.feed.export.data

import android.os.Parcel
import app.network.Response2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedCategoryResultTest {
    private val json = """{"code":200,"message":"ok","encryption":0,"data":{"list":[
        {"cate_id":3,"cate_name":"Sports","thumbnail":"t.png","choose":true},
        {"cate_id":7,"cate_name":"World","thumbnail":"","choose":false}]}}"""

    @Test
    fun categoriesReadFromTheServerEnvelopeSurviveAParcel() {
        // The anonymous TypeToken subclass keeps the generic argument that a plain class literal
        // would lose.
        val type = object : TypeToken<Response2<FeedCategoryResult>>() {}.type
        val response: Response2<FeedCategoryResult> = Gson().fromJson(json, type)
        assertEquals(200, response.code)
        val result = response.data!!
        assertEquals(listOf(3, 7), result.categoryList.map { it.cateId })
        assertEquals(NewsFeedCategory(3, "Sports", "t.png", true), result.categoryList[0])

        val parcel = Parcel.obtain()
        result.writeToParcel(parcel, 0)
        // Reading would start where the writing ended unless the position is reset to zero.
        parcel.setDataPosition(0)
        assertEquals(result, FeedCategoryResult.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
