/*
 * Carries the data, code, encryption and msg fields of a JSON body, with Gson keys set through the
 * renamed SerializedName annotation.
 */
package app.network

import com.google.gson.annotations.SerializedName as SerializedKey

data class RequestData(
    @field:SerializedKey("data") var data: Any,
    @field:SerializedKey("code") val code: Int,
    @field:SerializedKey("encryption") val encryption: Int,
    @field:SerializedKey("msg") val msg: Any,
) {
    /**
     * Mixes code, data, encryption and msg in that order with multiplier 31, adding the two ints
     * directly.
     */
    override fun hashCode(): Int {
        var result = code
        result = result * 31 + data.hashCode()
        result = result * 31 + encryption
        return result * 31 + msg.hashCode()
    }

    override fun toString(): String {
        return "RequestData(code=$code, data=$data, encryption=$encryption, msg=$msg)"
    }
}
