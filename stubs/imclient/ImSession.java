/* Stand-in for the IM client library (not served): what the client knows of the account it connects for. */
package imclient;

public interface ImSession {
    /** The account whose messages this connection carries. */
    Object accountId();
}
