/*
 * Turns a response body into a Result2 by reading one JSON document with the supplied adapter. It
 * then checks, in order, for trailing content, a null result, a value that is not Response2, and a
 * code other than 200. Only a Response2 with code 200 becomes Success, and API errors are also
 * passed to the optional ErrorHandler.
 */
package app.converter

import app.error.ErrorHandler
import app.network.ApiError
import app.network.Response2
import app.network.Result2
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.fenmero.framework.frame.network.data.NetworkResJsonParseError
import com.fenmero.framework.frame.network.data.NetworkResultNullError

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Converter

class GsonResponseBodyConverter<T>(
    val gson: Gson, val errorHandler: ErrorHandler?,
    val adapter: TypeAdapter<T>
) : Converter<ResponseBody, Result2<*>> {

    @Throws(IOException::class)
    override fun convert(responseBody: ResponseBody): Result2<*> {
        // use closes the response body on every path, including when reading throws.
        responseBody.use { value ->
            val jsonReader = gson.newJsonReader(value.charStream())
            val t = adapter.read(jsonReader)
            return when {
                // Anything left after the first top-level value means the body was not a single
                // JSON document, so it is reported as a parse error even though t was read.
                jsonReader.peek() != JsonToken.END_DOCUMENT -> Result2.Failure(
                    NetworkResJsonParseError()
                )
                t == null -> {
                    Result2.Failure(NetworkResultNullError())
                }
                t !is Response2<*> -> {
                    Result2.Failure(NetworkResJsonParseError())
                }
                t.code == 200 -> {
                    Result2.Success(t)
                }
                else -> {
                    // A missing message becomes an empty string, and the code and data are kept;
                    // for example, code 401 with message "expired" gives ApiError("expired", 401)
                    // carrying the response data.
                    val apiError = ApiError(t.message ?: "", t.code, data = t.data)
                    errorHandler?.onError(apiError)
                    Result2.Failure(apiError)
                }
            }
        }
    }
}
