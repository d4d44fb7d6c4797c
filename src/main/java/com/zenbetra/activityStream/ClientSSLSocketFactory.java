package com.zenbetra.activityStream;

import android.content.Context;

import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Gives the socket factory that the feed's Volley queues (HurlStack) open their HTTPS connections
 * with: one from a TLS context with the platform's key and trust managers.
 */
public class ClientSSLSocketFactory {

    public static SSLSocketFactory getSocketFactory(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null arguments make init use the platform's default key managers, trust managers and
            // random source.
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            // If no TLS context can be made, the platform's default factory is returned instead.
            return HttpsURLConnection.getDefaultSSLSocketFactory();
        }
    }
}
