/*
 * Declares the Retrofit endpoints of the discover feature. Each method is a suspend POST whose
 * argument, when it has one, is sent as the JSON body, and whose answer comes back as Result2
 * wrapping Response2 wrapping the typed payload. Retrofit builds the implementation from this
 * interface, so every path is relative to the client's base URL. The interface holds no state of
 * its own.
 */
package api

import app.network.Response2
import app.network.Result2
import com.quadevik.livenews.discover.export.data.DiscoverCityResult
import com.quadevik.livenews.discover.export.data.DiscoverGuestResult
import com.quadevik.livenews.discover.export.data.WeatherResult
import com.quadevik.livenews.feed.export.data.NewsTag
import discover.DiscoverCityRequest
import discover.DiscoverFeedResult
import discover.DiscoverFeedRequest
import discover.DiscoverFollowBody
import discover.DiscoverIndexResult
import discover.DiscoverInfoRequest
import discover.DiscoverListRequest
import discover.DiscoverListResult
import discover.FollowBatchBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The discover endpoints: the Discover tab's sections, tags by type, a tag's header and news,
 * follows, cities and the weather of a city.
 */
interface DiscoverHttpService {

    /**
     * Takes the same DiscoverListRequest body as getGuest and getList, so one request object can
     * be sent to any of the three paths.
     */
    @POST("v1/discover/index")
    suspend fun getIndex(@Body request: DiscoverListRequest): Result2<Response2<DiscoverIndexResult>>

    /** The sections a new user picks interests from. */
    @POST("v1/discover/guest")
    suspend fun getGuest(@Body request: DiscoverListRequest): Result2<Response2<DiscoverGuestResult>>

    /**
     * Same body as getIndex; only the path and the payload type differ.
     */
    @POST("v1/discover/list")
    suspend fun getList(@Body request: DiscoverListRequest): Result2<Response2<DiscoverListResult>>

    /**
     * The payload is a bare NewsTag rather than a wrapper result.
     */
    @POST("v1/discover/info")
    suspend fun getInfo(@Body request: DiscoverInfoRequest): Result2<Response2<NewsTag>>

    /**
     * Uses its own request and result types rather than the list ones.
     */
    @POST("v1/discover/feed")
    suspend fun getFeed(@Body request: DiscoverFeedRequest): Result2<Response2<DiscoverFeedResult>>

    /**
     * Follow and unfollow take the same body type and both answer with a NewsTag, so one body can
     * be built for either direction.
     */
    @POST("v1/discover/follow")
    suspend fun follow(@Body body: DiscoverFollowBody): Result2<Response2<NewsTag>>

    /**
     * Mirrors follow with the same body and payload types, on the unfollow path.
     */
    @POST("v1/discover/unfollow")
    suspend fun unfollow(@Body body: DiscoverFollowBody): Result2<Response2<NewsTag>>

    /**
     * The payload is typed Any, so nothing in it is mapped to a model.
     */
    @POST("v1/discover/followbatch")
    suspend fun followBatch(@Body body: FollowBatchBody): Result2<Response2<Any>>

    /**
     * Answers with a DiscoverCityResult for the request's filters.
     */
    @POST("v1/discover/cities")
    suspend fun getCities(@Body request: DiscoverCityRequest): Result2<Response2<DiscoverCityResult>>

    /** The weather of the city at [DiscoverCity.coordinate]. */
    @POST("v1/discover/weather")
    suspend fun getWeather(@Body request: com.quadevik.livenews.discover.export.data.DiscoverCity): Result2<Response2<WeatherResult>>
}
