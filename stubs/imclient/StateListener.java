/* Stand-in for the IM client library (not served): told when the connection is up or has closed. */
package imclient;

public interface StateListener {
    void onConnected(ImClient client);

    /** [reason]: ImClient.REASON_DROPPED (the socket failed) or the reason given to disconnect/reconnect. */
    void onClosed(ImClient client, int reason);
}
