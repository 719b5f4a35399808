/*
 * Uses the Retrofit Invocation tag to find which API method a request comes from. It then narrows
 * the chain's timeouts from that method's annotation. For reported methods, it times the call so
 * that every outcome, including a thrown IOException, ends in one report event.
 */
package interceptor

import app.network.annotation.ReportEvent
import app.network.annotation.Timeout
import app.stats.events.SampledApiReportEvent
import com.quadevik.livenews.base.stats.ApiReportStatEvent
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * The first interceptor of every backend client. It applies the API method's [Timeout] and, for
 * a method marked [ReportEvent] true, reports the call's outcome with its path and duration.
 */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only requests built by Retrofit carry this tag; without it the method is null, so
        // timeouts stay as they are and nothing is reported.
        val method = chain.request().tag(Invocation::class.java)?.method()
        var next = chain
        method?.getAnnotation(Timeout::class.java)?.let {
            // Each with* call returns a new chain, so next must be reassigned. One value covers
            // all three timeouts, e.g. @Timeout(30, SECONDS) sets each to 30 s.
            next = next.withConnectTimeout(it.value, it.unit)
                .withReadTimeout(it.value, it.unit)
                .withWriteTimeout(it.value, it.unit)
        }
        // A method with no annotation (null) or with false both pass straight through, untimed.
        if (method?.getAnnotation(ReportEvent::class.java)?.value != true) {
            return next.proceed(next.request())
        }
        val start = System.currentTimeMillis()
        // Reports the path only, without host or query.
        val uri = chain.request().url.encodedPath
        try {
            val response = next.proceed(next.request())
            // A non-2xx answer is still returned to the caller but counted as ERROR.
            report(if (response.isSuccessful) ApiReportStatEvent.Action.SUCCESS else ApiReportStatEvent.Action.ERROR, uri, start)
            return response
        } catch (e: IOException) {
            report(ApiReportStatEvent.Action.ERROR, uri, start)
            // Rethrown unchanged after reporting; other exception types are not reported.
            throw e
        }
    }

    private fun report(action: ApiReportStatEvent.Action, uri: String, start: Long) {
        SampledApiReportEvent(action).apply {
            uriKey.set(uri)
            elapsedTimeKey.set(System.currentTimeMillis() - start)
        }.report()
    }
}
