package app.network

/** A [ServerError] read from a response envelope, with the envelope's data (often null). */
class ApiError(message: String, code: Int, val data: Any? = null) : ServerError(message, code) {
    override fun toString(): String = "ApiError(code=$serverCode, message=$msg)"
}
