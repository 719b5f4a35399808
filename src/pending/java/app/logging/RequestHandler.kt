package app.logging

import webview.bridge.JsBridge

/**
 * The type parameters are unused by handle, which receives untyped data.
 */
interface RequestHandler<ReqData, ResData> {
    /**
     * data may be null; any result goes back through callback.
     */
    fun handle(data: Any?, callback: JsBridge.Callback)
}
