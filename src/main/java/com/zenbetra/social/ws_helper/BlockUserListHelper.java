package com.zenbetra.social.ws_helper;

import android.content.Context;

import com.zenbetra.social.been.BlockUserInfo;
import com.zenbetra.social.helper.AppUtill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description  This class is helper class of block user list.
 *  It contains the information regarding block user. 
 *  Information like user Name,User Picture.
 * */
public class BlockUserListHelper 
{
	/**
	 * Kept only as passed in; no method of this class reads it.
	 */
	private Context mContext;
	/**
	 * Public tags for the block and unblock actions; this class's parser does not use them.
	 */
	public static final String BLOCK_TAG="block";
	public static final String UNBLOCK_TAG="unblock";
	
	/**
	 * Top-level key whose array holds one JSON object per blocked user.
	 */
	private static final String BLOCKED_USER_LIST="blocked_user_list";
	
	/**
	 * The id of each entry is read from blocked_organizer_id, not from a user id key.
	 */
	private static final String BLOCKED_ORGANIZER_ID="blocked_organizer_id";
	private static final String FIRST_NAME="firstname";
	private static final String LAST_NAME="lastname";
	private static final String PROFILE_IMAGE="profile_img";
	
	/**
	 * @param  mContext The context this helper is created with.
	 * */
	public BlockUserListHelper(Context mContext) {
		this.mContext=mContext;
	}
	
	/**
	 * @description  This method parses the blocked user list into an "ArrayList<BlockUserInfo>".
	 * @param  result  This is the raw JSON string holding the blocked users.
	 * */
	public ArrayList<BlockUserInfo> parceAndGetBlockedUserList(String result) {
		ArrayList<BlockUserInfo> arrayListBlockUserList=new ArrayList<BlockUserInfo>();
		try {
			//** Initialization JSONObject
			JSONObject jObjectResult=new JSONObject(result);
			AppUtill.showLog("jObjectResult = "+jObjectResult);
			//*** For checking validation
			if(jObjectResult.has(BLOCKED_USER_LIST))
			{
				AppUtill.showLog("if(jObjectResult.has(BLOCKED_USER_LIST)) {");
				//** Fetching blocked users into JSonArray
				JSONArray jArrayBlockedUserList=jObjectResult.getJSONArray(BLOCKED_USER_LIST);
				// getJSONArray throws rather than returning null, so reaching this line means the
				// array exists.
				AppUtill.showLog("jArrayBlockedUserList.length() = "+jArrayBlockedUserList.length());
				//** if JSonArray not null and Length is greater than zero
				if(jArrayBlockedUserList!=null && jArrayBlockedUserList.length()>0)
				{
					AppUtill.showLog("jArrayBlockedUserList = "+jArrayBlockedUserList);
					//****Loop for parse all JSONArray****
					for(int i=0;i<jArrayBlockedUserList.length();i++)
					{
						//****JsonObject for Get Single JSONObject from JSONArray****
						JSONObject jObject=jArrayBlockedUserList.getJSONObject(i);
						// An entry with none of the known keys is still added, as a BlockUserInfo
						// with no fields set.
						BlockUserInfo blockUserInfo=new BlockUserInfo();
						if(jObject.has(BLOCKED_ORGANIZER_ID))
						{
							blockUserInfo.setId(jObject.getString(BLOCKED_ORGANIZER_ID));
						}
						
						if(jObject.has(FIRST_NAME))
						{
							blockUserInfo.setFirstName(jObject.getString(FIRST_NAME));
						}
						
						if(jObject.has(LAST_NAME))
						{
							blockUserInfo.setLastName(jObject.getString(LAST_NAME));
						}
						
						if(jObject.has(PROFILE_IMAGE))
						{
							blockUserInfo.setUserProfilePicPath(jObject.getString(PROFILE_IMAGE));
						}
						
						//**Adding Object of BlockUserInfo to the blocked user list.
						arrayListBlockUserList.add(blockUserInfo);
					}
				}   
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return arrayListBlockUserList;
	}
}
