/*
 * Shows notification messages as chat-style rows. Each row gets the message text on a rounded
 * background, with the second-side image hidden. Views are looked up once per inflated row and
 * kept in a ViewHolder tag for reuse.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.been.NotificationMessageBeen;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EvFesNotificationMessageBaseAdapter extends BaseAdapter {

	private Context mContext;
	private  LayoutInflater inflater;
	/**
	 * The empty list is replaced by the constructor's argument, which is kept by reference, so
	 * later changes to it appear after a refresh.
	 */
	private ArrayList<NotificationMessageBeen> mNotificationMessaageArray = new ArrayList<NotificationMessageBeen>();

	public EvFesNotificationMessageBaseAdapter(Context context,ArrayList<NotificationMessageBeen> notificationMessageBeens) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);	
		mNotificationMessaageArray= notificationMessageBeens;
	}

	@Override
	public int getCount() {
		return mNotificationMessaageArray.size();
	}

	@Override
	public Object getItem(int position) {
		return mNotificationMessaageArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		if (convertView == null) {
			viewHolder=new  ViewHolder(); 
			// Passing the parent with attachToRoot false applies the parent's layout parameters
			// without adding the row yet.
			convertView = inflater.inflate(R.layout.message_chat_item, parent, false);
			viewHolder.txtChatMessag=(TextView)convertView.findViewById(R.id.txtChatMessag);
			viewHolder.txtTime=(TextView)convertView.findViewById(R.id.txtTime);
			viewHolder.linMessageChatContainer=(LinearLayout)convertView.findViewById(R.id.linMessageChatContainer);
			viewHolder.imgViewMe=(ImageView)convertView.findViewById(R.id.imgViewMe);
			viewHolder.imgViewYou=(ImageView)convertView.findViewById(R.id.imgViewYou);
			convertView.setTag(viewHolder);
		} else {
			viewHolder=(ViewHolder)convertView.getTag();
		}

		// The background and hidden image are set again on every bind, so a recycled row always
		// has the same look.
		viewHolder.linMessageChatContainer.setBackgroundResource(R.drawable.rounded_layout_corner2);
		viewHolder.txtChatMessag.setText(mNotificationMessaageArray.get(position).getMessage());
		viewHolder.imgViewYou.setVisibility(View.GONE);
		return convertView;

	}

	private class ViewHolder
	{
		private TextView txtChatMessag;
		private TextView txtTime;
		private LinearLayout linMessageChatContainer;
		private ImageView imgViewMe,imgViewYou;
	}

	/**
	 * Formats a time given in milliseconds with the desired date format.
	 *
	 * @param milliSeconds Date in milliseconds
	 * @param desiredTimeFormat Desired date format
	 * @return Formatted date or time-stamp
	 */
	private static String getTimeFromMillis(long milliSeconds, String desiredTimeFormat) {
		// SimpleDateFormat uses the default locale and time zone, so for example 0 with "HH:mm"
		// shows "00:00" only where the zone is UTC. An invalid pattern throws
		// IllegalArgumentException.
		DateFormat df = new SimpleDateFormat(desiredTimeFormat);
		Date aDateObject = new Date(milliSeconds);
		return df.format(aDateObject);
	}

}
