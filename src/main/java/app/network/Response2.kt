/*
 * Holds a Gson-read response: code, message and typed data have private setters, so outside code
 * only reads them, and encryption is shown only by toString.
 */
package app.network

import com.google.gson.annotations.SerializedName as SerializedKey

class Response2<T> {
    @field:SerializedKey("code")
    var code = 0
        private set

    @field:SerializedKey("message")
    var message: String? = null
        private set

    @field:SerializedKey("data")
    var data: T? = null
        private set

    @field:SerializedKey("encryption")
    private var encryption = 0
    override fun toString(): String {
        return "code:$code, message:$message, data:$data, encryption:$encryption"
    }
}
