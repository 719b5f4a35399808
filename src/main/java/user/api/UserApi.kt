/*
 * Declares the Retrofit suspend POST calls for the user's profile, invite binding, invite info,
 * wallet data and message list; each result is wrapped in Response2 and Result2 with a nullable
 * payload, and the payload of bindInvite is untyped.
 */
package user.api

import apiconfig.RequestOption
import app.network.Response2
import app.network.Result2
import com.quadevik.livenews.user.data.GetMessageResultV2
import com.quadevik.livenews.user.export.data.InviteInfo
import com.quadevik.livenews.user.export.data.UserInfo
import com.quadevik.livenews.user.export.data.WalletInfo
import retrofit2.http.Body
import retrofit2.http.POST as Post
import userdata.BindInviteRequest
import userdata.MessageListRequest

interface UserApi {

    /**
     * 获取我的用户信息
     */
    @Post("v1/user/myprofile")
    suspend fun fetchMyProfile(): Result2<Response2<UserInfo?>>

    /**
     * 绑定邀请的用户
     */
    @RequestOption(true)
    @Post("v1/user/bindinvite")
    suspend fun bindInvite(@Body req: BindInviteRequest): Result2<Response2<Any?>>

    /**
     * 用户邀请信息
     */
    @Post("v1/user/invite")
    suspend fun fetchInviteInfo(): Result2<Response2<InviteInfo?>>

    /**
     * 获取发现钱包信息
     */
    @Post("v1/task/userdatav2")
    suspend fun fetchWalletInfo(): Result2<Response2<WalletInfo?>>

    /**
     * Sends a MessageListRequest as the body and yields a possibly null GetMessageResultV2.
     */
    @Post("v1/messaging/listsv3")
    suspend fun fetchMessages(@Body req: MessageListRequest): Result2<Response2<GetMessageResultV2?>>
}
