/*
 * Shows a list of industries for the user to pick from, sorted by name and searchable from the
 * toolbar. onCreate first reads the stored list through IndustryIo. If that list is empty or null,
 * it starts IndustryListAsync when a connection exists; otherwise it shows a connection error. The
 * async callback sorts and binds whatever list it receives. Text typed in the menu's SearchView
 * goes to the filter of the adapter held in industryBaseAdapter. Every exit path runs through the
 * overridden finish(), so the slide-out animation always plays.
 */
package com.welvemex.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.zenbetra.adapter.IndustryBaseAdapter;
import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.been.InterestInfo;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.io.IndustryIo;
import com.quabelix.social.async.IndustryListAsync;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class SelectIndustryActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Used as the action bar title, set only when the launching intent carries extras.
     */
    private final String HEADING_INDUSTRY = "Industries";

    public static final int ACTIVITY_RESULT_CODE_FOR_INDUSTRY = 65002;
    public static final String SEND_INDUSTRY_CLASS_PREF = "send_industry_class_pref";
    /**
     * Extra key read in onCreate; its value is handed to each adapter built from the stored list,
     * so the adapter can mark the current choice.
     */
    public static final String SELECTED_INDUSTRY = "selected_industry_pref";
    public static final String FROM_WHICH_CLASS_PREF = "from_which_class_from";
    public static final String INDUSTRY_CLASS = "INDUSTRY_CLASS";

    private ListView listView;
    private Context mContext;
    private String tag = "m_tag";
    private IndustryBaseAdapter industryBaseAdapter;
    private SearchView searchView;
    private Typeface typeFace1;
    private GeneralHelper generalHelper;
    private IndustryIo industryIo;
    private static final String EXIT_VALIDATION_MESSAGE = "Are You Sure You want to Exit Without Selection?";
    /**
     * Back-press state: -1 means back cancels and closes at once; any other value makes back show
     * a toast and reset to -1.
     */
    private int forOnBackPressValidation = -1;
    /**
     * Full industry list; the async callback replaces it wholesale and sorts it in place.
     */
    private ArrayList<IndustryInfo> mIndustryInfosArray = new ArrayList<IndustryInfo>();
    /**
     * Reused buffer for keyword matches; it is cleared before each search so results never
     * accumulate.
     */
    private ArrayList<IndustryInfo> mIndustryInfosArrayTemp = new ArrayList<IndustryInfo>();
    private String selectedindustryName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation, paired with the exit animation in finish().
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.selection_industry);
        mContext = SelectIndustryActivity.this;
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On API 21 and above the window draws its own transparent status bar, and the layout
        // extends under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Draw the layout behind a transparent status bar
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        generalHelper = new GeneralHelper(mContext);
        industryIo = new IndustryIo(mContext);
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        listView = (ListView) findViewById(R.id.listView);
        // The stored "event_color" preference must be a colour string such as "#RRGGBB", since
        // Color.parseColor throws IllegalArgumentException on anything it cannot parse.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // The up arrow finishes without calling setResult, so the caller receives the Activity
        // default, RESULT_CANCELED.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        Bundle extras = getIntent().getExtras();

        AppUtill.showLog("Selection Industry activity");

        // The list is loaded only when extras are present; without them the screen stays empty.
        if (extras != null) {
            selectedindustryName = getIntent().getExtras().getString(SELECTED_INDUSTRY);
            getSupportActionBar().setTitle(HEADING_INDUSTRY);
            mIndustryInfosArray = industryIo.getIndustryInfoArrayList();

            // A null stored list and an empty one both fall back to the network fetch, and both
            // show the error when offline.
            if (mIndustryInfosArray != null) {
                if (mIndustryInfosArray.size() != 0) {
                    // Collator gives locale-aware ordering. For example, "apparel" sorts before
                    // "Banking", whereas String.compareTo would put "Banking" first because 'B'
                    // (66) is lower than 'a' (97).
                    final Collator collator = Collator.getInstance(Locale.US);
                    Collections.sort(mIndustryInfosArray, new Comparator<IndustryInfo>() {
                        @Override
                        public int compare(IndustryInfo lhs, IndustryInfo rhs) {
                            return collator.compare(lhs.getIndustrName(), rhs.getIndustrName());
                        }
                    });

                    // The field keeps an adapter for onQueryTextChange to filter, while setAdapter
                    // gets its own instance over the same list and selection.
                    industryBaseAdapter = new IndustryBaseAdapter(mContext, mIndustryInfosArray, selectedindustryName);
                    listView.setAdapter(new IndustryBaseAdapter(mContext, mIndustryInfosArray, selectedindustryName));
                } else if (InternetReachability.hasConnection(mContext)) {
                    // The task reports back through onLoadIndustryInfoListioner, which sorts and
                    // binds the list on arrival.
                    new IndustryListAsync(mContext, onLoadIndustryInfoListioner, false, true).execute();
                } else {
                    InternetReachability.showConnectionErrorMessage(mContext);
                }
            } else if (InternetReachability.hasConnection(mContext)) {
                new IndustryListAsync(mContext, onLoadIndustryInfoListioner, false, true).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(mContext);
            }
        }
    }

    /**
     * Receives results from IndustryListAsync; only the industry callback does work on this
     * screen.
     */
    private IndustryListAsync.OnLoadIndustryInfoListioner onLoadIndustryInfoListioner = new IndustryListAsync.OnLoadIndustryInfoListioner() {

        @Override
        public void onLoadInterestList(ArrayList<InterestInfo> interestInfosArray) {
        }

        @Override
        public void onLoadIndustryList(ArrayList<IndustryInfo> industryInfosArray) {
            // The new list is discarded on the next line, so mIndustryInfosArray ends up
            // referencing the delivered list, and the sort reorders that list in place.
            mIndustryInfosArray = new ArrayList<IndustryInfo>();
            mIndustryInfosArray = industryInfosArray;

            final Collator collator = Collator.getInstance(Locale.US);
            Collections.sort(mIndustryInfosArray, new Comparator<IndustryInfo>() {
                @Override
                public int compare(IndustryInfo lhs, IndustryInfo rhs) {
                    return collator.compare(lhs.getIndustrName(),
                            rhs.getIndustrName());
                }
            });

            industryBaseAdapter = new IndustryBaseAdapter(mContext, mIndustryInfosArray, selectedindustryName);
            // The displayed adapter gets an empty selection string, while the field adapter built
            // above keeps selectedindustryName.
            listView.setAdapter(new IndustryBaseAdapter(mContext, mIndustryInfosArray, ""));
        }

    };

    /**
     * Inflates the search menu item and registers this activity for its text events, which is how
     * searching reaches onQueryTextChange.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.interest_menu, menu);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search_interest));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    /**
     * Needs searchView, which is set only in onCreateOptionsMenu, so it must run after the menu
     * exists. It keeps the field expanded, with no submit button.
     */
    private void setupSearchView() {
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("Search");
    }

    /**
     * With the flag at a value other than -1, the first press only shows a toast and resets the
     * flag, so a second press then cancels and closes.
     */
    @Override
    public void onBackPressed() {
        if (forOnBackPressValidation == -1) {
            Intent returnIntent = new Intent();
            setResult(RESULT_CANCELED, returnIntent);
            finish();
        } else {
            Toast.makeText(mContext, EXIT_VALIDATION_MESSAGE, Toast.LENGTH_LONG).show();
            forOnBackPressValidation = -1;
        }

    }

    /**
     * Overridden so every finish path, whether up arrow, back press or selection, plays the same
     * exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
    }

    /**
     * Returning false leaves submit handling to the SearchView's default behaviour; filtering
     * happens on text change instead.
     */
    @Override
    public boolean onQueryTextSubmit(String arg0) {
        return false;
    }

    /**
     * Collects case-insensitive matches into the temp buffer. The list is shown when there are
     * matches and hidden when there are none. A null or empty keyword hides the keyboard and asks
     * for one instead.
     */
    private void filterArrayByKeyWord(String serchText) {
        if ((serchText != null) && (!serchText.isEmpty())) {
            mIndustryInfosArrayTemp.clear();
            mIndustryInfosArrayTemp.addAll(getSearchingArrayResultInfoList(mIndustryInfosArray, serchText.toString()));

            if (mIndustryInfosArrayTemp != null) {
                if (mIndustryInfosArrayTemp.size() != 0) {
                    listView.setVisibility(View.VISIBLE);
                    industryBaseAdapter = new IndustryBaseAdapter(mContext, mIndustryInfosArray, selectedindustryName);
                    listView.setAdapter(new IndustryBaseAdapter(mContext, mIndustryInfosArrayTemp, ""));
                } else {
                    listView.setVisibility(View.GONE);
                }
            }
        } else {
            generalHelper.hideKeyboard();
            Toast.makeText(mContext, "Enter Keyword", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the items whose name contains the keyword, ignoring case on both sides. For example,
     * "TECH" matches "Biotechnology". If any exception is thrown during the loop, such as from a
     * null name, the method returns null instead of a partial list.
     */
    public ArrayList<IndustryInfo> getSearchingArrayResultInfoList(ArrayList<IndustryInfo> resuiltInfoItems, String stringKeyWord) {
        ArrayList<IndustryInfo> resuiltInfoItemsArray = new ArrayList<IndustryInfo>();
        try {
            for (IndustryInfo reInfoItem : resuiltInfoItems) {
                if (reInfoItem.getIndustrName().toLowerCase().contains(stringKeyWord.toString().toLowerCase())) {
                    resuiltInfoItemsArray.add(reInfoItem);
                }
            }
        } catch (Exception e) {
            resuiltInfoItemsArray = null;
        }
        return resuiltInfoItemsArray;
    }

    @Override
    public boolean onQueryTextChange(String filter) {
        // Nothing to filter until the list has been loaded
        if (industryBaseAdapter == null) {
            return true;
        }
        // Filter.filter runs asynchronously, and the field adapter is set on the list, replacing
        // the instance bound at load time.
        industryBaseAdapter.getFilter().filter(filter);
        listView.setAdapter(industryBaseAdapter);

        return true;
    }
}
