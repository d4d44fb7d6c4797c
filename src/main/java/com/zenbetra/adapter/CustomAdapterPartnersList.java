/*
 * Shows a list of supporters, each row with a name, an optional email and a logo loaded from a
 * thumbnail URL, and opens the supporter detail screen on tap. Filtering by name uses orig. On its
 * first run the filter saves the current list there, and each query scans orig and publishes the
 * matches as the displayed list. Because of this a narrower query does not search only the
 * previous results. updateResults replaces the displayed list directly. Rows are recycled through
 * a ViewHolder kept in the view's tag.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.social.R;
import com.welvemex.social.SupportersDetail;
import com.welvemex.social.TextDrawable;
import com.zenbetra.social.been.SupportersInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterPartnersList extends BaseAdapter {

    private Activity activity;

    private LayoutInflater inflater;

    private List<SupportersInfo> supportersHelper = new ArrayList<SupportersInfo>();

    private ImageLoader2 imageLoader2;

    private ImageLoader imageLoader;

    private GeneralHelper generalHelper;

    private Typeface typeFace;

    private TextDrawable drawable;

    /**
     * Set only once, on the first filter run, and not changed anywhere else, so every later query
     * searches this same list.
     */
    private List<SupportersInfo> orig;

    private Bitmap letterTile;

    public CustomAdapterPartnersList(Activity mActivity, List<SupportersInfo> mSupportersInfoHelpers) {
        activity = mActivity;
        this.supportersHelper = mSupportersInfoHelpers;
        imageLoader2 = new ImageLoader2(mActivity);
        imageLoader = new ImageLoader(mActivity);
        generalHelper = new GeneralHelper(mActivity);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    /**
     * Replaces the displayed list without touching orig, then tells the attached list view to
     * redraw.
     */
    public void updateResults(List<SupportersInfo> results) {
        supportersHelper = results;
        // Triggers the list update
        notifyDataSetChanged();
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                final FilterResults oReturn = new FilterResults();
                final ArrayList<SupportersInfo> results = new ArrayList<SupportersInfo>();
                // The list displayed when the first filter runs becomes the unfiltered source for
                // all later queries.
                if (orig == null) {
                    orig = supportersHelper;
                }
                // With a non-null constraint, an empty orig gives an empty result list. An empty
                // constraint matches every name, since contains("") is always true.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final SupportersInfo g : orig) {
                            // The constraint is lowercased and matched against the lowercase name,
                            // so "ab", "AB" and "Ab" all match "Abc".
                            if (g.getSupporter_name().toLowerCase().contains(constraint.toString().toLowerCase())
                                    || g.getSupporter_name().toUpperCase().contains(constraint.toString()))
                                results.add(g);
                        }
                    }
                    oReturn.values = results;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The matches become the displayed list, while orig keeps the full set for the
                // next query.
                supportersHelper = (ArrayList<SupportersInfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return supportersHelper.size();
    }

    @Override
    public Object getItem(int position) {
        return supportersHelper.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an entry's id changes whenever filtering changes the list.
        return position;
    }

    class ViewHolder {
        private TextView tvSupportersName;
        private TextView tvSupportersEmail;
        private ImageView ivSupporterProfile;
        private RelativeLayout relSupporterList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        inflater = activity.getLayoutInflater();
        View view = convertView;
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {

            view = inflater.inflate(R.layout.layout_supporter_list, null);
            holder.tvSupportersName = (TextView) view.findViewById(R.id.tvSupportersName);
            holder.tvSupportersEmail = (TextView) view.findViewById(R.id.tvSupportersEmail);
            holder.ivSupporterProfile = (ImageView) view.findViewById(R.id.ivSupportersProfile);
            holder.relSupporterList = (RelativeLayout) view.findViewById(R.id.relSupporterList);

            holder.tvSupportersName.setTypeface(typeFace);
            holder.tvSupportersEmail.setTypeface(typeFace);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Only the first row gets a top padding of 6, in raw pixels rather than dp.
        if (position == 0) {
            holder.relSupporterList.setPadding(0, 6, 0, 0);
        }

        holder.tvSupportersName.setText(supportersHelper.get(position).getSupporter_name());

        // An empty email hides the field. The other branch sets it VISIBLE again, because a
        // recycled row may have been hidden earlier.
        if (supportersHelper.get(position).getEmailId().equalsIgnoreCase("")) {
            holder.tvSupportersEmail.setVisibility(View.GONE);
        } else {
            holder.tvSupportersEmail.setVisibility(View.VISIBLE);
            holder.tvSupportersEmail.setText(supportersHelper.get(position).getEmailId());
        }

        // The logo name is appended to the supporter thumbnail base URL, with no_partner_icon as
        // the drawable argument.
        imageLoader.DisplayImage(UtilityEventApp.URL_SUPPORTER_PFORILE_IMAGE_THUMB
                + supportersHelper.get(position).getLogoImage(), holder.ivSupporterProfile, false, new ProgressBar(
                activity), false, R.drawable.no_partner_icon);

        // The listener is replaced on every call so it captures this row's position. The cast
        // requires SupportersInfo to implement Parcelable, or the tap throws ClassCastException.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, SupportersDetail.class);
                intent.putExtra("supporter_activity_class_pref", (Parcelable) supportersHelper.get(position));
                activity.startActivity(intent);
            }
        });
        return view;
    }

}
