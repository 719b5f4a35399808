/*
 * Declares search endpoints as a Retrofit interface whose suspend methods each post one body.
 * First-page news and video searches take SearchKeywordRequest, and follow-up pages take
 * SearchMoreRequest carrying a rec_id. Popular and hot-word lookups take plain
 * SearchRequestParams.
 */
package app.news.api

import app.network.Response2 as ApiResponse
import app.network.Result2 as ApiResult
import com.quadevik.livenews.feed.api.GetPopularNewsResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchApi {
    @POST("v1/search/news")
    suspend fun searchNews(@Body request: SearchKeywordRequest): ApiResult<ApiResponse<SearchNewsResponse>>

    @POST("v1/search/popular")
    suspend fun getPopularSearch(@Body request: SearchRequestParams): ApiResult<ApiResponse<GetPopularNewsResponse>>

    @POST("v1/search/hotwords")
    suspend fun getHotWords(@Body request: SearchRequestParams): ApiResult<ApiResponse<List<String>>>

    /**
     * Decodes the same type as searchNews; its rec_id key matches the one SearchMoreRequest sends.
     */
    @POST("v1/search/morenews")
    suspend fun searchMoreNews(@Body request: SearchMoreRequest): ApiResult<ApiResponse<SearchNewsResponse>>

    @POST("v1/search/videos")
    suspend fun searchVideos(@Body request: SearchKeywordRequest): ApiResult<ApiResponse<SearchVideoResponse>>

    @POST("v1/search/morevideos")
    suspend fun searchMoreVideos(@Body request: SearchMoreRequest): ApiResult<ApiResponse<SearchVideoResponse>>
}
