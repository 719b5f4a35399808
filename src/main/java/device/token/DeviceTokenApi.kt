/*
 * Declares a bodiless Retrofit suspend POST that registers the device token, yielding a possibly
 * null RegisterTokenResult.
 */
package device.token

import app.network.Response2
import app.network.Result2
import retrofit2.http.POST as Post

interface DeviceTokenApi {

    @Post("v1/app/registerdevicetoken")
    suspend fun registerDeviceToken(): Result2<Response2<RegisterTokenResult?>>
}
