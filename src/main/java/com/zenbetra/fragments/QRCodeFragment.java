/*
 * Fetches the signed-in user's QR code for the current event from a web service and shows it as an
 * image, or shows a no-QR or no-connection view instead. onCreateView tints the action bar with
 * the stored event colour and makes the back key return to drawer item 0. When online, it also
 * starts QRCodeAsync. The task builds its request URL on the UI thread and calls the service in
 * the background. In onPostExecute it parses the reply into the code field, which decides whether
 * Glide loads the image or the no-QR view is shown.
 */
package com.zenbetra.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeFragment extends Fragment {


    /**
     * Image source taken from the service's data field. The empty default means no QR code, and
     * onPostExecute tests for it to choose between the image and the no-QR view.
     */
    private String code = "";
    private LinearLayout linearQRCode;
    private TextView tvQRCode;
    private CardView cardImageHotel;
    private ImageView ivQRCode;
    private GeneralHelper generalHelper;
    private ProgressBar progressbarQR;
    private ImageLoader imageLoader;
    private View viewNoQRCode,viewNoConnection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_code, container, false);
        setHasOptionsMenu(true);
        generalHelper = new GeneralHelper(getActivity());
        imageLoader = new ImageLoader(getActivity());
        ((HomeActivity)getActivity()).getSupportActionBar().show();
        ((HomeActivity)getActivity()).getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // Lets the root view take focus in touch mode so its key listener can see the back key.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_UP makes one press act once. Returning true consumes the key so
                // the activity does not also handle back; instead the home drawer entry 0 is
                // opened and marked selected.
                if (keyCode == KeyEvent.KEYCODE_BACK  && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null , 0);
                    NavigationDrawerAdapter.selected_item = 0;
                    // The static drawer list is refreshed only when it already has an adapter, so
                    // the highlight moves to entry 0.
                    if(FragmentDrawer.recyclerView.getAdapter() != null)
                    FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });

        ivQRCode = (ImageView)view.findViewById(R.id.ivQrCodePic);
        linearQRCode = (LinearLayout) view.findViewById(R.id.linearQRCode);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        viewNoQRCode = view.findViewById(R.id.viewNoQRCode);
        tvQRCode = (TextView) view.findViewById(R.id.tvQRCode);
        cardImageHotel = (CardView)view.findViewById(R.id.cardImageHotel);
        progressbarQR = (ProgressBar)view.findViewById(R.id.progressbarQR);


        // Online, the QR container is shown and the request starts. Offline, the QR container and
        // the no-QR view are hidden, the no-connection view and message are shown, and no request
        // is made.
        if(InternetReachability.hasConnection(getActivity())) {
            linearQRCode.setVisibility(View.VISIBLE);
            viewNoConnection.setVisibility(View.GONE);

            new QRCodeAsync(getActivity()).execute();
        }
        else {
            viewNoQRCode.setVisibility(View.GONE);
            linearQRCode.setVisibility(View.GONE);
            viewNoConnection.setVisibility(View.VISIBLE);

            InternetReachability.showConnectionErrorMessage(getActivity());
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu hides any action items the host activity added while this screen is
        // shown.
        menu.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity)getActivity()).getSupportActionBar().show();
    }


    /**
     * The constructor and onPostExecute run on the UI thread and doInBackground on a worker
     * thread. The task reads preferences and writes the outer fragment's views and its code field.
     */
    private class QRCodeAsync extends AsyncTask<Void, Void, String> {

        private String url;
        private Activity activity;

        public QRCodeAsync(Activity activity) {
            this.activity = activity;

            // The request body carries the event id, the stored user id and the user key. If a put
            // fails, the exception is only printed and the URL is built from whatever keys were
            // added.
            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("userKey", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            // The JSON text is URL-encoded and appended to the service address, so the whole
            // request travels in the URL.
            url = UtilityEventApp.URL_FOR_QRCODE + GeneralHelper.uriEncoding(jsonObject.toString());
        }

        @Override
        protected String doInBackground(Void... params) {

            // The blocking service call runs off the UI thread; its string reply, or null, is
            // handed to onPostExecute.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {

                // A null result shows the no-QR view and hides the progress bar.
                if (result != null) {


                    // Example: {"status":"Success","data":"<image address>"} sets code to that
                    // address. Any other status shows data as a toast and leaves code empty, and a
                    // reply without status shows the no-QR view.
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("status")) {

                        if (jsonObject.getString("status").equalsIgnoreCase("Success"))
                        {
                            if (jsonObject.has("data")) {
                                code = jsonObject.getString("data");
                            }
                        }
                        else {
                            // A non-success reply with no data field makes getString throw, which
                            // goes to the catch below instead of showing a toast.
                            Toast.makeText(activity, jsonObject.getString("data").toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {

                       // The progress bar is not hidden here; the empty-code check that follows
                       // hides it when code is still empty.
                       viewNoQRCode.setVisibility(View.VISIBLE);
                       tvQRCode.setVisibility(View.GONE);
                       cardImageHotel.setVisibility(View.GONE);

                    }


                    // Reached for every parsed reply, so a failed or statusless reply with an
                    // empty code ends on the no-QR view with the spinner gone.
                    if(code.equalsIgnoreCase(""))
                    {
                        progressbarQR.setVisibility(View.GONE);
                        viewNoQRCode.setVisibility(View.VISIBLE);
                        tvQRCode.setVisibility(View.GONE);
                        cardImageHotel.setVisibility(View.GONE);
                    }
                    else
                    {
                        cardImageHotel.setVisibility(View.VISIBLE);
                        tvQRCode.setVisibility(View.VISIBLE);
                        // Both listener callbacks hide the spinner and return false, so Glide
                        // still applies the loaded image or, on failure, the qrcode_icon error
                        // drawable.
                        Glide.with(activity).load(code).listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                progressbarQR.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                progressbarQR.setVisibility(View.GONE);
                                return false;
                            }
                        }).error(R.drawable.qrcode_icon).into(ivQRCode);
                    }
                }
                else {
                    progressbarQR.setVisibility(View.GONE);
                    viewNoQRCode.setVisibility(View.VISIBLE);
                    tvQRCode.setVisibility(View.GONE);
                    cardImageHotel.setVisibility(View.GONE);
                }
            }
            catch (JSONException e)
            {
                // A reply that is not valid JSON only hides the spinner and leaves the other views
                // as they were.
                progressbarQR.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }
}
