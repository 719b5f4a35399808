/*
 * Stand-in for the IM protocol library's message (improtocol), which is not served: one frame of the
 * IM socket, a command number (com.news.chat.proto's Command.CommandType), its id, flags (1 = the
 * receiver acks it) and its protobuf body. Framing is ImClient's (see imclient/ImClient.java).
 */
package improtocol;

public class Message<T> {
    public long id;
    public int command;
    public int flag;
    public T body;

    @Override
    public String toString() {
        return "Message{id=" + id + ", command=" + command + ", flag=" + flag + ", body=" + body + "}";
    }
}
