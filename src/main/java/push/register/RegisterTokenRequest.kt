package push.register

import json.SerializedKey

/**
 * Request body with a single field serialized under the key "token".
 */
data class RegisterTokenRequest(
    @field:SerializedKey("token")
    private val token: String
)
