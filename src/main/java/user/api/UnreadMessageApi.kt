/*
 * Declares a Retrofit suspend POST that sends an UnReadMessageRequest as the request body and
 * returns a possibly null UnReadMessageResult, marked with a five-second Timeout annotation.
 */
package user.api

import app.network.annotation.Timeout
import app.network.Response2
import app.network.Result2
import com.quadevik.livenews.base.data.UnReadMessageResult
import retrofit2.http.Body
import retrofit2.http.POST as Post
import messagedata.UnReadMessageRequest
import java.util.concurrent.TimeUnit

/**
 * 获取未读消息数量的接口
 */
interface UnreadMessageApi {

    @Timeout(value = 5, unit = TimeUnit.SECONDS)
    @Post("v1/messaging/unreadnumv2")
    suspend fun fetchUnreadCount(@Body req: UnReadMessageRequest): Result2<Response2<UnReadMessageResult?>>
}
