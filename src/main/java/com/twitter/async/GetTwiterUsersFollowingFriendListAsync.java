/*
 * Loads the accounts one Twitter user follows, using the OAuth token and secret saved in the
 * default shared preferences. doInBackground requests the first page and calls getNextList, which
 * reports each page to the listener as it arrives and returns the later pages merged. When there
 * is more than one page, doInBackground appends them to the first and reports the full list once
 * more.
 */
package com.twitter.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.hintdesk.core.util.StringUtil;
import com.twitter.api.OnLoadFolloingFollowerFriendListioner;
import com.twitter.helper.ConstantValues;
import com.twitter.helper.TwitterUtil;

import twitter4j.PagableResponseList;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public class GetTwiterUsersFollowingFriendListAsync extends
		AsyncTask<String, String, PagableResponseList<User>> {
	private Context mContext;
	private long mUserTwiterUniueId;
	private PagableResponseList<User> mPagableResponseList;
	private OnLoadFolloingFollowerFriendListioner mOnLoadFolloingFollowerFriendListioner;

	public GetTwiterUsersFollowingFriendListAsync(Context context,
			long userTwitterUniqueId,
			OnLoadFolloingFollowerFriendListioner onLoadFolloingFollowerFriendListioner) {

		mContext = context;
		mUserTwiterUniueId = userTwitterUniqueId;
		mOnLoadFolloingFollowerFriendListioner = onLoadFolloingFollowerFriendListioner;

	}

	@Override
	protected PagableResponseList<User> doInBackground(String... arg0) {
		PagableResponseList<User> pagableResponseList = null;
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);

		String token = sharedPreferences.getString(
				ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN, "");
		String tokenSecret = sharedPreferences.getString(
				ConstantValues.PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET, "");
		// If either saved value is missing or blank, no request is made and null is returned
		// without any listener call.
		if (StringUtil.isNullOrWhitespace(token)
				|| StringUtil.isNullOrWhitespace(tokenSecret)) {

			pagableResponseList = null;
		} else {
			// Create the twitter access token from the credentials we got
			// previously
			AccessToken accessToken = new AccessToken(token, tokenSecret);
			try {
				Twitter twitter = TwitterUtil.getInstance().getTwitterFactory()
						.getInstance(accessToken);
				// Cursor -1 requests the first page.
				PagableResponseList<User> tempLIst = twitter.getFriendsList(
						mUserTwiterUniueId, -1);
				mPagableResponseList = tempLIst;
				pagableResponseList = getNextList(tempLIst, twitter);
				// Null means there was only one page or the second page failed to load; then the
				// listener has seen only the first page and null is returned.
				if (pagableResponseList != null) {
					mPagableResponseList.addAll(pagableResponseList);
					mOnLoadFolloingFollowerFriendListioner
							.onLoadUserList(mPagableResponseList);
					return mPagableResponseList;
				}

			} catch (TwitterException ex) {
				ex.printStackTrace();
			}

		}
		return pagableResponseList;
	}

	/**
	 * Recurses once per page while the response has a next cursor, returning the following pages
	 * merged, or null for the last page or on failure.
	 */
	public PagableResponseList<User> getNextList(
			PagableResponseList<User> pagableResponseList, Twitter twitter) {
		PagableResponseList<User> tempPagableResponseList = null;
		// This reports the page passed in.
		mOnLoadFolloingFollowerFriendListioner
				.onLoadUserList(pagableResponseList);

		for (int i = 0; i < pagableResponseList.size(); i++) {
			User user = pagableResponseList.get(i);

		}
		if (pagableResponseList.hasNext()) {
			try {
				PagableResponseList<User> tempresponseList = twitter
						.getFriendsList(mUserTwiterUniueId,
								pagableResponseList.getNextCursor());
				PagableResponseList<User> nextList = getNextList(tempresponseList, twitter);
				if (nextList != null) {
					tempresponseList.addAll(nextList);
				}
				// Worked example for pages A, B and C: the call for C returns null, the call for B
				// returns C, and the call for A appends C to B and returns B+C; doInBackground
				// then builds A+B+C.
				tempPagableResponseList = tempresponseList;
			} catch (TwitterException ex) {
				// A failed fetch makes this call return null, so its caller keeps only the pages
				// fetched before the failure.
				ex.printStackTrace();
				TwitterUtil.showTwiterLog("Error in user Loading");
			}

		}
		return tempPagableResponseList;
	}
}
