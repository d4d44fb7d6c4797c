/*
 * Shows four fixed e-paper entries and opens the matching hard-coded web address in whatever app
 * handles ACTION_VIEW when one is tapped. onCreateView colours the action bar from the event_color
 * preference and gives the four labels one shared typeface. It also registers the fragment itself
 * as their click listener. onClick maps the tapped view's id to one of the four addresses.
 */
package com.zenbetra.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

public class EPaperFragment extends Fragment implements View.OnClickListener {
	private TableRow tableEpaper1, tableEpaper2, tableEpaper3, tableEpaper4;
	private Typeface typeface;
	private TextView tvEpaper1, tvEpaper2, tvEpaper3, tvEpaper4;
	private GeneralHelper generalHelper;
	/**
	 * The addresses opened by onClick; each one goes with the row and label of the same number.
	 */
	private String epaper1="https://drive.google.com/file/d/0Bx4qM5Po4qi0VlpWWEJiTHE3V0MybWIxVnBuVFRDS3hrNEYw/view";
	private String epaper2="https://drive.google.com/file/d/0Bx4qM5Po4qi0eWUyNnZMY2VkM1UycGplYUhucGp1Mjh3T0dF/view";
	private String epaper3="https://drive.google.com/file/d/0Bx4qM5Po4qi0LUI1U2pZSURma3kwUUp1dUZvVFhwZVl5Z29V/view";
	private String epaper4="https://drive.google.com/file/d/0Bx4qM5Po4qi0Z1MwOVRyVFR2dmR1Ukp5WkFYbmdFNnZ4RU9J/view";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_epaper, container, false);
		// This lets onCreateOptionsMenu run and clear the menu while this screen is shown.
		setHasOptionsMenu(true);
		((HomeActivity) getActivity()).getSupportActionBar().show();
		generalHelper = new GeneralHelper(getActivity());
		((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

		// One typeface object is fetched once and shared by all four labels.
		typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
		tableEpaper1 = (TableRow) view.findViewById(R.id.tableEpaper1);
		tableEpaper2 = (TableRow) view.findViewById(R.id.tableEpaper2);
		tableEpaper3 = (TableRow) view.findViewById(R.id.tableEpaper3);
		tableEpaper4 = (TableRow) view.findViewById(R.id.tableEpaper4);

		tvEpaper1 = (TextView) view.findViewById(R.id.tvEpaper1);
		tvEpaper2 = (TextView) view.findViewById(R.id.tvEpaper2);
		tvEpaper3 = (TextView) view.findViewById(R.id.tvEpaper3);
		tvEpaper4 = (TextView) view.findViewById(R.id.tvEpaper4);

		tvEpaper1.setTypeface(typeface);
		tvEpaper2.setTypeface(typeface);
		tvEpaper3.setTypeface(typeface);
		tvEpaper4.setTypeface(typeface);

		// The fragment is the listener, so each label tap reaches onClick with that label as the
		// view.
		tvEpaper1.setOnClickListener(this);
		tvEpaper2.setOnClickListener(this);
		tvEpaper3.setOnClickListener(this);
		tvEpaper4.setOnClickListener(this);

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		menu.clear();
	}

	@Override
	public void onClick(View v) {
		// A row id and a label id of the same number share a case, so either opens the same
		// address, and any other id does nothing. startActivity throws ActivityNotFoundException
		// if no installed app handles the address.
		switch (v.getId()){
			case R.id.tableEpaper1:
			case R.id.tvEpaper1:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(epaper1)));
				break;
			case R.id.tableEpaper2:
			case R.id.tvEpaper2:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(epaper2)));
				break;
			case R.id.tableEpaper3:
			case R.id.tvEpaper3:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(epaper3)));
				break;
			case R.id.tableEpaper4:
			case R.id.tvEpaper4:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(epaper4)));
				break;
		}
	}
}
