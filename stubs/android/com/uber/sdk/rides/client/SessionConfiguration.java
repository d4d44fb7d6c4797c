/*
 * Stand-in for the ride-request SDK's SessionConfiguration, which can't be had here (the SDK is not
 * served): the app's client id, server token, redirect address and scopes for ride requests.
 */
package com.uber.sdk.rides.client;

import com.uber.sdk.core.auth.Scope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps the server token, redirect address and scopes but, unlike the SDK's class, which has
 * getters for them, gives back only the client id.
 */
public final class SessionConfiguration {
    private final String clientId;
    private final String serverToken;
    private final String redirectUri;
    private final List<Scope> scopes;

    private SessionConfiguration(Builder builder) {
        clientId = builder.clientId;
        serverToken = builder.serverToken;
        redirectUri = builder.redirectUri;
        scopes = builder.scopes;
    }

    public String getClientId() {
        return clientId;
    }

    public static final class Builder {
        private String clientId;
        private String serverToken;
        private String redirectUri;
        private List<Scope> scopes = new ArrayList<>();

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setServerToken(String serverToken) {
            this.serverToken = serverToken;
            return this;
        }

        public Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public Builder setScopes(Collection<Scope> scopes) {
            this.scopes = new ArrayList<>(scopes);
            return this;
        }

        public SessionConfiguration build() {
            return new SessionConfiguration(this);
        }
    }
}
