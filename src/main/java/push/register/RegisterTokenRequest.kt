/*
 * Request body whose token field Gson serializes under the "token" key.
 */
package push.register

import com.google.gson.annotations.SerializedName as SerializedKey

data class RegisterTokenRequest(
    @field:SerializedKey("token")
    private val token: String
)
