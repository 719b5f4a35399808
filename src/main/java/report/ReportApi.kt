/*
 * Retrofit service whose one suspending call POSTs a RegisterTokenRequest to v1/report/fcmtoken;
 * the response payload is untyped.
 */
package report

import app.network.Response2
import app.network.Result2
import push.register.RegisterTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportApi {
    @POST("v1/report/fcmtoken")
    suspend fun reportFcmToken(@Body request: RegisterTokenRequest): Result2<Response2<Any>>
}
