/*
 * Fills a ListView with chat notification entries, each of which is either a festival or an event.
 * getView recycles row views through a holder stored in the view tag and passes that holder to one
 * of two binders, chosen by the item's festival flag. Both binders load a logo thumbnail from a
 * base URL for that type, show the name and the last chat message, and switch the text to bold
 * when the item reports unread messages.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.ArrayList;

public class NotificationBaseAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    private ArrayList<ResuiltInfoItem> mResuiltInfoItems;

    private Activity mContext;

    /**
     * getView overwrites this on every call with the holder of the row being bound, so it holds
     * only the most recently bound row's views.
     */
    ViewHolder viewHolder = new ViewHolder();

    private Typeface typeFace1;
    private GeneralHelper generalHelper;

    // image loader
    private ImageLoader imageLoader;

    public NotificationBaseAdapter(ArrayList<ResuiltInfoItem> resuiltInfoItems, Activity context) {

        this.mContext = context;

        generalHelper = new GeneralHelper(mContext);
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        mLayoutInflater = LayoutInflater.from(mContext);
        imageLoader = new ImageLoader(mContext);
        this.mResuiltInfoItems = resuiltInfoItems;

        // Each item's festival or event info is read here, so if an item's getter for the info
        // matching its flag returns null, construction fails with NullPointerException.
        for (int i = 0; i < mResuiltInfoItems.size(); i++) {
            if (mResuiltInfoItems.get(i).isFastival()){
                mResuiltInfoItems.get(i).getFestivalInfo().getName();
            }else {
                mResuiltInfoItems.get(i).getEventInfo().getEventName();
            }
        }
    }

    @Override
    public int getCount() {
        return mResuiltInfoItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mResuiltInfoItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // child views are looked up once and cached in the tag; recycled rows reuse that cached
        // holder.
        if (convertView == null) {

            vi = mLayoutInflater.inflate(R.layout.notification_list, null);

            viewHolder = new ViewHolder();
            viewHolder.txtName = (TextView) vi.findViewById(R.id.txtName);
            viewHolder.txtDetail = (TextView) vi.findViewById(R.id.txtDetail);
            viewHolder.imgViewProfilePic = (ImageView) vi.findViewById(R.id.imgViewProfilePic);
            viewHolder.relLayBageCount = (RelativeLayout) vi.findViewById(R.id.relLayBageCount);
            viewHolder.btnBageCount = (TextView) vi.findViewById(R.id.btnBageCount);

            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }

        // isFastival decides which info object the row reads; the other object is not touched for
        // that item.
        if (mResuiltInfoItems.get(position).isFastival()){
            getViewForFestival(position,viewHolder);

        }else {
            getViewForEvent(position,viewHolder);

        }

        return vi;
    }

    protected void getViewForEvent(final int position, ViewHolder viewHolder) {
        // The event logo URL is the event thumbnail base plus the logo file name, and
        // default_profile_pic is passed to the loader with it.
        String userProfileImagePath = UtilityEventApp.URL_LOGOIMAGE_EVENT_THUMB+ mResuiltInfoItems.get(position).getEventInfo().getLogoImage();

        AppUtill.showLog("Event Url===> "+userProfileImagePath);

        imageLoader.DisplayImage(userProfileImagePath, viewHolder.imgViewProfilePic, false, new ProgressBar(mContext), false,
                R.drawable.default_profile_pic);

        try {
            viewHolder.txtName.setTypeface(typeFace1);
            viewHolder.txtDetail.setTypeface(typeFace1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A count of 0 or -1 both mean no unread messages. For events the badge container is
        // hidden in both branches, so unread state shows only as bold text, although the count is
        // still written into the badge.
        if (mResuiltInfoItems.get(position).getTotalUnreadMessage() != -1 && mResuiltInfoItems.get(position).getTotalUnreadMessage() != 0 ) {
            viewHolder.relLayBageCount.setVisibility(View.GONE);
            viewHolder.btnBageCount.setText(mResuiltInfoItems.get(position).getTotalUnreadMessage() + "");
            viewHolder.txtName.setTypeface(typeFace1, Typeface.BOLD);
            viewHolder.txtDetail.setTypeface(typeFace1, Typeface.BOLD);
        } else {
            viewHolder.relLayBageCount.setVisibility(View.GONE);
            viewHolder.txtName.setTypeface(typeFace1, Typeface.NORMAL);
            viewHolder.txtDetail.setTypeface(typeFace1, Typeface.NORMAL);
        }

        // Concatenating with "" turns the values into text, so a null name or message is shown as
        // the word null.
        viewHolder.txtName.setText(mResuiltInfoItems.get(position).getEventInfo().getEventName() + "");
        viewHolder.txtDetail.setText(mResuiltInfoItems.get(position).getLastMessageChat() + "");
    }

    protected void getViewForFestival(final int position, ViewHolder viewHolder) {
        try {
            viewHolder.txtName.setTypeface(typeFace1);
            viewHolder.txtDetail.setTypeface(typeFace1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Festivals take their logo from a separate thumbnail base URL and read the logo name from
        // the festival info.
        String userProfileImagePath = UtilityEventApp.URL_LOGOIMAGE_FESTIVAL_THUMB + mResuiltInfoItems.get(position).getFestivalInfo().getLogoImageName();

        AppUtill.showLog("Festival Url===> "+userProfileImagePath);

        imageLoader.DisplayImage(userProfileImagePath, viewHolder.imgViewProfilePic, false, new ProgressBar(mContext), false,
                R.drawable.default_profile_pic);

        viewHolder.txtName.setText(mResuiltInfoItems.get(position).getFestivalInfo().getName() + "");
        viewHolder.txtDetail.setText(mResuiltInfoItems.get(position).getLastMessageChat() + "");

        // Unlike events, festivals show the badge with its count: 3 unread gives a visible badge
        // reading 3 and bold text, while 0 or -1 hides the badge and restores normal weight.
        if (mResuiltInfoItems.get(position).getTotalUnreadMessage() != -1 && mResuiltInfoItems.get(position).getTotalUnreadMessage() != 0) {
            viewHolder.relLayBageCount.setVisibility(View.VISIBLE);
            viewHolder.btnBageCount.setText(mResuiltInfoItems.get(position).getTotalUnreadMessage() + "");

            viewHolder.txtName.setTypeface(typeFace1, Typeface.BOLD);
            viewHolder.txtDetail.setTypeface(typeFace1, Typeface.BOLD);
        } else {
            viewHolder.relLayBageCount.setVisibility(View.GONE);

            viewHolder.txtName.setTypeface(typeFace1, Typeface.NORMAL);
            viewHolder.txtDetail.setTypeface(typeFace1, Typeface.NORMAL);
        }
    }

    /**
     * Holds a row's child views so getView looks them up only when it inflates a new row.
     */
    public class ViewHolder {

        private TextView txtName;
        private TextView txtDetail;
        private ImageView imgViewProfilePic;

        private RelativeLayout relLayBageCount;
        private TextView btnBageCount;
    }

}
