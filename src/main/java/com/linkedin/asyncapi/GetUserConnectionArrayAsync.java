/*
 * Loads a LinkedIn member's connections in the background and passes them to an
 * OnLoadPersonConnectionListioner on the UI thread. The two-argument constructor targets the
 * signed-in member and the three-argument one a given member id. Each builds its own API client
 * from the access token.
 */
package com.linkedin.asyncapi;

import android.content.Context;
import android.os.AsyncTask;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.schema.Connections;
import com.linkedin.APIContants;
import com.linkedin.been.OnLoadPersonConnectionListioner;

public class GetUserConnectionArrayAsync extends AsyncTask<Void, Void, Connections> {
    private LinkedInApiClient mClient;

    private Connections mConnections;

    private Context myContext;

    private OnLoadPersonConnectionListioner mPersonConnectionListioner;

    private boolean isCurrentUserId = false;

    private String mUserID;

    public GetUserConnectionArrayAsync(LinkedInAccessToken accessToken,
            OnLoadPersonConnectionListioner personConnectionListioner) {

        mClient = APIContants.FACTORY.createLinkedInApiClient(accessToken);
        mPersonConnectionListioner = personConnectionListioner;
        isCurrentUserId = true;
    }

    public GetUserConnectionArrayAsync(LinkedInAccessToken accessToken,
            OnLoadPersonConnectionListioner personConnectionListioner, String userId) {

        mClient = APIContants.FACTORY.createLinkedInApiClient(accessToken);
        mPersonConnectionListioner = personConnectionListioner;
        mUserID = userId;
        isCurrentUserId = false;
    }

    @Override
    protected Connections doInBackground(Void... params) {
        Connections connections;

        try {
            // The flag set by the constructor picks the call; mConnections keeps a copy of the
            // result on the task.
            if (isCurrentUserId) {
                connections = mClient.getConnectionsForCurrentUser();
                mConnections = connections;
            } else {
                connections = mClient.getConnectionsById(mUserID);
                mConnections = connections;
            }

        } catch (Exception e) {
            // The exception is dropped without logging, so a failure reaches the listener only as
            // null.
            connections = null;
        }
        return connections;
    }

    @Override
    protected void onPostExecute(Connections result) {
        super.onPostExecute(result);
        // Runs on the UI thread with the Connections, or with null after a failure.
        mPersonConnectionListioner.onLoadConnection(result);
    }

}
