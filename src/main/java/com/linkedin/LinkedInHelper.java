/*
 * Runs LinkedIn's OAuth request-token sign-in and the profile load, all through AsyncTasks whose
 * results arrive on the main thread. fetchInfo comes first: it either loads the profile with the
 * given token pair, or fetches a request token and shows the sign-in dialog. The caller's
 * OnVerifyListener must then pass the callback URI to authenticationFinish on the same instance,
 * because that step needs the mRequestToken stored by fetchInfo.
 */
package com.linkedin;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.code.linkedinapi.client.oauth.LinkedInAccessToken;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthService;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceFactory;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;
import com.linkedin.asyncapi.GetFullProfileDetailLogedInUserAsync;
import com.linkedin.been.OnLoadProfileInfoListioner;

/**
 * Signs the user in to LinkedIn and loads the signed-in profile. With a saved token pair the
 * profile is loaded at once; otherwise the LinkedIn sign-in page opens (LinkedInAuthDialog), and
 * the callback address it hands back is finished here (authenticationFinish): the verifier is
 * exchanged for the access token, which is saved under "token" and "tokenSecret" in the
 * "LIKEDIN_OAUTH" preferences, and the profile is loaded. The profile goes to the
 * OnLoadPersonInformation listener.
 */
public class LinkedInHelper {

    /**
     * Name of the private shared-preferences file that preferences() opens for all saved tokens.
     */
    private static final String PREFERENCES = "LIKEDIN_OAUTH";

    private final Context mContext;
    private final LinkedInAuthDialog.OnVerifyListener mOnVerifyListener;
    private final LinkedInOAuthService mOAuthService;
    /**
     * Set only by a successful request-token fetch and cleared by clearTokens;
     * authenticationFinish does nothing while it is null.
     */
    private LinkedInRequestToken mRequestToken;
    /**
     * Optional; without it, loaded profiles are dropped.
     */
    private OnLoadPersonInformation mOnLoadPersonInformation;

    public LinkedInHelper(Context context) {
        // With no verify listener, the dialog's callback reaches no one, so this form only
        // completes a sign-in when fetchInfo is given a saved token pair.
        this(context, null);
    }

    public LinkedInHelper(Context context, LinkedInAuthDialog.OnVerifyListener onVerifyListener) {
        mContext = context;
        mOnVerifyListener = onVerifyListener;
        // One OAuth service per helper, built from the consumer credentials in APIContants; both
        // token exchanges use it.
        mOAuthService = LinkedInOAuthServiceFactory.getInstance()
                .createLinkedInOAuthService(APIContants.CONSUMER_KEY, APIContants.CONSUMER_SECRET);
    }

    public void setOnOnLoadPersonInformationListioner(OnLoadPersonInformation onLoadPersonInformation) {
        mOnLoadPersonInformation = onLoadPersonInformation;
    }

    public void fetchInfo(String token, String tokenSecret,
                          final LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner onCancelListener) {
        // Both values must be non-null to skip the sign-in page; an empty string still counts as
        // present.
        if (token != null && tokenSecret != null) {
            loadProfile(new LinkedInAccessToken(token, tokenSecret));
            return;
        }
        new AsyncTask<Void, Void, LinkedInRequestToken>() {
            @Override
            protected LinkedInRequestToken doInBackground(Void... params) {
                try {
                    // Any failure, including network errors, becomes null, which onPostExecute
                    // reports as a cancel.
                    return mOAuthService.getOAuthRequestToken(APIContants.OAUTH_CALLBACK_URL);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(LinkedInRequestToken requestToken) {
                if (requestToken == null) {
                    // onCancelListener must not be null: it is called here and by the dialog's
                    // cancel handler without a check.
                    onCancelListener.onCancel();
                    return;
                }
                mRequestToken = requestToken;
                // Saved next to the in-memory token; authenticationFinish reads mRequestToken, and
                // clearTokens removes this entry.
                preferences().edit().putString("requestTokenSecret", requestToken.getTokenSecret()).commit();
                new LinkedInAuthDialog(mContext, requestToken.getAuthorizationUrl(), mOnVerifyListener,
                        onCancelListener).show();
            }
        }.execute();
    }

    /** Finishes the sign-in with the callback address LinkedIn sent the browser to. */
    public void authenticationFinish(Uri uri) {
        if (uri == null || mRequestToken == null) {
            return;
        }
        // getQueryParameter returns null when the verifier is absent, and that value is passed on
        // unchanged.
        final String verifier = uri.getQueryParameter(APIContants.OAUTH_VERIFIER);
        new AsyncTask<Void, Void, LinkedInAccessToken>() {
            @Override
            protected LinkedInAccessToken doInBackground(Void... params) {
                try {
                    return mOAuthService.getOAuthAccessToken(mRequestToken, verifier);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(LinkedInAccessToken accessToken) {
                // A failed exchange is silent: nothing is saved and no listener is told.
                if (accessToken != null) {
                    // commit writes synchronously on the main thread. The saved pair matches the
                    // two values fetchInfo accepts to skip the sign-in page.
                    preferences().edit().putString("token", accessToken.getToken())
                            .putString("tokenSecret", accessToken.getTokenSecret()).commit();
                    loadProfile(accessToken);
                }
            }
        }.execute();
    }

    /** Forgets the saved LinkedIn sign-in. */
    public void clearTokens() {
        mRequestToken = null;
        // Removes all three saved values in one commit; the profile listener and the OAuth service
        // stay.
        preferences().edit().remove("token").remove("tokenSecret").remove("requestTokenSecret").commit();
    }

    /**
     * A null person or a missing listener drops the result without notice.
     */
    private void loadProfile(LinkedInAccessToken accessToken) {
        new GetFullProfileDetailLogedInUserAsync(accessToken, new OnLoadProfileInfoListioner() {
            @Override
            public void onLoadProfileFullInfoLoading(Person person) {
                if (person != null && mOnLoadPersonInformation != null) {
                    mOnLoadPersonInformation.OnLoadPersonInfo(person);
                }
            }
        }).execute();
    }

    private SharedPreferences preferences() {
        return mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public interface OnLoadPersonInformation {
        void OnLoadPersonInfo(Person person);
    }
}
