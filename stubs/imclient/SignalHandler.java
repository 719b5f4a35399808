/*
 * Stand-in for the IM client library (not served): the processor of pushed signals. sync() sends its
 * sync request (the last version it has); each message of its types goes to onPushMessage.
 */
package imclient;

import improtocol.Message;

public abstract class SignalHandler extends PushWorker {
    public ImClient client;

    public abstract Message<?> createSyncRequest();

    public void onPushMessage(Message<?> msg) {
    }

    @Override
    public void onMessage(Message<?> msg) {
        onPushMessage(msg);
    }

    @Override
    public void onFailure(Exception e) {
    }

    public void sync() {
        if (client != null && client.state == ImClient.STATE_CONNECTED) client.send(createSyncRequest());
    }
}
