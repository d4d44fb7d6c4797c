/*
 * Binds a list of committee members to list rows. Each row shows a profile image, a bold name and
 * an optional description, and tapping it opens CommitteeDetail for that member. getView reuses
 * rows through a ViewHolder kept in the view tag, so view lookups and font setup run only when a
 * row is first inflated. The adapter keeps the list it is given, so changes to that list appear
 * after notifyDataSetChanged.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvemex.social.CommitteeDetail;
import com.welvemex.social.R;
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.List;

public class CommiteeAdapter extends BaseAdapter{

	private Activity activity;
	private LayoutInflater inflater;
	private List<CommiteeBeen> commiteeBeen;
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private Typeface typeFace;
	/**
	 * Loads the Roboto typeface once here, and it is applied to every newly inflated row.
	 */
	public CommiteeAdapter(Activity mActivity, List<CommiteeBeen> mcommiteeBeen){
		this.activity=mActivity;
		this.commiteeBeen=mcommiteeBeen;
		imageLoader = new ImageLoader(mActivity);
		generalHelper=new GeneralHelper(mActivity);
		typeFace=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#notifyDataSetChanged()
	 */
	@Override
	public void notifyDataSetChanged() {
	
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		
		return commiteeBeen.size();
	}

	@Override
	public Object getItem(int position) {
		return commiteeBeen.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// The position doubles as the id, so ids do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		this.inflater=this.activity.getLayoutInflater();
		// A fresh holder is created on every call, but a recycled row replaces it with the holder
		// stored in its tag.
		ViewHolder holder=new ViewHolder();
		if(convertView==null){
			convertView=this.inflater.inflate(R.layout.layout_chiefguest_list, null);
			holder.ivChiefProfile=(ImageView)convertView.findViewById(R.id.ivChiefGuestProfile);
			holder.tvChiefName=(TextView)convertView.findViewById(R.id.tvChiefGuestName);
			holder.tvChiefDesc=(TextView)convertView.findViewById(R.id.tvChiefGuestDes);
			holder.tvChiefName.setTypeface(typeFace, Typeface.BOLD);
			holder.tvChiefDesc.setTypeface(typeFace);
			convertView.setTag(holder);
		}else 
			holder=(ViewHolder) convertView.getTag();
		
		// The image URL is URL_COMMITTEE_MEMBER followed by the member's image name, and a new
		// ProgressBar is created for the loader on every bind.
		this.imageLoader.DisplayImage(UtilityEventApp.URL_COMMITTEE_MEMBER+ commiteeBeen.get(position).getCommittee_member_profile_img(),
				holder.ivChiefProfile, false,new ProgressBar(this.activity),false,R.drawable.no_committee_icon);
		
		holder.tvChiefName.setText(commiteeBeen.get(position).getName());
		
		// Sets visibility in both branches because a recycled row keeps the visibility left by its
		// previous item.
		if(commiteeBeen.get(position).getDescription().equalsIgnoreCase(""))
			holder.tvChiefDesc.setVisibility(View.GONE);
		else {
			holder.tvChiefDesc.setVisibility(View.VISIBLE);
			holder.tvChiefDesc.setText(commiteeBeen.get(position).getDescription());
		}
		
		
		// Attaches a new listener on every bind so that a recycled row opens the member at its
		// current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i=new Intent(activity,CommitteeDetail.class);
				// The cast needs CommiteeBeen to implement Parcelable; otherwise the tap throws
				// ClassCastException.
				i.putExtra("commitee_activity_class_pref", (Parcelable) commiteeBeen.get(position));
				activity.startActivity(i);
				
			}
		});
		return convertView;
	}
	class ViewHolder{
		private ImageView ivChiefProfile;
		private TextView tvChiefName,tvChiefDesc;
	}

}
