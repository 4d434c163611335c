/*
 * A WebSocketClient whose callbacks log every event under one tag; only onMessage passes data on.
 * The code that creates the client connects and closes it. onClose and onError only log and do not
 * reconnect.
 */
package com.jk51.clouddoc.websocket;

import android.util.Log;

import com.jk51.clouddoc.event.ReceivedMessageHolder;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * The chat socket. Every text frame received is posted on the EventBus as a
 * ReceivedMessageHolder, which the chat screen subscribes to.
 */
public class JWebSocketClient extends WebSocketClient {

    private static final String TAG = "JWebSocketClient";

    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d(TAG, "onOpen " + getURI());
    }

    @Override
    public void onMessage(String message) {
        Log.d(TAG, "onMessage " + message);
        // post runs on the socket's read thread, so a subscriber that touches views must ask
        // EventBus for main-thread delivery.
        EventBus.getDefault().post(new ReceivedMessageHolder(message));
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d(TAG, "onClose " + code + " " + reason + " remote=" + remote);
    }

    @Override
    public void onError(Exception ex) {
        Log.e(TAG, "onError", ex);
    }
}
