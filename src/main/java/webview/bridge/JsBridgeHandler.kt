package webview.bridge

/** What a web view hands its page as the JS interface ([JsBridge]): the page posts its calls to it. */
interface JsBridgeHandler
