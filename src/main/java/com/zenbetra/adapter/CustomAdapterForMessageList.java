package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.social.LetterTileProvider;
import com.welvemex.social.MessageChatActivity;
import com.welvemex.social.R;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;
import com.quabelix.social.async.MarkMessageReadAsync;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CustomAdapterForMessageList extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private Typeface typeFace1;

    private ArrayList<MessageChatUserBeen> mArrayListMessageChatUserBeen = new ArrayList<MessageChatUserBeen>();
    private ImageLoader imageLoader;
    private ImageLoader2 imageLoader2;
    private GeneralHelper generalHelper;

    private DBHelperUserChat dbHelperUserChat;

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    private TextDrawable drawable;
    private Bitmap letterTile;
    private int lastPosition = -1;

    public CustomAdapterForMessageList(Context context, ArrayList<MessageChatUserBeen> arrayListMessageChatUserBeen) {
        this.mContext = context;
        generalHelper = new GeneralHelper(mContext);
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        mInflater = LayoutInflater.from(mContext);
        imageLoader = new ImageLoader(mContext);
        imageLoader2 = new ImageLoader2(mContext);
        dbHelperUserChat = new DBHelperUserChat(mContext);

        this.mArrayListMessageChatUserBeen = arrayListMessageChatUserBeen;
        /* sort the messages according to time, most recent to older */
        Collections.sort(this.mArrayListMessageChatUserBeen, new Comparator<MessageChatUserBeen>() {
            @Override
            public int compare(MessageChatUserBeen lhs, MessageChatUserBeen rhs) {
                return rhs.getTime().compareToIgnoreCase(lhs.getTime());
            }
        });
    }

    @Override
    public int getCount() {
        return mArrayListMessageChatUserBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayListMessageChatUserBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.message_list_item, parent, false);

            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            viewHolder.txtDetail = (TextView) convertView.findViewById(R.id.txtDetail);
            viewHolder.imgViewProfilePic = (ImageView) convertView.findViewById(R.id.imgViewProfilePic);
            viewHolder.imgViewProfilePicNA = (ImageView) convertView.findViewById(R.id.imgViewProfilePicNA);
            viewHolder.relLayBageCount = (RelativeLayout) convertView.findViewById(R.id.relLayBageCount);
            viewHolder.txtTimeMessage = (TextView) convertView.findViewById(R.id.txtTimeMessage);
            viewHolder.relMessageRow = (RelativeLayout) convertView.findViewById(R.id.relMessageRow);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtTimeMessage.setTypeface(typeFace1);
        viewHolder.txtDetail.setTypeface(typeFace1);

        if (!mArrayListMessageChatUserBeen.get(position).getUserImg().equalsIgnoreCase("")) {
            viewHolder.imgViewProfilePic.setVisibility(View.VISIBLE);
            viewHolder.imgViewProfilePicNA.setVisibility(View.GONE);
            imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + mArrayListMessageChatUserBeen.get(position).getUserImg(), viewHolder.imgViewProfilePic,
                    false, new ProgressBar(mContext), false, R.drawable.default_profile_pic);
        } else if (mArrayListMessageChatUserBeen.get(position).getUserFirstName().equalsIgnoreCase("")) {
            viewHolder.imgViewProfilePic.setVisibility(View.GONE);
            viewHolder.imgViewProfilePicNA.setVisibility(View.VISIBLE);

            float TEXT_DRAWABLE_TEXT_SIZE = 20;
            final int logTextSize = (int) (TEXT_DRAWABLE_TEXT_SIZE * mContext.getResources().getDisplayMetrics().density);

            drawable = TextDrawable.builder().beginConfig()
                    .textColor(Color.WHITE)
                    .useFont(Typeface.SANS_SERIF)
                    .fontSize(logTextSize)
                            // size in px
                    .toUpperCase()
                    .endConfig()
                    .buildRound(
                            "",
                            Color.parseColor("#666666"));

            Resources res = mContext.getResources();
            int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);

            LetterTileProvider tileProvider = new LetterTileProvider(mContext);
            letterTile = tileProvider.getLetterTile(mArrayListMessageChatUserBeen.get(position).getUserFirstName(), "key", tileSize, tileSize);

            viewHolder.imgViewProfilePic.setBackgroundResource(0);
            viewHolder.imgViewProfilePicNA.setImageDrawable(drawable);
        } else {
            float TEXT_DRAWABLE_TEXT_SIZE = 20;
            final int logTextSize = (int) (TEXT_DRAWABLE_TEXT_SIZE * mContext.getResources().getDisplayMetrics().density);

            viewHolder.imgViewProfilePic.setVisibility(View.GONE);
            viewHolder.imgViewProfilePicNA.setVisibility(View.VISIBLE);

            drawable = TextDrawable.builder().beginConfig()
                    .textColor(Color.WHITE)
                    .useFont(Typeface.SANS_SERIF)
                    .fontSize(logTextSize)
                            // size in px
                    .toUpperCase()
                    .endConfig()
                    .buildRound(
                            mArrayListMessageChatUserBeen.get(position).getUserFirstName().substring(0, 1),
                            Color.parseColor("#666666"));

            Resources res = mContext.getResources();
            int tileSize = res.getDimensionPixelSize(R.dimen.letter_tile_size);
            LetterTileProvider tileProvider = new LetterTileProvider(mContext);
            letterTile = tileProvider.getLetterTile(
                    mArrayListMessageChatUserBeen.get(position).getUserFirstName(), "key", tileSize, tileSize);

            viewHolder.imgViewProfilePic.setBackgroundResource(0);
            viewHolder.imgViewProfilePicNA.setImageDrawable(drawable);
        }
        viewHolder.txtName.setText(mArrayListMessageChatUserBeen.get(position).getUserFirstName() + " " +
                mArrayListMessageChatUserBeen.get(position).getUserLastName());

        String DECODED = "";
        String DECODED_FINAL = "";

        byte[] data = new byte[0];
        try {
            data = Base64.decode(mArrayListMessageChatUserBeen.get(position).getUserLastMsg().getBytes("UTF-8"), Base64.NO_WRAP);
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
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            try {
                DECODED_FINAL = URLDecoder.decode(DECODED, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        viewHolder.txtDetail.setText(Html.fromHtml(DECODED_FINAL));
        long l = Long.parseLong(mArrayListMessageChatUserBeen.get(position).getTime());
        String timeOn = getTimeAgo(l, mContext, position);
        viewHolder.txtTimeMessage.setText(timeOn);
        if (mArrayListMessageChatUserBeen.get(position).getState().equalsIgnoreCase("1")) {
            viewHolder.relLayBageCount.setVisibility(View.GONE);
        } else if (mArrayListMessageChatUserBeen.get(position).getState().equalsIgnoreCase("0")) {
            viewHolder.relLayBageCount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.relLayBageCount.setVisibility(View.GONE);
        }

        final ViewHolder holderFinal = viewHolder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarkMessageReadAsync markMessageReadAsync =
                        new MarkMessageReadAsync(generalHelper.loadPreferences("logged_in_user_id"),
                                mArrayListMessageChatUserBeen.get(position).getUserId());
                markMessageReadAsync.execute();

                Intent intent = new Intent(mContext, MessageChatActivity.class);
                intent.putExtra("person_name", mArrayListMessageChatUserBeen.get(position).getUserFirstName() + " " +
                        mArrayListMessageChatUserBeen.get(position).getUserLastName());
                intent.putExtra("person_id", mArrayListMessageChatUserBeen.get(position).getUserId());
                intent.putExtra("person_image", mArrayListMessageChatUserBeen.get(position).getUserImg());
                AppUtill.showLog("before sending, isBlocked = " + mArrayListMessageChatUserBeen.get(position).getIsBlocked());
                intent.putExtra("is_blocked", mArrayListMessageChatUserBeen.get(position).getIsBlocked());

                ((Activity) mContext).startActivityForResult(intent, MessageChatActivity.MESSAGE_ACTIVITY_RESULT);

                holderFinal.relLayBageCount.setVisibility(View.GONE);
            }
        });

        return convertView;
    }

    private class ViewHolder {

        private TextView txtName;
        private ImageView imgViewProfilePic, imgViewProfilePicNA;
        private RelativeLayout relLayBageCount, relMessageRow;
        private TextView txtDetail, txtTimeMessage;
        private TextView btnBageCount;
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
}
