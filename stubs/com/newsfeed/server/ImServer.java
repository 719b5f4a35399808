/*
 * Stand-in for the app's IM host, which can't be had here: a TCP server on 127.0.0.1 beside the news
 * server (NewsServer starts it; its port is NewsServer.imPort()). Frames are the IM client's
 * ([int body length][int command][long id][byte flag][protobuf body]). It accepts a connection whose
 * Auth.AuthHello token is a live session of the news server (else Common.Error and close), answers Ping
 * with Pong, keeps the acks it gets, answers Signal.SyncSignal with the user's pushed messages newer
 * than the client's version, and pushes a Signal.PushMessage (flag 1: to be acked) when asked
 * (v1/im/push on the news server, or push()).
 */
package com.newsfeed.server;

import com.google.gson.JsonObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.news.chat.proto.im.Auth;
import com.news.chat.proto.im.Command;
import com.news.chat.proto.im.Common;
import com.news.chat.proto.im.Signal;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class ImServer {
    private final NewsStore store;
    private final Map<Long, List<Signal.PushMessage>> pushed = new ConcurrentHashMap<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<Long> acks = new CopyOnWriteArrayList<>();
    private final AtomicLong pushIds = new AtomicLong(1000);
    private final AtomicLong pings = new AtomicLong();
    private ServerSocket socket;

    ImServer(NewsStore store) {
        this.store = store;
    }

    synchronized void start(int port) throws IOException {
        if (socket != null) return;
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        ServerSocket server = socket;
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Client client = new Client(server.accept());
                    Thread t = new Thread(client::serve, "im-server-client");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "im-server");
        accept.setDaemon(true);
        accept.start();
    }

    synchronized void stop() {
        dropConnections();
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Closes every client connection, as a lost network would. */
    public void dropConnections() {
        for (Client c : clients) c.close();
    }

    /** The ids of the pushed messages that clients acked. */
    public List<Long> acks() {
        return new ArrayList<>(acks);
    }

    /** The pings received so far. */
    public long pings() {
        return pings.get();
    }

    /** The signed-in users connected now. */
    public List<Long> connectedUsers() {
        List<Long> uids = new ArrayList<>();
        for (Client c : clients) if (c.uid != 0) uids.add(c.uid);
        return uids;
    }

    /** Keeps a push for user {@code uid} (its data: the push's fields as strings) and sends it if connected. */
    public long push(long uid, JsonObject data) {
        Signal.PushMessage msg = Signal.PushMessage.newBuilder()
                .setId(pushIds.incrementAndGet()).setTimestamp(System.currentTimeMillis()).setTo(String.valueOf(uid))
                .setData(ByteString.copyFrom(data.toString(), StandardCharsets.UTF_8)).build();
        pushed.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(msg);
        for (Client c : clients) if (c.uid == uid) c.sendPush(msg);
        return msg.getId();
    }

    /** v1/im/push {uid, data}: the signed-in user uid (or the caller) gets a push of data. */
    JsonObject pushRoute(Call call) {
        NewsStore.Owner caller = call.user();
        long uid = call.num("uid", caller == null ? 0 : caller.uid);
        JsonObject data = call.params.has("data") ? call.params.getAsJsonObject("data") : new JsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("id", push(uid, data));
        return answer;
    }

    private final class Client {
        final Socket socket;
        volatile long uid;
        private DataOutputStream out;

        Client(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            clients.add(this);
            try {
                out = new DataOutputStream(socket.getOutputStream());
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int length = in.readInt();
                    int command = in.readInt();
                    long id = in.readLong();
                    in.readByte();
                    byte[] body = new byte[length];
                    in.readFully(body);
                    handle(command, id, body);
                }
            } catch (IOException closed) {
                // the client went away, or close()
            } finally {
                clients.remove(this);
                close();
            }
        }

        private void handle(int command, long id, byte[] body) throws IOException {
            if (command == Command.CommandType.CmdAuthHello_VALUE) {
                NewsStore.Owner user = store.session(Auth.AuthHello.parseFrom(body).getToken());
                if (user == null) {
                    send(Command.CommandType.CmdError_VALUE, id, 0, Common.Error.newBuilder().setCode(5004).setMsg("not signed in").build());
                    close();
                    return;
                }
                uid = user.uid;
                send(Command.CommandType.CmdAuthReply_VALUE, id, 0, Auth.AuthReply.newBuilder().setTimestamp(System.currentTimeMillis()).build());
            } else if (uid == 0) {
                close();
            } else if (command == Command.CommandType.CmdPing_VALUE) {
                pings.incrementAndGet();
                send(Command.CommandType.CmdPong_VALUE, id, 0, Common.Pong.newBuilder().setTimestamp(System.currentTimeMillis()).build());
            } else if (command == Command.CommandType.CmdAck_VALUE) {
                acks.add(Common.Ack.parseFrom(body).getReplyToID());
            } else if (command == Command.CommandType.CmdSyncSignal_VALUE) {
                long version = Signal.SyncSignal.parseFrom(body).getAckMsgID();
                for (Signal.PushMessage msg : pushed.getOrDefault(uid, List.of())) if (msg.getId() > version) sendPush(msg);
            }
        }

        void sendPush(Signal.PushMessage msg) {
            try {
                send(Command.CommandType.CmdPushMessage_VALUE, msg.getId(), 1, msg);
            } catch (IOException e) {
                close();
            }
        }

        private synchronized void send(int command, long id, int flag, MessageLite body) throws IOException {
            byte[] bytes = body.toByteArray();
            out.writeInt(bytes.length);
            out.writeInt(command);
            out.writeLong(id);
            out.writeByte(flag);
            out.write(bytes);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
