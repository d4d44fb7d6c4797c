/*
 * Posts name-value pairs to a URL in the background through
 * GeneralHelper.postCommentDiscussionForum, then reads the reply's status and msg into a
 * CommentDiscussionForumInfo. onPostExecute always hands that result to PostCommentDFInterfase,
 * and no progress indicator is involved.
 */
package com.quabelix.social.async;

import android.os.AsyncTask;

import com.zenbetra.social.been.CommentDiscussionForumInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class PostCommentDiscussionForumAsync extends
		AsyncTask<Void, Void, String> {
	private String mUrl;
	private ArrayList<NameValuePair> mNameValuePairs;
	private PostCommentDFInterfase mPostCommentInterface;

	public PostCommentDiscussionForumAsync(String mUrl,
			ArrayList<NameValuePair> mNameValuePairs,
			PostCommentDFInterfase postCommentInterface) {
		this.mNameValuePairs = mNameValuePairs;
		this.mUrl = mUrl;
		this.mPostCommentInterface = postCommentInterface;
	}

	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.postCommentDiscussionForum(mNameValuePairs, mUrl);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Stays null when the reply is null, empty or not valid JSON, so the listener must accept
		// a null argument. Every exception is swallowed, so a failure after construction passes on
		// a partly filled object.
		CommentDiscussionForumInfo postCommentDFInfo = null;
		if (result != null && !result.isEmpty()) {
			try {
				JSONObject jsonLoginObject = new JSONObject(result);
				postCommentDFInfo = new CommentDiscussionForumInfo();

				if (jsonLoginObject.has("status")) {
					postCommentDFInfo.setStatus(jsonLoginObject
							.getString("status"));
				}
				if (jsonLoginObject.has("msg")) {
					postCommentDFInfo.setMessage(jsonLoginObject
							.getString("msg"));
				}
				System.out.println("status = "
						+ postCommentDFInfo.getStatus());
				System.out.println("message = "
						+ postCommentDFInfo.getMessage());
			} catch (Exception e) {
			}
		}
		mPostCommentInterface.getResponseDiscussionComment(postCommentDFInfo);
	}

	/**
	 * Its one method receives the parsed result on the UI thread.
	 */
	public interface PostCommentDFInterfase {
		public void getResponseDiscussionComment(
				CommentDiscussionForumInfo postCommentDFInfo);
	}
}
