/*
 * Abstract WebChromeClient base with no overrides, so subclasses inherit the default behavior.
 */
package app.webview2

import android.webkit.WebChromeClient

abstract class BaseWebChromeClient : WebChromeClient() {

}
