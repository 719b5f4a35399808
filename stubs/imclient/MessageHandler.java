/*
 * Stand-in for the IM client library (not served): a handler of the commands in messageTypes (command
 * number to protobuf body class). ImClient hands it each such message on its own thread (threadName).
 */
package imclient;

import improtocol.Message;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class MessageHandler {
    public final Map<Integer, Class<?>> messageTypes = new HashMap<>();
    public String threadName = "message-reader";
    private ExecutorService executor;

    public abstract void onMessage(Message<?> msg);

    public abstract void onError(Exception e);

    synchronized void post(Message<?> msg) {
        if (executor == null) executor = Executors.newSingleThreadExecutor(r -> new Thread(r, threadName));
        executor.execute(() -> {
            try {
                onMessage(msg);
            } catch (Exception e) {
                onError(e);
            }
        });
    }

    public synchronized void shutdown() {
        if (executor != null) executor.shutdownNow();
        executor = null;
    }
}
