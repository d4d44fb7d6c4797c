/*
 * Shows a full-screen picker that lists countries, industries or interests, chosen by an extra in
 * the launching Intent, and narrows the list with a case-insensitive substring search. Countries
 * come from a string resource. Industries come from IndustryIo's stored list, or from an
 * IndustryListAsync load when that list is empty. Interests come only from that async load, whose
 * callback fills industryInfosArrayMain and sets isCurrentSelction. The search field, its IME
 * search action and the search button all lead to filterArrayByKeyWord, which rebuilds the adapter
 * in the mode named by isCurrentSelction. Interest rows report adds and removes to a listener that
 * collects them and arms a one-time back-press warning.
 */
package com.welvemex.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbetra.adapter.IndustryListBaseAdapter;
import com.zenbetra.social.been.IndustryInfo;
import com.zenbetra.social.been.InterestInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.io.IndustryIo;
import com.quabelix.social.async.IndustryListAsync;

import java.util.ArrayList;

/**
 * Keeps the full list in industryInfosArrayMain and the latest search hits in
 * industryInfosArrayTemp; each list change sets a new IndustryListBaseAdapter built from one of
 * them rather than updating the old adapter.
 */
public class SelectionActivity extends AppCompatActivity {

    /**
     * Shown on the first back press after any interest row was added or removed; a second press
     * then closes the screen.
     */
    private static final String EXIT_VALIDATION_MESSAGE = "Are You Sure You want to Exit Without Selection?";
    private GeneralHelper generalHelper;
    private EditText editTextSearchEvent;
    private Context mContext;
    private ListView listView;
    private Typeface typeFace1;
    private android.widget.Button btnSearchEvent;
    private String strArray[];
    private String tag = "m_tag";

    /**
     * Extra key whose value, COUNTRY_CLASS, ITEREST_CLASS or INDUSTRY_CLASS, decides which list
     * onCreate loads and which toolbar title it sets; any other value leaves both unset.
     */
    public static final String FROM_WHICH_CLASS_PREF = "from_which_class_from";
    public static final String COUNTRY_CLASS = "COUNTRY_CLASS";
    public static final String INDUSTRY_CLASS = "INDUSTRY_CLASS";
    public static final String ITEREST_CLASS = "INTEREST_CLASS";
    public static final String SEND_ITEREST_LIST_ARRAY_PREF = "send_interest_list_array_pref";
    public static final String SEND_INDUSTRY_CLASS_PREF = "send_industry_class_pref";
    public static final String SEND_COUNTRY_NAME_PREF = "send_country_name_pref";

    public static final int ACTIVITY_RESULT_CODE_FOR_COUNTRY = 65001;
    public static final int ACTIVITY_RESULT_CODE_FOR_INDUSTRY = 65002;
    public static final int ACTIVITY_RESULT_CODE_FOR_INTEREST = 65003;

    /**
     * Mode keys stored in isCurrentSelction; they choose the adapter constructor: countries with
     * false, industries with true, interests with the interest flag plus the add/remove listener.
     */
    private static final String COUNTRY_SELECTION = "country_selection";
    private static final String INDUSTRY_SELECTION = "industry_selection";
    private static final String INTEREST_SELECTION = "interest_selection";

    private final String HEADING_COUNTRY = "Countries";
    private final String HEADING_INTEREST = "Interest";
    private final String HEADING_INDUSTRY = "Industries";

    /**
     * Interest entries the user has ticked, appended and removed through
     * onInTerestListAdapterListioner.
     */
    private ArrayList<IndustryInfo> industryInfosArrayForPassing = new ArrayList<IndustryInfo>();
    private int forOnBackPressValidation = -1;
    // from select from 1==ans user make any selection...... -1== user not
    // select any value
    private boolean isInterestSelected = false;

    /**
     * Empty until a list has loaded, so a search before then matches no mode and sets no adapter.
     */
    private String isCurrentSelction = "";

    private IndustryIo industryIO;

    private ArrayList<IndustryInfo> industryInfosArrayMain = new ArrayList<>();
    /**
     * Cleared and refilled on each search rather than reallocated, so it never keeps hits from an
     * earlier keyword.
     */
    private ArrayList<IndustryInfo> industryInfosArrayTemp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides this screen in from the right; finish plays the reverse pair when leaving.
        overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        setContentView(R.layout.selection);

        // SETUP THE TOOL BAR DESIGN
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On Lollipop and later the layout draws under a transparent status bar; older versions
        // keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            View decorView = window.getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }


        // int Details
        mContext = SelectionActivity.this;
        generalHelper = new GeneralHelper(mContext);
        industryIO = new IndustryIo(mContext);

        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        // initialized
        editTextSearchEvent = (EditText) findViewById(R.id.editTextSearchEvent);
        btnSearchEvent = (android.widget.Button) findViewById(R.id.btnSearchEvent);

        // Initialized ListView
        listView = (ListView) findViewById(R.id.listView);

        // set Typeface
        editTextSearchEvent.setTypeface(typeFace1);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Without any extras the screen falls back to the industry title and loads the list only
        // through the network task.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String fromClassSelection = bundle.getString(FROM_WHICH_CLASS_PREF);
            // getString returns null when the key is absent, so callers that pass extras must
            // include FROM_WHICH_CLASS_PREF.
            if (fromClassSelection.equals(COUNTRY_CLASS)) {
                getSupportActionBar().setTitle(HEADING_COUNTRY);
                fillListWithCountries();
            } else if (fromClassSelection.equals(ITEREST_CLASS)) {
                getSupportActionBar().setTitle(HEADING_INTEREST);
                isInterestSelected = true;
                // The task runs with the interest flag true; its callback then sets
                // INTEREST_SELECTION and attaches the add/remove listener.
                if (InternetReachability.hasConnection(mContext)) new IndustryListAsync(mContext, onLoadIndustryInfoListioner, isInterestSelected, true).execute();
                else InternetReachability.showConnectionErrorMessage(mContext);
            } else if (fromClassSelection.equals(INDUSTRY_CLASS)) {
                getSupportActionBar().setTitle(HEADING_INDUSTRY);
                if (InternetReachability.hasConnection(mContext)) {
                    ArrayList<IndustryInfo> industryInfosArray = new ArrayList<IndustryInfo>();
                    // The stored industry list is used when present; the task starts only when it
                    // is null or empty, for example when nothing has been saved yet.
                    industryInfosArray = industryIO.getIndustryInfoArrayList();
                    if (industryInfosArray != null) {
                        if (industryInfosArray.size() != 0) {
                            isCurrentSelction = INDUSTRY_SELECTION;
                            industryInfosArrayMain = industryInfosArray;
                            // Built from the same list just saved as industryInfosArrayMain, so
                            // search and reset work on identical data.
                            listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArray, true));
                        } else {
                            new IndustryListAsync(mContext, onLoadIndustryInfoListioner,false,true).execute();
                        }
                    } else {
                        new IndustryListAsync(mContext, onLoadIndustryInfoListioner, false, true).execute();
                    }
                } else {
                    InternetReachability.showConnectionErrorMessage(mContext);
                }
            }
        } else {
            getSupportActionBar().setTitle(HEADING_INDUSTRY);
            if (InternetReachability.hasConnection(mContext))
                new IndustryListAsync(mContext, onLoadIndustryInfoListioner, false, true).execute();
            else InternetReachability.showConnectionErrorMessage(mContext);
        }

        // Implement TextWatcher To Search Every Character Under EditText
        editTextSearchEvent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(tag, "s = " + s + " start = " + start + " before = " + before + " count = " + count);
                // Typing filters live. Clearing the field, or leaving only spaces, restores the
                // full list in the current mode and makes the list visible again after an empty
                // result hid it.
                if (s.toString().trim().length() > 0) {
                    filterArrayByKeyWord(s.toString().trim());
                } else {
                    listView.setVisibility(View.VISIBLE);
                    if (isCurrentSelction.equals(COUNTRY_SELECTION)) {
                        listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayMain, false));
                    } else if (isCurrentSelction.equals(INDUSTRY_SELECTION)) {
                        listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayMain, true));
                    } else if (isCurrentSelction.equals(INTEREST_SELECTION)) {
                        listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayMain, isInterestSelected, onInTerestListAdapterListioner));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // CLICK LISTEN FOR EntertKey UP
        editTextSearchEvent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; other actions return false so the system
                // handles them.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    generalHelper.hideKeyboard();
                    filterArrayByKeyWord(editTextSearchEvent.getText().toString().trim());
                    handled = true;
                }
                return handled;
            }
        });

        // Button and IME search both hide the keyboard before filtering; an empty field then gives
        // the Enter Keyword toast.
        btnSearchEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generalHelper.hideKeyboard();
                filterArrayByKeyWord(editTextSearchEvent.getText().toString().trim());
            }
        });
    }

    //Set countries list in array
    private void fillListWithCountries() {
        // Each country string becomes an IndustryInfo whose name field holds the country, so the
        // same adapter and search code serve all three modes.
        strArray = mContext.getResources().getStringArray(R.array.countries_array);
        industryInfosArrayMain = new ArrayList<>();
        IndustryInfo industryInfoTemp = new IndustryInfo();
        for (int i = 0; i < strArray.length; i++) {
            industryInfoTemp = new IndustryInfo();
            industryInfoTemp.setIndustrName(strArray[i].toString());
            System.out.println("country Name===> " + strArray[i]);
            industryInfosArrayMain.add(industryInfoTemp);
        }
        // Function For Setting Adapter Here
        isCurrentSelction = COUNTRY_SELECTION;
        // Countries use the false variant of the two-argument adapter and industries the true one.
        listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayMain, false));
    }

    // WHEN USER PRESES BACK KEY Be DEFAULT RESULT_CANCLED CAN BE SEND
    @Override
    public void onBackPressed() {
        // After a selection change, the first back press only warns and resets the flag to -1, so
        // the second press returns RESULT_CANCELED with an empty Intent.
        if (forOnBackPressValidation == -1) {
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_CANCELED, returnIntent);
            finish();
        } else {
            Toast.makeText(mContext, EXIT_VALIDATION_MESSAGE, Toast.LENGTH_LONG).show();
            forOnBackPressValidation = -1;
        }
    }

    @Override
    public void finish() {
        // Both the toolbar arrow and back reach this override, so both play the slide-out
        // animation.
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
    }

    // ====FilterArray on Basis of Keyword=====
    private void filterArrayByKeyWord(String serchText) {
        // Each caller trims first, so a keyword of only spaces counts as empty and shows the toast
        // instead of searching.
        if (serchText != null && !serchText.isEmpty()) {
            industryInfosArrayTemp.clear();
            industryInfosArrayTemp.addAll(getSearchingArrayResultInfoList(industryInfosArrayMain, serchText.toString()));
            if (industryInfosArrayTemp != null) {
                if (industryInfosArrayTemp.size() != 0) {
                    listView.setVisibility(View.VISIBLE);
                    if (isCurrentSelction.equals(COUNTRY_SELECTION)) {
                        listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayTemp, false));
                    } else if (isCurrentSelction.equals(INDUSTRY_SELECTION)) {
                        listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayTemp, true));
                    } else if (isCurrentSelction.equals(INTEREST_SELECTION)) {
                        listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayTemp, isInterestSelected, onInTerestListAdapterListioner));
                    }
                } else {
                    // With no match the list is hidden rather than shown empty; the next non-empty
                    // result or a cleared field shows it again.
                    listView.setVisibility(View.GONE);
                }
            }
        } else {
            generalHelper.hideKeyboard();
            Toast.makeText(mContext, "Enter Keyword", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds a new list of the items whose name contains the keyword, ignoring case, in input
     * order; the input list itself is not modified.
     */
    public ArrayList<IndustryInfo> getSearchingArrayResultInfoList(ArrayList<IndustryInfo> resuiltInfoItems, String stringKeyWord) {
        ArrayList<IndustryInfo> resuiltInfoItemsArray = new ArrayList<IndustryInfo>();
        try {
            for (IndustryInfo reInfoItem : resuiltInfoItems) {
                // For example, keyword "IND" lower-cases to "ind" and keeps both India and
                // Indonesia but drops Austria.
                if (reInfoItem.getIndustrName().toLowerCase().contains(stringKeyWord.toString().toLowerCase())) {
                    resuiltInfoItemsArray.add(reInfoItem);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a row whose name is null, makes the method return null
            // instead of a partial list.
            resuiltInfoItemsArray = null;
        }
        return resuiltInfoItemsArray;
    }

    /**
     * Attached only to interest adapters; each add or remove updates the chosen interests and arms
     * the back-press warning.
     */
    private IndustryListBaseAdapter.OnIndustryListAdapterListioner onInTerestListAdapterListioner = new IndustryListBaseAdapter.OnIndustryListAdapterListioner() {

        @Override
        public void onRemoveIndustryinfo(IndustryInfo industryInfo) {
            // remove relies on IndustryInfo equality, and the warning is armed even when the entry
            // was not in the list.
            if (industryInfosArrayForPassing != null) {
                industryInfosArrayForPassing.remove(industryInfo);
                forOnBackPressValidation = 1;
            }
        }

        @Override
        public void onAddIndustryinfo(IndustryInfo industryInfo) {
            industryInfosArrayForPassing.add(industryInfo);
            forOnBackPressValidation = 1;

        }
    };



    /**
     * Receives the task's result; the mode comes from isInterestSelected, which only the interest
     * branch of onCreate sets to true.
     */
    private IndustryListAsync.OnLoadIndustryInfoListioner onLoadIndustryInfoListioner = new IndustryListAsync.OnLoadIndustryInfoListioner() {

        @Override
        public void onLoadIndustryList(ArrayList<IndustryInfo> industryInfosArray) {
            // The task's own list becomes the master list used by later searches and by clearing
            // the field.
            industryInfosArrayMain = new ArrayList<IndustryInfo>();
            industryInfosArrayMain = industryInfosArray;
            if (isInterestSelected) {
                isCurrentSelction = INTEREST_SELECTION;
                listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayMain, isInterestSelected, onInTerestListAdapterListioner));
            } else {
                isCurrentSelction = INDUSTRY_SELECTION;
                listView.setAdapter(new IndustryListBaseAdapter(mContext, industryInfosArrayMain, true));
            }

        }

        // This screen builds its interest list in onLoadIndustryList, so this callback leaves the
        // screen unchanged.
        @Override
        public void onLoadInterestList(ArrayList<InterestInfo> interestInfosArray) {
        }
    };

}
