package app.network.interceptors

import app.stats.events.SampledHttpReportEvent
import com.fenmero.global.stat.HttpReportStatEvent
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A network interceptor that reports (sampled) the HTTP-level failures of backend calls: a status
 * that is not a success, or an exchange broken off. The call goes on as it would.
 */
class ErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val uri = chain.request().url.toString()
        val response = try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            SampledHttpReportEvent(HttpReportStatEvent.Action.CONNECT_ERROR).apply {
                uriKey.set(uri)
                errorKey.set(e.toString())
            }.report()
            throw e
        }
        if (!response.isSuccessful) {
            SampledHttpReportEvent(HttpReportStatEvent.Action.HTTP_CODE_ERROR).apply {
                uriKey.set(uri)
                codeKey.set(response.code)
            }.report()
        }
        return response
    }
}
