/*
 * Retrofit declares two suspending POST calls without a body; they return local config and IP info
 * wrapped in Result2<Response2<...>>.
 */
package app.api

import app.config.IpInfo
import app.config.LocalConfig
import app.network.Response2
import app.network.Result2
import retrofit2.http.POST

interface AppApi {

    @POST("v1/app/localconfig")
    suspend fun getLocalConfig(): Result2<Response2<LocalConfig>>

    @POST("v1/app/ipinfo")
    suspend fun getIpInfo(): Result2<Response2<IpInfo>>
}
