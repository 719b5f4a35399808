/*
 * Stand-in for the IM client library that the app imports (imclient, improtocol), which is not served.
 * A TCP client of the IM host (config.host:port): connect() opens the socket and authenticates the
 * session user (Auth.AuthHello with the backend session token; the host answers Auth.AuthReply, or
 * Common.Error and closes). Each frame is [int body length][int command][long id][byte flag][body],
 * the body a com.news.chat.proto message. Incoming messages go to the handler and the processor
 * registered for their command, and are acked (Common.Ack) when their flag asks for it. States:
 * 1 new, 2 connecting, 3 connected, 4 closed, 5 closing, 6 released.
 */
package imclient;

import android.content.Context;
import com.google.protobuf.MessageLite;
import com.news.chat.proto.im.Auth;
import com.news.chat.proto.im.Command;
import com.news.chat.proto.im.Common;
import improtocol.Message;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import logging.ImLog;
import session.SessionUser;

public class ImClient {
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_CLOSED = 4;
    /** The close reason of a socket that failed or that the host closed. */
    public static final int REASON_DROPPED = 2;

    public final Context service;
    public final ImClientConfig config;
    public final ImSession session;
    public volatile SessionUser sessionUser;
    public volatile int state = 1;
    public volatile boolean closed;
    public final Map<Integer, MessageHandler> handlers = new ConcurrentHashMap<>();
    public final Map<Integer, PushWorker> processors = new ConcurrentHashMap<>();
    public final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    public final Connection connection = new Connection();
    public final Writer writer = new Writer();
    public final Heartbeat heartbeat = new Heartbeat();
    final BlockingQueue<Message<?>> sendQueue = new LinkedBlockingQueue<>(256);
    private int workerKeys;

    public ImClient(Context service, ImClientConfig config, ImSession session) {
        this.service = service;
        this.config = config;
        this.session = session;
    }

    public void registerHandler(MessageHandler handler) {
        if (handler == null) return;
        for (Integer type : handler.messageTypes.keySet()) handlers.put(type, handler);
    }

    /** A processor without message types only follows the connection's life. */
    public synchronized void registerProcessor(PushWorker worker) {
        if (worker == null) return;
        worker.attach(this);
        if (worker.messageTypes.isEmpty()) processors.put(--workerKeys, worker);
        for (Integer type : worker.messageTypes.keySet()) processors.put(type, worker);
    }

    public int checkState() {
        if (state == STATE_CONNECTED && !connection.isOpen()) connection.closed(REASON_DROPPED);
        return state;
    }

    /** Opens the socket and sends the session's hello; the host's reply makes the state 3. */
    public synchronized void connect() throws IOException {
        if (closed || state == STATE_CONNECTED || state == STATE_CONNECTING) return;
        SessionUser user = sessionUser;
        if (user == null) throw new IOException("no session user");
        state = STATE_CONNECTING;
        for (PushWorker worker : workers()) worker.onConnected();
        try {
            connection.open(config.host, config.port);
        } catch (IOException e) {
            state = STATE_CLOSED;
            throw e;
        }
        Message<Auth.AuthHello> hello = new Message<>();
        hello.id = connection.nextSequenceId();
        hello.command = Command.CommandType.CmdAuthHello_VALUE;
        hello.body = Auth.AuthHello.newBuilder().setToken(user.token).setRandom(UUID.randomUUID().toString()).build();
        send(hello);
    }

    public void send(Message<?> msg) {
        sendQueue.offer(msg);
    }

    public void disconnect(int reason, int code) {
        ImLog.log("disconnect reason=" + reason + " code=" + code);
        connection.closed(reason);
    }

    private Iterable<PushWorker> workers() {
        LinkedHashSet<PushWorker> workers = new LinkedHashSet<>(processors.values());
        for (PushWorker worker : workers) worker.attach(this);
        return workers;
    }

    private void onFrame(Message<?> msg, byte[] body) {
        if (msg.command == Command.CommandType.CmdAuthReply_VALUE) {
            state = STATE_CONNECTED;
            for (PushWorker worker : workers()) worker.onReopen();
            for (StateListener listener : listeners) listener.onConnected(this);
            return;
        }
        if (msg.command == Command.CommandType.CmdError_VALUE && state == STATE_CONNECTING) {
            connection.closed(REASON_DROPPED);
            return;
        }
        MessageHandler handler = handlers.get(msg.command);
        PushWorker worker = processors.get(msg.command);
        Class<?> type = handler != null ? handler.messageTypes.get(msg.command)
                : worker != null ? worker.messageTypes.get(msg.command) : null;
        try {
            if (type != null) ((Message<Object>) msg).body = type.getMethod("parseFrom", byte[].class).invoke(null, (Object) body);
        } catch (ReflectiveOperationException e) {
            if (handler != null) handler.onError(e);
            return;
        }
        if (msg.flag == 1) {
            Message<Common.Ack> ack = new Message<>();
            ack.id = connection.nextSequenceId();
            ack.command = Command.CommandType.CmdAck_VALUE;
            ack.body = Common.Ack.newBuilder().setReplyToID(msg.id).setReplyCmd(msg.command).build();
            send(ack);
        }
        if (handler != null) handler.post(msg);
        if (worker != null) {
            try {
                worker.onMessage(msg);
            } catch (Exception e) {
                worker.onFailure(e);
            }
        }
    }

    /** Times of the connection. */
    public static class ConnectionState {
        public volatile long lastReceivedAt;
    }

    /** The socket to the IM host. */
    public class Connection {
        public final ConnectionState state = new ConnectionState();
        private final AtomicLong sequence = new AtomicLong();
        private volatile Socket socket;

        public long nextSequenceId() {
            return sequence.incrementAndGet();
        }

        synchronized void open(String host, int port) throws IOException {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(host, port), 10_000);
            socket = s;
            state.lastReceivedAt = 0;
            sendQueue.clear();
            writer.start(s);
            heartbeat.start(s);
        }

        boolean isOpen() {
            Socket s = socket;
            return s != null && !s.isClosed();
        }

        /** Closes the socket and connects again with the same session user. */
        public void reconnect(int reason, int code) {
            ImLog.log("reconnect reason=" + reason + " code=" + code);
            closed(reason);
            try {
                connect();
            } catch (IOException e) {
                ImLog.log("reconnect failed: " + e);
            }
        }

        void closed(int reason) {
            Socket s;
            synchronized (this) {
                s = socket;
                socket = null;
            }
            if (s == null) return;
            try {
                s.close();
            } catch (IOException ignored) {
            }
            if (ImClient.this.state == STATE_CONNECTING || ImClient.this.state == STATE_CONNECTED) ImClient.this.state = STATE_CLOSED;
            for (PushWorker worker : workers()) worker.onClosed();
            for (StateListener listener : listeners) listener.onClosed(ImClient.this, reason);
        }

        public void release() {
            Socket s = socket;
            socket = null;
            try {
                if (s != null) s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Writes the send queue's frames to the socket. */
    public class Writer {
        private Thread thread;

        synchronized void start(Socket socket) {
            close();
            thread = new Thread(() -> {
                try {
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    while (!Thread.currentThread().isInterrupted()) {
                        Message<?> msg = sendQueue.poll(1, TimeUnit.SECONDS);
                        if (msg == null) continue;
                        byte[] body = msg.body instanceof MessageLite ? ((MessageLite) msg.body).toByteArray() : new byte[0];
                        out.writeInt(body.length);
                        out.writeInt(msg.command);
                        out.writeLong(msg.id);
                        out.writeByte(msg.flag);
                        out.write(body);
                        out.flush();
                    }
                } catch (IOException | InterruptedException ignored) {
                }
            }, "im-writer");
            thread.setDaemon(true);
            thread.start();
        }

        public synchronized void close() {
            if (thread != null) thread.interrupt();
            thread = null;
        }
    }

    /** Reads the socket's frames; a failed read closes the connection (reason REASON_DROPPED). */
    public class Heartbeat {
        private Thread thread;

        synchronized void start(Socket socket) {
            thread = new Thread(() -> {
                try {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    while (true) {
                        int length = in.readInt();
                        Message<Object> msg = new Message<>();
                        msg.command = in.readInt();
                        msg.id = in.readLong();
                        msg.flag = in.readByte();
                        byte[] body = new byte[length];
                        in.readFully(body);
                        connection.state.lastReceivedAt = System.currentTimeMillis();
                        onFrame(msg, body);
                    }
                } catch (IOException e) {
                    if (connection.socket == socket) connection.closed(REASON_DROPPED);
                }
            }, "im-reader");
            thread.setDaemon(true);
            thread.start();
        }

        public synchronized void stop() {
            if (thread != null) thread.interrupt();
            thread = null;
        }
    }
}
