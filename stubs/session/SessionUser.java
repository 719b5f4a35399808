/*
 * Stand-in for the IM client library's session credentials (not served): the signed-in user's id and
 * the backend session token that the IM host checks on connect (AuthHello).
 */
package session;

public class SessionUser {
    public final long uid;
    public final String token;

    public SessionUser(long uid, String token) {
        this.uid = uid;
        this.token = token;
    }
}
