package com.zenbetra.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class CustomAdapterForMessageChatRecycler extends RecyclerView.Adapter<CustomAdapterForMessageChatRecycler.ViewHolder> {

    private Context mContext;
    private ImageLoader imageLoader;
    private GeneralHelper generalHelper;
    private LayoutInflater inflater;
    private Socket mSocket;

    private ArrayList<UserChatHistoryBeen> mArrayListUserChatHistoryBeens = new ArrayList<UserChatHistoryBeen>();
    private ArrayList<MessageChatUserBeen> messageChatUserBeens = new ArrayList<MessageChatUserBeen>();
    private String personImage;

    public static final String PEROSN_IMAGE = "person_image";

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public CustomAdapterForMessageChatRecycler(Context context, ArrayList<UserChatHistoryBeen> arrayListChatHistoryBeens) {
        this.mContext = context;
        generalHelper = new GeneralHelper(mContext);
        imageLoader = new ImageLoader(mContext);
        inflater = LayoutInflater.from(mContext);

        this.mArrayListUserChatHistoryBeens = arrayListChatHistoryBeens;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.message_chat_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String DECODED = "";
        String DECODED_FINAL = "";

        byte[] data = new byte[0];
        try {
            data = Base64.decode(mArrayListUserChatHistoryBeens.get(position).getMessage_text().getBytes("UTF-8"), Base64.NO_WRAP);
            DECODED = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        if (DECODED.contains("%")) {
            DECODED = DECODED.replaceAll("%", "%25");
            try {
                DECODED_FINAL = URLDecoder.decode(DECODED, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                DECODED_FINAL = URLDecoder.decode(DECODED, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (DECODED_FINAL.contains("\n")) {
            DECODED_FINAL = DECODED_FINAL.replace("\n", "<br>");
        }
        long l = Long.parseLong(mArrayListUserChatHistoryBeens.get(position).getMessage_send_time_mili());
        String time_on = getTimeAgo(l, mContext, position);
        holder.txtTime.setText(time_on);

        String logged_in_user_id = generalHelper.loadPreferences("logged_in_user_id");

        if (!logged_in_user_id.equals(mArrayListUserChatHistoryBeens.get(position).getUser_receiver_id())) {

            holder.tableMessage.setGravity(Gravity.RIGHT | Gravity.END);
            holder.txtChatMessag.setText(Html.fromHtml(DECODED_FINAL));
            holder.linMessageChatContainer.setGravity(Gravity.RIGHT | Gravity.END);
            holder.imgViewMe.setVisibility(View.GONE);
            holder.linearText.setBackgroundResource(R.drawable.rounded_layout_corner);
            holder.imgViewYou.setVisibility(View.GONE);

            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + mArrayListUserChatHistoryBeens.get(position).getTarget_user_img(), holder.imgViewMe, false, new ProgressBar(mContext), false, com.welvemex.social.R.drawable.default_profile_pic);
        } else {

            holder.txtTime.setText(time_on);
            holder.txtTime.setVisibility(View.VISIBLE);
            holder.tableMessage.setGravity(Gravity.LEFT | Gravity.START);
            holder.imgViewMe.setVisibility(View.GONE);
            holder.imgViewYou.setVisibility(View.VISIBLE);
            holder.linMessageChatContainer.setGravity(Gravity.LEFT | Gravity.START);
            holder.linearText.setBackgroundResource(R.drawable.rounded_layout_corner2);

            holder.txtChatMessag.setText(Html.fromHtml(DECODED_FINAL));

            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + mArrayListUserChatHistoryBeens.get(position).getTarget_user_img(), holder.imgViewYou, false, new ProgressBar(mContext), false, com.welvemex.social.R.drawable.default_profile_pic);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mArrayListUserChatHistoryBeens.size();
    }

    private String getTimeAgo(long time, Context ctx, int position) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return null;
        }

        // TODO: localize
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else if (diff < 2592030000L) {
            return diff / DAY_MILLIS + " days ago";
        } else if (diff / DAY_MILLIS / 30 == 1) {
            return diff / DAY_MILLIS / 30 + " month ago";
        } else {
            return diff / DAY_MILLIS / 30 + " months ago";
        }
    }

    //  view holder to get references to the inner views for better performance.
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtChatMessag, txtTime;

        private LinearLayout linMessageChatContainer, linearText;

        private TableRow tableMessage;

        private ImageView imgViewMe, imgViewYou;

        public ViewHolder(View convertView) {
            super(convertView);

            txtChatMessag = (TextView) convertView.findViewById(R.id.txtChatMessag);
            txtTime = (TextView) convertView.findViewById(R.id.txtTime);

            linMessageChatContainer = (LinearLayout) convertView.findViewById(R.id.linMessageChatContainer);
            linearText = (LinearLayout) convertView.findViewById(R.id.linearText);

            imgViewMe = (ImageView) convertView.findViewById(R.id.imgViewMe);
            imgViewYou = (ImageView) convertView.findViewById(R.id.imgViewYou);

            tableMessage = (TableRow) convertView.findViewById(R.id.tableMessage);
        }
    }
}
