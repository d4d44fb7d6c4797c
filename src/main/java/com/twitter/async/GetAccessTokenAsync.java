/*
 * Signs a Twitter user in off the main thread and reports the resulting User through
 * OnLoadGetAccesstokenListioner. With a verifier, it exchanges the request token held by
 * TwitterUtil for an access token and saves the token, secret, logged-in flag, user id and screen
 * name to the default shared preferences. It then looks the user up. Without a verifier, it
 * rebuilds the access token from the saved token and secret, installs it in TwitterUtil and looks
 * the user up. A progress dialog shown by the constructor stays up until onPostExecute dismisses
 * it.
 */
package com.twitter.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.hintdesk.core.util.StringUtil;
import com.twitter.helper.ConstantValues;
import com.twitter.helper.TwitterUtil;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class GetAccessTokenAsync extends
		AsyncTask<Void, Void, String> {
	private Context mContext;
	private static final String LOADING_MESSAGE = "Loading User Detail";
	private ProgressDialog progressDialog;
	private OnLoadGetAccesstokenListioner mOnGetAccesstokenListioner;
	private String mTokenVeryfier = null;

	/**
	 * Shows the dialog at once, so the task must be created on the UI thread with a Context that
	 * can host a dialog; the user cannot cancel it.
	 */
	public GetAccessTokenAsync(Context context,
			OnLoadGetAccesstokenListioner onGetAccesstokenListioner) {
		mContext = context;
		mOnGetAccesstokenListioner = onGetAccesstokenListioner;
		progressDialog = new ProgressDialog(mContext);
		progressDialog.show();
		progressDialog.setMessage(LOADING_MESSAGE);
		progressDialog.setCancelable(false);
	}

	/**
	 * Used after the OAuth callback; a null or whitespace verifier sends the task down the
	 * stored-token path instead.
	 */
	public GetAccessTokenAsync(Context context, String tokenVerifier,
			OnLoadGetAccesstokenListioner onGetAccesstokenListioner) {
		mTokenVeryfier = tokenVerifier;
		mContext = context;
		mOnGetAccesstokenListioner = onGetAccesstokenListioner;
		progressDialog = new ProgressDialog(mContext);
		progressDialog.show();
		progressDialog.setMessage(LOADING_MESSAGE);
		progressDialog.setCancelable(false);
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			Twitter twitter = TwitterUtil.getInstance().getTwitter();
			RequestToken requestToken = TwitterUtil.getInstance()
					.getRequestToken();
			System.out.println("Do in Background");

			if (!StringUtil.isNullOrWhitespace(mTokenVeryfier)) {
				try {
					System.out.println("Verifier block");
					// The verifier is bound to the request token it was issued for, so TwitterUtil
					// must still hold that same request token.
					AccessToken accessToken = twitter.getOAuthAccessToken(
							requestToken, mTokenVeryfier);

					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(mContext);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					System.out
							.println("Accesstoken string=====> "
									+ accessToken.getScreenName());
					editor.putString(
							ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN,
							accessToken.getToken());
					editor.putString(
							ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET,
							accessToken.getTokenSecret());
					editor.putBoolean(
							ConstantValues.PREFERENCE_TWITTER_IS_LOGGED_IN,
							true);
					editor.putLong(
							ConstantValues.PREFERENCE_TWITTER_LOGEDIN_USER_ID,
							accessToken.getUserId());
					editor.putString(
							ConstantValues.PREFRENCE_TWITER_SCREEN_NAME,
							accessToken.getScreenName());
					// Written before the user lookup, so the credentials stay saved even if
					// showUser then fails.
					editor.commit();

					User tempuser = twitter.showUser(accessToken.getUserId());

					// Listener callbacks are made from doInBackground, so they run on the
					// background thread.
					mOnGetAccesstokenListioner.onLoadUser(tempuser);
				} catch (TwitterException ex) {
					System.err.println("Verifier block errr");

					ex.printStackTrace();
					TwitterUtil.showTwiterLog("Error in twiter Authantication");
					mOnGetAccesstokenListioner.onFailAuthanticatin();

				}

			} else {

				System.out.println("Extera block");
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(mContext);

				// Missing values fall back to empty strings; the user id used below comes from
				// this rebuilt token, not from the saved id.
				String token = sharedPreferences
						.getString(
								ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN,
								"");
				String tokenSecret = sharedPreferences
						.getString(
								ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET,
								"");

				// Create the twitter access token from the credentials we got
				// previously
				AccessToken accessToken = new AccessToken(token, tokenSecret);
				try {

					TwitterUtil.getInstance().setTwitterFactory(accessToken);
					TwitterUtil.showTwiterLog("accessToken.getUserId()"
							+ accessToken.getUserId());
					mOnGetAccesstokenListioner.onLoadUser(TwitterUtil
							.getInstance().getTwitter()
							.showUser(accessToken.getUserId()));
				} catch (TwitterException ex) {
					ex.printStackTrace();
					TwitterUtil.showTwiterLog("Error in twiter Authantication");
					mOnGetAccesstokenListioner.onFailAuthanticatin();
				}

			}

		} catch (Exception ex) {
			// Reached for failures other than TwitterException, such as errors from TwitterUtil or
			// the preferences, and reported the same way as an authentication failure.
			ex.printStackTrace();
			TwitterUtil.showTwiterLog("Error in Block");
			mOnGetAccesstokenListioner.onFailAuthanticatin();

		}
		// The result is always null; onPostExecute only closes the dialog.
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Outcome callback: onLoadUser with the signed-in User, or onFailAuthanticatin when any step
	 * fails.
	 */
	public interface OnLoadGetAccesstokenListioner {
		public void onLoadUser(User user);

		public void onFailAuthanticatin();
	}
}
