package webview;

/**
 * A web page that the JS bridge answers: the address it shows now and the one it was opened with
 * (a WebView's own getUrl/getOriginalUrl), which the bridge checks before it serves a call.
 */
public interface IWebView {
    String getUrl();

    String getOriginalUrl();
}
