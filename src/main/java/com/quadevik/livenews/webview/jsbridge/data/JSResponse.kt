package com.quadevik.livenews.webview.jsbridge.data

import com.google.gson.annotations.SerializedName

/**
 * The answer that the JS bridge sends back to the page for its call [callbackId]: code 0 with the
 * method's [data], or an error's code and message without data.
 */
data class JSResponse<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = "success",
    @SerializedName("callback_id") val callbackId: String,
    @SerializedName("data") val data: T? = null,
) {
    /** Why the bridge refused a call. */
    enum class JSError(val code: Int, val message: String) {
        CLIENT_DENIED(1001, "the page may not call the app"),
        REQUEST_METHOD_NAME_NULL(1002, "the method name is empty"),
        CLIENT_NO_REGISTER_HANDLE_METHOD(1003, "no such method"),
        CLIENT_HANDLE_REQUEST_DATA_TYPE_ERROR(1004, "the method's request type is unknown"),
        CLIENT_HANDLE_REQUEST_DATA_PARSE_ERROR(1005, "the request data could not be read"),
        UNKNOWN_REQUEST_TYPE(1006, "unknown request type"),
    }
}
