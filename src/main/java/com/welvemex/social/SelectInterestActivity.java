/*
 * Lets the user tick several interests from a name-sorted list and return them with a Save button.
 * onCreate loads the stored interests through IndustryIo. If that list is empty or null, it falls
 * back to IndustryListAsync when online, or shows a connection error otherwise. The adapter
 * reports each tick and untick through onInterestListAdapterListioner, which edits
 * interestInfosList and arms the back-press warning. Save returns RESULT_OK with that list. Back
 * cancels, but after any change it first warns once. The toolbar SearchView filters the adapter
 * held in interestListBaseAdapter.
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

import com.zenbetra.adapter.InterestListBaseAdapter;
import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.been.InterestInfo;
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

public class SelectInterestActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Action bar title, set only when the intent carries extras.
     */
    private final String HEADING_INTEREST = "Interest";

    public static final int ACTIVITY_RESULT_CODE_FOR_INTEREST = 65003;
    /**
     * Result extra key under which Save returns the chosen interests.
     */
    public static final String SEND_ITEREST_LIST_ARRAY_PREF = "send_interest_list_array_pref";
    /**
     * Extra key read in onCreate; its string is passed to every adapter so it can show earlier
     * selections.
     */
    public static final String SELECTED_INTEREST_INFO_PREF = "SELECTED_INTEREST_INFO_PREF";
    public static final String FROM_WHICH_CLASS_PREF = "from_which_class_from";
    public static final String ITEREST_CLASS = "INTEREST_CLASS";

    private ListView listView;
    private Context mContext;
    private InterestListBaseAdapter interestListBaseAdapter;
    private android.widget.Button btnInterestSave;
    private SearchView searchView;
    private Typeface typeFace1;
    private GeneralHelper generalHelper;
    private IndustryIo industryIo;
    private static final String EXIT_VALIDATION_MESSAGE = "Please select an interest and click on done";
    /**
     * Interests the user has added in this session, kept in adapter callback order; Save returns
     * exactly this list.
     */
    private ArrayList<InterestInfo> interestInfosList = new ArrayList<InterestInfo>();
    /**
     * Set to 1 by any add or remove, so the next back press warns instead of leaving; -1 lets back
     * cancel at once.
     */
    private int forOnBackPressValidation = -1;
    /**
     * Set true only when extras exist, then passed to IndustryListAsync.
     */
    private boolean isInterestSelected = false;
    private String selectedInfoCommaSepereatedString = "";
    /**
     * Full interest list; replaced by the async result and sorted in place.
     */
    private ArrayList<InterestInfo> interestInfoArrayMain = new ArrayList<InterestInfo>();
    /**
     * Reused buffer for keyword matches, cleared before each search.
     */
    private ArrayList<InterestInfo> interestInfoArrayTemp = new ArrayList<InterestInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; the matching exit animation runs in finish().
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.selection_interest);
        mContext = SelectInterestActivity.this;
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On API 21 and above the window draws a transparent status bar, and content extends under
        // it.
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
        btnInterestSave = (android.widget.Button) findViewById(R.id.btnInterestSave);
        btnInterestSave.setTypeface(typeFace1);
        // The "event_color" preference must parse as a colour string, or Color.parseColor throws
        // IllegalArgumentException.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // The up arrow finishes without a result, so the caller gets RESULT_CANCELED and any ticks
        // are dropped.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        Bundle extra = getIntent().getExtras();

        // Loading happens only with extras; without them the list stays empty, although Save still
        // works and returns an empty list.
        if (extra != null) {
            getSupportActionBar().setTitle(HEADING_INTEREST);
            isInterestSelected = true;
            interestInfoArrayMain = industryIo.getInterestrInfoArrayList();
            selectedInfoCommaSepereatedString = getIntent().getExtras().getString(SELECTED_INTEREST_INFO_PREF);

            // A null or empty stored list triggers a network fetch when online, and an error
            // message otherwise.
            if (interestInfoArrayMain != null) {
                if (interestInfoArrayMain.size() != 0) {
                    // Collator orders by locale rules rather than raw char codes, so "art" sorts
                    // before "Books"; String.compareTo would reverse them because 'B' (66) is
                    // lower than 'a' (97).
                    final Collator collator = Collator.getInstance(Locale.US);
                    Collections.sort(interestInfoArrayMain, new Comparator<InterestInfo>() {
                        @Override
                        public int compare(InterestInfo lhs, InterestInfo rhs) {
                            return collator.compare(lhs.getInterestName(), rhs.getInterestName());
                        }
                    });
                    // The field adapter is used by search filtering, and the list gets a separate
                    // instance over the same data and selection string.
                    interestListBaseAdapter = new InterestListBaseAdapter(mContext, interestInfoArrayMain, onInterestListAdapterListioner, selectedInfoCommaSepereatedString);
                    listView.setAdapter(new InterestListBaseAdapter(mContext, interestInfoArrayMain, onInterestListAdapterListioner, selectedInfoCommaSepereatedString));
                } else if (InternetReachability.hasConnection(mContext)) {
                    new IndustryListAsync(mContext, onLoadIndustryInfoListioner, isInterestSelected, true).execute();
                } else {
                    InternetReachability.showConnectionErrorMessage(mContext);
                }
            } else if (InternetReachability.hasConnection(mContext)) {
                new IndustryListAsync(mContext, onLoadIndustryInfoListioner, isInterestSelected, true).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(mContext);
            }
        }
        // Save returns whatever is in interestInfosList at that moment, even an empty list, with
        // RESULT_OK.
        btnInterestSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(SEND_ITEREST_LIST_ARRAY_PREF, interestInfosList);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    /**
     * Adapter callbacks that keep interestInfosList in step with the user's ticks; both paths arm
     * the back-press warning.
     */
    private InterestListBaseAdapter.OnInterestListAdapterListioner onInterestListAdapterListioner = new InterestListBaseAdapter.OnInterestListAdapterListioner() {

        @Override
        public void onRemoveInterestinfo(InterestInfo interestInfo) {

            if (interestInfo != null) {
                // ArrayList.remove uses equals and removes only the first match; a null interest
                // is ignored and does not arm the warning.
                interestInfosList.remove(interestInfo);
                forOnBackPressValidation = 1;
            }
        }

        @Override
        public void onAddInterest(InterestInfo interestInfo) {
            // There is no duplicate check, so adding the same interest twice leaves two entries in
            // the returned list.
            interestInfosList.add(interestInfo);
            forOnBackPressValidation = 1;
        }
    };

    /**
     * Receives IndustryListAsync results; only the interest callback does work on this screen.
     */
    private IndustryListAsync.OnLoadIndustryInfoListioner onLoadIndustryInfoListioner = new IndustryListAsync.OnLoadIndustryInfoListioner() {


        @Override
        public void onLoadIndustryList(ArrayList<IndustryInfo> industryInfosArray) {
        }

        @Override
        public void onLoadInterestList(ArrayList<InterestInfo> interestInfosArray) {
            // The fresh list is overwritten on the next line, so the field ends up referencing the
            // delivered list, and the sort reorders it in place.
            interestInfoArrayMain = new ArrayList<InterestInfo>();
            interestInfoArrayMain = interestInfosArray;
            final Collator collator = Collator.getInstance(Locale.US);
            Collections.sort(interestInfoArrayMain, new Comparator<InterestInfo>() {
                @Override
                public int compare(InterestInfo lhs, InterestInfo rhs) {
                    return collator.compare(lhs.getInterestName(), rhs.getInterestName());
                }
            });
            interestListBaseAdapter = new InterestListBaseAdapter(mContext, interestInfoArrayMain, onInterestListAdapterListioner, selectedInfoCommaSepereatedString);
            // The displayed adapter keeps the previous selection string, so earlier choices still
            // show after a network load.
            listView.setAdapter(new InterestListBaseAdapter(mContext, interestInfoArrayMain, onInterestListAdapterListioner, selectedInfoCommaSepereatedString));
        }

    };

    /**
     * Inflates the search item and registers this activity, which routes typed text to
     * onQueryTextChange.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.interest_menu, menu);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search_interest));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    /**
     * Needs searchView, which is assigned only in onCreateOptionsMenu, so it must not run before
     * the menu is created.
     */
    private void setupSearchView() {
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint("Search");
    }

    @Override
    public void onBackPressed() {
        // After a change, the first press shows a toast and resets the flag, so a second press
        // cancels and discards the ticks.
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
     * Overridden so every exit path plays the same slide-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
    }

    @Override
    public boolean onQueryTextSubmit(String serchText) {

        return false;
    }

    /**
     * Fills the temp buffer with matches, then shows or hides the list depending on whether any
     * interest matched, rebinding adapters over the full main list when some did. A null or empty
     * keyword hides the keyboard and prompts for input.
     */
    private void filterArrayByKeyWord(String serchText) {
        if ((serchText != null) && (!serchText.isEmpty())) {
            interestInfoArrayTemp.clear();
            interestInfoArrayTemp.addAll(getSearchingArrayResultInfoList(interestInfoArrayMain, serchText.toString()));

            if (interestInfoArrayTemp != null) {
                if (interestInfoArrayTemp.size() != 0) {
                    listView.setVisibility(View.VISIBLE);
                    interestListBaseAdapter = new InterestListBaseAdapter(mContext, interestInfoArrayMain, onInterestListAdapterListioner, selectedInfoCommaSepereatedString);
                    listView.setAdapter(new InterestListBaseAdapter(mContext, interestInfoArrayMain, onInterestListAdapterListioner, selectedInfoCommaSepereatedString));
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
     * Returns interests whose name contains the keyword, ignoring case on both sides. For example,
     * "MUS" matches "Music". If any exception is thrown during the loop, such as from a null name,
     * the method returns null.
     */
    public ArrayList<InterestInfo> getSearchingArrayResultInfoList(ArrayList<InterestInfo> resuiltInfoItems, String stringKeyWord) {
        ArrayList<InterestInfo> resuiltInfoItemsArray = new ArrayList<InterestInfo>();
        try {
            for (InterestInfo reInfoItem : resuiltInfoItems) {
                if (reInfoItem.getInterestName().toLowerCase().contains(stringKeyWord.toString().toLowerCase())) {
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
        if (interestListBaseAdapter == null) {
            return true;
        }
        // Filter.filter works asynchronously, and the field adapter is then bound to the list,
        // replacing the instance set when the data loaded.
        interestListBaseAdapter.getFilter().filter(filter);
        listView.setAdapter(interestListBaseAdapter);

        return true;
    }
}
