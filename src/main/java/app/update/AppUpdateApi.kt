/*
 * Declares a bodiless Retrofit suspend POST that checks for an app update, marked with a
 * three-second Timeout annotation, yielding a possibly null UpdateResult.
 */
package app.update

import app.network.annotation.Timeout
import app.network.Response2
import app.network.Result2
import app.update2.UpdateResult
import retrofit2.http.POST as Post
import java.util.concurrent.TimeUnit

interface AppUpdateApi {

    @Timeout(value = 3, unit = TimeUnit.SECONDS)
    @Post("v1/app/checkupdate")
    suspend fun checkUpdate(): Result2<Response2<UpdateResult?>>
}
