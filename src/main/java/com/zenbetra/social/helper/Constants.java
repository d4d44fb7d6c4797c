/*
 * Holds the chat server address, an HTTPS URL on port 8081.
 */
package com.zenbetra.social.helper;

public class Constants {
    public static final String CHAT_SERVER_URL = "https://chat.eventapp.example:8081";
}
