/*
 * Binds chat history entries into message bubbles. Each message text is Base64-decoded as UTF-8,
 * then URL-decoded, then rendered as HTML. When the stored logged-in user id differs from the
 * entry's receiver id, the row aligns to the end with one background; otherwise it aligns to the
 * start with another background and shows the partner image. getTimeAgo turns the send time into a
 * relative label such as "5 minutes ago".
 */
package com.zenbetra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.been.UserChatHistoryBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import io.socket.client.Socket;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 *CustomAdapterForMessageChat It is used show a Chat list in a Chat window
 */
public class CustomAdapterForMessageChat extends BaseAdapter
{
	private Context mContext;

	private LayoutInflater inflater;

	/**
	 * The constructor replaces this empty list with the caller's list reference, which getCount,
	 * getItem and getView then read.
	 */
	private ArrayList<UserChatHistoryBeen> mArrayListUserChatHistoryBeens=new ArrayList<UserChatHistoryBeen>();

	private ArrayList<MessageChatUserBeen> messageChatUserBeens=new ArrayList<MessageChatUserBeen>();

	private Socket mSocket;

	private GeneralHelper generalHelper;

	private ImageLoader imageLoader;

	public static final String PEROSN_IMAGE = "person_image";

	private String personImage;
	/**
	 * DAY_MILLIS works out to 86,400,000, which still fits in an int.
	 */
	private static final int SECOND_MILLIS = 1000;
	private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
	private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
	private static final int DAY_MILLIS = 24 * HOUR_MILLIS;


	public CustomAdapterForMessageChat(Context context,ArrayList<UserChatHistoryBeen> arrayListChatHistoryBeens)
	{
		this.mContext=context;
		this.generalHelper=new GeneralHelper(mContext);
		this.imageLoader=new ImageLoader(mContext);
		this.inflater=LayoutInflater.from(mContext);
		this.mArrayListUserChatHistoryBeens=arrayListChatHistoryBeens;

	}

	@Override
	public int getCount() {

		return mArrayListUserChatHistoryBeens.size();
	}

	@Override
	public Object getItem(int position)
	{

		return mArrayListUserChatHistoryBeens.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		ViewHolder holder=new ViewHolder();
		// Both start empty, so a failed decode leaves the bubble with empty text instead of stale
		// content.
		String temp="";
		String result="";

		if(convertView==null)
		{
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.message_chat_item, parent,false);
			holder.txtChatMessag=(TextView)convertView.findViewById(R.id.txtChatMessag);
			holder.txtTime=(TextView)convertView.findViewById(R.id.txtTime);
			holder.linMessageChatContainer=(LinearLayout)convertView.findViewById(R.id.linMessageChatContainer);
			holder.linearText=(LinearLayout)convertView.findViewById(R.id.linearText);
			holder.imgViewMe=(ImageView)convertView.findViewById(R.id.imgViewMe);
			holder.imgViewYou=(ImageView)convertView.findViewById(R.id.imgViewYou);
			holder.tableMessage=(TableRow)convertView.findViewById(R.id.tableMessage);

			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}

		try {
			// First stage: the stored text is Base64 bytes; invalid input raises
			// IllegalArgumentException, which is caught and printed.
			byte[] data = Base64.decode(mArrayListUserChatHistoryBeens.get(position).getMessage_text().getBytes("UTF-8"), Base64.DEFAULT);
			temp = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {e.printStackTrace();} 
		  catch (IllegalArgumentException e) {e.printStackTrace();}

		try {result = URLDecoder.decode(temp,"UTF-8");} catch (UnsupportedEncodingException e) {e.printStackTrace();} 
		     catch (IllegalArgumentException e){e.printStackTrace();}


		// The send time is stored as a numeric string; a non-numeric value throws
		// NumberFormatException here.
		long then = Long.parseLong(mArrayListUserChatHistoryBeens.get(position).getMessage_send_time_mili());
		String time = getTimeAgo(then, mContext,position);
		holder.txtTime.setText(time);

		String id=generalHelper.loadPreferences("logged_in_user_id");
		// Alignment depends only on whether the logged-in user id matches the entry's receiver id.
		if(!id.equals(mArrayListUserChatHistoryBeens.get(position).getUser_receiver_id()))
		{
			holder.tableMessage.setGravity(Gravity.END);
			holder.txtChatMessag.setText(Html.fromHtml(result));
			holder.linMessageChatContainer.setGravity(Gravity.END);
			holder.imgViewMe.setVisibility(View.GONE);
			holder.linearText.setBackgroundResource(R.drawable.rounded_layout_corner);
			holder.imgViewYou.setVisibility(View.GONE);
			imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+mArrayListUserChatHistoryBeens.get(position).getTarget_user_img(),holder.imgViewMe, false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);
		}
		else
		{   
			holder.txtTime.setText(time);
			holder.txtTime.setVisibility(View.VISIBLE);
			holder.tableMessage.setGravity(Gravity.START);
			holder.imgViewMe.setVisibility(View.GONE);
			holder.imgViewYou.setVisibility(View.VISIBLE);
			holder.linMessageChatContainer.setGravity(Gravity.START);
			holder.linearText.setBackgroundResource(R.drawable.rounded_layout_corner2);
			holder.txtChatMessag.setText(Html.fromHtml(result));
			imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE+mArrayListUserChatHistoryBeens.get(position).getTarget_user_img(),holder.imgViewYou, false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);

		}
		return convertView;
	}

	private class ViewHolder
	{
		private LinearLayout linearText;
		private TextView txtChatMessag;
		private TextView txtTime;
		private LinearLayout linMessageChatContainer;
		private ImageView imgViewMe;
		private ImageView imgViewYou;
		private TableRow tableMessage;

	}

	/**
	 * Picks a label by elapsed time: under 1 min "just now", under 2 min "a minute ago", under 50
	 * min in minutes, under 90 min "an hour ago", under 24 h in hours, under 48 h "yesterday",
	 * then days, then 30-day months. A future or non-positive time returns null.
	 */
	private String getTimeAgo(long time, Context ctx, int position) 
	{
		// Values below 10^12 are treated as seconds, e.g. 1,500,000,000 becomes 1,500,000,000,000
		// ms.
		if (time < 1000000000000L) 
		{
			// if timestamp given in seconds, convert to millis
			time *= 1000;
		}

		long now = System.currentTimeMillis();
		if (time > now || time <= 0) 

		{
			return null;
		}

		final long diff = now - time;
		if (diff < MINUTE_MILLIS) 
		{
			return "just now";
		} 

		else if (diff < 2 * MINUTE_MILLIS) 
		{
			return "a minute ago";
		} 

		else if (diff < 50 * MINUTE_MILLIS)
		{
			// Integer division truncates, e.g. a diff of 125,000 ms gives 2 and "2 minutes ago".
			return diff / MINUTE_MILLIS + " minutes ago";
		}

		else if (diff < 90 * MINUTE_MILLIS) 
		{
			return "an hour ago";
		}

		else if (diff < 24 * HOUR_MILLIS)
		{
			// From 90 minutes on, hours truncate too, e.g. 100 minutes gives "1 hours ago".
			return diff / HOUR_MILLIS + " hours ago";
		} 

		else if (diff < 48 * HOUR_MILLIS) 
		{
			return "yesterday";
		} 
		else if (diff < 2592030000L) 
		{
			return diff / DAY_MILLIS + " days ago";
		}


		else if ((diff / (30L * DAY_MILLIS)) == 1)
		{
			return (diff / (30L * DAY_MILLIS)) + " month ago";

		} 
		else 
		{
			return (diff / (30L * DAY_MILLIS)) + " months ago";
		}

	}
}
