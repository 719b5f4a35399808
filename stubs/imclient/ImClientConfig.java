/* Stand-in for the IM client library's settings (not served): the IM host and the keep-alive values. */
package imclient;

public class ImClientConfig {
    public String host;
    public int port;
    public int keepAliveMinInterval;
    public int keepAliveMaxInterval;
    public int keepAliveStep;
    public int keepAliveTimeout;
    public int keepAliveMaxFail;
}
