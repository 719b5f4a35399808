package app.logging

import webview.bridge.JsBridge

/**
 * The type parameters are unused by handle, which receives untyped data.
 */
interface RequestHandler<ReqData, ResData> {
    /**
     * data may be null; any result goes back through callback.
     */
    @Suppress("UNCHECKED_CAST")
    fun handle(data: Any?, callback: JsBridge.Callback) = handleMethodCall(data as ReqData, callback)

    /** The method's own work with its request, read from the page's JSON. */
    fun handleMethodCall(request: ReqData, callback: JsBridge.Callback)
}
