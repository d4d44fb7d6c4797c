/*
 * Fetches the press clipping list in the background and shows it in a vertical RecyclerView. A
 * placeholder view is shown when there is no network or the list comes back empty. onCreate binds
 * the views, then getPressClippingsList either starts PressClippingsListAsync or shows the
 * connection error. The task reports back through onLoadPressClippingsListListener, which stores
 * the list and sets the adapter.
 */
package com.welvemex.social;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenbetra.adapter.PressClippingsListAdapter;
import com.zenbetra.social.been.PressClippingsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.PressClippingsListAsync;

import java.util.ArrayList;

public class PressClippingsActivity extends AppCompatActivity {

    private Typeface typeFace;
    private RecyclerView recyclerView;
    private View viewNoData, viewNoConnection;

    private GeneralHelper generalHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.press_clippings_activity);

        generalHelper = new GeneralHelper(this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar color comes from the saved event_color preference, which must be a color
        // string that Color.parseColor accepts.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // From Lollipop on, the status bar is transparent and the layout extends under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        viewNoData = findViewById(R.id.viewNoData);
        viewNoConnection = findViewById(R.id.viewNoConnection);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The layout manager is set before any adapter arrives, so the list can be drawn as soon
        // as one is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The load starts last because both this method and the listener touch the views bound
        // above.
        getPressClippingsList();

    }

    /**
     * The most recent list delivered by the task, or null before the first delivery.
     */
    private ArrayList<PressClippingsListBean> mPressListBeen;

    PressClippingsListAsync.OnLoadPressClippingsListListener onLoadPressClippingsListListener = new PressClippingsListAsync.OnLoadPressClippingsListListener() {
        @Override
        public void onLoadAgenda(ArrayList<PressClippingsListBean> pressClippingsListBeen) {
            mPressListBeen = pressClippingsListBeen;
            try {
                // A non-empty list hides the no-data view and installs a new adapter. A null or
                // empty list shows the no-data view and leaves any earlier adapter in place.
                if (mPressListBeen != null && mPressListBeen.size() > 0) {
                    viewNoData.setVisibility(View.GONE);
                    recyclerView.setAdapter(new PressClippingsListAdapter(PressClippingsActivity.this, mPressListBeen));
                } else {
                    viewNoData.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A failed load changes no view, so both placeholders keep their current visibility.
        @Override
        public void onFailed() {

        }
    };

    private void getPressClippingsList() {
        // The connection is checked before the task starts. Without a connection, only the
        // no-connection view and the error message appear, and the listener is never called.
        if (InternetReachability.hasConnection(this)) {
            viewNoConnection.setVisibility(View.GONE);
            PressClippingsListAsync pressClippingsListAsync = new PressClippingsListAsync(PressClippingsActivity.this, onLoadPressClippingsListListener, true);
            pressClippingsListAsync.execute();
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(this);
        }
    }


}
