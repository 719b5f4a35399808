/*
 * Stand-in for the IM client library (not served): a processor that follows the connection's life
 * (onConnected when an attempt starts, onReopen when the session is up, onClosed) and may send on it
 * through sendQueue; it gets the messages of the commands in messageTypes on the reading thread.
 */
package imclient;

import improtocol.Message;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

public abstract class PushWorker {
    public final Map<Integer, Class<?>> messageTypes = new HashMap<>();
    public ImClient.Connection connection;
    public BlockingQueue<Message<?>> sendQueue;
    public volatile boolean connected;

    void attach(ImClient client) {
        connection = client.connection;
        sendQueue = client.sendQueue;
    }

    public Set<Integer> getSupportedTypes() {
        return messageTypes.keySet();
    }

    public void onConnected() {
    }

    public void onReopen() {
        connected = true;
    }

    public void onClosed() {
        connected = false;
    }

    public abstract void onMessage(Message<?> msg);

    public abstract void onFailure(Exception e);

    public void shutdown() {
        connected = false;
    }
}
