package com.zenbetra.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvemex.social.HomeActivity;
import com.welvemex.social.R;
import com.zenbetra.adapter.MajorHighlightsListAdapter;
import com.zenbetra.social.been.MajorHighlightsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.MajorHighlightsListAsync;

import java.util.ArrayList;

/***
 * <p/>
 * The fragment for the Major Highlights
 */
public class MajorHighlightsFragment extends Fragment implements View.OnClickListener{

    private GeneralHelper generalHelper;
    private ArrayList<MajorHighlightsListBean> mHighlightsListBeen;
    private RecyclerView recyclerView;
    private View viewNoConnection;
    private View viewNoData;
    private Context mContext;
    private Typeface typeFace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_major_highlights, container, false);
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        mContext = getActivity();
        generalHelper = new GeneralHelper(mContext);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        viewNoData = view.findViewById(R.id.viewNoData);
        viewNoConnection = view.findViewById(R.id.viewNoConnection);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0, 3, 6 and so on span both columns and the two after each take one
                // column, giving one wide card followed by a row of two.
                return position % 3 > 0 ? 1 : 2;
            }
        });

        recyclerView.setLayoutManager(layoutManager);


        // for the toolbar color
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(
                generalHelper.loadPreferences("event_color"))));

        // The view requests focus so that the back key reaches this listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    // for the exit confirmation if the user want to exit from the app so user press OK button
                    // else press cancel button
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
                    builder.setTitle("Confirmation");
                    builder.setMessage("Are you sure you want to exit");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Confirming finishes the host activity rather than just popping this
                            // fragment.
                            getActivity().finish();
                        }
                    });
                    builder.setNegativeButton("Cancel", null);
                    builder.show();
                    // Returning true consumes the back press, so the activity's default back
                    // handling never runs on this screen.
                    return true;
                }
                return false;
            }
        });


        // get the major highlights list
        getMajorHighlightsList();

        return view;
    }

    /***
     * <p/>
     * Get the major highlights list from the api
     */
    private void getMajorHighlightsList() {
        // check the internet connection
        // if available then get the data from the server and it is not available then
        // show a internet connection error
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            // The no-data view is left as it was until the result comes back.
            new MajorHighlightsListAsync(getActivity(), onLoadMajorHighlightsListListener, true).execute();

        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    /***
     * <p/>
     * onLoadMajorHighlightsListListener is use to get response when asynchronous task completed
     * in this task user try to get the major highlights list data from the server
     */
    MajorHighlightsListAsync.OnLoadMajorHighlightsListListener onLoadMajorHighlightsListListener = new MajorHighlightsListAsync.OnLoadMajorHighlightsListListener() {


        @Override
        public void onLoadAgenda(ArrayList<MajorHighlightsListBean> highlightsListBeen) {
            // Null or empty results show the no-data view, and the grid keeps whatever adapter it
            // had before.
            mHighlightsListBeen = highlightsListBeen;

            try {
                // check the data available or not
                if (mHighlightsListBeen != null && mHighlightsListBeen.size() > 0) {
                    viewNoData.setVisibility(View.GONE);
                    recyclerView.setAdapter(new MajorHighlightsListAdapter(getActivity(), mHighlightsListBeen));

                } else {
                    viewNoData.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
        }
    };

    @Override
    public void onClick(View view) {

    }
}
