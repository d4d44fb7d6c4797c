/*
 * Uploads an image described by caller-supplied form pairs to a caller-supplied url, then turns
 * the JSON reply into an UploadImageInfo. doInBackground does the upload off the UI thread.
 * onPostExecute reads status, msg and profile_img, then calls the listener in every case, passing
 * null when the reply is null or empty.
 */
package com.quabelix.social.async;

import android.os.AsyncTask;
import android.util.Log;

import com.zenbetra.social.been.UploadImageInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class UploadImageAsync extends AsyncTask<Void, Void, String> {

	public interface IImageUploadListener {
		void getResponse(UploadImageInfo uploadImageInfo);
	}

	private IImageUploadListener mIImageUploadListener;
	private ArrayList<NameValuePair> mNameValuePairs;
	private String mImgUploadUrl;

	private String tag = "m_tag";

	public UploadImageAsync(ArrayList<NameValuePair> mNameValuePairs, IImageUploadListener mIImageUploadListener, String mImgUploadUrl) {
		this.mNameValuePairs = mNameValuePairs;
		this.mIImageUploadListener = mIImageUploadListener;
		this.mImgUploadUrl = mImgUploadUrl;
	}
	@Override
	protected String doInBackground(Void... params) {
		return GeneralHelper.uploadImageOnPhpServer(mNameValuePairs, mImgUploadUrl);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		Log.d(tag, "in UploadImageAsync onPostExecure, result ========================>>>> \n" + result);
		UploadImageInfo uploadImageInfo = null;
		if (result != null && !result.isEmpty()) {
			try {
				// Any exception, malformed JSON included, is swallowed; if it comes after the info
				// object is created, the listener gets that partly filled object, otherwise null.
				JSONObject jsonLoginObject = new JSONObject(result);
				uploadImageInfo = new UploadImageInfo();
				if (jsonLoginObject.has("status")) {
					uploadImageInfo.setStatus(jsonLoginObject.getString("status"));
				} 
				if (jsonLoginObject.has("msg")) {
					uploadImageInfo.setMessage(jsonLoginObject.getString("msg"));
				}
				// profile_img is copied only when the reply has it, so a listener must allow for
				// it being unset even on a reply that has a status.
				if (jsonLoginObject.has("profile_img")) {
					uploadImageInfo.setProfile_img(jsonLoginObject.getString("profile_img"));
				}
				System.out.println("status = "+uploadImageInfo.getStatus());
				System.out.println("message = "+uploadImageInfo.getMessage());
			} catch (Exception e) {
			}
		}
		mIImageUploadListener.getResponse(uploadImageInfo);
	}
}
