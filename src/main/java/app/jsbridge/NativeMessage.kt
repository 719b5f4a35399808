/*
 * A Gson-serialized message made of a string type and an optional generic data payload.
 */
package app.jsbridge

import com.google.gson.annotations.SerializedName as d_2

data class NativeMessage<T>(

    @d_2("type")
    private val type: String,

    @d_2("data")
    private val data: T?
)
