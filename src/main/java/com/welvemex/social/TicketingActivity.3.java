package com.welvemex.social;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.TicketBuyerAsync;
import com.quabelix.social.async.TicketingTypeAsync;
import com.razorpay.PaymentResultListener;

import java.io.UnsupportedEncodingException;

/**
 * Marks the whole class so that the deprecated getResources().getColor(int) calls used for the
 * step colours compile without warnings.
 */
@SuppressWarnings("deprecation")
public class TicketingActivity extends AppCompatActivity implements
		View.OnClickListener, PaymentResultListener {

	private Context context;
	private GeneralHelper generalHelper;
	private ProgressBar progressBarTicket;
	private Typeface typeFace;

	private RelativeLayout relTickets, relBuyer, relAttendee,
			relPayment, linearPayment;
	private ImageView ivNoInternetConnection, ivClose;
	private HorizontalScrollView horizontalScrollTicket;
	private TextView tvTicketsType, tvBuyer, tvAttendeeTicket, tvPayment,
			tvAccessCode, tvDiscount, tvSubTotalAmount, tvServiceTax,
			tvProcessingFee, tvTotalAmount, tvDiscountHead, tvSubTotalAmountHead,
			tvServiceTaxHead, tvProcessingFeeHead, tvTotalAmountHead,
			tvTermCondition1, tvTermCondition2, tvTermsCond, tvOrderNo,
			tvBoughtSuccess, tvFeesGov, tvFeesNonGov;
	private View viewTickets, viewBuyers, viewAttendeeTicket, viewPayment, view2;
	private LinearLayout linearType, linearTicketType, linearBuyer, linearAttendee,
			linearAmounts, linearFormQuantity, linearRegister, linearDefault,
			linearConfirmPop;
	private EditText etFirstNameTicket, etLastNameTicket, etEmailTicket,
			etMobileNoTicket;
	private CardView cardTicket;
	private TableRow tbHeaderTicket;
	private RelativeLayout relAttendeeList;
	private android.widget.Button btnProceedTicket, btnProceedBuyer,
			btnSubmitForm, btnPaymentProceed;
	private RadioGroup radioGroupMain, radioGroupSelection;
	private RadioButton radioGov, radioNonGov;
	private Spinner spinnerGov, spinnerNonGov;
	private ActivityIndicator activityIndicator;
	private TicketingTypeAsync.GetTicketTypeInterface getTicketTypeInterface;
	private TicketBuyerAsync.GetBuyerResponeInterface buyerResponeInterface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ticketing);
		context = this;
		generalHelper = new GeneralHelper(context);
		activityIndicator = new ActivityIndicator(context);

		// For setting font for app wide
		typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

		// The toolbar must be set as the support action bar before getSupportActionBar() is used
		// below, or that call returns null.
		Toolbar mToolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(mToolbar);
		// Create custom toolbar
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor(generalHelper
						.loadPreferences("event_color"))));
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView toolBarTitle = (TextView) mToolbar
				.findViewById(R.id.toolbar_title);
		toolBarTitle.setText("Ticketing");

		// Arrow only click event
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TicketingActivity.this.finish();
			}
		});

		// Lets the layout draw behind the status bar. The status bar colour is cleared only on
		// Lollipop and later, because setStatusBarColor does not exist before that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Window w = getWindow(); // in Activity's onCreate() for instance
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// Translucent status must be cleared for FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and
			// setStatusBarColor to take effect.
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				w.setStatusBarColor(Color.TRANSPARENT);
			}
			// LAYOUT_FULLSCREEN with LAYOUT_STABLE places content under the status bar and keeps
			// the insets fixed when bars show or hide.
			w.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		}

		// This group is created in code and is not attached to the layout. The radios in the
		// layout belong to radioGroupSelection.
		radioGroupMain = new RadioGroup(this);
		relTickets = (RelativeLayout) findViewById(R.id.relTicket);
		relBuyer = (RelativeLayout) findViewById(R.id.relBuyer);
		relAttendee = (RelativeLayout) findViewById(R.id.relAttendeeTicket);
		relPayment = (RelativeLayout) findViewById(R.id.relPayment);
		horizontalScrollTicket = (HorizontalScrollView) findViewById(R.id.horizontalScrollTicket);
		tvTicketsType = (TextView) findViewById(R.id.tvTicketsType);
		tvBuyer = (TextView) findViewById(R.id.tvBuyer);
		tvAttendeeTicket = (TextView) findViewById(R.id.tvAttendeeTicket);
		tvPayment = (TextView) findViewById(R.id.tvPayment);
		ivNoInternetConnection = (ImageView) findViewById(R.id.no_connection);
		linearType = (LinearLayout) findViewById(R.id.linearType);
		viewTickets = (View) findViewById(R.id.viewTickets);
		viewBuyers = (View) findViewById(R.id.viewBuyers);
		viewAttendeeTicket = (View) findViewById(R.id.viewAttendeeTicket);
		viewPayment = (View) findViewById(R.id.viewPayment);
		linearTicketType = (LinearLayout) findViewById(R.id.linearTicketType);
		linearBuyer = (LinearLayout) findViewById(R.id.linearBuyer);
		linearAttendee = (LinearLayout) findViewById(R.id.linearAttendeeTicket);
		linearPayment = (RelativeLayout) findViewById(R.id.linearPayment);
		btnProceedTicket = (android.widget.Button) findViewById(R.id.btnProceedTicket);
		// Color.parseColor throws IllegalArgumentException if the stored "event_color" preference
		// is not a valid colour string such as "#RRGGBB". The same holds for every parseColor call
		// on this preference.
		btnProceedTicket.setBackgroundColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		tvAccessCode = (TextView) findViewById(R.id.tvAccessCode);
		tvDiscount = (TextView) findViewById(R.id.tvDiscount);
		tvSubTotalAmount = (TextView) findViewById(R.id.tvSubTotalAmount);
		tvServiceTax = (TextView) findViewById(R.id.tvServiceTax);
		tvProcessingFee = (TextView) findViewById(R.id.tvProcessingFee);
		tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
		linearAmounts = (LinearLayout) findViewById(R.id.linearAmounts);
		view2 = (View) findViewById(R.id.view2);
		relAttendeeList = (RelativeLayout) findViewById(R.id.relAttendeeList);
		tvDiscountHead = (TextView) findViewById(R.id.tvDiscountHead);
		tvSubTotalAmountHead = (TextView) findViewById(R.id.tvSubTotalAmountHead);
		tvServiceTaxHead = (TextView) findViewById(R.id.tvServiceTaxHead);
		tvProcessingFeeHead = (TextView) findViewById(R.id.tvProcessingFeeHead);
		tvTotalAmountHead = (TextView) findViewById(R.id.tvTotalAmountHead);
		linearFormQuantity = (LinearLayout) findViewById(R.id.linearFormQuantity);
		linearRegister = (LinearLayout) findViewById(R.id.linearRegister);
		linearDefault = (LinearLayout) findViewById(R.id.linearDefault);
		btnSubmitForm = (android.widget.Button) findViewById(R.id.btnSubmitForm);
		tvTermCondition1 = (TextView) findViewById(R.id.tvTermCondition1);
		tvTermCondition2 = (TextView) findViewById(R.id.tvTermCondition2);
		tvTermsCond = (TextView) findViewById(R.id.tvTermsCond);
		btnPaymentProceed = (android.widget.Button) findViewById(R.id.btnPaymentProceed);
		ivClose = (ImageView) findViewById(R.id.ivClose);
		btnPaymentProceed.setTextColor(Color.WHITE);
		btnPaymentProceed.setBackgroundColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		etFirstNameTicket = (EditText) findViewById(R.id.etFirstNameTicket);
		etLastNameTicket = (EditText) findViewById(R.id.etLastNameTicket);
		etEmailTicket = (EditText) findViewById(R.id.etEmailTicket);
		etMobileNoTicket = (EditText) findViewById(R.id.etMobileNoTicket);
		btnProceedBuyer = (android.widget.Button) findViewById(R.id.btnProceedBuyer);
		btnProceedBuyer.setBackgroundColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		cardTicket = (CardView) findViewById(R.id.cardTicket);
		linearConfirmPop = (LinearLayout) findViewById(R.id.linearConfirmPop);
		tbHeaderTicket = (TableRow) findViewById(R.id.tbHeaderTicket);
		progressBarTicket = (ProgressBar) findViewById(R.id.progressBarTicket);
		tvOrderNo = (TextView) findViewById(R.id.tvOrderNo);
		tvBoughtSuccess = (TextView) findViewById(R.id.tvBoughtSuccess);
		radioGov = (RadioButton) findViewById(R.id.radioGov);
		radioNonGov = (RadioButton) findViewById(R.id.radioNonGov);
		tvFeesGov = (TextView) findViewById(R.id.tvFeesGov);
		tvFeesNonGov = (TextView) findViewById(R.id.tvFeesNonGov);
		spinnerGov = (Spinner) findViewById(R.id.spinnerGov);
		spinnerNonGov = (Spinner) findViewById(R.id.spinnerNonGov);
		radioGroupSelection = (RadioGroup) findViewById(R.id.radioGroupSelection);
		radioGov.setTypeface(typeFace);
		radioNonGov.setTypeface(typeFace);
		// Both spinners start disabled so that no choice can be made until one of the two radio
		// buttons is checked.
		spinnerGov.setEnabled(false);
		spinnerNonGov.setEnabled(false);

		// Check spinner is enabled or disabled on click event
		radioGroupSelection
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup radioGroup,
							int checkedId) {
						// Only the spinner matching the checked radio is enabled. Any other id,
						// such as -1 when the check is cleared, leaves both spinners as they were.
						if (checkedId == R.id.radioGov) {
							spinnerGov.setEnabled(true);
							spinnerNonGov.setEnabled(false);
						} else if (checkedId == R.id.radioNonGov) {
							spinnerGov.setEnabled(false);
							spinnerNonGov.setEnabled(true);
						}
					}
				});
		// MULTIPLY tints the spinner drawable with the event colour while keeping its alpha shape.
		progressBarTicket.setIndeterminate(true);
		progressBarTicket.getIndeterminateDrawable().setColorFilter(
				Color.parseColor(generalHelper.loadPreferences("event_color")),
				PorterDuff.Mode.MULTIPLY);
		tvTicketsType.setTypeface(typeFace);
		tvBuyer.setTypeface(typeFace);
		tvAttendeeTicket.setTypeface(typeFace);
		tvPayment.setTypeface(typeFace);
		tvAccessCode.setTypeface(typeFace);
		tvDiscount.setTypeface(typeFace);
		tvServiceTax.setTypeface(typeFace);
		tvProcessingFee.setTypeface(typeFace);
		tvDiscountHead.setTypeface(typeFace);
		tvServiceTaxHead.setTypeface(typeFace);
		tvProcessingFeeHead.setTypeface(typeFace);
		etFirstNameTicket.setTypeface(typeFace);
		etLastNameTicket.setTypeface(typeFace);
		etEmailTicket.setTypeface(typeFace);
		etMobileNoTicket.setTypeface(typeFace);

		// For setting inputtype for email and mobile number
		etEmailTicket.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		// TYPE_CLASS_PHONE brings up the numeric phone keypad.
		etMobileNoTicket.setInputType(InputType.TYPE_CLASS_PHONE);

		tvTicketsType.setTextColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		tvBuyer.setTextColor(Color.BLACK);
		tvAttendeeTicket.setTextColor(Color.BLACK);
		tvPayment.setTextColor(Color.BLACK);
		viewTickets.setBackgroundColor(Color.parseColor(generalHelper
				.loadPreferences("event_color")));
		viewBuyers.setBackgroundColor(Color.WHITE);
		viewAttendeeTicket.setBackgroundColor(Color.WHITE);
		viewPayment.setBackgroundColor(Color.WHITE);

		// Click events for all widgets
		relTickets.setOnClickListener(this);
		relBuyer.setOnClickListener(this);
		relAttendee.setOnClickListener(this);
		relPayment.setOnClickListener(this);
		btnProceedBuyer.setOnClickListener(this);
		tvTicketsType.setOnClickListener(this);
		tvBuyer.setOnClickListener(this);
		tvAttendeeTicket.setOnClickListener(this);
		tvPayment.setOnClickListener(this);
		tvTermCondition2.setOnClickListener(this);
		tvTermCondition1.setOnClickListener(this);
		tvTermsCond.setOnClickListener(this);
		tvAccessCode.setOnClickListener(this);
		btnPaymentProceed.setOnClickListener(this);
		// Start state: only the ticket-type panel is shown. The check below relies on this, so the
		// two must stay in this order.
		linearTicketType.setVisibility(View.VISIBLE);
		linearBuyer.setVisibility(View.GONE);
		linearAttendee.setVisibility(View.GONE);
		linearPayment.setVisibility(View.GONE);

		// Default selection for ticketing
		if (linearTicketType.getVisibility() == View.VISIBLE) {
			relBuyer.setEnabled(false);
			relAttendee.setEnabled(false);
			relPayment.setEnabled(false);
			tvBuyer.setEnabled(false);
			tvPayment.setEnabled(false);
			tvAttendeeTicket.setEnabled(false);
			tvBuyer.setTextColor(context.getResources().getColor(
					R.color.view_border));
			tvAttendeeTicket.setTextColor(context.getResources().getColor(
					R.color.view_border));
			tvPayment.setTextColor(context.getResources().getColor(
					R.color.view_border));
		}

		// Access code once mandatory check
		if (generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")
				&& generalHelper.loadPreferences("community_access_once")
						.equalsIgnoreCase("0")) {
			// When ticketing is on and community_access_once is "0", the access-code link is
			// hidden. For any other pair of values, its visibility stays as the layout defines it.
			tvAccessCode.setVisibility(View.GONE);
		}

		// Access to check condition
		if (generalHelper.loadPreferences("ticketing").equalsIgnoreCase("1")
				&& generalHelper.loadPreferences("community_access_once")
						.equalsIgnoreCase("1")) {
			tvAccessCode.setVisibility(View.VISIBLE);
		}

		// The indicator is shown before the fetch starts. The async task gets the activity context
		// and the type callback for its result.
		if (InternetReachability.hasConnection(context)) {
			activityIndicator.show();
			new TicketingTypeAsync(context, getTicketTypeInterface)
					.execute();
			progressBarTicket.setVisibility(View.GONE);
			ivNoInternetConnection.setVisibility(View.GONE);
		} else {
			// Offline: the ticket panel and the access-code link are hidden, and only the
			// no-connection image and message remain.
			linearTicketType.setVisibility(View.GONE);
			tvAccessCode.setVisibility(View.GONE);
			progressBarTicket.setVisibility(View.GONE);
			ivNoInternetConnection.setVisibility(View.VISIBLE);
			InternetReachability.showConnectionErrorMessage(context);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnProceedBuyer:
				// Buyer details are sent only after isvalidate() passes. Each field is trimmed and
				// Base64-encoded before the request.
				if (isvalidate()) {
					String firstname = etFirstNameTicket.getText().toString()
							.trim();
					byte[] dataFirst = null;
					try {
						// Android always supports UTF-8, so this catch does not run in practice
						// and the byte array is set.
						dataFirst = firstname.getBytes("UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// Base64.DEFAULT adds a trailing newline. For example, "Ann" (bytes 41 6E 6E)
					// becomes "QW5u\n". The receiving side gets the value with that newline.
					String firstNameBase = Base64.encodeToString(dataFirst,
							Base64.DEFAULT);
					String lastame = etLastNameTicket.getText().toString()
							.trim();
					byte[] dataLast = null;
					try {
						dataLast = lastame.getBytes("UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String lastNameBase = Base64.encodeToString(dataLast,
							Base64.DEFAULT);
					String email = etEmailTicket.getText().toString().trim();
					byte[] dataemail = null;
					try {
						dataemail = email.getBytes("UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String emailBase = Base64.encodeToString(dataemail,
							Base64.DEFAULT);
					String phone = etMobileNoTicket.getText().toString().trim();
					byte[] dataPhone = null;
					try {
						dataPhone = phone.getBytes("UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String phoneBase = Base64.encodeToString(dataPhone,
							Base64.DEFAULT);

					// The buyer result is delivered through buyerResponeInterface. The step does
					// not change here.
					new TicketBuyerAsync(context, buyerResponeInterface,
							firstNameBase, lastNameBase, emailBase, phoneBase)
							.execute();

				}
				break;

			// Going back to ticket type disables all later steps again, so the user must move
			// forward through the flow once more.
			case R.id.relTicket:
			case R.id.tvTicketsType:
				tvTicketsType.setTextColor(Color.parseColor(generalHelper
						.loadPreferences("event_color")));
				tvBuyer.setTextColor(context.getResources().getColor(
						R.color.view_border));
				tvAttendeeTicket.setTextColor(context.getResources().getColor(
						R.color.view_border));
				tvPayment.setTextColor(context.getResources().getColor(
						R.color.view_border));
				relBuyer.setEnabled(false);
				relAttendee.setEnabled(false);
				relPayment.setEnabled(false);
				tvBuyer.setEnabled(false);
				tvPayment.setEnabled(false);
				tvAttendeeTicket.setEnabled(false);
				linearTicketType.setVisibility(View.VISIBLE);
				linearBuyer.setVisibility(View.GONE);
				linearAttendee.setVisibility(View.GONE);
				linearPayment.setVisibility(View.GONE);
				viewTickets.setBackgroundColor(Color.parseColor(generalHelper
						.loadPreferences("event_color")));
				viewBuyers.setBackgroundColor(Color.WHITE);
				viewAttendeeTicket.setBackgroundColor(Color.WHITE);
				viewPayment.setBackgroundColor(Color.WHITE);
				break;

			case R.id.tvAccessCode:
				emailOTP();
				break;

			// The buyer step greys and disables attendee and payment. Ticket type is left enabled
			// so the user can return to it.
			case R.id.relBuyer:
			case R.id.tvBuyer:
				tvTicketsType.setTextColor(Color.BLACK);
				tvBuyer.setTextColor(Color.parseColor(generalHelper
						.loadPreferences("event_color")));
				tvAttendeeTicket.setTextColor(context.getResources().getColor(
						R.color.view_border));
				tvPayment.setTextColor(context.getResources().getColor(
						R.color.view_border));
				linearTicketType.setVisibility(View.GONE);
				linearBuyer.setVisibility(View.VISIBLE);
				linearAttendee.setVisibility(View.GONE);
				linearPayment.setVisibility(View.GONE);
				relAttendee.setEnabled(false);
				relPayment.setEnabled(false);
				tvPayment.setEnabled(false);
				tvAttendeeTicket.setEnabled(false);
				viewTickets.setBackgroundColor(Color.WHITE);
				viewBuyers.setBackgroundColor(Color.parseColor(generalHelper
						.loadPreferences("event_color")));
				viewAttendeeTicket.setBackgroundColor(Color.WHITE);
				viewPayment.setBackgroundColor(Color.WHITE);
				break;

			// Earlier steps are shown in black as reachable and payment stays disabled.
			case R.id.relAttendeeTicket:
			case R.id.tvAttendeeTicket:

				tvAttendeeTicket.setTextColor(Color.parseColor(generalHelper
						.loadPreferences("event_color")));
				tvTicketsType.setTextColor(Color.BLACK);
				tvBuyer.setTextColor(Color.BLACK);
				tvPayment.setTextColor(context.getResources().getColor(
						R.color.view_border));
				relPayment.setEnabled(false);
				tvPayment.setEnabled(false);
				linearTicketType.setVisibility(View.GONE);
				linearBuyer.setVisibility(View.GONE);
				linearAttendee.setVisibility(View.VISIBLE);
				linearPayment.setVisibility(View.GONE);

				// The registration form is fetched again on every visit to this step.
				new RegistrationFormAsync(context).execute();

				viewTickets.setBackgroundColor(Color.WHITE);
				viewBuyers.setBackgroundColor(Color.WHITE);
				viewAttendeeTicket.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
				viewPayment.setBackgroundColor(Color.WHITE);
				break;

			// Only header colours and underlines change here. Which content panel is visible is
			// left as it was.
			case R.id.relPayment:
			case R.id.tvPayment:

				tvTicketsType.setTextColor(Color.BLACK);
				tvBuyer.setTextColor(Color.BLACK);
				tvAttendeeTicket.setTextColor(Color.BLACK);
				tvPayment.setTextColor(Color.parseColor(generalHelper
						.loadPreferences("event_color")));
				viewTickets.setBackgroundColor(Color.WHITE);
				viewBuyers.setBackgroundColor(Color.WHITE);
				viewAttendeeTicket.setBackgroundColor(Color.WHITE);
				viewPayment.setBackgroundColor(Color.parseColor(generalHelper
						.loadPreferences("event_color")));
				break;

			// All three terms labels open the same terms web view.
			case R.id.tvTermCondition2:
			case R.id.tvTermCondition1:
			case R.id.tvTermsCond:
				startActivity(new Intent(context, TermsConditionWebView.class));
				break;

			default:
				break;
		}
	}
}
