package app.jsbridge

/**
 * Every field has a default, so JSRequest() builds. Only data can be null.
 */
data class JSRequest(
    val type: Int = 0,
    val methodName: String = "",
    val callbackId: String = "",
    val data: String? = null
) {
    /** The order in which the bridge reads a page's call (OfflineDetailTask). */
    constructor(methodName: String, type: Int, callbackId: String, data: String?) : this(type, methodName, callbackId, data)
}
