/*
 * Loads the registration address stored in preferences into a WebView behind a non-cancelable
 * Loading dialog. The address is checked before connectivity: no address shows the no-data view,
 * an address while offline shows the no-connection view, and otherwise the page loads. The back
 * key asks for confirmation and finishes the host activity on OK.
 */
package com.zenbetra.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvemex.social.ActivityIndicator;
import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

public class RegisterNWPFragment extends Fragment {
    private GeneralHelper generalHelper;
    private WebView webviewRegister;
    private View linearNotData,viewNoConnection;
    private ActivityIndicator activityIndicator;
    /**
     * Null until onCreateView reads the stored address; null and empty both count as having no
     * registration page.
     */
    private String url = null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_registernwp_webview, container, false);
        setHasOptionsMenu(true);
        generalHelper = new GeneralHelper(getActivity());
        url = generalHelper.loadPreferences("registration_url ");
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        webviewRegister = (WebView) view.findViewById(R.id.webviewRegister);
        linearNotData = view.findViewById(R.id.linearNotData);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        webviewRegister.getSettings().setJavaScriptEnabled(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_UP means each press shows one dialog. Returning true keeps the
                // activity's own back handling from running.
                if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    alertDialogBuilder.setTitle("Confirmation");
                    alertDialogBuilder.setMessage("Are you sure you want to exit");
                    alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Finishing the host activity closes the whole screen, not just this
                            // fragment.
                            getActivity().finish();
                        }
                    });
                    // A null listener means Cancel only dismisses the dialog.
                    alertDialogBuilder.setNegativeButton("Cancel", null);
                    alertDialogBuilder.show();
                    return true;
                }
                return false;

            }
        });

        // Made non-cancelable so the user cannot dismiss it before onPageFinished does.
        activityIndicator = new ActivityIndicator(getActivity());
        activityIndicator.setCancelable(false);
        activityIndicator.setMessageOnProgress("Loading");

        // Example: an empty address while offline shows the no-data view, not the no-connection
        // view, because the address is tested first.
        if(url != null && !url.isEmpty()) {
            if (InternetReachability.hasConnection(getActivity())) {
                activityIndicator.show();
                webviewRegister.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {

                        // onPageFinished can fire for each page, so the isShowing check avoids
                        // cancelling a dialog that is already closed.
                        if (activityIndicator.isShowing())
                            activityIndicator.cancel();
                    }
                });
                webviewRegister.loadUrl(url);
                webviewRegister.setVisibility(View.VISIBLE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.GONE);
            } else {
                webviewRegister.setVisibility(View.GONE);
                linearNotData.setVisibility(View.GONE);
                viewNoConnection.setVisibility(View.VISIBLE);
            }
        }
        else {
            webviewRegister.setVisibility(View.GONE);
            linearNotData.setVisibility(View.VISIBLE);
            viewNoConnection.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes the host activity's action items while this screen is shown.
        menu.clear();
    }
}
