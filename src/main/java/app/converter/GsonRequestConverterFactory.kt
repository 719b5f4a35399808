/*
 * Supplies Retrofit with Gson-based converters. Request bodies get a GsonRequestBodyConverter for
 * the declared parameter type. Response bodies get a GsonResponseBodyConverter that always yields
 * a Result2, and every response converter receives the optional ErrorHandler.
 */
package app.converter

import app.error.ErrorHandler
import app.network.Result2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class GsonRequestConverterFactory(val gson: Gson, val errorHandler: ErrorHandler?) :
    Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // A Result2<T> return type is parsed as its T
        val typeAdapter = if (getRawType(type) == Result2::class.java && type is ParameterizedType) {
            val rawType = getParameterUpperBound(0, type)
            TypeToken.get(rawType)
        } else {
            TypeToken.get(type)
        }
        val adapter = gson.getAdapter(typeAdapter)
        return GsonResponseBodyConverter(gson, errorHandler, adapter)
    }
}
