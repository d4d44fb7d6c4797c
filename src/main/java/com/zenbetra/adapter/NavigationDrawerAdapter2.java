/*
 * Builds the navigation drawer rows from two parallel lists, one giving titles and the other
 * icons, and tints one row as selected. Binding also shows or hides particular rows by title and
 * sets their margins, and the travel entry depends on a stored preference. Margins are given in dp
 * and converted to pixels for the current screen density.
 */
package com.zenbetra.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvemex.social.NavDrawerItem;
import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter2 extends
        RecyclerView.Adapter<NavigationDrawerAdapter2.MyViewHolder> {

    private GeneralHelper generalHelper;

    /**
     * data supplies the title and icon supplies the image at the same index; both start empty and
     * the constructor replaces them with the caller's lists.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    List<NavDrawerItem> icon = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;

    /**
     * Static, so the selected index is shared by every instance of this adapter; -1 means no row
     * is highlighted.
     */
    public static int selected_item2 = -1;

    public NavigationDrawerAdapter2(Context context,
                                    List<NavDrawerItem> data, List<NavDrawerItem> icon) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.icon = icon;
        generalHelper = new GeneralHelper(context);
    }

    /**
     * Removes the same index from both lists so they stay aligned, then tells the RecyclerView
     * that only that one row went away.
     */
    public void delete(int position) {
        data.remove(position);
        icon.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The selected row uses the colour stored as "event_color" for both the text and the icon
        // tint; every other row falls back to the navigation_unselect resource colour.
        if (position == selected_item2) {
            holder.title.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            holder.icon.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
        } else {
            holder.title.setTextColor(context.getResources()
                    .getColor(R.color.navigation_unselect));
            holder.icon.setColorFilter(context.getResources()
                    .getColor(R.color.navigation_unselect));
        }

        NavDrawerItem current = data.get(position);
        NavDrawerItem iconN = icon.get(position);
        holder.title.setText(current.getTitle());
        holder.icon.setImageResource(iconN.getIcons());

        // params gives visible rows a 25dp left margin and 16dp top and bottom margins; params2
        // keeps the 25dp left margin with no vertical margin for hidden rows.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 16), 0, convertDipToPixels(context, 16));
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(convertDipToPixels(context, 25), convertDipToPixels(context, 0), 0, convertDipToPixels(context, 0));

        // Titles are matched ignoring case; a row whose title matches none of these checks keeps
        // the visibility and margins its view already has.
        if (current.getTitle().equalsIgnoreCase("Edit Profile")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);
        }

        if (current.getTitle().equalsIgnoreCase("QR Code")) {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            holder.relNavBar.setVisibility(View.GONE);
            holder.relNavBar.setLayoutParams(params2);
        }
        if (current.getTitle().equalsIgnoreCase("My Travel")) {
            // The travel row appears only when the "is_travel" preference equals "1", ignoring
            // case; any other stored value hides it.
            if (generalHelper.loadPreferences("is_travel").equalsIgnoreCase("1")) {
                holder.title.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.relNavBar.setVisibility(View.VISIBLE);
                holder.relNavBar.setLayoutParams(params);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.relNavBar.setVisibility(View.GONE);
                holder.relNavBar.setLayoutParams(params2);
            }
        }

        if (current.getTitle().equalsIgnoreCase("Notes List")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);
        }

        if (current.getTitle().equalsIgnoreCase("My Favorites")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);
        }

        if (current.getTitle().equalsIgnoreCase("Logout")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
            holder.relNavBar.setVisibility(View.VISIBLE);
            holder.relNavBar.setLayoutParams(params);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the icon list, so data must hold at least as many items or
        // onBindViewHolder throws on data.get.
        return icon.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;
        RelativeLayout relNavBar;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.ivIconNav);
            relNavBar = (RelativeLayout) itemView.findViewById(R.id.relNavBar);
        }
    }

    /**
     * Multiplies by the density and adds 0.5 before truncating, which rounds to the nearest pixel:
     * 25dp at density 1.5 gives 37.5 + 0.5 = 38, and 16dp at density 2 gives 32.5, which truncates
     * to 32.
     */
    private int convertDipToPixels(Context c, float dips) {
        // here one dp is converts in how much pixels
        return (int) (dips * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
