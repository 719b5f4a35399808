package report

import app.network.Response2
import app.network.Result2
import push.register.RegisterTokenRequest
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

/**
 * Reports the push token in RegisterTokenRequest; the response payload stays untyped.
 */
interface ReportApi {
    @o_2("v1/report/fcmtoken")
    suspend fun reportFcmToken(@a_2 request: RegisterTokenRequest): Result2<Response2<Any>>
}
