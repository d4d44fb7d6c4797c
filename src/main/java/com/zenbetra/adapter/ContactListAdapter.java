/*
 * Shows contacts grouped under purpose headings, with name, phone, email and address rows that are
 * hidden when empty. getView binds each row through a ViewHolder cached in the view tag and
 * colours the heading with the event_color preference. Tapping the phone row opens the dialer, and
 * tapping the email row opens an email chooser. A heading comes from comparing a row with the one
 * before it, so the list has to arrive ordered by purpose for each group to get exactly one
 * heading.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.welvemex.social.R;
import com.zenbetra.social.been.ContactListBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<ContactListBeen> contactListbeen;
	private ImageLoader imageLoader;
	private GeneralHelper generalHelper;
	private Typeface typeFace;

	/**
	 * Keeps the caller's list without copying it and loads the typeface once for all rows.
	 */
	public ContactListAdapter(Activity mActivity,
			List<ContactListBeen> mContactListbeen) {
		this.activity = mActivity;
		this.contactListbeen = mContactListbeen;
		imageLoader = new ImageLoader(mActivity);
		generalHelper = new GeneralHelper(mActivity);
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.BaseAdapter#notifyDataSetChanged()
	 */
	@Override
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return contactListbeen.size();
	}

	@Override
	public Object getItem(int position) {

		return contactListbeen.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids do not stay with a contact when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		this.inflater = this.activity.getLayoutInflater();
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_contact_single_row,
					null);
			holder.tvContactPurpose = (TextView) convertView
					.findViewById(R.id.tvContactPurpose);
			holder.tvContactName=(TextView)convertView.findViewById(R.id.tvContactName);
			holder.tvContactNumber=(TextView) convertView.findViewById(R.id.tvContactNumber);
			holder.tvContactEmail=(TextView) convertView.findViewById(R.id.tvContactEmail);
			holder.tvContactAdd=(TextView) convertView.findViewById(R.id.tvContactAdd);
			
			holder.tableContactName=(TableRow)convertView.findViewById(R.id.tableContactName);
			holder.tableContactNumber=(TableRow)convertView.findViewById(R.id.tableContactNumber);
			holder.tableContactEmail=(TableRow)convertView.findViewById(R.id.tableContactEmail);
			holder.tableContactAdd=(TableRow)convertView.findViewById(R.id.tableContactAdd);
			
			holder.viewContactName=(View)convertView.findViewById(R.id.viewContactName);
			holder.viewContactNumber=(View)convertView.findViewById(R.id.viewContactNumber);
			holder.viewContactEmail=(View)convertView.findViewById(R.id.viewContactEmail);
			
			holder.tvContactName.setTypeface(typeFace);
			holder.tvContactPurpose.setTypeface(typeFace);			
			holder.tvContactNumber.setTypeface(typeFace);
			holder.tvContactEmail.setTypeface(typeFace);
			holder.tvContactAdd.setTypeface(typeFace);			
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
        
		
		// Reads the colour preference on every bind. Color.parseColor throws
		// IllegalArgumentException for a string it cannot parse.
		holder.tvContactPurpose.setTextColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		if (contactListbeen.get(position).getPurpose().equalsIgnoreCase(""))
			holder.tvContactPurpose.setVisibility(View.GONE);
		else {
			// The heading shows only when this purpose differs from the previous row's, compared
			// after trimming and ignoring case. For purposes "Sales", "sales ", "Support" headings
			// appear at rows 0 and 2. For "A", "B", "A", "A" appears twice.
			if (position - 1 >= 0) {
				if (contactListbeen.get(position - 1).getPurpose().trim()
						.equalsIgnoreCase(contactListbeen.get(position).getPurpose().trim())) {
					holder.tvContactPurpose.setVisibility(View.GONE);
				} else {
					holder.tvContactPurpose.setVisibility(View.VISIBLE);
					holder.tvContactPurpose.setText(contactListbeen.get(
							position).getPurpose());
				}
			} else {
				holder.tvContactPurpose.setVisibility(View.VISIBLE);
				holder.tvContactPurpose.setText(contactListbeen.get(position)
						.getPurpose());
			}
		}
		// Each field sets visibility in both branches because recycled rows keep the state left by
		// their previous contact.
		if(contactListbeen.get(position).getName().equalsIgnoreCase("")){
			holder.tableContactName.setVisibility(View.GONE);
			holder.viewContactName.setVisibility(View.GONE);
		}else{
			holder.tableContactName.setVisibility(View.VISIBLE);
			holder.viewContactName.setVisibility(View.VISIBLE);
			holder.tvContactName.setText(contactListbeen.get(position).getName());
		}
		if(contactListbeen.get(position).getPhone().equalsIgnoreCase("")){
			holder.tableContactNumber.setVisibility(View.GONE);
			holder.viewContactNumber.setVisibility(View.GONE);
		}else{
			holder.tableContactNumber.setVisibility(View.VISIBLE);
			holder.viewContactNumber.setVisibility(View.VISIBLE);
			holder.tvContactNumber.setText(contactListbeen.get(position).getPhone());
		}
		// This branch toggles only the email row; viewContactEmail is shown and hidden together
		// with the address row below.
		if (contactListbeen.get(position).getEmail().equalsIgnoreCase("")){
			holder.tableContactEmail.setVisibility(View.GONE);
		}else{
			holder.tableContactEmail.setVisibility(View.VISIBLE);
			holder.tvContactEmail.setText(contactListbeen.get(position).getEmail());
		}
		if(contactListbeen.get(position).getAddress().equalsIgnoreCase("")){
			holder.tableContactAdd.setVisibility(View.GONE);
			holder.viewContactEmail.setVisibility(View.GONE);
		}else{
			holder.tableContactAdd.setVisibility(View.VISIBLE);
			holder.viewContactEmail.setVisibility(View.VISIBLE);
			holder.tvContactAdd.setText(contactListbeen.get(position).getAddress());
		}
		
		// Listeners are attached again on every bind, so a recycled row acts on the contact at its
		// current position.
		holder.tableContactEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setData(Uri.parse("mailto:"));
				String[] TO = { "" };
				// The address goes into EXTRA_EMAIL as a one-element array; the message/rfc822
				// type set below decides which apps the chooser offers.
				TO[0]=contactListbeen.get(position).getEmail().toString().trim();
				emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
				emailIntent.setType("message/rfc822");
				activity.startActivity(Intent.createChooser(emailIntent, "Send Email"));
			}
		});
		holder.tableContactNumber.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {	
				// ACTION_DIAL opens the dialer with the number filled in, so no call permission is
				// needed.
				Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+contactListbeen.get(position).getPhone().toString().trim()));
				activity.startActivity(call);	
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's views so that recycled rows skip findViewById. The plain View fields are
	 * shown and hidden together with their table rows.
	 */
	class ViewHolder {
		private TextView tvContactPurpose;
		private TextView tvContactName,tvContactNumber,tvContactEmail,tvContactAdd;
		private View viewContactName,viewContactNumber,viewContactEmail;
		private TableRow tableContactName,tableContactNumber,tableContactEmail,tableContactAdd;
	}
}
