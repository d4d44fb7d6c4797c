package com.welvemex.social;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import com.zenbetra.social.been.RegistrationModel;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.razorpay.PaymentResultListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PaymentResultListener, so Razorpay delivers payment success and failure results to
 * this activity.
 */
public class TicketingActivity extends AppCompatActivity implements View.OnClickListener,
		PaymentResultListener {

	private GeneralHelper generalHelper;
	private ActivityIndicator activityIndicator;


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The menu is cleared before inflating so items added by the superclass do not appear
		// alongside this screen's menu.
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
		return true;
	}

	/**
	 * Every item is reported as handled by returning true, even after the superclass processes it,
	 * so no selection falls through to other handlers.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		int id = item.getItemId();
		return true;
	}

	// AsyncTask to get the registration form for ticketing.
	private class RegistrationFormAsync extends AsyncTask<Void, Void, String>{

		/**
		 * Keys for reading the form response: the form object, its field array and each field's
		 * option list.
		 */
		private String FORM = "form";
		private String FIELDS = "fields";
		private String OPTIONS = "options";
		JSONArray arrayData;
		JSONArray arrayFields;
		JSONObject jsonForm;
		/**
		 * The lists below start empty for every new task instance, so a task must not be reused to
		 * load the form twice.
		 */
		private ArrayList<RegistrationModel> registrationModelA = new ArrayList<>();

		private List<HashMap<String, String>> registerArray = new ArrayList<>();
		private List<HashMap<String, String>> formData = new ArrayList<>();
		private List<List<HashMap<String, String>>> formArrayData = new ArrayList<>();
		private List<List<List<HashMap<String, String>>>> formArrayDataMain = new ArrayList<>();

		private List<HashMap<String, String>> formDataDefault = new ArrayList<>();
		private List<List<HashMap<String, String>>> formDataDefaultArray = new ArrayList<>();
		private List<List<List<HashMap<String, String>>>> formArrayDefaultMain = new ArrayList<>();

		private List<List<HashMap<String, String>>> formArray = new ArrayList<>();

		private List<HashMap<String, String>> registerArrayFO = new ArrayList<>();
		private List<List<HashMap<String,String>>> registerArrayCheckBoxMain = new ArrayList<>();
		private List<List<List<HashMap<String,String>>>> registerArrayCheckBoxMain2 = new ArrayList<>();
		private List<HashMap<String,String>> registerArrayCheckBox = new ArrayList<>();
		private List<HashMap<String,String>> radioInculde = new ArrayList<>();
		private List<List<HashMap<String,String>>> radioInculdeMain = new ArrayList<>();
		private List<HashMap<String,String>> checkInculde = new ArrayList<>();
		private List<List<HashMap<String,String>>> checkInculdeMain = new ArrayList<>();
		private List<HashMap<String,String>> dropDownInculde = new ArrayList<>();
		private List<HashMap<String,String>> registerArrayRadio = new ArrayList<>();
		private List<List<HashMap<String,String>>> registerArrayRadioMain = new ArrayList<>();
		private List<List<List<HashMap<String,String>>>> registerArrayRadioMain2 = new ArrayList<>();
		private List<HashMap<String,String>> registerArrayTeam = new ArrayList<>();
		private List<List<HashMap<String,String>>> registerArrayTeamMain = new ArrayList<>();
		private List<HashMap<String,String>> registerArrayDropdown = new ArrayList<>();
		private List<List<HashMap<String,String>>> registerArrayDropdownMain = new ArrayList<>();
		private List<List<List<HashMap<String,String>>>> registerArrayDropdownMain2 = new ArrayList<>();
		private List<HashMap<String,String>> registerArrayDefault = new ArrayList<>();
		private List<List<HashMap<String,String>>> registerArrayDefaultMain = new ArrayList<>();
		private List<HashMap<String, String>> arrayTicketId = new ArrayList<>();
		private List<HashMap<String, String>> arrayFormId = new ArrayList<>();
		private List<HashMap<String, String>> arrayQuantity = new ArrayList<>();
		private List<HashMap<String, String>> arrayPrice = new ArrayList<>();
		private List<HashMap<String, String>> arrayName = new ArrayList<>();
		private List<EditText> arrayEditText = new ArrayList<>();
		private List<EditText> arrayEditTextRequired = new ArrayList<>();
		private List<EditText> arrayEditTextCheckInclude = new ArrayList<>();
		private List<EditText> arrayEditTextRadioInclude = new ArrayList<>();
		private List<EditText> arrayDropDown = new ArrayList<>();
		private List<String> editString = new ArrayList<>();
		private List<EditText> arrayEditTextDD = new ArrayList<>();
		private List<RadioButton> arrayRadioDD = new ArrayList<>();
		private List<List<RadioButton>> arrayRadioDDMain = new ArrayList<>();
		final HashMap<String, ArrayList<String>> mapDataTicket = new HashMap<>();
		private List<TextView> arrayTextLabel = new ArrayList<>();
		private List<TextView> arrayTextLabelRequired = new ArrayList<>();
		private List<CheckBox> arrayCheckBox = new ArrayList<>();
		private List<RadioButton> arrayRadio = new ArrayList<>();
		private List<EditText> arrayTeamEdittext = new ArrayList<>();
		private List<EditText> arrayAddressEdittext = new ArrayList<>();
		private List<String> arrayTeam2 = new ArrayList<>();
		private List<String> arrayTeam2Required = new ArrayList<>();
		private List<List<String>> arrayTeam2Main = new ArrayList<>();
		private List<EditText> arrayTeam3 = new ArrayList<>();
		private List<TextView> arrayTeamTV = new ArrayList<>();
		private List<String> arrayTeamLabel = new ArrayList<>();
		private List<List<String>> arrayTeamLabelCollection = new ArrayList<>();
		private List<List<String>> addressLabelCollection = new ArrayList<>();


		private boolean isRequired = false;
		int val = 0;
		int valDefault = 0;
		private Context mContext;
		/**
		 * These shadow the activity's fields of the same names; the task creates its own helper
		 * and indicator from the context it is given.
		 */
		private GeneralHelper generalHelper;
		private ActivityIndicator activityIndicator;
		private String url;

		/**
		 * Runs on the calling thread, so it must be constructed on the UI thread: it shows the
		 * activity indicator immediately, before execute() is called.
		 */
		public RegistrationFormAsync(Context context){

			mContext = context;
			generalHelper = new GeneralHelper(mContext);
			activityIndicator = new ActivityIndicator(mContext);
			// The indicator is shown here and not in onPreExecute, so constructing the task
			// without executing it leaves the indicator on screen.
			activityIndicator.show();

			JSONObject jsonObject = new JSONObject();

			// A JSONException here is only printed; the URL is still built from whatever keys were
			// put before the failure, so a partial or empty body can reach the server.
			try {
				jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
				jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			System.out.println("in async, requestBody = " + jsonObject.toString());

			// The JSON request body is URL-encoded and appended to the form URL, so the user and
			// event ids travel in the query string rather than a POST body.
			url = UtilityEventApp.URL_FOR_REGISTRATION_FORM + GeneralHelper.uriEncoding(jsonObject.toString());

		}

		/**
		 * Runs off the UI thread and returns the raw response string from the form endpoint
		 * unparsed; nothing here dismisses the indicator.
		 */
		@Override
		protected String doInBackground(Void... voids) {

			String result = GeneralHelper.callWS(url);
			return result;

		}
	}

}
