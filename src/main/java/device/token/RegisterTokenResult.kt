/*
 * Holds the device-token registration reply read through Gson with
 * ExtReflectiveTypeAdapterFactory, mapping the uid, token and expire keys; the Kotlin defaults are
 * 0, null and 0.
 */
package device.token

import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName as SerializedKey

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RegisterTokenResult(
    @SerializedKey("uid")
    val uid: Long = 0,
    @SerializedKey("token")
    val token: String? = null,
    @SerializedKey("expire")
    val expire: Long = 0
)
