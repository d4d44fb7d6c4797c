package com.application;

import android.app.Application;

import com.welvemex.social.R;
import com.zenbetra.social.helper.Constants;
import com.zenbetra.social.helper.GeneralHelper;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

/**
 * The application: it holds the one socket.io connection to the chat server that the chat,
 * question, poll and virtual assistant screens share. The server's address is the
 * "eventapp.chat" system property when it is set, else Constants.CHAT_SERVER_URL. Until the side
 * bar data brings the event's colour (FragmentDrawer), "event_color", which the screens parse from
 * the first one on, holds the app's theme colour.
 * The socket uses the websocket transport from the start: when the upgrade from long polling to a
 * websocket stalls, the client holds what it sends and the server drops the connection, and the
 * screens do not announce their user again, so later pushes could not reach them.
 */
public class ChatApplication extends Application {

    private Socket mSocket;

    {
        IO.Options options = new IO.Options();
        // Websocket only, with no long polling first; the class comment explains why.
        options.transports = new String[]{WebSocket.NAME};
        try {
            // The instance initializer runs once for the Application, so every screen gets this
            // same socket. A malformed address stops the app from starting.
            mSocket = IO.socket(System.getProperty("eventapp.chat", Constants.CHAT_SERVER_URL), options);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        GeneralHelper generalHelper = new GeneralHelper(this);
        // Runs only when nothing is saved yet, so a saved event colour is kept.
        if (generalHelper.loadPreferences("event_color").isEmpty()) {
            // The mask drops the alpha byte: 0xFF123456 gives "#123456".
            generalHelper.savePreferences("event_color", String.format("#%06X", 0xFFFFFF & getResources().getColor(R.color.theme_color)));
        }
    }

    public Socket getSocket() {
        return mSocket;
    }
}
