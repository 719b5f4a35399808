/*
 * Records the outcome of one OkHttp call and counts down a shared latch so a waiting thread can
 * read the results.
 */
package network

import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ResponseCollector(private val results: ArrayList<Any>, private val latch: CountDownLatch, private val handler: ResponseHandler, private val url: String, private val cookies: ArrayList<Any>) : Callback{

    override fun onFailure(call: Call, e: IOException) {
        // Adds under the results lock; for responses, the handler receives the same list.
        synchronized(results) { results.add(e) }
        latch.countDown()
    }

    override fun onResponse(call: Call, response: Response) {
        handler.handleResponse(response, url, cookies, results)
        latch.countDown()
    }
}
