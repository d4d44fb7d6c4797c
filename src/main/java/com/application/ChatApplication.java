package com.application;

import android.app.Application;

import com.zenbetra.social.helper.Constants;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The application: it holds the one socket.io connection to the chat server that the chat,
 * question, poll and virtual assistant screens share. The server's address is the
 * "eventapp.chat" system property when it is set, else Constants.CHAT_SERVER_URL.
 */
public class ChatApplication extends Application {

    private Socket mSocket;

    {
        try {
            mSocket = IO.socket(System.getProperty("eventapp.chat", Constants.CHAT_SERVER_URL));
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public Socket getSocket() {
        return mSocket;
    }
}
