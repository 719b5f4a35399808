package api

import app.network.Response2
import app.network.Result2
import profile.AddProfileRequest
import profile.AddProfileResult
import profile.ThirdLoginRequest
import profile.ThirdLoginResult
import retrofit2.http.Body
import retrofit2.http.POST

/** The account endpoints: sign-in with a provider's token, and completing the profile. */
interface LoginRepository {

    @POST("v1/user/thirdlogin")
    suspend fun thirdLogin(@Body request: ThirdLoginRequest): Result2<Response2<ThirdLoginResult>>

    @POST("v1/user/addprofile")
    suspend fun addProfile(@Body request: AddProfileRequest): Result2<Response2<AddProfileResult>>
}
