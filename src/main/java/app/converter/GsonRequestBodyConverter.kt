/*
 * Serializes a request value to JSON for Retrofit: the Gson TypeAdapter writes through a Gson
 * JsonWriter into a UTF-8 writer over an in-memory okio Buffer, and the buffered bytes become a
 * RequestBody tagged as UTF-8 JSON.
 */
package app.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import okio.Buffer

import retrofit2.Converter

class GsonRequestBodyConverter<T>(
    val gson: Gson,
    val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing the JsonWriter also closes the OutputStreamWriter, which flushes its buffered
        // characters into the Buffer; reading the bytes before this point could miss the end of
        // the JSON.
        jsonWriter.close()
        return RequestBody.create(
            MEDIA_TYPE, buffer.readByteString())
    }

    companion object {
        val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
