/*
 * Loads the followers of one Twitter user page by page, using the OAuth token and secret saved in
 * the default shared preferences. doInBackground checks the stored credentials, builds a Twitter
 * instance through TwitterUtil's factory and requests the first page. getNextList then reports
 * that page to the listener, logs each user, and recurses on the next cursor until a page has no
 * more. Because doInBackground starts getNextList, the listener calls it makes run on the
 * background thread.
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

public class GetTwiterUsersFollowerListAsync extends
		AsyncTask<String, String, PagableResponseList<User>> {
	private Context mContext;

	private PagableResponseList<User> mPagableResponseList;

	private OnLoadFolloingFollowerFriendListioner mOnLoadFolloingFollowerFriendListioner;
	private long mUserTwiterUniueId;

	public GetTwiterUsersFollowerListAsync(Context context,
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
		// Without both saved values there is nothing to sign requests with, so no request is made,
		// the listener is never called and the task ends with null.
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
				// Cursor -1 asks for the first page of followers.
				PagableResponseList<User> tempLIst = TwitterUtil.getInstance()
						.getTwitterFactory().getInstance(accessToken)
						.getFollowersList(mUserTwiterUniueId, -1);
				mPagableResponseList = tempLIst;
				pagableResponseList = getNextList(tempLIst, twitter);
				if (pagableResponseList != null) {
					mPagableResponseList.addAll(pagableResponseList);
					return mPagableResponseList;
				}

			} catch (TwitterException ex) {
				ex.printStackTrace();

			}

		}
		return pagableResponseList;
	}

	public PagableResponseList<User> getNextList(
			PagableResponseList<User> pagableResponseList, Twitter twitter) {
		PagableResponseList<User> tempPagableResponseList = null;
		mOnLoadFolloingFollowerFriendListioner
				.onLoadUserList(pagableResponseList);

		// Logs the id, name, description and counts of every user on this page.
		for (int i = 0; i < pagableResponseList.size(); i++) {
			User user = pagableResponseList.get(i);
			System.out.println("ID--> " + user.getId() + " Name---> "
					+ user.getName() + " Description-->" + user.getDescription());
			System.out.println("getFavouritesCount Count===> "
					+ user.getFavouritesCount());
			System.out.println("getFriendsCount Count===> "
					+ user.getFriendsCount());
			System.out.println("getFollowersCount Count===> "
					+ user.getFollowersCount());

		}
		// One call per page: each page fetched here goes through getNextList. The listener
		// therefore gets every page in order, until one lacks a next cursor or a request throws.
		if (pagableResponseList.hasNext()) {
			try {
				PagableResponseList<User> tempresponseList = twitter
						.getFollowersList(mUserTwiterUniueId,
								pagableResponseList.getNextCursor());
				tempPagableResponseList = getNextList(tempresponseList, twitter);
			} catch (TwitterException ex) {
				// A failed page stops the paging; pages already reported stay with the listener.
				ex.printStackTrace();
				TwitterUtil.showTwiterLog("Error in user Loading");
			}

		}
		return tempPagableResponseList;
	}
}
