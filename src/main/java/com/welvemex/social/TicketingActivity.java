package com.welvemex.social;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.zenbetra.social.been.RegistrationModel;
import com.zenbetra.social.helper.GeneralHelper;
import com.quabelix.social.async.RazorPaySubmitAsync;
import com.quabelix.social.async.SendJoinCommunityEmailAsync;
import com.quabelix.social.async.SendJoinCommunityOTPAsync;
import com.quabelix.social.async.TicketBuyerAsync;
import com.quabelix.social.async.TicketProceedAsync;
import com.quabelix.social.async.TicketRegistrationFormAsync;
import com.quabelix.social.async.TicketingTypeAsync;
import com.quabelix.social.async.TotalOnSpinnerAndCouponChangeAsync;
import com.quabelix.social.async.UserAddCommunityAsync;
import com.razorpay.PaymentResultListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.Toast;
import com.razorpay.Checkout;
import com.zenbetra.adapter.RecyclerViewOptionsMenuAdapter;
import com.zenbetra.fragments.BottomSheetOptionsMenuFragment;
import com.zenbetra.social.been.RazorPaySuccessInfo;
import com.zenbetra.social.been.SendCommuntiyJoinEmail;
import com.zenbetra.social.been.SendCommuntiyJoinOTP;
import com.zenbetra.social.been.TicketBuyerProceedInfo;
import com.zenbetra.social.been.TicketGetChangeInfo;
import com.zenbetra.social.been.TicketInfo;
import com.zenbetra.social.been.TicketProceedInfo;
import com.zenbetra.social.been.TicketRegistrationFormInfo;
import com.zenbetra.social.been.TicketSelectedQuantity;
import com.zenbetra.social.been.TicketTypeInfo;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.JSONValue;

/**
 * Screen for picking ticket types, filling in registration forms and paying; it receives the
 * payment outcome through the Razorpay PaymentResultListener callbacks.
 * <p>
 * Ticket selection screen that also handles Razorpay checkout results through
 * PaymentResultListener and the join-community email/OTP dialog.
 * <p>
 * Activity that renders one or more ticket registration forms, validates each before moving on and
 * takes Razorpay payment results. Most state is kept per form in maps keyed by the form index held
 * in currentForm.
 * <p>
 * Registration screen for event tickets, shown as a row of forms one after another. It handles
 * button clicks and receives payment results through the Razorpay listener.
 * <p>
 * Implements PaymentResultListener, so Razorpay delivers payment success and failure results to
 * this activity.
 * <p>
 * Marks the whole class so that the deprecated getResources().getColor(int) calls used for the
 * step colours compile without warnings.
 */
@SuppressWarnings("deprecation")
public class TicketingActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultListener {
    /**
     * Static, so the value is shared by every instance of this activity and survives the activity
     * being recreated; it is not reset when a new instance is created.
     */
    public static int flag = 0;
    private Context context;
    private GeneralHelper generalHelper;
    private ProgressBar progressBarTicket;
    private ImageView ivClose, ivCloseEmail, ivCloseOTP, ivNoInternetConnection;
    private HorizontalScrollView horizontalScrollTicket;
    private LinearLayout linearShadow, linearTicketType, linearOTPPop, linearEmailPop, linearBuyer, linearAttendee;
    private RadioGroup radioGroupMain, radioGroupSelection;
    private RadioButton radioNonGov, radioGov;
    private ArrayAdapter<String> adapter;
    private TextView tvFeesGov, tvFeesNonGov, tvOrderNo, tvAccessCode, tvPayment, tvTotalAmount, tvTotalAmountHead, tvProcessingFee, tvProcessingFeeHead, tvBuyer, tvAttendeeTicket, tvServiceTax, tvServiceTaxHead, tvEnterEmail, tvSendEmail, tvDiscount, tvDiscountHead, tvSendOTP, tvOTPVerify, tvSubTotalAmount, tvSubTotalAmountHead, tvTermCondition1, tvTermCondition2, tvTermsCond, tvTermsEmail, tvTermsOTP, tvGetAnother, tvBoughtSuccess, tvReceived, tvTicketsType;
    private EditText etEnterEmail, etEnterOtp, etFirstNameTicket, etLastNameTicket, etEmailTicket, etMobileNoTicket;
    private Spinner spinnerGov, spinnerNonGov;
    private Typeface typeFace;
    private View viewBuyers, viewAttendeeTicket, view2, viewPayment, viewTickets;
    private View[] viewBorder;
    /**
     * Used by name only.
     */
    private int a;
    private ActivityIndicator activityIndicator;

    // =================
    private android.widget.Button btnProceedTicket;
    private CardView cardTicket;
    private RadioGroup radioGroup[];
    private LinearLayout linearDescription[], linearCoupon[], linearCouponEnter[];
    private RadioButton radioType[];
    private TextView tvDescription[], tvHaveCoupon[];
    private EditText etCouponEnter[];
    private TextView tvCouponApply[];

    // =================
    private List<TextInputLayout> textInputLayout;
    private ArrayList<String> addressLabel;
    private int addressLabelCount;
    private int teamLabelCount;
    /**
     * Index of the ticket row most recently checked. It is only updated when a row becomes
     * checked.
     */
    private int selectedRadioButtonID;
    /**
     * These arrays hold one entry per ticket type, all at the same index, so they must be the same
     * length.
     */
    private TextView[] spinnerTotalTicket;
    private TextView[] tvPriceDiscount;
    private TextView[] tvPrice;
    private TextView[] tvFeeExpire;
    private TextView[] tvFeeDescription;
    private TextView[] tvPublicDiscount;
    private android.widget.Button btnPaymentProceed;
    /**
     * One shared message that is shown under every required field left empty.
     */
    private String errorMsg = "This field is required.";
    /**
     * Starts empty on each instance; error views collected here belong to this activity only.
     */
    private List<TextView> errorTextViews = new ArrayList<>();
    private TableRow tbHeaderTicket;
    private RelativeLayout relAttendee, relPayment, relBuyer, relTickets, relAttendeeList, linearPayment;
    private android.widget.Button btnSubmitForm, btnProceedBuyer;
    private LinearLayout linearPublicDiscount[], linearFormQuantity, linearTypeChild[], linearExpireSpinner[], linearTypePriceChild[], linearRegister, linearAmounts, linearType, linearDefault, linearConfirmPop;
    private LinearLayout linearTypePrice[];
    private boolean addressAvailbale = false, teamAvailbale = false, addressRequired = false;
    private RegistrationModel registrationModel = null;

    private String localTime;

    //================= Form ===========
    private int initialColorTvLabel;
    /**
     * The maps below are keyed first by form index (see currentForm), so one activity can hold the
     * state for several attendee forms at once.
     * <p>
     * Email status for each form: 0 = valid, 1 = filled but badly formed, 2 = empty. Validation
     * treats only 0 as passing.
     */
    private HashMap<Integer,Integer> validEmailFormMap = new HashMap<>();    //Hashmap for email check for every form
    /**
     * Outer key is the form index, inner key is a field position within that form.
     */
    private HashMap<Integer, HashMap<Integer, Integer>> validEmailTeamFormMap = new HashMap<>();
    /**
     * Records, per form and field, whether an email-type field must be filled.
     */
    private HashMap<Integer, HashMap<Integer, Boolean>> EmailTypeRequiredFormMap = new HashMap<>();
    /**
     * Form index -> (team member index -> whether that member's fields are required). Keys should
     * match those in validEmailTeamFormMap, because the boolean is unboxed without a null check in
     * some places.
     */
    private HashMap<Integer, HashMap<Integer, Boolean>> teamRequiredFormMap = new HashMap<>();
    /**
     * Form index -> (email-type field index -> 0/1/2 status), read back when deciding whether to
     * proceed.
     */
    private HashMap<Integer, HashMap<Integer, Integer>> validEmailTypeFormMap = new HashMap<>();
    /**
     * Date-of-birth inputs of each form, kept so they can be checked together.
     */
    private HashMap<Integer, List<TextInputLayout>> DOBFormMap = new HashMap<>();
    /**
     * Gender is a radio choice, not a text input, so its error is shown in a separate TextView per
     * form.
     */
    private HashMap<Integer, TextView> GenderFormWiseRequiredTextViewForError = new HashMap<>();
    private HashMap<Integer, List<TextInputLayout>> DropDownFormMap = new HashMap<>();

    // MAP to store default fields required
    private HashMap<Integer, List<TextInputLayout>> defaultFieldsFormMap = new HashMap<>();
    // Map to store normal field type with KEY - Form_number and VALUE - Map of Field_Position and TextInputLayout
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> editTextRequiredFormMap = new HashMap<>();
    private HashMap<Integer, LinearLayout> GenderFormWiseRequiredLinearLayout = new HashMap<>();
    /**
     * Final fixes only the list reference; its entries can still be added and cleared.
     */
    final List<HashMap<String, String>> listFieldsDefault = new ArrayList<>();

    // HashMap objects of Edit Text and Text Input Layouts from fields
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextTeamEmail = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextTeamName = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextAddress = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextCity = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextState = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextZipCode = new HashMap<>();

    private HashMap<Integer, HashMap<Integer, TextInputLayout>> emailTypeTextInputLayoutFormMap = new HashMap<>();
    /**
     * Form index -> (address block index -> required flag). Only true entries have their address,
     * city, state and zip checked.
     */
    private HashMap<Integer, HashMap<Integer, Boolean>> addressRequiredformMap = new HashMap<>();
    /**
     * Keys read from each form-field entry; they must match the field names in the form data
     * exactly.
     */
    private String LABEL = "label";
    private String ANS = "ans";
    private String REQUIRED = "required";
    private String FIELD_TYPE = "field_type";
    private String FIELD_OPTION = "field_options";
    private String SIZE = "size";
    private String DESCRIPTION = "description";
    /**
     * The checkbox, radio, team and dropdown option keys all equal "label"; changing one does not
     * change the others.
     */
    private String LABEL_OPTION_CB = "label";
    private String LABEL_OPTION_RADIO = "label";
    private String LABEL_OPTION_Team = "label";
    private String LABEL_OPTION_Dropdown = "label";
    /**
     * Names of the built-in profile fields that may appear in a form.
     */
    private String DEFAULT_FIELDS = "default";
    private String FIRSTNAME = "firstName";
    private String LASTNAME = "lastName";
    private String GENDER = "gender";
    private String DOB = "dob";
    private String ABOUTME = "aboutMe";
    private String DESIGNATION = "designation";
    private String INDUSTRY = "industry";
    private String COUNTRY = "country";
    private String CITY = "city";
    private String ORGANIZATION = "organization";
    private String INTERESTS = "interest";
    /**
     * Field type names compared against FIELD_TYPE; a type not listed here matches none of them.
     */
    private String TEXT = "text";
    private String PARAGRAPH = "paragraph";
    private String CHECKBOXES = "checkboxes";
    private String RADIO = "radio";
    private String DATE = "date";
    private String DROPDOWN = "dropdown";
    private String TIME = "time";
    private String NUMBER = "number";
    private String WEBSITE = "website";
    private String EMAIL = "emailId";
    /**
     * Unlike the other type names, this one starts with a capital letter, and a plain String
     * equals check treats the case as significant.
     */
    private String TEAM = "Team";
    private String ADDRESS = "address";
    private String FORMDESCRIPTION = "formDescription";
    private String CID = "cid";

    /**
     * Buffers that collect the answers; each starts as an empty string rather than null, so
     * appending to it or comparing it never throws.
     */
    private String textField = "";
    private String textFieldRequired = "";
    private String textLabel = "";
    private String cbSelected = "";
    private String cbLabelText = "";
    private String radioLabelText = "";
    private String cbSelectedOther = "";
    private String labelCheckBox = "";
    private String radioSelected = "";
    private String labelRadio = "";
    private String teamEditField = "";
    private String teamEditField2 = "";
    private String dateData = "";
    private String interestSelected = "";
    private String addressEditField = "";
    private String etdefaultField = "";
    private String radioDefaultSelected = "";
    private boolean flagMultiForm = false;
    /**
     * Static like flag, so it is not reset when a new activity instance is created.
     */
    public static int checkSpinner = 0;
    /**
     * Label counters grouped by field kind (radio, checkbox, dropdown); each group has a second
     * set with the suffix 2. All start at 0 per instance.
     */
    int radioLabelCountA = 0;
    int radioLabelCountT = 0;
    int radioLabelCountN = 0;
    int radioLabelCountA2 = 0;
    int radioLabelCountT2 = 0;
    int radioLabelCountN2 = 0;
    int checkBoxLabelCountA = 0;
    int checkBoxLabelCountT = 0;
    int checkBoxLabelCountN = 0;
    int checkBoxLabelCountA2 = 0;
    int checkBoxLabelCountT2 = 0;
    int checkBoxLabelCountN2 = 0;
    int dropDownLabelCountA = 0;
    int dropDownLabelCountT = 0;
    int dropDownLabelCountN = 0;
    int dropDownLabelCountA2 = 0;
    int dropDownLabelCountT2 = 0;
    int dropDownLabelCountN2 = 0;

    final List<String> radioDefaultDataField = new ArrayList<>();
    /**
     * Date of birth held as epoch milliseconds; 0 means none has been chosen yet.
     */
    private long dobTimeMillies = 0;

    private List<String> defaultLabel = new ArrayList<>();
    private List<String> checkLabel = new ArrayList<>();
    /**
     * One inner list of checkbox labels for each checkbox field.
     */
    private List<List<String>> checkLabelMain = new ArrayList<>();
    private List<String> radioLabel = new ArrayList<>();
    private List<String> dropDownLabel = new ArrayList<>();
    private String dateOfBirth = "";
    private String currentTime = "";
    private String addressString = "";
    private String stateString = "";
    private String cityString = "";
    private String countryString = "";
    private String zipString = "";
    private String teamName = "";
    private String teamEmail = "";
    private String organizer_id = "";
    /**
     * Final, set once to 0 here.
     */
    private final int editValue = 0;
    /**
     * Index of the form being shown; it starts at the first form, 0.
     */
    private int currentForm = 0;
    //For default fields
    private int defaultFieldsSize = 0;
    /**
     * Callbacks handed to the async tasks below; each one has to be assigned before its task is
     * started, or the result has nowhere to go.
     */
    private RazorPaySubmitAsync.RazorPaySuccessInterface razorPaySuccessInterface;

    // ============References==========================
    private SendJoinCommunityOTPAsync.SendJoinOTPInterface sendJoinOTPInterface;
    private SendJoinCommunityEmailAsync.SendJoinEmailInterface sendJoinEmailInterface;
    private TicketingTypeAsync.GetTicketTypeInterface getTicketTypeInterface;
    private TicketBuyerAsync.GetBuyerResponeInterface buyerResponeInterface;
    private UserAddCommunityAsync.UserCommunityAdd userCommunityAdd;
    TotalOnSpinnerAndCouponChangeAsync.GetChangeInterface getChangeInterface;
    //proceed ticket
    TicketProceedAsync.GetProceedInterface getProceedInterface;
    //send ticket registration form data
    private TicketRegistrationFormAsync.TicketRegistrationFormInterface registrationFormInterface;

    /**
     * Ticket purchase flow in four steps: ticket type, buyer, attendee form and payment. It receives
     * the payment result through PaymentResultListener. Every async callback is built in the
     * constructor. The fields they read, such as context, generalHelper and the views, are read only
     * when a callback fires, so those fields must be set before any async task is started.
     */
    public TicketingActivity() {
        // Joining the community succeeded: the flag is saved first, so later screens see the user
        // as a member, and then this screen is replaced by the home screen.
        sendJoinOTPInterface = new SendJoinCommunityOTPAsync.SendJoinOTPInterface() {
            @Override
            public void onCompleteSendEMail(SendCommuntiyJoinOTP otp) {
                if (otp.getStatus().equalsIgnoreCase("Success")) {
                    generalHelper.savePreferences("user_community_exist", "1");
                    finish();
                    startActivity(new Intent(context, HomeActivity.class));
                }
            }
        };

        // A successful email send moves the user from the email popup to the OTP popup. On failure
        // the server message is shown and the popup stays.
        sendJoinEmailInterface = new SendJoinCommunityEmailAsync.SendJoinEmailInterface() {
            @Override
            public void onCompleteSendEMail(SendCommuntiyJoinEmail sendCommuntiyJoinEmail) {
                if (sendCommuntiyJoinEmail.getStatus().equalsIgnoreCase("Success")) {
                    linearEmailPop.setVisibility(View.GONE);
                    linearOTPPop.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, sendCommuntiyJoinEmail.getMsg().toString().trim(), Toast.LENGTH_LONG).show();
                }
            }
        };

        // Builds one block of views per ticket type returned by the server. All per-type arrays
        // are recreated at that length, and index i means the same ticket type in every array.
        getTicketTypeInterface = new TicketingTypeAsync.GetTicketTypeInterface() {
            @Override
            public void ticketTypeDetail(final TicketTypeInfo ticketTypeInfo) {
                // The response is handled only while the progress indicator is still showing. The
                // indicator is dismissed at the end whatever the outcome.
                if (activityIndicator.isShowing()) {
                    if (ticketTypeInfo != null) {
                        if (ticketTypeInfo.getStatus().equalsIgnoreCase("Success")) {
                            LinearLayout[] layout = new LinearLayout[ticketTypeInfo.getTicketInfoArray().size()];

                            relAttendeeList.setVisibility(View.VISIBLE);
                            linearTicketType.setVisibility(View.VISIBLE);
                            linearAmounts.setVisibility(View.VISIBLE);
                            view2.setVisibility(View.VISIBLE);
                            btnProceedTicket.setVisibility(View.VISIBLE);
                            tvTermCondition1.setVisibility(View.VISIBLE);
                            tvTermCondition2.setVisibility(View.VISIBLE);

                            tvFeeDescription = new TextView[ticketTypeInfo.getTicketInfoArray().size()];
                            tvDescription = new TextView[ticketTypeInfo.getTicketInfoArray().size()];
                            tvFeeExpire = new TextView[ticketTypeInfo.getTicketInfoArray().size()];
                            tvPublicDiscount = new TextView[ticketTypeInfo.getTicketInfoArray().size()];
                            tvPrice = new TextView[ticketTypeInfo.getTicketInfoArray().size()];
                            tvPriceDiscount = new TextView[ticketTypeInfo.getTicketInfoArray().size()];
                            tvHaveCoupon = new TextView[ticketTypeInfo.getTicketInfoArray().size()];
                            radioType = new RadioButton[ticketTypeInfo.getTicketInfoArray().size()];
                            spinnerTotalTicket = new TextView[ticketTypeInfo.getTicketInfoArray().size()];
                            tvHaveCoupon = new TextView[ticketTypeInfo.getTicketInfoArray().size()];
                            etCouponEnter = new EditText[ticketTypeInfo.getTicketInfoArray().size()];
                            tvCouponApply = new TextView[ticketTypeInfo.getTicketInfoArray().size()];

                            linearTypeChild = new LinearLayout[ticketTypeInfo.getTicketInfoArray().size()];
                            linearTypePrice = new LinearLayout[ticketTypeInfo.getTicketInfoArray().size()];
                            linearTypePriceChild = new LinearLayout[ticketTypeInfo.getTicketInfoArray().size()];
                            linearDescription = new LinearLayout[ticketTypeInfo.getTicketInfoArray().size()];
                            linearExpireSpinner = new LinearLayout[ticketTypeInfo.getTicketInfoArray().size()];
                            linearPublicDiscount = new LinearLayout[ticketTypeInfo.getTicketInfoArray().size()];
                            linearCoupon = new LinearLayout[ticketTypeInfo.getTicketInfoArray().size()];
                            linearCouponEnter = new LinearLayout[ticketTypeInfo.getTicketInfoArray().size()];
                            viewBorder = new View[ticketTypeInfo.getTicketInfoArray().size()];
                            radioGroup = new RadioGroup[ticketTypeInfo.getTicketInfoArray().size()];

                            ArrayList<String> itemIDs = new ArrayList<>();
                            // Width 0 with weight 10 lets these views share a row's width by
                            // weight instead of taking their own text width.
                            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10);
                            final RadioGroup.LayoutParams params3 = new RadioGroup.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10);
                            final LinearLayout.LayoutParams paramsExpire = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10);

                            params.setMargins(10, 0, 5, 0);
                            paramsExpire.setMargins(10, 0, 5, 15);
                            LinearLayout.LayoutParams paramsWeight = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Fixed 50dp quantity box so the selector lines up across ticket
                            // types.
                            LinearLayout.LayoutParams paramsWeightSpin = new LinearLayout.LayoutParams(convertDipToPixels(context, 50), convertDipToPixels(context, LinearLayout.LayoutParams.WRAP_CONTENT));
                            paramsWeight.setMargins(10, 0, 10, 0);
                            paramsWeightSpin.setMargins(10, 0, 10, 0);

                            LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(convertDipToPixels(context, 90), convertDipToPixels(context, 30));
                            // Hairline separator, 0.5dp high, drawn between ticket type blocks.
                            LinearLayout.LayoutParams paramsView = new LinearLayout.LayoutParams(convertDipToPixels(context, LinearLayout.LayoutParams.MATCH_PARENT), convertDipToPixels(context, 0.5f));
                            LinearLayout.LayoutParams paramEdit = new LinearLayout.LayoutParams(convertDipToPixels(context, 130), convertDipToPixels(context, 32));
                            paramsButton.setMargins(15, 10, 0, 0);
                            paramEdit.setMargins(15, 10, 0, 20);
                            paramsView.setMargins(0, 30, 0, 40);
                    for(int i = 0;i < ticketTypeInfo.getTicketInfoArray().size();i++){
                                tvFeeDescription[i] = new TextView(context);
                                tvDescription[i] = new TextView(context);
                                tvPrice[i] = new TextView(context);
                                tvFeeExpire[i] = new TextView(context);
                                tvPublicDiscount[i] = new TextView(context);
                                tvHaveCoupon[i] = new TextView(context);
                                tvPriceDiscount[i] = new TextView(context);
                                etCouponEnter[i] = new EditText(context);
                                viewBorder[i] = new View(context);
                                tvCouponApply[i] = new TextView(context);
                                radioType[i] = new RadioButton(context);
                                radioGroup[i] = new RadioGroup(context);
                                // The id equals the array index. The checked-change listener
                                // passes getId() on as the index of the chosen type, so ids and
                                // indexes must stay in step.
                                radioType[i].setId(i);
                                Log.e("radio", "Radio button new ID set " + radioType[i].getId() + " value of i is " + i);
                                radioGroup[i].setEnabled(true);

                                spinnerTotalTicket[i] = new TextView(context);
                                spinnerTotalTicket[i].setEnabled(true);
                                // In choose-one mode only the first type starts checked and only
                                // its quantity box is enabled. selectedRadioButtonID tracks the
                                // checked index so the next selection can clear it.
                                if (ticketTypeInfo.getIsChooseOneTicketType().equalsIgnoreCase("1")) {
                                    if (i == 0) {
                                        radioType[i].setChecked(true);
                                        spinnerTotalTicket[i].setEnabled(true);
                                        selectedRadioButtonID = 0;
                                    } else {
                                        radioType[i].setChecked(false);
                                        spinnerTotalTicket[i].setEnabled(false);
                                    }
                                }
                                radioType[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        Log.e("radio", "Radio button onCheckChange Called ID " + buttonView.getId() + " Value : " + isChecked);
                                        onRadioButtonSelectionChange(ticketTypeInfo, buttonView.getId(), isChecked);
                                    }
                                });

                                linearTypePrice[i] = new LinearLayout(context);
                                linearTypeChild[i] = new LinearLayout(context);
                                linearTypePriceChild[i] = new LinearLayout(context);
                                linearDescription[i] = new LinearLayout(context);
                                linearExpireSpinner[i] = new LinearLayout(context);
                                linearPublicDiscount[i] = new LinearLayout(context);
                                linearCoupon[i] = new LinearLayout(context);
                                linearCouponEnter[i] = new LinearLayout(context);
                                List<String> itemCategoryOption = new ArrayList<String>();

                                tvFeeDescription[i].setText(ticketTypeInfo.getTicketInfoArray().get(i).getName());
                                tvDescription[i].setText(ticketTypeInfo.getTicketInfoArray().get(i).getDescription());
                                // Color.parseColor throws IllegalArgumentException if the stored
                                // event color is missing or not a valid color string.
                                tvPriceDiscount[i].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                                // With no public discount only the price is shown. Otherwise the
                                // discount text goes in the small colored view and the price gets
                                // a trailing space to separate the two.
                                if (ticketTypeInfo.getTicketInfoArray().get(i).getPublicDiscount().equalsIgnoreCase("")) {
                                    tvPrice[i].setText(ticketTypeInfo.getTicketInfoArray().get(i).getPrice());
                                } else {
                                    tvPriceDiscount[i].setText(ticketTypeInfo.getTicketInfoArray().get(i).getPublicDiscount());
                                    tvPrice[i].setText(ticketTypeInfo.getTicketInfoArray().get(i).getPrice() + " ");
                                }
                                tvFeeExpire[i].setText(ticketTypeInfo.getTicketInfoArray().get(i).getEndTime());
                                tvPublicDiscount[i].setText(ticketTypeInfo.getTicketInfoArray().get(i).getPublicDiscount());

                                // The server sends max and min as strings. Integer.parseInt throws
                                // NumberFormatException on an empty or non-numeric value.
                                int max = Integer.parseInt(ticketTypeInfo.getTicketInfoArray().get(i).getMax());
                                int min = Integer.parseInt(ticketTypeInfo.getTicketInfoArray().get(i).getMin());

                                // Quantity options always start at zero.
                                if (min != 0) {
                                    // Forcing min to 0 lets the user pick none of this type. For
                                    // example, with min 2 and max 3 the options are "0", "1", "2",
                                    // "3".
                                    min = 0;
                                }
                                for (int j = min; j <= max; j++) {
                                    String value = String.valueOf(j);
                                    itemCategoryOption.add(value);
                                }

                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_layout, itemCategoryOption);
                                final List<String> options = itemCategoryOption;
                                // Every quantity box starts at "0", because min is always 0 here.
                                // A saved selection may overwrite it further down.
                                spinnerTotalTicket[i].setText(String.valueOf(min));
                                spinnerTotalTicket[i].setGravity(Gravity.CENTER);
                        // Copy of i for the click listener, so each box opens the sheet for its
                        // own ticket type.
                        final int iValue = i;
                                spinnerTotalTicket[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RecyclerViewOptionsMenuAdapter.TicketSpinnerSelectionInterface eventListsFilter = new RecyclerViewOptionsMenuAdapter.TicketSpinnerSelectionInterface() {
                                            @Override
                                            public void onTicketSelection(String selectedItemPos, int id) {
                                                // id is the index handed to the bottom sheet, so the
                                                // chosen value lands in the box that opened it.
                                                // Every change asks the server for new totals.
                                                spinnerTotalTicket[id].setText(selectedItemPos);
                                                linearType.setEnabled(false);
                                                getTotalSpinnerCoupon(ticketTypeInfo, spinnerTotalTicket, etCouponEnter);
                                            }
                                        };
                                        BottomSheetOptionsMenuFragment BottomSheetFragment = new BottomSheetOptionsMenuFragment(context,
                                                ticketTypeInfo.getTicketInfoArray().get(iValue).getName(), options, eventListsFilter, iValue);
                                        // The cast requires context to be this activity.
                                        BottomSheetFragment.show(((TicketingActivity) context).getSupportFragmentManager(), BottomSheetFragment.getTag());
                                    }
                                });

                                spinnerTotalTicket[i].setBackground(getResources().getDrawable(R.drawable.gradient_spinner));
                                spinnerTotalTicket[i].setBackground(context.getResources().getDrawable(R.drawable.spinner_bottom));
                                // Type 0 fills spinnerGov and every later type fills
                                // spinnerNonGov, so with more than two types spinnerNonGov ends up
                                // holding the last type's options.
                                if (i == 0) {
                                    spinnerGov.setAdapter(dataAdapter);
                                } else {
                                    spinnerNonGov.setAdapter(dataAdapter);
                                }
                                // Both listeners are set again on every pass of the loop. The last
                                // one set is the one that stays.
                                spinnerGov.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                               int arg2, long arg3) {
                                        checkSpinner++;
                                        // Totals are recalculated only once the counter passes the
                                        // number of saved selections. Each selection callback adds
                                        // one to the counter, including those fired when an
                                        // adapter is attached.
                                        if (checkSpinner > ticketTypeInfo.getTicketSelectedArray().size()) {

                                            linearType.setEnabled(false);
                                            getTotalSpinnerCoupon2(ticketTypeInfo, spinnerGov, etCouponEnter);
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {

                                    }

                                });
                                spinnerNonGov.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                               int arg2, long arg3) {

                                        checkSpinner++;
                                        if (checkSpinner > ticketTypeInfo.getTicketSelectedArray().size()) {

                                            linearType.setEnabled(false);
                                            getTotalSpinnerCoupon2(ticketTypeInfo, spinnerNonGov, etCouponEnter);
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {

                                    }
                                });

                                // The padding sets differ by two things: whether a coupon row
                                // exists, and whether a radio button takes the left edge. In
                                // choose-one mode the 100px left padding indents text past the
                                // radio button.
                                if (ticketTypeInfo.getTicketInfoArray().get(i).getCodeDiscount().equalsIgnoreCase("1")) {
                                    if (ticketTypeInfo.getIsChooseOneTicketType().equalsIgnoreCase("1")) {
                                        tvFeeDescription[i].setPadding(0, 10, 0, 0);
                                        tvDescription[i].setPadding(100, 10, 0, 0);
                                        radioGroup[i].setPadding(0, 0, 0, 0);
                                        tvPrice[i].setPadding(10, 5, 0, 0);
                                        tvFeeExpire[i].setPadding(100, 5, 0, 0);
                                        linearCouponEnter[i].setPadding(100, 0, 0, 5);
                                        tvPublicDiscount[i].setPadding(0, 10, 0, 0);
                                        etCouponEnter[i].setPadding(20, 0, 0, 5);
                                        tvHaveCoupon[i].setPadding(110, 0, 0, 5);
                                        tvCouponApply[i].setPadding(5, 12, 5, 12);
                                        spinnerTotalTicket[i].setPadding(0, 0, 0, 5);
                                    } else {
                                        tvFeeDescription[i].setPadding(10, 15, 5, 3);
                                        tvDescription[i].setPadding(10, 15, 5, 3);
                                        tvPrice[i].setPadding(10, 5, 0, 0);
                                        tvFeeExpire[i].setPadding(10, 5, 0, 0);
                                        tvPublicDiscount[i].setPadding(10, 15, 5, 3);
                                        etCouponEnter[i].setPadding(20, 0, 0, 5);
                                        tvCouponApply[i].setPadding(5, 12, 5, 12);
                                        tvHaveCoupon[i].setPadding(20, 0, 5, 5);
                                        spinnerTotalTicket[i].setPadding(0, 0, 0, 0);
                                        spinnerTotalTicket[i].setEnabled(true);
                                    }
                                } else {
                                    if (ticketTypeInfo.getIsChooseOneTicketType().equalsIgnoreCase("1")) {
                                        tvFeeDescription[i].setPadding(0, 10, 0, 0);
                                        tvDescription[i].setPadding(100, 10, 0, 15);
                                        radioGroup[i].setPadding(0, 0, 5, 0);
                                        tvPrice[i].setPadding(10, 15, 0, 3);
                                        tvFeeExpire[i].setPadding(100, 15, 0, 0);
                                        tvHaveCoupon[i].setPadding(110, 0, 0, 5);
                                        etCouponEnter[i].setPadding(20, 0, 0, 5);
                                        linearCouponEnter[i].setPadding(100, 0, 0, 5);
                                        tvHaveCoupon[i].setPadding(100, 0, 0, 5);
                                        tvPublicDiscount[i].setPadding(0, 10, 0, 0);
                                        spinnerTotalTicket[i].setPadding(0, 0, 0, 10);
                                    } else {
                                        tvFeeDescription[i].setPadding(10, 10, 5, 0);
                                        tvDescription[i].setPadding(10, 15, 5, 15);
                                        tvPrice[i].setPadding(10, 15, 0, 3);
                                        spinnerTotalTicket[i].setPadding(0, 0, 0, 10);
                                        tvFeeExpire[i].setPadding(10, 5, 0, 0);
                                        tvPublicDiscount[i].setPadding(10, 15, 5, 3);
                                        spinnerTotalTicket[i].setEnabled(true);
                                    }
                                }

                                linearTypePrice[i].setOrientation(LinearLayout.HORIZONTAL);
                                linearTypePriceChild[i].setOrientation(LinearLayout.HORIZONTAL);
                                linearDescription[i].setOrientation(LinearLayout.HORIZONTAL);
                                linearExpireSpinner[i].setOrientation(LinearLayout.HORIZONTAL);
                                linearPublicDiscount[i].setOrientation(LinearLayout.HORIZONTAL);
                                linearCouponEnter[i].setOrientation(LinearLayout.HORIZONTAL);
                                linearTypeChild[i].setOrientation(LinearLayout.HORIZONTAL);
                                tvFeeDescription[i].setLayoutParams(params);
                                tvDescription[i].setLayoutParams(params);
                                tvFeeExpire[i].setLayoutParams(paramsExpire);
                                tvPublicDiscount[i].setLayoutParams(params);
                                linearTypePriceChild[i].setLayoutParams(paramsWeight);
                                spinnerTotalTicket[i].setLayoutParams(paramsWeightSpin);
                                etCouponEnter[i].setBackground(context.getResources().getDrawable(R.drawable.layout_rounded_corner_wo));
                                viewBorder[i].setBackgroundColor(context.getResources().getColor(R.color.view_border_ticket));

                                tvFeeDescription[i].setTextSize(15);
                                tvDescription[i].setTextSize(13);
                                tvPrice[i].setTextSize(13);
                                tvPriceDiscount[i].setTextSize(8);
                                tvFeeExpire[i].setTextSize(11);
                                tvPublicDiscount[i].setTextSize(11);
                                tvHaveCoupon[i].setTextSize(12);
                                etCouponEnter[i].setTextSize(12);
                                tvCouponApply[i].setTextSize(10);

                                tvCouponApply[i].setGravity(Gravity.CENTER);
                                tvPrice[i].setGravity(Gravity.START);

                                tvFeeDescription[i].setTypeface(typeFace, Typeface.BOLD);
                                tvDescription[i].setTypeface(typeFace);
                                tvFeeExpire[i].setTypeface(typeFace);
                                tvPublicDiscount[i].setTypeface(typeFace);

                                // Choose-one mode puts a radio button first in the row and copies
                                // name, description and expiry into radioGov for type 0 and
                                // radioNonGov for later types. Their fees go the same way into
                                // tvFeesGov and tvFeesNonGov.
                                if (ticketTypeInfo.getIsChooseOneTicketType().equalsIgnoreCase("1")) {
                                    if (ticketTypeInfo.getIsChooseOneTicketType().equalsIgnoreCase("1")) {
                                        linearTypePrice[i].addView(radioType[i]);
                                    }
                                    if (i == 0) {
                                        radioGov.setText(tvFeeDescription[i].getText().toString() + "\n" +
                                                tvDescription[i].getText().toString() + "\n" +
                                                "\n" + tvFeeExpire[i].getText().toString());
                                    } else {
                                        radioNonGov.setText(tvFeeDescription[i].getText().toString() + "\n" +
                                                tvDescription[i].getText().toString() + "\n" +
                                                "\n" + tvFeeExpire[i].getText().toString());
                                    }
                                    if (i == 0) {
                                        tvFeesGov.setText(tvPrice[i].getText().toString());
                                    } else {
                                        tvFeesNonGov.setText(tvPrice[i].getText().toString());
                                    }
                                    linearTypePrice[i].addView(tvFeeDescription[i]);
                                    linearTypePriceChild[i].addView(tvPrice[i]);
                                    linearTypePrice[i].addView(linearTypePriceChild[i]);
                                    // With no description, the quantity box shares the expiry row.
                                    // Otherwise it sits beside the description and the expiry row
                                    // holds only the date.
                                    if (tvDescription[i].getText().equals("")) {
                                        linearExpireSpinner[i].addView(tvFeeExpire[i]);
                                        linearExpireSpinner[i].addView(spinnerTotalTicket[i]);
                                    } else {
                                        linearDescription[i].addView(tvDescription[i]);
                                        linearDescription[i].addView(spinnerTotalTicket[i]);
                                        linearExpireSpinner[i].addView(tvFeeExpire[i]);
                                    }
                                    if (ticketTypeInfo.getTicketInfoArray().get(i).getPublicDiscount().equalsIgnoreCase("")) {
                                        tvPublicDiscount[i].setVisibility(View.GONE);
                                    } else {
                                        linearPublicDiscount[i].addView(tvPublicDiscount[i]);
                                    }
                                    // The coupon entry row starts hidden. Only the link reveals
                                    // it, with a slide animation.
                                    if (ticketTypeInfo.getTicketInfoArray().get(i).getCodeDiscount().equalsIgnoreCase("1")) {
                                        tvHaveCoupon[i].setText("Have a Coupon Code?");
                                        tvHaveCoupon[i].setTextColor(Color.RED);
                                        etCouponEnter[i].setHint("Coupon Code here..");
                                        tvCouponApply[i].setText("Apply");
                                        tvCouponApply[i].setTextColor(context.getResources().getColor(R.color.button_bottom_selected));
                                        tvCouponApply[i].setBackgroundColor(context.getResources().getColor(R.color.button_bottom_unselected));
                                        linearCoupon[i].addView(tvHaveCoupon[i]);
                                        linearCouponEnter[i].addView(etCouponEnter[i], paramEdit);
                                        linearCouponEnter[i].addView(tvCouponApply[i], paramsButton);
                                        linearCouponEnter[i].setVisibility(View.GONE);
                                        final int value = i;
                                        tvHaveCoupon[i].setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                if (flag == 0) {
                                                    Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                                                            R.anim.slide_down);
                                                    linearCouponEnter[value].setAnimation(slideDown);
                                                    linearCouponEnter[value].setVisibility(View.VISIBLE);
                                                    flag = 1;
                                                } else {
                                                    Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                                                            R.anim.slide_up);
                                                    linearCouponEnter[value].setAnimation(slideUp);
                                                    linearCouponEnter[value].setVisibility(View.GONE);
                                                    flag = 0;
                                                }
                                            }
                                        });
                                    }
                                    // With a coupon row the separator goes last. Without one the
                                    // empty coupon containers follow the separator, so the
                                    // separator always ends up below the visible content.
                                    if (ticketTypeInfo.getTicketInfoArray().get(i).getCodeDiscount().equalsIgnoreCase("1")) {
                                        linearType.addView(linearTypePrice[i]);
                                        if (!tvDescription[i].getText().equals("")) {
                                            linearType.addView(linearDescription[i]);
                                        }
                                        linearType.addView(linearPublicDiscount[i]);
                                        linearType.addView(linearExpireSpinner[i]);
                                        linearType.addView(linearCoupon[i]);
                                        linearType.addView(linearCouponEnter[i]);
                                        linearType.addView(viewBorder[i], paramsView);
                                    } else {
                                        linearType.addView(linearTypePrice[i]);
                                        if (!tvDescription[i].getText().equals("")) {
                                            linearType.addView(linearDescription[i]);
                                        }
                                        linearType.addView(linearPublicDiscount[i]);
                                        linearType.addView(linearExpireSpinner[i]);
                                        linearType.addView(viewBorder[i], paramsView);
                                        linearType.addView(linearCoupon[i]);
                                        linearType.addView(linearCouponEnter[i]);
                                    }
                                } else {
                                    linearTypePrice[i].addView(tvFeeDescription[i]);
                                    linearTypePriceChild[i].addView(tvPrice[i]);
                                    linearTypePrice[i].addView(linearTypePriceChild[i]);
                                    if (tvDescription[i].getText().equals("")) {
                                        linearExpireSpinner[i].addView(tvFeeExpire[i]);
                                        linearExpireSpinner[i].addView(spinnerTotalTicket[i]);
                                    } else {
                                        linearDescription[i].addView(tvDescription[i]);
                                        linearDescription[i].addView(spinnerTotalTicket[i]);
                                        linearExpireSpinner[i].addView(tvFeeExpire[i]);
                                    }
                                    if (ticketTypeInfo.getTicketInfoArray().get(i).getPublicDiscount().equalsIgnoreCase("")) {
                                        tvPublicDiscount[i].setVisibility(View.GONE);
                                    } else {
                                        linearPublicDiscount[i].addView(tvPublicDiscount[i]);
                                    }
                                    if (ticketTypeInfo.getTicketInfoArray().get(i).getCodeDiscount().equalsIgnoreCase("1")) {
                                        tvHaveCoupon[i].setText("Have a Coupon Code?");
                                        tvHaveCoupon[i].setTextColor(Color.RED);
                                        etCouponEnter[i].setHint("Coupon Code here..");
                                        tvCouponApply[i].setText("Apply");
                                        tvCouponApply[i].setTextColor(context.getResources().getColor(R.color.button_bottom_selected));
                                        tvCouponApply[i].setBackgroundColor(context.getResources().getColor(R.color.button_bottom_unselected));

                                        linearCoupon[i].addView(tvHaveCoupon[i]);
                                        linearCouponEnter[i].addView(etCouponEnter[i], paramEdit);
                                        linearCouponEnter[i].addView(tvCouponApply[i], paramsButton);
                                        linearCouponEnter[i].setVisibility(View.GONE);
                                        final int value = i;
                                        tvHaveCoupon[i].setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {
                                                if (flag == 0) {
                                                    Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                                                            R.anim.slide_down);
                                                    linearCouponEnter[value].setAnimation(slideDown);
                                                    linearCouponEnter[value].setVisibility(View.VISIBLE);
                                                    flag = 1;
                                                } else {
                                                    Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                                                            R.anim.slide_up);
                                                    linearCouponEnter[value].setAnimation(slideUp);
                                                    linearCouponEnter[value].setVisibility(View.GONE);
                                                    flag = 0;
                                                }
                                            }
                                        });
                                    }
                                    if (ticketTypeInfo.getTicketInfoArray().get(i).getCodeDiscount().equalsIgnoreCase("1")) {
                                        linearType.addView(linearTypePrice[i]);
                                        if (!tvDescription[i].getText().equals("")) {
                                            linearType.addView(linearDescription[i]);
                                        }
                                        linearType.addView(linearPublicDiscount[i]);
                                        linearType.addView(linearExpireSpinner[i]);
                                        linearType.addView(linearCoupon[i]);
                                        linearType.addView(linearCouponEnter[i]);
                                        linearType.addView(viewBorder[i], paramsView);
                                    } else {
                                        linearType.addView(linearTypePrice[i]);
                                        if (!tvDescription[i].getText().equals("")) {
                                            linearType.addView(linearDescription[i]);
                                        }
                                        linearType.addView(linearPublicDiscount[i]);
                                        linearType.addView(linearExpireSpinner[i]);
                                        linearType.addView(viewBorder[i], paramsView);
                                        linearType.addView(linearCoupon[i]);
                                        linearType.addView(linearCouponEnter[i]);
                                    }
                                }
                                final int value = i;
                                tvCouponApply[i].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // An empty code is rejected here without a server call.
                                        // Otherwise the totals request is sent with every type's
                                        // quantity and coupon field.
                                        if (etCouponEnter[value].getText().toString().equalsIgnoreCase("")) {
                                            Toast.makeText(context, "Please enter Coupon code first", Toast.LENGTH_SHORT).show();
                                        } else {
                                            getTotalSpinnerCoupon(ticketTypeInfo, spinnerTotalTicket, etCouponEnter);
                                        }
                                    }
                                });
                                // This listener is set again on every pass, and each one captures
                                // the same response, so the final one behaves the same.
                                btnProceedTicket.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        proceedTicket(ticketTypeInfo, spinnerTotalTicket, etCouponEnter);
                                        // Buyer fields prefer values from the server response and
                                        // fall back to the logged-in user's saved details. The
                                        // phone has no fallback and is only filled in when the
                                        // server sends one.
                                        if (ticketTypeInfo.getFirstname().equalsIgnoreCase("")) {
                                            etFirstNameTicket.setText(generalHelper.loadPreferences("logged_in_firstname"));
                                        } else {
                                            etFirstNameTicket.setText(ticketTypeInfo.getFirstname().toString().trim());
                                        }

                                        if (ticketTypeInfo.getLastname().equalsIgnoreCase("")) {
                                            etLastNameTicket.setText(generalHelper.loadPreferences("logged_in_lastname"));
                                        } else {
                                            etLastNameTicket.setText(ticketTypeInfo.getLastname().toString().trim());
                                        }

                                        if (ticketTypeInfo.getEmail().equalsIgnoreCase("")) {
                                            etEmailTicket.setText(generalHelper.loadPreferences("logged_in_email_id"));
                                        } else {
                                            etEmailTicket.setText(ticketTypeInfo.getEmail().toString().trim());
                                        }

                                        if (!ticketTypeInfo.getPhone().equalsIgnoreCase("")) {
                                            etMobileNoTicket.setText(ticketTypeInfo.getPhone().toString().trim());
                                        }
                                    }
                                });

                                // Restore a previously selected ticket type and quantity.
                                if (ticketTypeInfo.getIsChooseOneTicketType().equalsIgnoreCase("1")) {
                                    // Restores a saved selection. It reads the saved list at index
                                    // i, so that list must have at least as many entries as there
                                    // are ticket types once it is non-empty, otherwise get(i)
                                    // throws IndexOutOfBoundsException.
                                    if (ticketTypeInfo.getTicketSelectedArray().size() != 0) {

                                        if (ticketTypeInfo.getTicketSelectedArray().get(i).getTicketType().equalsIgnoreCase(ticketTypeInfo.getTicketInfoArray().get(value).getId())) {
                                            // The previously checked type is cleared and disabled
                                            // before the match is checked and enabled, so only one
                                            // type is ever active.
                                            radioType[selectedRadioButtonID].setChecked(false);
                                            spinnerTotalTicket[selectedRadioButtonID].setEnabled(false);
                                            selectedRadioButtonID = i;
                                            radioType[selectedRadioButtonID].setChecked(true);
                                            spinnerTotalTicket[selectedRadioButtonID].setEnabled(true);

                                            String compareValue = ticketTypeInfo.getTicketSelectedArray().get(i).getTicketQuantityID();
                                            // A null saved quantity leaves the box at "0".
                                            if (compareValue != null) {
                                                spinnerTotalTicket[value].setText(compareValue);
                                            }
                                        }
                                    }
                                } else {
                                    if (ticketTypeInfo.getTicketSelectedArray().size() != 0) {
                                        if (ticketTypeInfo.getTicketSelectedArray().get(i).getTicketType().equalsIgnoreCase(ticketTypeInfo.getTicketInfoArray().get(value).getId())) {

                                            String compareValue = ticketTypeInfo.getTicketSelectedArray().get(i).getTicketQuantityID();

                                            if (compareValue != null) {
                                                spinnerTotalTicket[value].setText(compareValue);
                                            }
                                        }
                                    }
                                }
                            }

                                // Each amount shows "0" when the server sends it as null or empty,
                                // or when its flag is off. The zero check on the total relies on
                                // this exact "0" text.
                                if (ticketTypeInfo.getIsDiscount().equalsIgnoreCase("1")) {
                                    tvDiscountHead.setVisibility(View.VISIBLE);
                                    tvDiscount.setVisibility(View.VISIBLE);
                                    if (ticketTypeInfo.getDiscount() != null) {
                                        if (ticketTypeInfo.getDiscount().equalsIgnoreCase("")) {
                                            tvDiscount.setText("0");
                                        } else {
                                            tvDiscount.setText(ticketTypeInfo.getDiscount());
                                        }
                                    } else {
                                        tvDiscount.setText("0");
                                    }
                                } else {
                                    tvDiscount.setText("0");
                                }
                                if (ticketTypeInfo.getIsServiceTax().equalsIgnoreCase("1")) {
                                    tvServiceTaxHead.setVisibility(View.VISIBLE);
                                    tvServiceTax.setVisibility(View.VISIBLE);
                                    if (ticketTypeInfo.getTax() != null) {
                                        if (ticketTypeInfo.getTax().equalsIgnoreCase("")) {
                                            tvServiceTax.setText("0");
                                        } else {
                                            tvServiceTax.setText(ticketTypeInfo.getTax());
                                        }
                                    } else {
                                        tvServiceTax.setText("0");
                                    }
                                } else {
                                    tvServiceTax.setText("0");
                                }

                                if (ticketTypeInfo.getIsFees().equalsIgnoreCase("1")) {
                                    tvProcessingFeeHead.setVisibility(View.VISIBLE);
                                    tvProcessingFee.setVisibility(View.VISIBLE);
                                    if (ticketTypeInfo.getFees() != null) {
                                        if (ticketTypeInfo.getFees().equalsIgnoreCase("")) {
                                            tvProcessingFee.setText("0");
                                        } else {
                                            tvProcessingFee.setText(ticketTypeInfo.getFees());
                                        }
                                    } else {
                                        tvProcessingFee.setText("0");
                                    }
                                } else {
                                    tvProcessingFee.setText("0");
                                }
                                if (ticketTypeInfo.getSub() != null) {
                                    if (ticketTypeInfo.getSub().equalsIgnoreCase("")) {
                                        tvSubTotalAmount.setText("0");
                                    } else {
                                        tvSubTotalAmount.setText(ticketTypeInfo.getSub());
                                    }
                                } else {
                                    tvSubTotalAmount.setText("0");
                                }
                                if (ticketTypeInfo.getTotal() != null) {
                                    if (ticketTypeInfo.getTotal().equalsIgnoreCase("")) {
                                        tvTotalAmount.setText("0");
                                    } else {
                                        tvTotalAmount.setText(ticketTypeInfo.getTotal());
                                    }
                                } else {
                                    tvTotalAmount.setText("0");
                                }
                        } else {
                            Toast.makeText(context, ticketTypeInfo.getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(context, "Check your Internet Connection!", Toast.LENGTH_LONG).show();
                    }
                }
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        };

        buyerResponeInterface = new TicketBuyerAsync.GetBuyerResponeInterface() {
            @Override
            public void getBuyerResponse(final TicketBuyerProceedInfo buyerProceedInfo) {
                if (buyerProceedInfo != null && buyerProceedInfo.getStatus().equalsIgnoreCase("Success")) {
                    // Step "3" opens the attendee form. Step "4" goes to payment, or straight to
                    // joining the community when the total is zero.
                    if (buyerProceedInfo.getStep().equalsIgnoreCase("3")) {
                        tvAttendeeTicket.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        tvTicketsType.setTextColor(Color.BLACK);
                        tvBuyer.setTextColor(Color.BLACK);
                        linearTicketType.setVisibility(View.GONE);
                        linearBuyer.setVisibility(View.GONE);
                        linearAttendee.setVisibility(View.VISIBLE);
                        linearPayment.setVisibility(View.GONE);
                        viewAttendeeTicket.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        viewTickets.setBackgroundColor(Color.WHITE);
                        viewBuyers.setBackgroundColor(Color.WHITE);
                        viewPayment.setBackgroundColor(Color.WHITE);

                        if (linearAttendee.getVisibility() == View.VISIBLE) {
                            relBuyer.setEnabled(true);
                            relTickets.setEnabled(true);
                            relAttendee.setEnabled(true);
                            relPayment.setEnabled(false);

                            tvBuyer.setEnabled(true);
                            tvTicketsType.setEnabled(true);
                            tvAttendeeTicket.setEnabled(true);
                            tvPayment.setEnabled(false);
                            tvTicketsType.setTextColor(context.getResources().getColor(R.color.black));
                            tvBuyer.setTextColor(context.getResources().getColor(R.color.black));
                            tvPayment.setTextColor(context.getResources().getColor(R.color.view_border));
                        }

                        // Every per-form map and flag is cleared before the new registration form
                        // is loaded. Without this, views from an earlier form would still be
                        // validated and read.
                        validEmailFormMap = new HashMap<>();
                        validEmailTeamFormMap = new HashMap<>();
                        teamRequiredFormMap = new HashMap<>();
                        validEmailTypeFormMap = new HashMap<>();
                        emailTypeTextInputLayoutFormMap = new HashMap<>();
                        EmailTypeRequiredFormMap = new HashMap<>();
                        defaultFieldsFormMap = new HashMap<>();
                        editTextRequiredFormMap = new HashMap<>();
                        DOBFormMap = new HashMap<>();
                        DropDownFormMap = new HashMap<>();
                        GenderFormWiseRequiredTextViewForError = new HashMap<>();
                        GenderFormWiseRequiredLinearLayout = new HashMap<>();
                        formWiseTextTeamEmail = new HashMap<>();
                        formWiseTextTeamName = new HashMap<>();
                        formWiseTextAddress = new HashMap<>();
                        formWiseTextCity = new HashMap<>();
                        formWiseTextState = new HashMap<>();
                        formWiseTextZipCode = new HashMap<>();
                        addressRequiredformMap = new HashMap<>();
                        currentForm = 0;
                        addressRequired = false;
                        addressAvailbale = false;
                        teamAvailbale = false;

                        new RegistrationFormAsync(context).execute();
                    }
                    if (buyerProceedInfo.getStep().equalsIgnoreCase("4")) {
                        // This is a plain text compare. A total shown as, for example, "0.00" does
                        // not count as free and goes to the payment screen.
                        if (tvTotalAmount.getText().toString().equalsIgnoreCase("0")) {
                            new UserAddCommunityAsync(TicketingActivity.this, generalHelper.loadPreferences("logged_in_user_id"), userCommunityAdd, true).execute();
                        } else {
                            tvAttendeeTicket.setTextColor(Color.BLACK);
                            tvTicketsType.setTextColor(Color.BLACK);
                            tvBuyer.setTextColor(Color.BLACK);
                            tvPayment.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                            linearTicketType.setVisibility(View.GONE);
                            linearBuyer.setVisibility(View.GONE);
                            linearAttendee.setVisibility(View.GONE);
                            linearPayment.setVisibility(View.VISIBLE);
                            viewAttendeeTicket.setBackgroundColor(Color.WHITE);
                            viewTickets.setBackgroundColor(Color.WHITE);
                            viewBuyers.setBackgroundColor(Color.WHITE);
                            viewPayment.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                            btnPaymentProceed.setText("PAY INR " + tvTotalAmount.getText().toString());
                            btnPaymentProceed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // No payment is started for a zero total.
                                    if (!tvTotalAmount.getText().toString().equalsIgnoreCase("0")) {
                                        String public_key = buyerProceedInfo.getRazorPayId().toString();
                                        Double amount = Double.parseDouble(String.valueOf(buyerProceedInfo.getTotal().toString()));
                                        String event_name = buyerProceedInfo.getEvent_name();
                                        String event_logo = buyerProceedInfo.getEvent_logo();
                                        organizer_id = buyerProceedInfo.getOrganizer_id();
                                        // The amount is multiplied by 100 to turn rupees into
                                        // paise, the smallest unit. For example, 499.50 becomes
                                        // 49950.0.
                                        startPayment(public_key, amount * 100, event_name, event_logo);
                                    }
                                }
                            });
                            if (linearPayment.getVisibility() == View.VISIBLE) {
                                relBuyer.setEnabled(true);
                                relTickets.setEnabled(true);
                                relAttendee.setEnabled(false);
                                relPayment.setEnabled(true);

                                tvBuyer.setEnabled(true);
                                tvTicketsType.setEnabled(true);
                                tvAttendeeTicket.setEnabled(false);
                                tvPayment.setEnabled(true);
                                tvTicketsType.setTextColor(context.getResources().getColor(R.color.black));
                                tvBuyer.setTextColor(context.getResources().getColor(R.color.black));
                                tvAttendeeTicket.setTextColor(context.getResources().getColor(R.color.view_border));
                            }
                        }
                    }
                }
            }
        };

        userCommunityAdd = new UserAddCommunityAsync.UserCommunityAdd() {
            @Override
            public void userCommunitySuccess(String success) {
                if (success.equalsIgnoreCase("Success")) {
                    startActivity(new Intent(TicketingActivity.this, HomeActivity.class));
                    finish();
                }
            }
        };
        // Applies recalculated totals. An empty field leaves the current value on screen, and a
        // success response enables the proceed button again.
        getChangeInterface = new TotalOnSpinnerAndCouponChangeAsync.GetChangeInterface() {
            @Override
            public void getChangeMethod(TicketGetChangeInfo getChange) {
                if (getChange != null && getChange.getStatus().equalsIgnoreCase("Success")) {
                    btnProceedTicket.setEnabled(true);
                    if (!getChange.getDiscount().equalsIgnoreCase("")) {
                        tvDiscountHead.setVisibility(View.VISIBLE);
                        tvDiscount.setText(getChange.getDiscount());
                    }
                    if (!getChange.getSub().equalsIgnoreCase("")) {
                        tvSubTotalAmountHead.setVisibility(View.VISIBLE);
                        tvSubTotalAmount.setText(getChange.getSub());
                    }
                    if (!getChange.getTax().equalsIgnoreCase("")) {
                        tvServiceTaxHead.setVisibility(View.VISIBLE);
                        tvServiceTax.setText(getChange.getTax());
                    }
                    if (!getChange.getFees().equalsIgnoreCase("")) {
                        tvProcessingFeeHead.setVisibility(View.VISIBLE);
                        tvProcessingFee.setText(getChange.getFees());
                    }
                    if (!getChange.getTotal().equalsIgnoreCase("")) {
                        tvTotalAmountHead.setVisibility(View.VISIBLE);
                        tvTotalAmount.setText(getChange.getTotal());
                    }
                }
            }
        };

        getProceedInterface = new TicketProceedAsync.GetProceedInterface() {
            @Override
            public void getProceedDate(TicketProceedInfo ticketProceedInfo) {
                if (ticketProceedInfo != null) {
                    if (ticketProceedInfo.getStatus().equalsIgnoreCase("Success")) {
                        // The server's is_form value is saved for later steps before the screen
                        // moves to the buyer step.
                        generalHelper.savePreferences("is_form", ticketProceedInfo.getIsForm());
                        tvBuyer.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        tvTicketsType.setTextColor(Color.BLACK);
                        tvAttendeeTicket.setTextColor(Color.BLACK);
                        tvPayment.setTextColor(Color.BLACK);
                        linearTicketType.setVisibility(View.GONE);
                        linearBuyer.setVisibility(View.VISIBLE);
                        linearAttendee.setVisibility(View.GONE);
                        viewBuyers.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        viewTickets.setBackgroundColor(Color.WHITE);
                        viewAttendeeTicket.setBackgroundColor(Color.WHITE);
                        viewPayment.setBackgroundColor(Color.WHITE);

                        if (linearBuyer.getVisibility() == View.VISIBLE) {
                            relBuyer.setEnabled(true);
                            relTickets.setEnabled(true);
                            relAttendee.setEnabled(false);
                            relPayment.setEnabled(false);

                            tvBuyer.setEnabled(true);
                            tvTicketsType.setEnabled(true);
                            tvPayment.setEnabled(false);
                            tvAttendeeTicket.setEnabled(false);

                            tvTicketsType.setTextColor(Color.BLACK);
                            tvAttendeeTicket.setTextColor(context.getResources().getColor(R.color.view_border));
                            tvPayment.setTextColor(context.getResources().getColor(R.color.view_border));
                        }
                    }
                } else {
                    // A null response means the request failed, so the indicator is closed here
                    // and a connection message is shown.
                    activityIndicator.dismiss();
                    Toast.makeText(TicketingActivity.this, "Check your internet Connection!", Toast.LENGTH_SHORT).show();
                }
            }
        };
        registrationFormInterface = new TicketRegistrationFormAsync.TicketRegistrationFormInterface() {
            @Override
            public void getRegistrationFormData(final TicketRegistrationFormInfo ticketRegistrationForm) {
                if (ticketRegistrationForm != null && ticketRegistrationForm.getStatus().equalsIgnoreCase("Success")) {
                    // Payment "1" means an amount is due, so the payment step opens. Any other
                    // value means nothing is due and the order confirmation is shown at once.
                    if (ticketRegistrationForm.getPayment().equalsIgnoreCase("1")) {
                        tvPayment.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        tvTicketsType.setTextColor(Color.BLACK);
                        tvBuyer.setTextColor(Color.BLACK);
                        tvAttendeeTicket.setTextColor(Color.BLACK);
                        linearBuyer.setVisibility(View.GONE);
                        linearTicketType.setVisibility(View.GONE);
                        linearAttendee.setVisibility(View.GONE);
                        linearPayment.setVisibility(View.VISIBLE);
                        viewPayment.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        viewTickets.setBackgroundColor(Color.WHITE);
                        viewBuyers.setBackgroundColor(Color.WHITE);
                        viewAttendeeTicket.setBackgroundColor(Color.WHITE);

                        relBuyer.setEnabled(true);
                        relTickets.setEnabled(true);
                        relAttendee.setEnabled(true);
                        relPayment.setEnabled(false);

                        tvBuyer.setEnabled(true);
                        tvTicketsType.setEnabled(true);
                        tvAttendeeTicket.setEnabled(true);
                        tvPayment.setEnabled(false);
                        tvTicketsType.setTextColor(context.getResources().getColor(R.color.black));
                        tvBuyer.setTextColor(context.getResources().getColor(R.color.black));
                        tvAttendeeTicket.setTextColor(context.getResources().getColor(R.color.black));
                        btnPaymentProceed.setText("PAY INR " + ticketRegistrationForm.getTotal().toString());
                        btnPaymentProceed.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This click handler does not check for a zero total, unlike the
                                // one in the step "4" handler.
                                String public_key = ticketRegistrationForm.getRazorPayId().toString();
                                Double amount = Double.parseDouble(String.valueOf(ticketRegistrationForm.getTotal().toString()));
                                String event_name = ticketRegistrationForm.getEvent_name();
                                String event_logo = ticketRegistrationForm.getEvent_logo();
                                organizer_id = ticketRegistrationForm.getOrganizer_id();
                                startPayment(public_key, amount * 100, event_name, event_logo);
                            }
                        });
                    } else {
                        linearConfirmPop.setVisibility(View.VISIBLE);
                        linearBuyer.setVisibility(View.GONE);
                        linearTicketType.setVisibility(View.GONE);
                        linearAttendee.setVisibility(View.GONE);
                        linearPayment.setVisibility(View.GONE);
                        tbHeaderTicket.setVisibility(View.GONE);
                        cardTicket.setVisibility(View.GONE);
                        tvBoughtSuccess.setText("You bought ticket for INR " + ticketRegistrationForm.getTotal());
                        tvOrderNo.setText("Order No : " + ticketRegistrationForm.getOrderNo());
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                                startActivity(new Intent(context, HomeActivity.class));
                            }
                        });
                        // The action bar is hidden so the confirmation fills the screen. The close
                        // icon is the only way out, and it goes to the home screen.
                        getSupportActionBar().hide();
                    }
                }
            }
        };
        razorPaySuccessInterface = new RazorPaySubmitAsync.RazorPaySuccessInterface() {
            @Override
            public void getRazorPayData(RazorPaySuccessInfo razorPaySuccessInfo) {
                if (razorPaySuccessInfo != null && razorPaySuccessInfo.getStatus().equalsIgnoreCase("Success")) {
                    // The confirmation is shown only when the server reports the payment as
                    // captured ("1"). Otherwise the payment step stays visible so payment can be
                    // tried again.
                    if (razorPaySuccessInfo.getCaptured().equalsIgnoreCase("1")) {
                        generalHelper.savePreferences("user_community_exist","1");
                        linearConfirmPop.setVisibility(View.VISIBLE);
                        linearBuyer.setVisibility(View.GONE);
                        linearTicketType.setVisibility(View.GONE);
                        linearAttendee.setVisibility(View.GONE);
                        linearPayment.setVisibility(View.GONE);
                        tbHeaderTicket.setVisibility(View.GONE);
                        cardTicket.setVisibility(View.GONE);
                        tvBoughtSuccess.setText("You bought ticket for INR "+razorPaySuccessInfo.getTotal());
                        tvOrderNo.setText("Order No : "+razorPaySuccessInfo.getOrderNo());
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                                startActivity(new Intent(context,HomeActivity.class));
                            }
                        });
                        getSupportActionBar().hide();
                    } else {
                        linearConfirmPop.setVisibility(View.GONE);
                        linearBuyer.setVisibility(View.GONE);
                        linearTicketType.setVisibility(View.GONE);
                        linearAttendee.setVisibility(View.GONE);
                        linearPayment.setVisibility(View.VISIBLE);
                        tbHeaderTicket.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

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

    /**
     * Checks the fields in order and shows a toast only for the first empty one. Only the empty
     * string is rejected, so a field holding just spaces passes.
     */
    private boolean isvalidate() {
        boolean valid = false;
        if (etFirstNameTicket.getText().toString().equalsIgnoreCase(""))
            Toast.makeText(context, "Firstname cannot be empty", Toast.LENGTH_SHORT).show();
        else if (etLastNameTicket.getText().toString().equalsIgnoreCase(""))
            Toast.makeText(context, "Lastname cannot be empty", Toast.LENGTH_SHORT).show();
        else if (etEmailTicket.getText().toString().equalsIgnoreCase(""))
            Toast.makeText(context, "Email cannot be empty", Toast.LENGTH_SHORT).show();
        else if (etMobileNoTicket.getText().toString().equalsIgnoreCase(""))
            Toast.makeText(context, "Phone no cannot be empty", Toast.LENGTH_SHORT).show();
        else valid = true;
        return valid;
    }

    @Override
    public void onBackPressed() {
        // After the super call, HomeActivity is started explicitly and this activity finished, so
        // back always lands on the home screen.
        super.onBackPressed();
        checkSpinner = 0;
        Intent intent = new Intent(context, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Keeps at most one ticket row selected: checking a row clears every other row's radio and
     * disables its quantity view. Unchecking a row puts its quantity back to that ticket's
     * minimum.
     */
    public void onRadioButtonSelectionChange(TicketTypeInfo currentTicketType, int currentIndex,
                                             boolean currentRadioButtonState) {
        // Parsed before the index check, so currentIndex must already be a valid position in the
        // ticket list and getMin must hold an integer string.
        int ticketMinValue = Integer.parseInt(currentTicketType.getTicketInfoArray().get(currentIndex).getMin());

        Log.e("Radio", "Selected Index = " + currentIndex + "Previous Selection : " + selectedRadioButtonID);
        if (currentIndex >= 0) {
            if (currentRadioButtonState) {// Radio button is set for Checked State
                // Every row is cleared first and the chosen row re-checked afterwards. This order
                // lets the chosen row end up as the only checked and enabled one.
                selectedRadioButtonID = currentIndex;
                // First of all make all of the radio button and spinner in unchecked state
                for (int i = 0; i < currentTicketType.getTicketInfoArray().size(); i++) {
                    // Rows may have no view, so nulls are skipped rather than assumed.
                    if (radioType[i] != null)
                        radioType[i].setChecked(false);
                    if (spinnerTotalTicket[i] != null)
                        spinnerTotalTicket[i].setEnabled(false);
                }
                if (radioType[selectedRadioButtonID] != null)
                    radioType[selectedRadioButtonID].setChecked(true);
                if (spinnerTotalTicket[selectedRadioButtonID] != null)
                    spinnerTotalTicket[selectedRadioButtonID].setEnabled(true);
            } else {// Radio button is set for Unchecked State
                if (radioType[currentIndex] != null)
                    radioType[currentIndex].setChecked(false);
                if (spinnerTotalTicket[currentIndex] != null) {
                    spinnerTotalTicket[currentIndex].setEnabled(false);
                    spinnerTotalTicket[currentIndex].setText(String.valueOf(ticketMinValue));
                }
            }
        }
    }

    /**
     * Builds two JSON maps keyed by ticket id: quantities, and coupons for those tickets, then
     * asks the server for a new total. Rows whose quantity text is exactly "0" are left out. If
     * none remain, "{}" is sent for both.
     */
    private void getTotalSpinnerCoupon(TicketTypeInfo currentTicketType, TextView[] getSpinner, EditText[] ticketCoupon) {
        HashMap<String, String> selectedListTicket = new HashMap<>();
        HashMap<String, String> selectedListCoupon = new HashMap<>();
        JSONObject jsonTicketQuantity = new JSONObject();
        JSONObject jsonDiscountArray = new JSONObject();

        for (int j = 0; j < currentTicketType.getTicketInfoArray().size(); j++) {
            if (!(getSpinner[j].getText().toString().equalsIgnoreCase("0"))) {
                String spinnerList = getSpinner[j].getText().toString();
                String selectedId = currentTicketType.getTicketInfoArray().get(j).getId();

                selectedListTicket.put(selectedId, spinnerList);
                // Rebuilt from the whole map on each pass, so after the loop it holds every
                // selected ticket, not just the last one.
                jsonTicketQuantity = new JSONObject(selectedListTicket);

                //ticket coupon

                if (!ticketCoupon[j].getText().toString().equalsIgnoreCase("")) {
                    // A coupon is only recorded for a ticket that also has a non-zero quantity; an
                    // empty coupon field adds nothing.
                    selectedListCoupon.put(selectedId, ticketCoupon[j].getText().toString());
                    jsonDiscountArray = new JSONObject(selectedListCoupon);
                }
                System.out.println(jsonTicketQuantity.toString());

                System.out.println(jsonDiscountArray);
            }
        }
        // Proceed stays disabled while the total request runs. This method itself never re-enables
        // it.
        btnProceedTicket.setEnabled(false);
        new TotalOnSpinnerAndCouponChangeAsync(context, getChangeInterface, jsonTicketQuantity.toString(), jsonDiscountArray.toString()).execute();
    }

    /**
     * Single-spinner variant. The one spinner's selected value is read on every pass, so each
     * ticket id in the list gets that same quantity, and none are added when it reads "0".
     */
    private void getTotalSpinnerCoupon2(TicketTypeInfo currentTicketType, Spinner getSpinner, EditText[] ticketCoupon) {
        HashMap<String, String> selectedListTicket = new HashMap<>();
        HashMap<String, String> selectedListCoupon = new HashMap<>();
        JSONObject jsonTicketQuantity = new JSONObject();
        JSONObject jsonDiscountArray = new JSONObject();

        for (int j = 0; j < currentTicketType.getTicketInfoArray().size(); j++) {
            if (!(getSpinner.getSelectedItem().toString().equalsIgnoreCase("0"))) {
                String spinnerList = getSpinner.getSelectedItem().toString();
                String selectedId = currentTicketType.getTicketInfoArray().get(j).getId();

                selectedListTicket.put(selectedId, spinnerList);
                jsonTicketQuantity = new JSONObject(selectedListTicket);

                //ticket coupon

                if (!ticketCoupon[j].getText().toString().equalsIgnoreCase("")) {
                    selectedListCoupon.put(selectedId, ticketCoupon[j].getText().toString());
                    jsonDiscountArray = new JSONObject(selectedListCoupon);
                }
                System.out.println(jsonTicketQuantity.toString());

                System.out.println(jsonDiscountArray);
            }
        }
        new TotalOnSpinnerAndCouponChangeAsync(context, getChangeInterface, jsonTicketQuantity.toString(), jsonDiscountArray.toString()).execute();
    }

    /**
     * Same collection rules as getTotalSpinnerCoupon, but it submits the order instead of fetching
     * a total. It refuses with a toast when no ticket has a non-zero quantity.
     */
    private void proceedTicket(TicketTypeInfo currentTicketType, TextView[] getSpinner, EditText[] ticketCoupon) {
        HashMap<String, String> selectedListTicket = new HashMap<>();
        HashMap<String, String> selectedListCoupon = new HashMap<>();
        JSONObject jsonTicketQuantity = new JSONObject();
        JSONObject jsonDiscountArray = new JSONObject();

        for (int j = 0; j < currentTicketType.getTicketInfoArray().size(); j++) {
            if (!(getSpinner[j].getText().toString().equalsIgnoreCase("0"))) {
                String spinnerList = getSpinner[j].getText().toString();
                String selectedId = currentTicketType.getTicketInfoArray().get(j).getId();

                selectedListTicket.put(selectedId, spinnerList);
                jsonTicketQuantity = new JSONObject(selectedListTicket);

                //ticket coupon

                if (!ticketCoupon[j].getText().toString().equalsIgnoreCase("")) {
                    selectedListCoupon.put(selectedId, ticketCoupon[j].getText().toString());
                    jsonDiscountArray = new JSONObject(selectedListCoupon);
                }
            }
        }
        // length() of 0 means every quantity was "0", so nothing is sent to the server.
        if (jsonTicketQuantity.length() == 0) {
            Toast.makeText(context, "Please select ticket first", Toast.LENGTH_LONG).show();
        } else
            new TicketProceedAsync(context, getProceedInterface, jsonTicketQuantity.toString(), jsonDiscountArray.toString()).execute();
    }

    /**
     * Single-spinner submit. The enabled state of spinnerGov decides the ticket: enabled means the
     * first ticket type (index 0), otherwise the second (index 1). The list must therefore hold at
     * least two entries when spinnerGov is disabled.
     */
    private void proceedTicket2(TicketTypeInfo currentTicketType, Spinner getSpinner, EditText[] ticketCoupon) {
        HashMap<String, String> selectedListTicket = new HashMap<>();
        HashMap<String, String> selectedListCoupon = new HashMap<>();
        JSONObject jsonTicketQuantity = new JSONObject();
        JSONObject jsonDiscountArray = new JSONObject();

        if (!(getSpinner.getSelectedItem().toString().equalsIgnoreCase("0"))) {
            String spinnerList, selectedId;
            if (spinnerGov.isEnabled()) {
                selectedId = currentTicketType.getTicketInfoArray().get(0).getId();
                spinnerList = getSpinner.getSelectedItem().toString();
                selectedListTicket.put(selectedId, spinnerList);
            } else {
                selectedId = currentTicketType.getTicketInfoArray().get(1).getId();
                spinnerList = getSpinner.getSelectedItem().toString();
                selectedListTicket.put(selectedId, spinnerList);
            }
            jsonTicketQuantity = new JSONObject(selectedListTicket);

            //ticket coupon
            selectedListCoupon.put(selectedId, "");
            jsonDiscountArray = new JSONObject(selectedListCoupon);

            System.out.println(jsonTicketQuantity.toString());

            System.out.println(jsonDiscountArray);
        }
        if (jsonTicketQuantity.length() == 0) {
            Toast.makeText(context, "Please select ticket first", Toast.LENGTH_LONG).show();
        } else
            new TicketProceedAsync(context, getProceedInterface, jsonTicketQuantity.toString(), jsonDiscountArray.toString()).execute();
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive sizes. For example,
     * 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px, where plain truncation would give 4.
     */
    private int convertDipToPixels(Context ctx, float dips) {
        return (int) (dips * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Posts the form as URL-encoded pairs. registerFormData and TeamData are passed through as
     * given, for example as already-serialized strings.
     */
    private void ticketRegistrationData(String user_id, String event_id, String registerFormData, String TeamData) {

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("user", user_id));
        nameValuePairs.add(new BasicNameValuePair("event", event_id));
        nameValuePairs.add(new BasicNameValuePair("data", registerFormData));
        nameValuePairs.add(new BasicNameValuePair("teamEmailArray", TeamData));
        new TicketRegistrationFormAsync(UtilityEventApp.URL_FOR_SAVE_REGISTRATION_FORM, nameValuePairs, registrationFormInterface, context).execute();
    }

    //convert milliseconds to date
    private String getDateFromMillis(long milliSeconds, String dateFormat) {
        // Locale.US keeps month and day names and digits the same on every device language. The
        // calendar uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    //razorpay
    public void startPayment(String razorPayKey, double amount, String event_name, String event_logo) {
        final Activity activity = this;
        Checkout checkout = new Checkout();
        checkout.setPublicKey(razorPayKey);
        try {
            // Lenient org.json parsing accepts the unquoted keys and single-quoted values here.
            // event_logo is appended to the thumbnail base URL.
            JSONObject options = new JSONObject("{" +
                    "description: '', " +
                    "image: '" + UtilityEventApp.URL_LOGOIMAGE_EVENT_THUMB + event_logo + "', " +
                    "currency: 'INR'" +
                    "}");
            options.put("amount", amount);
            options.put("name", event_name);
            options.put("prefill", new JSONObject("{email: '', contact: ''}"));
            options.put("theme", new JSONObject("{color: '#f29d0c'}"));
            checkout.open(activity, options);

        } catch (Exception e) {
            // Any failure while building options or opening checkout only shows its message; no
            // payment is started.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {

        // UTF-8 is always supported, so the catch is not expected to run in practice.
        byte[] dataFirst = null;
        try {
            dataFirst = razorpayPaymentID.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT output ends with a newline and wraps long input, and it is sent as is.
        String razorpayID = Base64.encodeToString(dataFirst, Base64.DEFAULT);
        new RazorPaySubmitAsync(context, organizer_id, razorpayID, razorPaySuccessInterface).execute();
    }

    @Override
    public void onPaymentError(int i, String s) {
    }

    /**
     * Marks the field with an error but does not block anything. The message always names the
     * first name, whichever field is passed in.
     */
    private void compulsoryEdittext(EditText editText) {
        if (editText.getText().toString().equalsIgnoreCase("")) {
            editText.setError("First name is required!");
        }
    }

    //validate email
    private boolean validateEmail(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email);
        return matcher.matches();

    }

    /**
     * Builds one full-screen dialog holding two panels, email entry and OTP entry, that replace
     * each other in place. The email field is prefilled from the saved logged-in email.
     */
    private void emailOTP() {
        final Dialog dialogEmailOtp = new Dialog(context);
        // A transparent background and no title, so only the layout's own panels and shadow show.
        dialogEmailOtp.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogEmailOtp.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEmailOtp.setContentView(R.layout.layout_dialog_otp_join);
        dialogEmailOtp.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Pans the window instead of resizing it when the keyboard opens, so the full-screen
        // layout keeps its size.
        dialogEmailOtp.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        linearEmailPop = (LinearLayout) dialogEmailOtp.findViewById(R.id.linearEmailPop);
        linearOTPPop = (LinearLayout) dialogEmailOtp.findViewById(R.id.linearOTPPop);
        linearShadow = (LinearLayout) dialogEmailOtp.findViewById(R.id.linearShadow);
        tvSendEmail = (TextView) dialogEmailOtp.findViewById(R.id.tvSendEmail);
        tvSendOTP = (TextView) dialogEmailOtp.findViewById(R.id.tvSendOTP);
        tvEnterEmail = (TextView) dialogEmailOtp.findViewById(R.id.tvEnterEmail);
        tvOTPVerify = (TextView) dialogEmailOtp.findViewById(R.id.tvOTPVerify);
        tvTermsEmail = (TextView) dialogEmailOtp.findViewById(R.id.tvTermsEmail);
        tvReceived = (TextView) dialogEmailOtp.findViewById(R.id.tvReceived);
        tvGetAnother = (TextView) dialogEmailOtp.findViewById(R.id.tvGetAnother);
        tvTermsOTP = (TextView) dialogEmailOtp.findViewById(R.id.tvTermsOTP);
        ivCloseEmail = (ImageView) dialogEmailOtp.findViewById(R.id.ivCloseEmail);
        ivCloseOTP = (ImageView) dialogEmailOtp.findViewById(R.id.ivCloseOTP);
        etEnterEmail = (EditText) dialogEmailOtp.findViewById(R.id.etEnterEmail);
        etEnterOtp = (EditText) dialogEmailOtp.findViewById(R.id.etEnterOtp);

        etEnterEmail.setText(generalHelper.loadPreferences("logged_in_email_id"));

        // The dialog always opens on the email panel.
        linearEmailPop.setVisibility(View.VISIBLE);
        linearOTPPop.setVisibility(View.GONE);

        // Touching the shade outside the panels dismisses the dialog. Returning false lets the
        // touch carry on to other listeners.
        linearShadow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (dialogEmailOtp.isShowing())
                    dialogEmailOtp.dismiss();
                return false;
            }
        });

        // Goes back to the email panel so a new code can be requested.
        tvGetAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearEmailPop.setVisibility(View.VISIBLE);
                linearOTPPop.setVisibility(View.GONE);
            }
        });

        tvSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is treated as empty because of trim().
                if (etEnterEmail.getText().toString().trim().length() == 0)
                    Toast.makeText(context, "Please enter email id first", Toast.LENGTH_SHORT).show();
                else {
                    byte[] dataEmail = null;
                    try {
                        dataEmail = etEnterEmail.getText().toString().trim().getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The email is Base64-encoded before sending; the DEFAULT flag adds a trailing
                    // newline here.
                    String emailId = Base64.encodeToString(dataEmail, Base64.DEFAULT);
                    new SendJoinCommunityEmailAsync(emailId, context, sendJoinEmailInterface).execute();
                }
            }
        });

        tvTermsEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, TermsConditionWebView.class));
            }
        });

        tvTermsOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, TermsConditionWebView.class));
            }
        });

        tvSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OTP is sent alongside the same encoded email typed in the email panel, so
                // that field must still hold the address the code was sent to.
                if (etEnterOtp.getText().toString().trim().length() == 0)
                    Toast.makeText(context, "Please enter OTP first", Toast.LENGTH_SHORT).show();
                else {
                    byte[] dataEmail = null;
                    try {
                        dataEmail = etEnterEmail.getText().toString().trim().getBytes("UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String emailId = Base64.encodeToString(dataEmail, Base64.DEFAULT);

                    String otpCode = etEnterOtp.getText().toString().trim();

                    // trim() removes the newline that Base64.DEFAULT appends to the encoded email.
                    new SendJoinCommunityOTPAsync(emailId.trim(), context, sendJoinOTPInterface, otpCode).execute();
                }
            }
        });

        ivCloseEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEmailOtp.dismiss();
            }
        });

        ivCloseOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogEmailOtp.dismiss();
            }
        });

        dialogEmailOtp.show();
    }

    /**
     * Handles the next/proceed button: validates the email, team, address, date, dropdown, radio,
     * checkbox and gender inputs of the current form, collects their values, and passes the
     * results on when every check succeeds.
     */
    private void onClickFunction(final TextView[] btnNext, int jvaluev, final List<List<EditText>> arrayEdittextDDMain,  int Editvalue, final List<List<EditText>> arratEditRequire,
                                 final TextInputLayout[] textInputMain, final List<List<HashMap<String, String>>> formArray, final int fieldsValue,
                                 final EditText[] etMainDOB, final TextInputLayout[] textInputDOB, final EditText[] etMainDropDown, final TextInputLayout[] textMainDropDown,
                                 List<List<TextView>> arrayLabelRequireMain,
                                 final List<List<EditText>> arratEditOptional, List<List<TextView>> arrayLabelMain, List<List<EditText>> arrayDropDownMain,
                                 List<List<RadioButton>> arrayRadio2Require,
                                 List<EditText> arrayEditTextRadioRequireInclude,
                                 ArrayList<TextView> tvRadioError, ArrayList<TextView> tvCheckBoxError, List<List<RadioButton>> arrayRadio2Optional,
                                 List<List<CheckBox>> arrayCheckRequire, List<EditText> arrayEditTextCheckRequireInclude, List<List<CheckBox>> arrayCheckOptional,
                                 List<List<EditText>> arratAddress, TextInputLayout[] textAddressAddress, TextInputLayout[] textInputCity, TextInputLayout[] textInputState,
                                 TextInputLayout[] textInputZipcode, List<List<EditText>> arrayTeamRequired, TextInputLayout[] textInputTeamName,
                                 TextInputLayout[] textInputTeamEmail, List<List<EditText>> arrayTeam33Required, List<List<EditText>> arrayTeam33Optional,
                                 List<List<RadioButton>> arrayRadioMain, TextView tvRadioGender, LinearLayout[] linearRegisterChild, int value,
                                 TextView[] tvFormHeaderr, TextView[] tvFormHead, List<String> listteamLabel, List<String> listteamLabelRequired, List<List<TextView>> arrayTeamLabelMain,
                                 HashMap<String, String> DataTicketFormId, HashMap<String, ArrayList<String>> dynamicallyFormData, ArrayList<Integer> addressCount,
                                 List<List<EditText>> arratEditAddressRequire, ArrayList<Integer> teamCount, final HashMap<Integer, ArrayList<TextInputLayout>> mapTeam,
                                 List<List<EditText>> arrayTeamOptional, List<TextInputLayout> arrayListEmailTeam, List<List<String>> arrayLabelTeamOptional,
                                 List<List<String>> arrayLabelAddressOptional) {

        // 1 once any default field of the current form is empty. It blocks proceeding in the
        // branches that check it.
        int flagDefaultfields = 0;
        // These start true and only ever flip to false, so one failing field is enough to block
        // proceeding.
        boolean teamToProcced = true;
        boolean checkBoxToProceed = true;
        boolean radioButtonToProceed = true;
        boolean genderRadioToProceed = true;
        boolean dropDrownToProceed = true;
        // Editvalue selects the current form's inner list from the List<List<...>> parameters.
        // Each of those outer lists must have an entry at this index wherever .get(Editvalue) is
        // called.
        int editsizess = Editvalue;
        Log.e("btnNext","Edit value "+editsizess);

        // Fields are only marked in error when the button reads "Next" or "Proceed". Any other
        // label skips this first block.
        if(btnNext[jvaluev].getText().toString().equals("Next") || btnNext[jvaluev].getText().equals("Proceed")) {

            Log.e("btnNext", "Total size of default edit text is " + arrayEdittextDDMain.get(Editvalue).size());
            Log.e("btnNext", "Total size of default edit text is (DEFUALTFIELDSSIZE) " + defaultFieldsSize);

            Log.e("btnNext", "Total size of default TextInputFormWiseMap " + defaultFieldsFormMap.size());
            // Every default field of the current form is required. Blank ones get the shared
            // error; filled ones have a leftover error cleared, so fixing a field removes its
            // message on the next click.
            if(defaultFieldsFormMap!=null && defaultFieldsFormMap.get(currentForm)!=null  ) {
                for (TextInputLayout textInputLayoutDefault : defaultFieldsFormMap.get(currentForm)) {
                    if ( textInputLayoutDefault!=null  && textInputLayoutDefault.getEditText() != null) {
                        if (textInputLayoutDefault.getEditText().getText().toString().isEmpty()) {
                            textInputLayoutDefault.setError(errorMsg);
                            textInputLayoutDefault.setTypeface(typeFace);
                            textInputLayoutDefault.setErrorEnabled(true);
                            flagDefaultfields = 1;
                        } else {
                            textInputLayoutDefault.setError(null);
                            textInputLayoutDefault.setTypeface(typeFace);
                            textInputLayoutDefault.setErrorEnabled(false);
                        }
                    }
                }
            }

            // One status code is stored per form, so the layout handled last in this list decides
            // the saved value. For example, with two layouts where the first is empty and the
            // second valid, the form is stored as 0.
            for (int k = 0; k < arrayListEmailTeam.size(); k++) {
                if(validEmailFormMap != null){

                    TextInputLayout textInputLayoutItem = arrayListEmailTeam.get(k);
                    if(textInputLayoutItem!=null && textInputLayoutItem.getEditText() != null) {
                        int validEmail =0;
                        // Empty is code 2 and checked before format, so an empty field never shows
                        // the invalid-email message.
                        if (textInputLayoutItem.getEditText().getText().length() == 0) {

                            textInputLayoutItem.setError(errorMsg);
                            textInputLayoutItem.setTypeface(typeFace);
                            textInputLayoutItem.setErrorEnabled(true);
                            validEmail = 2;
                        } else {
                            if (!validateEmail(textInputLayoutItem.getEditText().getText().toString())) {
                                textInputLayoutItem.setError("Please enter a valid email address!");
                                textInputLayoutItem.setTypeface(typeFace);
                                textInputLayoutItem.setErrorEnabled(true);
                                validEmail = 1;
                            } else {
                                textInputLayoutItem.setError(null);
                                textInputLayoutItem.setErrorEnabled(false);
                                validEmail = 0;
                            }
                        }
                        validEmailFormMap.put(currentForm, validEmail);
                    }
                }
            }

        }

        // Team emails are checked again on every click, whatever the button label, and the 0/1/2
        // status is written back for each member.
        if(validEmailTeamFormMap != null) {
            HashMap<Integer, Integer> teamEmail = validEmailTeamFormMap.get(currentForm);
            if (teamEmail != null) {
                for (Map.Entry<Integer, Integer> entry : teamEmail.entrySet()) {
                    int k = entry.getKey();    //KEY IS THE COUNT (TEAM MEMBER)
                    if(formWiseTextTeamEmail!=null && formWiseTextTeamEmail.get(currentForm)!=null) {
                        HashMap<Integer, TextInputLayout> hashMap = formWiseTextTeamEmail.get(currentForm);
                        if(hashMap.get(k)!=null) {
                            TextInputLayout textInputLayout = hashMap.get(k);
                            if(textInputLayout !=null  && textInputLayout.getEditText() != null) {
                                int validEmail = entry.getValue();     //VALUE IS THE FLAG
                                // An empty email fails only when that member is required. An empty
                                // optional member is stored as valid (0).
                                if (textInputLayout.getEditText().getText().length() == 0) {

                                    HashMap<Integer, Boolean> teamRequiredMap = teamRequiredFormMap.get(currentForm);
                                    // Unboxed directly, so a team member with an email status must
                                    // also have a required flag for this form.
                                    boolean teamRequired = teamRequiredMap.get(k);
                                    if (teamRequired) {
                                        textInputLayout.setError(errorMsg);
                                        textInputLayout.setTypeface(typeFace);
                                        textInputLayout.setErrorEnabled(true);
                                        teamToProcced = false;
                                        validEmail = 2;
                                    } else {
                                        textInputLayout.setError(null);
                                        textInputLayout.setErrorEnabled(false);
                                        validEmail = 0;
                                    }

                                } else {
                                    HashMap<Integer, Boolean> teamRequiredMap = teamRequiredFormMap.get(currentForm);
                                    // A member with no required flag keeps its previous status
                                    // unchanged.
                                    if (teamRequiredMap.get(k) != null) {
                                        System.out.println("teamRequiredMap.get(k)" + String.valueOf(teamRequiredMap.get(k)));
                                        boolean teamRequired = teamRequiredMap.get(k);
                                        // Format is checked only for required members. A filled
                                        // optional member is always stored as 0.
                                        if (teamRequired) {
                                            if (!validateEmail(textInputLayout.getEditText().getText().toString())) {
                                                textInputLayout.setError("Please enter a valid email address!");
                                                textInputLayout.setTypeface(typeFace);
                                                textInputLayout.setErrorEnabled(true);
                                                validEmail = 1;
                                            } else {
                                                textInputLayout.setError(null);
                                                textInputLayout.setErrorEnabled(false);
                                                validEmail = 0;
                                            }
                                        } else {
                                            textInputLayout.setError(null);
                                            textInputLayout.setErrorEnabled(false);
                                            validEmail = 0;
                                        }
                                    }
                                }
                                // The status is written into the same inner map being iterated.
                                // Only existing keys are updated, so the iteration stays valid.
                                teamEmail.put(k, validEmail);
                                validEmailTeamFormMap.put(currentForm, teamEmail);
                            }
                        }
                    }

                }
            }
        }

        int flagFilled = 0;
        // Required text fields of the current form: empty ones get the error and set flagFilled,
        // which blocks proceeding in the branches that test it.
        if (!arratEditRequire.isEmpty()) {

            if(!arratEditRequire.get(Editvalue).isEmpty()){

                if (editTextRequiredFormMap!=null && editTextRequiredFormMap.get(currentForm)!=null){
                    Log.e("form fields"," INSIDE EDIT TEXT REQUIRE MAP NOT NULL FOR CURRENT FORM");
                    HashMap<Integer,TextInputLayout> textInputLayoutHashMap = editTextRequiredFormMap.get(currentForm);
                    if (textInputLayoutHashMap!=null) {
                        Log.e("form fields"," INSIDE TEXT INPUT MAP NOT NULL FOR CURRENT MAP");
                        for (Map.Entry<Integer,TextInputLayout> map:textInputLayoutHashMap.entrySet()) {
                            TextInputLayout textInputLayout = map.getValue();
                            if(textInputLayout !=null){
                                if (textInputLayout.getEditText() != null & textInputLayout.getEditText().getText().length() == 0) {
                                    Log.e("form fields"," INSIDE IF EDIT TEXT NOT NULL");
                                    textInputLayout.setError(errorMsg);
                                    textInputLayout.setTypeface(typeFace);
                                    textInputLayout.setErrorEnabled(true);
                                    flagFilled = 1;
                                } else {
                                    Log.e("form fields"," INSIDE ELSE EDIT TEXT IS NULL OR TEXT LENGTH > 0");
                                    textInputLayout.setError(null);
                                    textInputLayout.setErrorEnabled(false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The date check runs once for every date-type entry in the form definition, but each pass
        // checks all of the form's date layouts, so two date fields mean the same checks run twice
        // with the same result.
        if(!formArray.get(fieldsValue).isEmpty()){

            for (int k = 0;k<formArray.get(fieldsValue).size();k++){

                if(formArray.get(fieldsValue).get(k).get(FIELD_TYPE).equalsIgnoreCase(DATE)){

                    Log.e("DOB","jvalue = "+k+" inside DOB Found");

                    if(DOBFormMap != null && DOBFormMap.get(currentForm) != null){

                        List<TextInputLayout> textInputLayouts = DOBFormMap.get(currentForm);
                        for (TextInputLayout textInputLayout:textInputLayouts) {
                            if(textInputLayout != null && textInputLayout.getEditText() != null) {
                                Log.e("DOB", "Inside IF of textInputLayout not null check");
                                // Only layouts tagged "1" (required) and left empty get the error.
                                // Everything else has its error cleared. Whether a date field
                                // passes is read later through textInputDOB's error state.
                                if (textInputLayout.getEditText().getText().length() == 0 && textInputLayout.getTag()!=null && ((String)textInputLayout.getTag()).equalsIgnoreCase("1")) {
                                    Log.e("DOB","Inside IF of text length");
                                    textInputLayout.setError(errorMsg);
                                    textInputLayout.setTypeface(typeFace);
                                    textInputLayout.setErrorEnabled(true);

                                } else {
                                    Log.e("DOB", "Inside ELSE of text length");
                                    textInputLayout.setError(null);
                                    textInputLayout.setErrorEnabled(false);
                                }
                            }
                        }
                    }
                }else {
                    Log.e("DOB","jvalue = "+k+" inside else DOB Not Found");
                }
            }
        }
        // Works like the date check: any empty dropdown of the current form clears
        // dropDrownToProceed.
        for (int k = 0;k<formArray.get(fieldsValue).size();k++){
            if(formArray.get(fieldsValue).get(k).get(FIELD_TYPE).equalsIgnoreCase(DROPDOWN)){

                Log.e("DropDown","jvalue = "+k+" inside DropDown Found");

                if(DropDownFormMap != null && DropDownFormMap.get(currentForm) != null){

                    Log.e("DropDown", "Current form DropDown List is not null");

                    List<TextInputLayout> textInputLayouts = DropDownFormMap.get(currentForm);

                    for (TextInputLayout textInputLayout:textInputLayouts) {
                        if(textInputLayout != null && textInputLayout.getEditText() != null) {
                            Log.e("DropDown", "Current form Current DropDown text Input and edit text are not null");
                            if(textInputLayout.getEditText().getText().length() == 0){
                                Log.e("DropDown", "INSIDE IF OF TEXT LENGTH = 0");
                                textInputLayout.setError(errorMsg);
                                textInputLayout.setTypeface(typeFace);
                                textInputLayout.setErrorEnabled(true);
                                dropDrownToProceed = false;
                            }else {
                                Log.e("DropDown", "INSIDE ELSE OF TEXT LENGTH = 0");
                                textInputLayout.setError(null);
                                textInputLayout.setErrorEnabled(false);
                            }
                        }
                    }

                }
            }else {
                Log.e("DropDown","jvalue = "+k+" inside else DropDown not Found");
            }
        }

        // Email-type fields: same 0/1/2 codes as above. An empty field fails only when required,
        // and format is checked only for required fields.
        HashMap<Integer,Integer> emailValid = validEmailTypeFormMap.get(currentForm);
        if(emailValid != null){

            for (Map.Entry<Integer, Integer> entry : emailValid.entrySet()) {

                int k = entry.getKey();
                int validEmail = entry.getValue();
                HashMap<Integer, TextInputLayout> textInputLayoutHashMap = emailTypeTextInputLayoutFormMap.get(currentForm);
                if(textInputLayoutHashMap != null){
                    if(textInputLayoutHashMap.get(k) != null && textInputLayoutHashMap.get(k).getEditText() != null){
                        if(EmailTypeRequiredFormMap.get(currentForm)!=null){
                            if (textInputLayoutHashMap.get(k).getEditText().getText().length() == 0) {
                                boolean emailRequired = EmailTypeRequiredFormMap.get(Editvalue).get(k);
                                if (emailRequired) {
                                    textInputLayoutHashMap.get(k).setError(errorMsg);
                                    textInputLayoutHashMap.get(k).setTypeface(typeFace);
                                    textInputLayoutHashMap.get(k).setErrorEnabled(true);
                                    validEmail = 2;
                                } else {
                                    textInputLayoutHashMap.get(k).setError(null);
                                    textInputLayoutHashMap.get(k).setErrorEnabled(false);
                                    validEmail = 0;
                                }
                            } else {

                                boolean emailRequired = EmailTypeRequiredFormMap.get(currentForm).get(k);
                                if (emailRequired) {
                                    if (!validateEmail(textInputLayoutHashMap.get(k).getEditText().getText().toString())) {
                                        textInputLayoutHashMap.get(k).setError("Please enter a valid email address!");
                                        textInputLayoutHashMap.get(k).setTypeface(typeFace);
                                        textInputLayoutHashMap.get(k).setErrorEnabled(true);
                                        validEmail = 1;
                                    } else {
                                        textInputLayoutHashMap.get(k).setError(null);
                                        textInputLayoutHashMap.get(k).setErrorEnabled(false);
                                        validEmail = 0;
                                    }
                                } else {
                                    textInputLayoutHashMap.get(k).setError(null);
                                    textInputLayoutHashMap.get(k).setErrorEnabled(false);
                                    validEmail = 0;
                                }
                            }
                        }

                    }

                }

                // Stores the code through the entry and through the map as well, so the result can
                // be read back later in the decision step.
                entry.setValue(validEmail);
                validEmailTypeFormMap.get(Editvalue).put(k, validEmail);

            }

        }
        // Collection buffers for this click. Most are filled below and then passed on together
        // once validation passes.
        List<String> teamDataField = new ArrayList<String>();
        List<String> teamDataField2 = new ArrayList<String>();
        List<String> teamDataField2Required = new ArrayList<String>();
        List<String> etDataField = new ArrayList<String>();
        List<String> etDataFieldRequired = new ArrayList<String>();
        List<String> etDropDown = new ArrayList<String>();
        List<String> textLabelDataField = new ArrayList<String>();
        List<String> textLabelDataFieldRequired = new ArrayList<String>();
        List<HashMap<String,String>> listFieldsTeamNameEmailDow = new ArrayList<>();
        List<String> addressLabelField = new ArrayList<String>();
        List<String> radioDataField = new ArrayList<String>();
        List<String> radioDataFieldRequired = new ArrayList<String>();
        List<String> etDefaultDataField = new ArrayList<String>();

        List<String> cbDataField = new ArrayList<String>();
        List<String> cbDataFieldRequired = new ArrayList<String>();
        List<String> cbDataFieldLabel = new ArrayList<String>();
        List<String> cbDataFieldLabelRequired = new ArrayList<String>();
        List<String> radioDataFieldLabel = new ArrayList<String>();
        List<String> radioDataFieldLabelRequired = new ArrayList<String>();
        List<String> radioDefault = new ArrayList<String>();
        List<List<String>> cbDataFieldMain = new ArrayList<List<String>>();
        List<List<String>> cbDataFieldMainRequired = new ArrayList<List<String>>();
        List<List<String>> cbDataFieldLabelMain = new ArrayList<List<String>>();
        List<List<String>> cbDataFieldLabelMainRequired = new ArrayList<List<String>>();
        List<List<String>> radioDataFieldLabelMain = new ArrayList<List<String>>();
        List<List<String>> radioDataFieldLabelMainRequired = new ArrayList<List<String>>();
        List<List<String>> teamDataField2Main = new ArrayList<>();
        List<List<String>> teamDataField2MainRequired = new ArrayList<>();
        List<List<String>> addressDataFieldMain = new ArrayList<List<String>>();
        List<List<String>> teamDataFieldMain = new ArrayList<List<String>>();
        List<HashMap<String,String>> listFieldsDownload = new ArrayList();
        List<HashMap<String,String>> listFieldsDownloadMain = new ArrayList();

        List<HashMap<String,String>> listFieldsData = new ArrayList<>();

        HashMap<String, String> mapDownload = new HashMap<String, String>();
        HashMap<String, Object> mapData = new HashMap<String, Object>();
        HashMap<String, String> mapDefault = new HashMap<String, String>();
        ArrayList<String> arrayJsonMain = new ArrayList<String>();
        List<HashMap<String,String>> listDefault = new ArrayList<>();

        String jsonStringTeam = "";
        String jsonDownload1 = "";

        String jsonDataField2 = "";

        String jsonDefault1 = "";

        System.out.println(jvaluev);
        // Second gate on the button label. Collection and the proceed decision happen only for
        // "Next" or "Proceed".
        if (btnNext[jvaluev].getText().toString().equals("Next") || btnNext[jvaluev].getText().equals("Proceed")) {
            System.out.println("Fuck size" + arratEditRequire);
            System.out.println("NORMAL" + arratEditOptional.size());

            System.out.println("Edit  -- "+arratEditRequire.size());
            if(!arratEditRequire.isEmpty()) {
                for (int pp = 0; pp < arratEditRequire.get(Editvalue).size(); pp++) {
                    if (arratEditRequire.get(Editvalue).get(pp) != null && arratEditRequire.get(Editvalue).get(pp).getText()!=null) {
                        textFieldRequired = arratEditRequire.get(Editvalue).get(pp).getText().toString().trim();
                        textLabel = arrayLabelRequireMain.get(Editvalue).get(pp).getText().toString().trim();

                        // Only non-empty required values are collected, so etDataFieldRequired
                        // matches the required field count only when every field is filled. The
                        // size comparisons below rely on this.
                        if (textFieldRequired.isEmpty()) {
                            flagFilled = 1;
                        } else {

                            etDataFieldRequired.add(textFieldRequired);
                            textLabelDataFieldRequired.add(textLabel);

                        }
                    }
                }
            }
            System.out.println(etDataFieldRequired);

            //Optional Fields
            if(!arratEditOptional.isEmpty() && arratEditOptional.get(Editvalue).size() > 0 ) {
                for (int p = 0; p < arratEditOptional.get(Editvalue).size(); p++) {
                    System.out.println(arrayLabelMain.get(Editvalue).size());
                    if (arratEditOptional.get(Editvalue).get(p) != null && arratEditOptional.get(Editvalue).get(p).getText()!=null) {
                        textField = arratEditOptional.get(Editvalue).get(p).getText().toString().trim();
                        textLabel = arrayLabelMain.get(Editvalue).get(p).getText().toString().trim();

                        if (!textField.isEmpty()) {
                            etDataField.add(textField);
                            textLabelDataField.add(textLabel);

                        }
                    }
                }
            }
            // Adds each filled dropdown value. When a group's last field is empty, "" is added for
            // that group instead. With one field per group, etDropDown ends up the same size as
            // arrayDropDownMain, which the final checks compare.
            for (int dd = 0; dd < arrayDropDownMain.size(); dd++) {
                for (int p = 0; p < arrayDropDownMain.get(dd).size(); p++) {
                    System.out.println(arrayDropDownMain.size());
                    System.out.println(arrayDropDownMain.get(dd).size());
                    if (arrayDropDownMain.get(dd).get(p) != null && arrayDropDownMain.get(dd).get(p).getText()!=null) {

                        textField = arrayDropDownMain.get(dd).get(p).getText().toString().trim();

                        if (!textField.isEmpty()) {
                            etDropDown.add(textField);

                        }
                    }
                }
                if(textField.isEmpty()){
                    etDropDown.add("");
                }
            }

            // Per required radio group: 2 = an option is checked, 1 = options seen but none
            // checked so far. Once 2, a later unchecked button can't lower it, so the group fails
            // only when nothing is checked.
            int flagRadioSelected2 = 0;
            int indexRadio=-1;
            for (int radioF = 0; radioF < arrayRadio2Require.size(); radioF++) {

                flagRadioSelected2 = 0;
                for (int intRadio = 0; intRadio < arrayRadio2Require.get(radioF).size(); intRadio++) {

                    if (arrayRadio2Require.get(radioF).get(intRadio) != null) {

                        boolean g = arrayRadio2Require.get(radioF).get(intRadio).isChecked();
                        if (g) {
                            radioSelected = arrayRadio2Require.get(radioF).get(intRadio).getText().toString().trim();
                            indexRadio = -1;
                            flagRadioSelected2 = 2;
                            // Picking "Other" also reads the text of the first extra-input field
                            // (index 0), whatever group it belongs to.
                            if(radioSelected.equalsIgnoreCase("Other")){
                                radioLabelText=arrayEditTextRadioRequireInclude.get(0).getText().toString();
                                radioDataFieldLabelRequired.add(radioLabelText);
                            }
                            // Only non-empty selections count. Blank selections don't count, so
                            // radioDataFieldRequired matches arrayRadio2Require in size only when
                            // each group has one checked, non-blank option.
                            if (!radioSelected.isEmpty()) {
                                radioDataFieldRequired.add(radioSelected);

                            }

                        } else {
                            if (flagRadioSelected2 != 2) {

                                flagRadioSelected2 = 1;
                                indexRadio = radioF;
                            }
                        }
                    }
                }
                radioDataFieldLabelMainRequired.add(radioDataFieldLabelRequired);
                if (flagRadioSelected2 == 1) {

                    // indexRadio is reset to -1 whenever a checked option is found, so the error
                    // label is shown only for groups with no selection.
                    if(indexRadio!=-1){
                        if (tvRadioError.get(radioF) != null) {
                            tvRadioError.get(radioF).setVisibility(View.VISIBLE);
                            radioButtonToProceed = false;
                        }
                    }else {
                        if (tvRadioError.get(radioF) != null) {
                            tvRadioError.get(radioF).setVisibility(View.GONE);
                        }
                    }

                } else {
                    if (tvRadioError.get(radioF) != null) {
                        tvRadioError.get(radioF).setVisibility(View.GONE);
                    }
                }
            }

            // Optional radio groups always add one entry per group: the selected text, or "" when
            // nothing is checked.
            for (int radioF = 0; radioF < arrayRadio2Optional.size(); radioF++) {
                radioSelected = "";
                for (int intRadio = 0; intRadio < arrayRadio2Optional.get(radioF).size(); intRadio++) {
                    if (arrayRadio2Optional.get(radioF).get(intRadio) != null && arrayRadio2Optional.get(radioF).get(intRadio).isChecked()) {
                        radioSelected = arrayRadio2Optional.get(radioF).get(intRadio).getText().toString().trim();

                        if(radioSelected.equalsIgnoreCase("Other")){
                            radioLabelText=arrayEditTextRadioRequireInclude.get(0).getText().toString();
                            radioDataFieldLabel.add(radioLabelText);
                        }
                        if (radioSelected.isEmpty()) {
                            radioDataField.add("");

                        } else {
                            radioDataField.add(radioSelected);
                        }
                    }
                }
                if(radioSelected.isEmpty()){

                    radioDataField.add("");
                }
                radioDataFieldLabelMain.add(radioDataFieldLabel);

            }

            int flagChkSelected = 0;
            int index=-1;

            // Required checkbox groups, with the same 2/1 flag scheme as the radio groups: a group
            // fails only when no box is checked.
            for (int check = 0; check < arrayCheckRequire.size(); check++) {

                flagChkSelected = 0;
                for (int intCheckbox = 0; intCheckbox < arrayCheckRequire.get(check).size(); intCheckbox++) {
                    System.out.println(arrayEditTextCheckRequireInclude);
                    System.out.println(arrayEditTextCheckRequireInclude.size());
                    if (arrayCheckRequire.get(check).get(intCheckbox) != null) {

                        if (arrayCheckRequire.get(check).get(intCheckbox).isChecked()) {
                            cbSelected = arrayCheckRequire.get(check).get(intCheckbox).getText().toString().trim();
                            flagChkSelected = 2;
                            index=-1;

                            if(cbSelected.equalsIgnoreCase("Other")) {
                                cbLabelText = arrayEditTextCheckRequireInclude.get(0).getText().toString();
                                cbDataFieldLabelRequired.add(cbLabelText);
                            }
                            if (!cbSelected.isEmpty()) {
                                cbDataFieldRequired.add(cbSelected);
                            }
                            }else {
                            if(flagChkSelected!=2) {
                                flagChkSelected = 1;
                                index=check;
                            }

                        }

                    }

                }

                // A group's list is added only when it holds at least one selection, so
                // cbDataFieldMainRequired.size() equals arrayCheckRequire.size() only when every
                // required group has a choice.
                if(!cbDataFieldRequired.isEmpty())
                    cbDataFieldMainRequired.add(cbDataFieldRequired);
                cbDataFieldLabelMainRequired.add(cbDataFieldLabelRequired);
                // Fresh lists for each group so that selections don't carry over into the next
                // group's entry.
                cbDataFieldLabelRequired=new ArrayList<>();
                cbDataFieldRequired= new ArrayList<>();
                if (flagChkSelected == 1) {

                    if(index!=-1){
                        if (tvCheckBoxError.get(check) != null) {
                            tvCheckBoxError.get(check).setVisibility(View.VISIBLE);
                            checkBoxToProceed = false;

                        }
                    }else {
                        if (tvCheckBoxError.get(check) != null) {
                            tvCheckBoxError.get(check).setVisibility(View.GONE);
                        }
                    }

                } else {
                    if (tvCheckBoxError.get(check) != null) {
                        tvCheckBoxError.get(check).setVisibility(View.GONE);
                    }

                }
            }

            // Optional checkbox groups add one list per group, empty when nothing is checked, so
            // the outer list lines up with the groups by index.
            for (int checkb = 0; checkb < arrayCheckOptional.size(); checkb++) {

                for (int intCheckbox = 0; intCheckbox < arrayCheckOptional.get(checkb).size(); intCheckbox++) {
                    System.out.println(arrayEditTextCheckRequireInclude);
                    System.out.println(arrayEditTextCheckRequireInclude.size());
                    if (arrayCheckOptional.get(checkb).get(intCheckbox) != null && arrayCheckOptional.get(checkb).get(intCheckbox).isChecked()) {
                        cbSelected = arrayCheckOptional.get(checkb).get(intCheckbox).getText().toString().trim();

                        if(cbSelected.equalsIgnoreCase("Other")) {
                            cbLabelText = arrayEditTextCheckRequireInclude.get(0).getText().toString();
                            cbDataFieldLabel.add(cbLabelText);
                        }
                        if (cbSelected.isEmpty()) {
                            cbDataField.add("");

                        } else {
                            cbDataField.add(cbSelected);
                        }
                    }

                }

                if(cbDataField.isEmpty()){

                    cbDataFieldMain.add(cbDataField);

                }else {
                    cbDataFieldMain.add(cbDataField);
                }
                cbDataFieldLabelMain.add(cbDataFieldLabel);
                cbDataFieldLabel=new ArrayList<>();
                cbDataField=new ArrayList<>();

            }

            // The outer loop repeats the same current-form check once per stored form. Each pass
            // sets the same errors and flag, so the result doesn't depend on the count.
            if(teamRequiredFormMap != null) {
                for (int m = 0; m < teamRequiredFormMap.size(); m++) {

                    if(teamRequiredFormMap.get(currentForm) != null) {

                        HashMap<Integer, Boolean> hashMapTeamRequiredCheck = teamRequiredFormMap.get(currentForm);
                        if(hashMapTeamRequiredCheck != null) {
                            for (Map.Entry<Integer, Boolean> entry : hashMapTeamRequiredCheck.entrySet()) {

                                // Only members flagged required are checked. Their name field and
                                // every extra field in mapTeam for that member index must be
                                // non-empty.
                                if (entry.getValue() != null && entry.getValue() == Boolean.TRUE ) {
                                    int j = entry.getKey();
                                    if(formWiseTextTeamName != null && formWiseTextTeamName.get(currentForm) != null){
                                        if(formWiseTextTeamName.get(currentForm).get(j) != null){
                                            TextInputLayout textInputLayout = formWiseTextTeamName.get(currentForm).get(j);
                                            if(textInputLayout != null && textInputLayout.getEditText() != null){
                                                if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                                    textInputLayout.setError(errorMsg);
                                                    textInputLayout.setTypeface(typeFace);
                                                    textInputLayout.setErrorEnabled(true);
                                                    teamToProcced = false;
                                                } else {
                                                    textInputLayout.setError(null);
                                                    textInputLayout.setErrorEnabled(false);
                                                }
                                            }
                                        }
                                    }
                                    // mapTeam is keyed by member index alone, not by form.
                                    ArrayList<TextInputLayout> teamOtherFields = mapTeam.get(j);
                                    if(teamOtherFields != null) {
                                        for (int i = 0; i < teamOtherFields.size(); i++) {
                                            EditText editText = teamOtherFields.get(i).getEditText();
                                            if(editText != null){
                                                TextInputLayout inputLayout = teamOtherFields.get(i);
                                                if (editText.getText().toString().isEmpty()) {
                                                    inputLayout.setErrorEnabled(true);
                                                    inputLayout.setError(errorMsg);
                                                    inputLayout.setTypeface(typeFace);
                                                    teamToProcced = false;
                                                } else {
                                                    inputLayout.setErrorEnabled(false);
                                                    inputLayout.setError(null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                }
            }

            int flagRadioGenderSelected = 0;
            // The gender group for the current form. The size check guards the index, and an empty
            // group is skipped with no error.
            if (!arrayRadioMain.isEmpty() && arrayRadioMain.size() > currentForm && !arrayRadioMain.get(currentForm).isEmpty()) {

                for (int rbb = 0; rbb < arrayRadioMain.get(currentForm).size(); rbb++) {

                    if (arrayRadioMain.get(currentForm).get(rbb) != null) {

                        boolean g = arrayRadioMain.get(currentForm).get(rbb).isChecked();
                        if (g) {
                            if (arrayRadioMain.get(currentForm).get(rbb).getText() != null) {
                                radioDefaultSelected = arrayRadioMain.get(currentForm).get(rbb).getText().toString().trim();
                                radioDefault.add(radioDefaultSelected);
                            }

                            flagRadioGenderSelected = 2;

                        } else {
                            if (flagRadioGenderSelected != 2) {

                                flagRadioGenderSelected = 1;
                            }
                        }
                    }

                }
                // The error label and its container are toggled only when a label is registered
                // for this form. Without one, genderRadioToProceed stays true.
                if (flagRadioGenderSelected == 1) {

                    if(GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null){
                        GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.VISIBLE);

                        if(GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null){
                            GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.VISIBLE);
                        }
                        genderRadioToProceed = false;
                    }

                } else {
                    if(GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null){
                        GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.GONE);

                        if(GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null){
                            GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.GONE);
                        }
                    }

                }
            }

            boolean requiredAddressToProceed= true;

            // For each required address block, address, city, state and zip are checked
            // separately. Any empty one clears requiredAddressToProceed.
            if(addressRequiredformMap != null && addressRequiredformMap.get(currentForm) != null){
                HashMap<Integer, Boolean> hashMap = addressRequiredformMap.get(currentForm);
                if (hashMap != null) {

                    for (Map.Entry<Integer, Boolean> entry: hashMap.entrySet()) {
                        if (entry.getValue() != null && entry.getValue() == Boolean.TRUE ) {
                           int k = entry.getKey();

                            if(formWiseTextAddress != null && formWiseTextAddress.get(currentForm) != null){
                                HashMap<Integer, TextInputLayout> addressHashMap = formWiseTextAddress.get(currentForm);
                                if(addressHashMap != null){
                                 TextInputLayout textInputLayout = addressHashMap.get(k);
                                 if(textInputLayout != null && textInputLayout.getEditText() != null){
                                     if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                         textInputLayout.setError(errorMsg);
                                         textInputLayout.setTypeface(typeFace);
                                         textInputLayout.setErrorEnabled(true);
                                         requiredAddressToProceed = false;
                                     } else {
                                         textInputLayout.setError(null);
                                         textInputLayout.setErrorEnabled(false);
                                     }
                                 }
                                }
                            }

                            if(formWiseTextCity != null && formWiseTextCity.get(currentForm) != null){
                                HashMap<Integer, TextInputLayout> cityHashMap = formWiseTextCity.get(currentForm);
                                if(cityHashMap != null){
                                    TextInputLayout textInputLayout = cityHashMap.get(k);
                                if(textInputLayout != null && textInputLayout.getEditText() != null){
                                    if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                        textInputLayout.setError(errorMsg);
                                        textInputLayout.setTypeface(typeFace);
                                        textInputLayout.setErrorEnabled(true);
                                        requiredAddressToProceed = false;
                                    } else {
                                        textInputLayout.setError(null);
                                        textInputLayout.setErrorEnabled(false);
                                    }
                                }
                                }
                            }

                            if(formWiseTextState != null && formWiseTextState.get(currentForm) != null){
                                HashMap<Integer, TextInputLayout> stateHashMap = formWiseTextState.get(currentForm);
                                if(stateHashMap != null){
                                    TextInputLayout textInputLayout = stateHashMap.get(k);
                                if(textInputLayout != null && textInputLayout.getEditText() != null){

                                    if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                        textInputLayout.setError(errorMsg);
                                        textInputLayout.setTypeface(typeFace);
                                        textInputLayout.setErrorEnabled(true);
                                        requiredAddressToProceed = false;
                                    } else {
                                        textInputLayout.setError(null);
                                        textInputLayout.setErrorEnabled(false);
                                    }
                                }
                                }
                            }

                            if(formWiseTextZipCode != null && formWiseTextZipCode.get(currentForm) != null){
                                HashMap<Integer, TextInputLayout> zipHashMap = formWiseTextZipCode.get(currentForm);
                                if(zipHashMap != null){
                                    TextInputLayout textInputLayout = zipHashMap.get(k);
                                if(textInputLayout != null && textInputLayout.getEditText() != null){
                                    if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                        textInputLayout.setError(errorMsg);
                                        textInputLayout.setTypeface(typeFace);
                                        textInputLayout.setErrorEnabled(true);
                                        requiredAddressToProceed = false;
                                    } else {
                                        textInputLayout.setError(null);
                                        textInputLayout.setErrorEnabled(false);
                                    }
                                }
                                }
                            }

                        }

                    }

                }
            }

            // One list of non-empty address values per block. Blank parts are left out, so
            // positions within a block aren't fixed.
            if (!arratAddress.isEmpty()) {
                for (int intA = 0; intA < arratAddress.size(); intA++) {
                    List<String> addressDataField = new ArrayList<String>();
                    for (int intAddress = 0; intAddress < arratAddress.get(intA).size(); intAddress++) {

                        if (arratAddress.get(intA) != null) {
                            addressEditField = arratAddress.get(intA).get(intAddress).getText().toString().trim();
                            if (!addressEditField.isEmpty()) {
                                addressDataField.add(addressEditField);
                            }
                        }
                    }
                    addressDataFieldMain.add(addressDataField);

                }
            }

            // Runs the same team-required check as above a second time with the same inputs, so
            // the flags and errors come out the same.
            if(teamRequiredFormMap != null) {
                for (int m = 0; m < teamRequiredFormMap.size(); m++) {

                    if(teamRequiredFormMap.get(currentForm) != null) {

                        HashMap<Integer, Boolean> hashMapTeamRequiredCheck = teamRequiredFormMap.get(currentForm);
                        if(hashMapTeamRequiredCheck != null) {
                            for (Map.Entry<Integer, Boolean> entry : hashMapTeamRequiredCheck.entrySet()) {

                                if (entry.getValue() != null && entry.getValue() == Boolean.TRUE ) {
                                    int j = entry.getKey();
                                    if(formWiseTextTeamName != null && formWiseTextTeamName.get(currentForm) != null){
                                        if(formWiseTextTeamName.get(currentForm).get(j) != null){

                                            TextInputLayout textInputLayout = formWiseTextTeamName.get(currentForm).get(j);
                                            if(textInputLayout != null && textInputLayout.getEditText() != null){

                                                if (textInputLayout.getEditText().getText().toString().isEmpty()) {
                                                    textInputLayout.setError(errorMsg);
                                                    textInputLayout.setTypeface(typeFace);
                                                    textInputLayout.setErrorEnabled(true);
                                                    teamToProcced = false;
                                                } else {
                                                    textInputLayout.setError(null);
                                                    textInputLayout.setErrorEnabled(false);
                                                }
                                            }
                                        }
                                    }
                                    ArrayList<TextInputLayout> teamOtherFields = mapTeam.get(j);
                                    if(teamOtherFields != null) {
                                        for (int i = 0; i < teamOtherFields.size(); i++) {
                                            EditText editText = teamOtherFields.get(i).getEditText();
                                            if(editText != null){
                                                TextInputLayout inputLayout = teamOtherFields.get(i);
                                                if (editText.getText().toString().isEmpty()) {
                                                    inputLayout.setErrorEnabled(true);
                                                    inputLayout.setError(errorMsg);
                                                    inputLayout.setTypeface(typeFace);
                                                    teamToProcced = false;
                                                } else {
                                                    inputLayout.setErrorEnabled(false);
                                                    inputLayout.setError(null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                }
            }

            // Optional team fields keep blank values as "", so each member list matches its field
            // count.
            for (int team1 = 0; team1 < arrayTeamOptional.size(); team1++) {

                for (int intTeam = 0; intTeam < arrayTeamOptional.get(team1).size(); intTeam++) {
                    if (arrayTeamOptional.get(team1).get(intTeam) != null) {
                        teamEditField = arrayTeamOptional.get(team1).get(intTeam).getText().toString().trim();
                        teamDataField.add(teamEditField);
                    }
                }
                teamDataFieldMain.add(teamDataField);
                teamDataField = new ArrayList<>();
            }

            // Required team fields keep only non-empty values, one list per member.
            for (int ii = 0; ii < arrayTeam33Required.size(); ii++) {

                for (int intTeam = 0; intTeam < arrayTeam33Required.get(ii).size(); intTeam++) {
                    if (arrayTeam33Required.get(ii).get(intTeam) != null) {
                        teamEditField2 = arrayTeam33Required.get(ii).get(intTeam).getText().toString().trim();

                        if (!teamEditField2.isEmpty()) {

                            teamDataField2Required.add(teamEditField2);

                        }
                    }

                }
                teamDataField2MainRequired.add(teamDataField2Required);
                teamDataField2Required=new ArrayList<>();
            }

            for (int ii = 0; ii < arrayTeam33Optional.size(); ii++) {
                System.out.println(arrayTeam33Optional);
                System.out.println(arrayTeam33Optional.size());

                for (int intTeam = 0; intTeam < arrayTeam33Optional.get(ii).size(); intTeam++) {
                    System.out.println(arrayTeam33Optional.get(ii));
                    System.out.println(arrayTeam33Optional.get(ii).size());
                    System.out.println(arrayTeam33Optional.get(ii).get(intTeam));
                    if (arrayTeam33Optional.get(ii).get(intTeam) != null) {
                        teamEditField2 = arrayTeam33Optional.get(ii).get(intTeam).getText().toString().trim();
                        if (!teamEditField2.isEmpty()) {

                            teamDataField2.add(teamEditField2);

                        }
                    }

                }
                teamDataField2Main.add(teamDataField2);
                teamDataField2=new ArrayList<>();

            }

            // Default fields keep only non-empty values, so etDefaultDataField matches the field
            // count only when all are filled.
            for (int pp = 0; pp < arrayEdittextDDMain.get(Editvalue).size(); pp++) {
                if (arrayEdittextDDMain.get(Editvalue).get(pp) != null  && arrayEdittextDDMain.get(Editvalue).get(pp).getText() != null) {
                    etdefaultField = arrayEdittextDDMain.get(Editvalue).get(pp).getText().toString().trim();
                    if (!etdefaultField.isEmpty()) {

                        etDefaultDataField.add(etdefaultField);

                    }
                }
            }

            boolean IsTeamRequired = false;
            boolean IsEmailTypeRequired = false;
            boolean IsValidTeamEmail = true;
            boolean IsEmailTypeValid = true;
            // Unboxed into an int, so validEmailFormMap must hold an entry for currentForm by now,
            // for example from the email loop in the first block.
            int IF_Email_Valid = validEmailFormMap.get(currentForm);
            HashMap<Integer, Integer> teamEmailList = validEmailTeamFormMap.get(currentForm);
            HashMap<Integer, Integer> emailTypeField = validEmailTypeFormMap.get(currentForm);
            if (teamEmailList != null) {
                for (Map.Entry<Integer, Integer> entry : teamEmailList.entrySet()) {
                    int i = entry.getKey();
                    HashMap<Integer, Boolean> teamRequiredMap = teamRequiredFormMap.get(currentForm);
                    if (teamRequiredMap != null) {
                        Log.e("TICKETING", "ONCLICKFUNCTION => GOT TEAM REQUIRED HASHMAP!! CURRENT FORM POS : " + currentForm);
                        // Unboxed, so every member key in the team email map needs a required flag
                        // for this form.
                        boolean teamRequired = teamRequiredMap.get(i);
                        if (teamRequired) {
                            IsTeamRequired = true;
                        }
                    } else {
                        Log.e("TICKETING", "ONCLICKFUNCTION => GOT TEAM REQUIRED HASHMAP NULL!! CURRENT FORM POS : " + currentForm);
                    }
                    // Any member with a non-zero code (1 or 2) fails team email validation as a
                    // whole.
                    if (entry.getValue() != 0) {
                        IsValidTeamEmail = false;
                    }
                }
            }
            if (emailTypeField != null) {
                for (Map.Entry<Integer, Integer> entry : emailTypeField.entrySet()) {
                    int i = entry.getKey();
                    HashMap<Integer, Boolean> emailRequired = EmailTypeRequiredFormMap.get(currentForm);
                    // Invalid email-type fields block proceeding only when at least one of them is
                    // required. This becomes (!IsEmailTypeRequired || IsEmailTypeValid) below.
                    if (emailRequired != null && emailRequired.get(i)) {
                        IsEmailTypeRequired = true;
                    }
                    if (entry.getValue() != 0) {
                        IsEmailTypeValid = false;
                    }
                }
            }

            // The proceed decision depends on which sections the form has (address, team), whether
            // they are required, and whether required text and default fields exist. Each branch
            // combines the flags and size matches relevant to that case, then checks emails before
            // handing off to addressTeamClickHandle.
            if (addressAvailbale && teamAvailbale) {
                if (addressRequired && IsTeamRequired) {

                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {

                            // Passing needs every *ToProceed flag true, every collected-count
                            // equal to its field count (meaning all filled), no empty required or
                            // default field, and no error on this form's date field.
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size() && flagFilled == 0 && flagDefaultfields == 0 && !textInputDOB[jvaluev].isErrorEnabled()) {

                                // Field completeness is checked before emails, so a form with both
                                // missing fields and a bad email shows only the "compulsory
                                // fields" message.
                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size() && flagFilled == 0 && flagDefaultfields == 0 && !textInputDOB[jvaluev].isErrorEnabled()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (arrayEdittextDDMain.size() != 0) {
                            // In this branch a non-empty zipString is also required, while
                            // dropDrownToProceed is not tested.
                            if (checkBoxToProceed && radioButtonToProceed && genderRadioToProceed &&  requiredAddressToProceed && teamToProcced && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size() && flagFilled == 0 && flagDefaultfields == 0 && !textInputDOB[jvaluev].isErrorEnabled()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && teamToProcced && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size() && flagFilled == 0 && flagDefaultfields == 0 && !textInputDOB[jvaluev].isErrorEnabled()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                } else if (addressAvailbale) {

                    if (addressRequired) {
                        if (arratEditRequire.size() != 0) {
                            if (arrayEdittextDDMain.size() != 0) {

                                // zipString must be non-empty whenever address is required, in
                                // addition to requiredAddressToProceed.
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {
                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }

                            }
                        } else {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }

                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                    } else {
                        if (arratEditRequire.size() != 0) {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }

                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                } else if (teamAvailbale) {

                    if (IsTeamRequired) {
                        if (arratEditRequire.size() != 0) {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                    if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                    if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                    if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                    if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                    } else {
                        if (arratEditRequire.size() != 0) {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            if (arrayEdittextDDMain.size() != 0) {
                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            } else {

                                if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                    if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                        addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                                tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                                addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                                , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                                listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                                jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                    } else {
                                        Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                } else if (!addressRequired && !IsTeamRequired) {

                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                }
            } else if (addressAvailbale) {

                if (addressRequired) {
                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && requiredAddressToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && !zipString.isEmpty()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                } else {
                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {
                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

            } else if (teamAvailbale) {

                if (IsTeamRequired) {
                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {

                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && teamToProcced && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size() && arrayTeamRequired.size() == teamDataField2MainRequired.size() && arrayTeam33Required.size() == teamDataField2MainRequired.size()) {

                                if (IF_Email_Valid == 0 && IsValidTeamEmail && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                } else {

                    if (arratEditRequire.size() != 0) {
                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {

                        if (arrayEdittextDDMain.size() != 0) {
                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }

                        } else {

                            if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                                if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                    addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                            tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                            addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                            , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                            listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                            jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                                } else {
                                    Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                                }
                            } else {
                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

            } else {
                if (arratEditRequire.size() != 0) {
                    if (arrayEdittextDDMain.size() != 0) {
                        if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                            if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                        tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                        addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                        , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                        listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                        jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                            } else {
                                Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDataFieldRequired.size() == arratEditRequire.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                            if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                        tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                        addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                        , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                        listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                        jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                            } else {
                                Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                        }
                    }

                } else {

                    if (arrayEdittextDDMain.size() != 0) {
                        if (dropDrownToProceed && checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && etDefaultDataField.size() == arrayEdittextDDMain.get(Editvalue).size() && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                            if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                        tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                        addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                        , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                        listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                        jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                            } else {
                                Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                        }

                    } else {

                        // With no required or default text fields, dropdown completeness is judged
                        // only by the etDropDown size match.
                        if (checkBoxToProceed && radioButtonToProceed && genderRadioToProceed && radioDataFieldRequired.size() == arrayRadio2Require.size() && etDropDown.size() == arrayDropDownMain.size() && cbDataFieldMainRequired.size() == arrayCheckRequire.size()) {

                            if (IF_Email_Valid == 0 && (!IsEmailTypeRequired || IsEmailTypeValid)) {
                                addressTeamClickHandle(btnNext, jvaluev, linearRegisterChild, value,
                                        tvFormHeaderr, tvFormHead, etDataField, textLabelDataField, listFieldsDownload, radioDataField, radioDataFieldLabelMain, etDropDown, cbDataFieldMain, cbDataFieldLabelMain,
                                        addressDataFieldMain, addressLabelField, teamDataField2Main, listteamLabel, listteamLabelRequired, teamDataFieldMain
                                        , arrayTeamLabelMain, jsonDownload1, mapDownload, listFieldsDownloadMain, listFieldsData, etDefaultDataField, listDefault, radioDefault,
                                        listFieldsTeamNameEmailDow, jsonDefault1, mapDefault, listFieldsDefault, mapData,
                                        jsonDataField2, DataTicketFormId, arrayJsonMain, dynamicallyFormData, jsonStringTeam, arrayLabelTeamOptional, arrayLabelAddressOptional);
                            } else {
                                Toast.makeText(context, "Please enter valid email address!", Toast.LENGTH_LONG).show();

                            }
                        } else {
                            Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                        }

                    }
                }

            }

        }

    }

    /**
     * Collects the answers of the form at pos into label/answer maps and serializes them. With
     * "Next" on the button it also hides this form and shows the next one. With any other text it
     * only builds the data. The results are written into the lists and maps passed in, so callers
     * see them after the call. The data is sent only when the button reads "Proceed". The two
     * branches build the same structures, so a change to one branch must be repeated in the other.
     */
    private void addressTeamClickHandle(TextView[] btnNext, int i, LinearLayout[] linearRegisterChild, int pos, TextView[] tvFormaName,
                                        TextView[] tvFormHead, List<String> etDataField, List<String> textLabelDataField, List<HashMap<String, String>> listFieldsDownload, List<String> radioDataField,
                                        List<List<String>> radioDataFieldLabelMain, List<String> etDropDown, List<List<String>> cbDataFieldMain,
                                        List<List<String>> cbDataFieldLabelMain, List<List<String>> addressDataFieldMain,
                                        List<String> addressLabelField, List<List<String>> teamDataField2Main, List<String> arrayTeamLabel,
                                        List<String> arrayTeam2, List<List<String>> teamDataFieldMain, List<List<TextView>> arrayTeamLabelMain,
                                        String jsonDownload1, HashMap<String, String> mapDownload, List<HashMap<String, String>> listFieldsDownloadMain,
                                        List<HashMap<String, String>> listFieldsData, List<String> etDefaultDataField,
                                        List<HashMap<String, String>> listDefault, List<String> radioDefault,
                                        List<HashMap<String, String>> listFieldsTeamNameEmailDow, String jsonDefault1, HashMap<String, String> mapDefault,
                                        List<HashMap<String, String>> listFieldsDefault, HashMap<String, Object> mapData,
                                        String jsonDataField2, HashMap<String, String> ticketFormId, ArrayList<String> arrayJsonMain,
                                        HashMap<String, ArrayList<String>> mapDataTicket, String jsonStringTeam,
                                        List<List<String>> arrayTeamLabelCollection, List<List<String>> addressLabelCollection)
    {
        String ticketJson;
        if (btnNext[i].getText().toString().equals("Next"))
        {
            linearRegisterChild[pos].setVisibility(View.GONE);
            tvFormaName[pos].setVisibility(View.GONE);
            tvFormHead[pos].setTextColor(context.getResources().getColor(R.color.view_border));

            // pos + 1 must be a valid index into linearRegisterChild, tvFormaName and tvFormHead.
            // "Next" therefore must not appear on the last form.
            currentForm = pos + 1;
            linearRegisterChild[pos + 1].setVisibility(View.VISIBLE);
            // Scrolls the header strip 100 pixels so the newly highlighted form title moves into
            // view.
            horizontalScrollTicket.smoothScrollBy(100, 0);
            tvFormaName[pos + 1].setVisibility(View.VISIBLE);
            // The active form title uses the event colour saved in preferences. That value must be
            // a colour string Color.parseColor accepts, or the call throws.
            tvFormHead[pos + 1].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

            for (int z = 0; z < etDataField.size(); z++) {
                HashMap<String, String> mapList = new HashMap<>();
                mapList.put("ans", etDataField.get(z));
                Log.i("ans", etDataField.get(z));
                mapList.put("label", textLabelDataField.get(z).toString().trim());
                listFieldsDownload.add(mapList);
            }
            for (int rr = 0; rr < radioDataField.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                // For an "Other" choice, the answer is the free text the user typed rather than
                // the literal word "Other".
                if (radioDataField.get(rr).toString().trim().equalsIgnoreCase("Other"))
                {
                    if (!radioDataFieldLabelMain.isEmpty())
                    {
                        for (int other = 0; other < radioDataFieldLabelMain.get(rr).size(); other++)
                        {
                            // List.toString gives "[a, b]". Stripping the brackets leaves "a, b".
                            // The loop writes the same value on every pass, so only the result
                            // matters, not the number of passes.
                            String jsonOther = radioDataFieldLabelMain.get(rr).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "");
                            mapList3.put("ans", jsonOther);
                        }
                    }
                    else
                    {
                        mapList3.put("ans", "");
                    }
                }
                else {
                    mapList3.put("ans", radioDataField.get(rr).toString().trim());
                }
                // radioLabel must hold at least one label for every radio answer across all calls.
                // Otherwise get throws IndexOutOfBoundsException.
                mapList3.put("label", radioLabel.get(radioLabelCountA).toString());
                radioLabelCountA = radioLabelCountA + 1;
                listFieldsDownload.add(mapList3);
            }
            for (int rr = 0; rr < etDropDown.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDropDown.get(rr).toString().trim());
                Log.i("ans", etDropDown.get(rr).toString().trim());
                mapList3.put("label", dropDownLabel.get(dropDownLabelCountA).toString());
                dropDownLabelCountA = dropDownLabelCountA + 1;
                listFieldsDownload.add(mapList3);
            }
            for (int c = 0; c < cbDataFieldMain.size(); c++) {
                HashMap<String, String> mapList2 = new HashMap<>();
                String jsonOther = "";
                for (int i2 = 0; i2 < cbDataFieldMain.get(c).size(); i2++)
                {
                    if (cbDataFieldMain.get(c).get(i2).toString().trim().equalsIgnoreCase("Other"))
                    {
                        for (int other = 0; other < cbDataFieldLabelMain.get(c).size(); other++)
                        {
                            // Each "Other" entry adds the typed text followed by a comma. For
                            // example, choices A and Other with text "x" give "A,x,".
                            jsonOther = jsonOther + cbDataFieldLabelMain.get(c).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "") + ",";
                        }
                    }
                    else
                    {
                        jsonOther = jsonOther + cbDataFieldMain.get(c).get(i2).toString().trim() + ",";
                    }
                }
                if (jsonOther.isEmpty())
                {
                    mapList2.put("ans", jsonOther);
                }
                else
                {
                    // Drops the trailing comma, so "A,x," becomes "A,x". An empty string is kept
                    // as it is, which avoids substring(0, -1).
                    mapList2.put("ans", jsonOther.substring(0, jsonOther.length() - 1));
                }
                mapList2.put("label", checkLabel.get(checkBoxLabelCountA).toString());
                checkBoxLabelCountA = checkBoxLabelCountA + 1;
                listFieldsDownload.add(mapList2);
            }
            //address

            HashMap<String, String> mapList7 = new HashMap<>();
            // One download row is made per address part. The label is the address field's title
            // followed by the part name, for example "Home city".
            for (int i3 = 0; i3 < addressDataFieldMain.size(); i3++) {
                for (int j = 0; j < addressDataFieldMain.get(i3).size(); j++) {
                    HashMap<String, String> addData = new HashMap<>();
                    // Four names are appended on every inner pass, so the list keeps growing. Only
                    // indexes 0 to 3 are read by j, and those map to address, city, state and
                    // zipcode. This holds only while each address has at most four parts in that
                    // order.
                    addressLabelField.add("address");
                    addressLabelField.add("city");
                    addressLabelField.add("state");
                    addressLabelField.add("zipcode");
                    // addressLabelCount picks the label set for the current form. It advances once
                    // per call, after both branches.
                    addData.put("label",addressLabelCollection.get(addressLabelCount).get(i3)+" "+addressLabelField.get(j));
                    addData.put("ans", addressDataFieldMain.get(i3).get(j));
                    listFieldsDownload.add(addData);
                }
            }
            //team
            HashMap<String, String> mapList4 = new HashMap<>();
            HashMap<String, String> data1,data11,data12;
            // Each team entry needs at least two values in teamDataFieldMain, and arrayTeam2 needs
            // at least two names. The first two become separate rows before the extra team fields
            // are added.
            for (int i3 = 0; i3 < teamDataField2Main.size(); i3++) {
                data1= new HashMap<>();
                data1.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeam2.get(0));
                data1.put("ans",teamDataFieldMain.get(i3).get(0));
                listFieldsDownload.add(data1);
                data11= new HashMap<>();
                data11.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeam2.get(1));
                data11.put("ans",teamDataFieldMain.get(i3).get(1));
                listFieldsDownload.add(data11);
                for (int teamData = 0; teamData < teamDataField2Main.get(i3).size(); teamData++) {
                    data12= new HashMap<>();
                    data12.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeamLabelMain.get(i3).get(teamData).getText().toString());
                    data12.put("ans", teamDataField2Main.get(i3).get(teamData).toString());

                    listFieldsDownload.add(data12);
                }
            }

            // The download rows are stored both as one JSON string here and as a list in mapData
            // further down.
            mapDownload.put("downloadData", JSONValue.toJSONString(listFieldsDownload));
            listFieldsDownloadMain.add(mapDownload);
            //data by user

            for (int z = 0; z < etDataField.size(); z++) {
                HashMap<String, String> mapList = new HashMap<>();
                mapList.put("ans", etDataField.get(z));
                Log.i("ans", etDataField.get(z));
                mapList.put("label", textLabelDataField.get(z).toString().trim());
                Log.i("label", textLabelDataField.get(z).toString().trim());
                listFieldsData.add(mapList);
            }
            for (int rr = 0; rr < radioDataField.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                if (radioDataField.get(rr).toString().trim().equalsIgnoreCase("Other"))
                {
                    for (int other = 0; other < radioDataFieldLabelMain.get(rr).size(); other++)
                    {
                        String jsonOther = radioDataFieldLabelMain.get(rr).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "");
                        mapList3.put("ans", jsonOther);
                    }
                }
                else
                {
                    mapList3.put("ans", radioDataField.get(rr).toString().trim());
                }
                mapList3.put("label", radioLabel.get(radioLabelCountA2).toString());
                radioLabelCountA2 = radioLabelCountA2 + 1;
                // mapList3 always holds "label" at this point, so this check always passes.
                if (!mapList3.isEmpty())
                {
                    listFieldsData.add(mapList3);
                }
            }
            for (int rr = 0; rr < etDropDown.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDropDown.get(rr).toString().trim());
                mapList3.put("label", dropDownLabel.get(dropDownLabelCountA2).toString());
                dropDownLabelCountA2 = dropDownLabelCountA2 + 1;
                listFieldsData.add(mapList3);
            }
            for (int c = 0; c < cbDataFieldMain.size(); c++) {
                ArrayList<String> checkBox = new ArrayList<>();
                HashMap<String, String> mapList2 = new HashMap<>();
                HashMap<String, ArrayList<String>> mapList3 = new HashMap<>();
                ArrayList<String> checkBoxOther = new ArrayList<>();
                for (int i2 = 0; i2 < cbDataFieldMain.get(c).size(); i2++) {
                    if (cbDataFieldMain.get(c).get(i2).toString().trim().equalsIgnoreCase("Other"))

                    {
                        for (int other = 0; other < cbDataFieldLabelMain.get(c).size(); other++) {
                            // Only the first typed "Other" text is used. The loop repeats it once
                            // per entry, adding a "1" flag and the text each time.
                            String jsonOther = cbDataFieldLabelMain.get(c).get(0).toString().trim();
                            String otherInclude = jsonOther.replaceAll("\\[", "").replaceAll("\\]", "");

                            checkBoxOther.add("1");
                            checkBoxOther.add(otherInclude);
                            mapList3.put("other", checkBoxOther);
                        }

                    } else {
                        checkBox.add(cbDataFieldMain.get(c).get(i2).toString().trim());
                    }
                }
                mapList3.put("option", checkBox);
                // The answer becomes a JSON object holding an "option" array of the ticked
                // choices. When "Other" was ticked it also holds an "other" array of "1" followed
                // by the text. For example: {"option":["A"],"other":["1","x"]}.
                String jOSNString = JSONValue.toJSONString(mapList3);
                mapList2.put("ans", jOSNString);
                mapList2.put("label", checkLabel.get(checkBoxLabelCountA2).toString());
                checkBoxLabelCountA2 = checkBoxLabelCountA2 + 1;
                if (!mapList2.isEmpty()) {
                    listFieldsData.add(mapList2);
                }
            }

            for (int i3 = 0; i3 < addressDataFieldMain.size(); i3++) {

                HashMap<String, String> addData2 = new HashMap<>();
                HashMap<String, String> addressData2 = new HashMap<>();
                for (int j = 0; j < addressDataFieldMain.get(i3).size(); j++) {
                    addressLabelField.add("address");
                    addressLabelField.add("city");
                    addressLabelField.add("state");
                    addressLabelField.add("zipcode");

                    // Both the key and the value are JSON-quoted before they go into the map. This
                    // lets HashMap.toString come out close to JSON once "=" is swapped for ":".
                    String json1 = JSONValue.toJSONString(addressLabelField.get(j));
                    String jsoString1 = JSONValue.toJSONString(addressDataFieldMain.get(i3).get(j));
                    mapList7.put(addressLabelField.get(j), addressDataFieldMain.get(i3).get(j));
                    addressData2.put(json1, jsoString1.toString());
                }
                // HashMap.toString prints {"city"="Pune"}, and the replace turns it into
                // {"city":"Pune"}. Key order follows the HashMap, not the order address, city,
                // state, zipcode.
                String add1 = addressData2.toString().replace("=", ":");
                if (!add1.equalsIgnoreCase("")) {
                    addData2.put("label", addressLabelCollection.get(addressLabelCount).get(i3));
                    addData2.put("ans", add1.toString());
                }
                listFieldsData.add(addData2);
            }
            // data2 and mapList4 gather one team entry. They are replaced after each entry so that
            // values from one entry do not carry over into the next.
            HashMap<String, String> data2 = new HashMap<>();
            for (int i3 = 0; i3 < teamDataField2Main.size(); i3++) {
                for (int teamData = 0; teamData < teamDataField2Main.get(i3).size(); teamData++) {
                    String jsonteamDataFieldMain = JSONValue.toJSONString(teamDataFieldMain.get(i3).get(teamData).toString().trim());
                    String jsonarrayTeam2 = JSONValue.toJSONString(arrayTeam2.get(teamData).toString().trim());
                    String jsonteamDataField2Main = JSONValue.toJSONString(teamDataField2Main.get(i3).get(teamData).toString().trim());
                    String jsonarrayTeamLabelMain = JSONValue.toJSONString(arrayTeamLabelMain.get(i3).get(teamData).getText().toString().trim());
                    // The index teamData is used for teamDataFieldMain, arrayTeam2 and
                    // arrayTeamLabelMain alike. All of them must be at least as long as that
                    // entry's teamDataField2Main list.
                    mapList4.put(jsonarrayTeam2, jsonteamDataFieldMain);
                    mapList4.put(jsonarrayTeamLabelMain, jsonteamDataField2Main);
                    // The same toString-and-replace trick as for addresses. It is rebuilt on every
                    // pass, so only the last pass's string is kept for the entry.
                    String jsonFinal = mapList4.toString().replace("=", ":");
                    data2.put("label",arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString() );
                    data2.put("ans",jsonFinal );
                }
                if (!data2.isEmpty()) {
                    listFieldsData.add(data2);
                }
                data2 = new HashMap<>();
                mapList4 = new HashMap<>();

            }
            for (int de = 0; de < etDefaultDataField.size(); de++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDefaultDataField.get(de).toString().trim());
                // defaultLabel is read by the same index as etDefaultDataField, so it needs at
                // least as many entries.
                mapList3.put("label", defaultLabel.get(de).toString().trim());
                listDefault.add(mapList3);
            }

            for (int rbb = 0; rbb < radioDefault.size(); rbb++) {
                HashMap<String, String> mapGender = new HashMap<>();
                mapGender.put("ans", radioDefault.get(rbb).toString().trim());
                Log.i("ans", radioDefaultSelected.toString().trim());
                // Every default radio answer gets the fixed label "gender".
                mapGender.put("label", "gender");

                listDefault.add(mapGender);

            }
//team Name...
            for (int teamN = 0; teamN < teamDataFieldMain.size(); teamN++) {
                HashMap<String, String> mapTeam = new HashMap<>();
                for (int teamNa = 0; teamNa < teamDataFieldMain.get(teamN).size(); teamNa++) {
                    String jsonteamDataFieldMain = JSONValue.toJSONString(teamDataFieldMain.get(teamN).get(teamNa).toString().trim());
                    String jsonarrayTeam2 = JSONValue.toJSONString(arrayTeam2.get(teamNa).toString().trim());
                    // The key is the member's quoted value and the value is the quoted column
                    // name. Two equal values within one member collapse into one key.
                    mapTeam.put(jsonteamDataFieldMain, jsonarrayTeam2);
                }
                listFieldsTeamNameEmailDow.add(mapTeam);
            }
            mapDefault.put("default", JSONValue.toJSONString(listDefault));
            listFieldsDefault.add(mapDefault);
            mapData.put("data", listFieldsData);
            mapData.put("downloadData", listFieldsDownload);
            mapData.put("default", listDefault);
            // The button tag carries the ticket id. It must be set, or toString throws a
            // NullPointerException.
            mapData.put("ticketId", btnNext[i].getTag().toString());
            ticketJson = JSONValue.toJSONString(mapData);
        } else
        {
            for (int z = 0; z < etDataField.size(); z++)
            {
                HashMap<String, String> mapList = new HashMap<>();
                mapList.put("ans", etDataField.get(z));
                Log.i("ans", etDataField.get(z));
                mapList.put("label", textLabelDataField.get(z).toString().trim());
                listFieldsDownload.add(mapList);
            }
            for (int rr = 0; rr < radioDataField.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                if (radioDataField.get(rr).toString().trim().equalsIgnoreCase("Other"))
                {
                    // When no "Other" texts were gathered at all, the answer is an empty string
                    // and no index lookup is made.
                    if (!radioDataFieldLabelMain.isEmpty())
                    {
                        for (int other = 0; other < radioDataFieldLabelMain.get(rr).size(); other++)
                        {
                            String jsonOther = radioDataFieldLabelMain.get(rr).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "");
                            mapList3.put("ans", jsonOther);
                        }
                    }
                    else
                    {
                        mapList3.put("ans", "");
                    }
                }
                else
                {
                    mapList3.put("ans", radioDataField.get(rr).toString().trim());
                }
                Log.i("ans", radioDataField.get(rr).toString().trim());
                mapList3.put("label", radioLabel.get(radioLabelCountA).toString());
                radioLabelCountA = radioLabelCountA + 1;
                listFieldsDownload.add(mapList3);
            }
            for (int rr = 0; rr < etDropDown.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDropDown.get(rr).toString().trim());
                Log.i("ans", etDropDown.get(rr).toString().trim());
                mapList3.put("label", dropDownLabel.get(dropDownLabelCountA).toString());
                dropDownLabelCountA = dropDownLabelCountA + 1;
                listFieldsDownload.add(mapList3);
            }

            for (int c = 0; c < cbDataFieldMain.size(); c++) {
                HashMap<String, String> mapList2 = new HashMap<>();
                String jsonOther = "";
                for (int i2 = 0; i2 < cbDataFieldMain.get(c).size(); i2++) {
                    if (cbDataFieldMain.get(c).get(i2).toString().trim().equalsIgnoreCase("Other")) {
                        for (int other = 0; other < cbDataFieldLabelMain.get(c).size(); other++) {
                            jsonOther = jsonOther + cbDataFieldLabelMain.get(c).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "") + ",";
                        }
                    } else {
                        jsonOther = jsonOther + cbDataFieldMain.get(c).get(i2).toString().trim() + ",";
                    }
                }
                if (jsonOther.isEmpty())
                {
                    mapList2.put("ans", jsonOther);
                }
                else
                {
                    mapList2.put("ans", jsonOther.substring(0, jsonOther.length() - 1));
                }
                mapList2.put("label", checkLabel.get(checkBoxLabelCountA).toString());
                checkBoxLabelCountA = checkBoxLabelCountA + 1;
                listFieldsDownload.add(mapList2);
            }

            //address
            HashMap<String, String> mapList7 = new HashMap<>();
            for (int i3 = 0; i3 < addressDataFieldMain.size(); i3++)
            {
                for (int j = 0; j < addressDataFieldMain.get(i3).size(); j++) {
                    HashMap<String, String> addData = new HashMap<>();
                    addressLabelField.add("address");
                    addressLabelField.add("city");
                    addressLabelField.add("state");
                    addressLabelField.add("zipcode");
                    addData.put("label",addressLabelCollection.get(addressLabelCount).get(i3)+" "+addressLabelField.get(j));
                    addData.put("ans", addressDataFieldMain.get(i3).get(j));
                    listFieldsDownload.add(addData);

                }
            }

            //team
            HashMap<String, String> mapList4 = new HashMap<>();
            HashMap<String, String> data1,data11,data12;
            for (int i3 = 0; i3 < teamDataField2Main.size(); i3++) {
                data1= new HashMap<>();
                data1.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeam2.get(0));
                data1.put("ans",teamDataFieldMain.get(i3).get(0));
                listFieldsDownload.add(data1);
                data11= new HashMap<>();
                data11.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeam2.get(1));
                data11.put("ans",teamDataFieldMain.get(i3).get(1));
                listFieldsDownload.add(data11);
                for (int teamData = 0; teamData < teamDataField2Main.get(i3).size(); teamData++) {
                    data12= new HashMap<>();
                    data12.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString()+" "+arrayTeamLabelMain.get(i3).get(teamData).getText().toString());
                    data12.put("ans", teamDataField2Main.get(i3).get(teamData).toString());

                    listFieldsDownload.add(data12);
                }
            }

            mapDownload.put("downloadData", JSONValue.toJSONString(listFieldsDownload));
            listFieldsDownloadMain.add(mapDownload);

            for (int z = 0; z < etDataField.size(); z++) {

                HashMap<String, String> mapList = new HashMap<>();
                mapList.put("ans", etDataField.get(z));
                Log.i("ans", etDataField.get(z));
                mapList.put("label", textLabelDataField.get(z).toString().trim());
                Log.i("label", textLabelDataField.get(z).toString().trim());
                listFieldsData.add(mapList);
            }
            for (int rr = 0; rr < radioDataField.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                if (radioDataField.get(rr).toString().trim().equalsIgnoreCase("Other")) {

                    for (int other = 0; other < radioDataFieldLabelMain.get(rr).size(); other++) {
                        String jsonOther = radioDataFieldLabelMain.get(rr).toString().trim().replaceAll("\\[", "").replaceAll("\\]", "");
                        mapList3.put("ans", jsonOther);
                    }

                } else {
                    mapList3.put("ans", radioDataField.get(rr).toString().trim());
                }
                Log.i("ans", radioDataField.get(rr).toString().trim());
                mapList3.put("label", radioLabel.get(radioLabelCountA2).toString());
                radioLabelCountA2 = radioLabelCountA2 + 1;
                if (!mapList3.isEmpty()) {
                    listFieldsData.add(mapList3);
                }
            }
            for (int rr = 0; rr < etDropDown.size(); rr++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDropDown.get(rr).toString().trim());
                Log.i("ans", etDropDown.get(rr).toString().trim());
                mapList3.put("label", dropDownLabel.get(dropDownLabelCountA2).toString());
                dropDownLabelCountA2 = dropDownLabelCountA2 + 1;
                listFieldsData.add(mapList3);
            }
            for (int c = 0; c < cbDataFieldMain.size(); c++) {
                ArrayList<String> checkBox = new ArrayList<>();
                HashMap<String, String> mapList2 = new HashMap<>();
                HashMap<String, ArrayList<String>> mapList3 = new HashMap<>();
                ArrayList<String> checkBoxOther = new ArrayList<>();
                for (int i2 = 0; i2 < cbDataFieldMain.get(c).size(); i2++) {
                    if (cbDataFieldMain.get(c).get(i2).toString().trim().equalsIgnoreCase("Other")) {
                        for (int other = 0; other < cbDataFieldLabelMain.get(c).size(); other++) {
                            String jsonOther = cbDataFieldLabelMain.get(c).get(0).toString().trim();
                            String otherInclude = jsonOther.replaceAll("\\[", "").replaceAll("\\]", "");
                            checkBoxOther.add("1");
                            checkBoxOther.add(otherInclude);
                            mapList3.put("other", checkBoxOther);
                        }
                    } else {
                        checkBox.add(cbDataFieldMain.get(c).get(i2).toString().trim());
                    }
                }
                mapList3.put("option", checkBox);
                String jOSNString = JSONValue.toJSONString(mapList3);
                mapList2.put("ans", jOSNString);
                Log.i("ans", mapList3.toString().trim());
                mapList2.put("label", checkLabel.get(checkBoxLabelCountA2).toString());
                checkBoxLabelCountA2 = checkBoxLabelCountA2 + 1;
                if (!mapList2.isEmpty()) {
                    listFieldsData.add(mapList2);
                }
            }

            for (int i3 = 0; i3 < addressDataFieldMain.size(); i3++) {

                HashMap<String, String> addData3 = new HashMap<>();
                HashMap<String, String> addressData3 = new HashMap<>();
                for (int j = 0; j < addressDataFieldMain.get(i3).size(); j++) {
                    addressLabelField.add("address");
                    addressLabelField.add("city");
                    addressLabelField.add("state");
                    addressLabelField.add("zipcode");
                    String json1 = JSONValue.toJSONString(addressLabelField.get(j));
                    String jsoString1 = JSONValue.toJSONString(addressDataFieldMain.get(i3).get(j));
                    mapList7.put(addressLabelField.get(j), addressDataFieldMain.get(i3).get(j));
                    Log.i("ans", addressDataFieldMain.get(i3).get(j));

                    addressData3.put(json1, jsoString1.toString());

                }
                String add1 = addressData3.toString().replace("=", ":");

                if (!add1.equalsIgnoreCase(""))
                {
                    addData3.put("label", addressLabelCollection.get(addressLabelCount).get(i3));

                    addData3.put("ans", add1.toString());
                    listFieldsData.add(addData3);
                }

            }
            HashMap<String, String> data2 = new HashMap<>();
            for (int i3 = 0; i3 < teamDataField2Main.size(); i3++) {
                for (int teamData = 0; teamData < teamDataField2Main.get(i3).size(); teamData++) {

                    String jsonteamDataFieldMain = JSONValue.toJSONString(teamDataFieldMain.get(i3).get(teamData).toString().trim());
                    String jsonarrayTeam2 = JSONValue.toJSONString(arrayTeam2.get(teamData).toString().trim());
                    String jsonteamDataField2Main = JSONValue.toJSONString(teamDataField2Main.get(i3).get(teamData).toString().trim());
                    String jsonarrayTeamLabelMain = JSONValue.toJSONString(arrayTeamLabelMain.get(i3).get(teamData).getText().toString().trim());
                    mapList4.put(jsonarrayTeam2, jsonteamDataFieldMain);
                    mapList4.put(jsonarrayTeamLabelMain, jsonteamDataField2Main);
                    String jsonFinal = mapList4.toString().replace("=", ":");

                    data2.put("label", arrayTeamLabelCollection.get(teamLabelCount).get(i3).toString());
                    data2.put("ans",jsonFinal );
                }

                if (!data2.isEmpty()) {
                    listFieldsData.add(data2);
                }
                data2 = new HashMap<>();
                mapList4 = new HashMap<>();

            }

            for (int de = 0; de < etDefaultDataField.size(); de++) {
                HashMap<String, String> mapList3 = new HashMap<>();
                mapList3.put("ans", etDefaultDataField.get(de).toString().trim());
                mapList3.put("label", defaultLabel.get(de).toString().trim());
                listDefault.add(mapList3);
            }

            for (int rbb = 0; rbb < radioDefault.size(); rbb++) {
                HashMap<String, String> mapGender = new HashMap<>();
                mapGender.put("ans", radioDefault.get(rbb).toString().trim());
                Log.i("ans", radioDefaultSelected.toString().trim());
                mapGender.put("label", "gender");

                listDefault.add(mapGender);

            }
            //team Name...
            for (int teamN = 0; teamN < teamDataFieldMain.size(); teamN++) {
                HashMap<String, String> mapTeam = new HashMap<>();
                for (int teamNa = 0; teamNa < teamDataFieldMain.get(teamN).size(); teamNa++) {
                    String jsonteamDataFieldMain = JSONValue.toJSONString(teamDataFieldMain.get(teamN).get(teamNa).toString().trim());
                    String jsonarrayTeam2 = JSONValue.toJSONString(arrayTeam2.get(teamNa).toString().trim());
                    mapTeam.put(jsonteamDataFieldMain, jsonarrayTeam2);
                }
                listFieldsTeamNameEmailDow.add(mapTeam);

            }
            mapDefault.put("default", JSONValue.toJSONString(listDefault));
            listFieldsDefault.add(mapDefault);
            mapData.put("data", listFieldsData);
            mapData.put("downloadData", listFieldsDownload);
            mapData.put("default", listDefault);
            mapData.put("ticketId", btnNext[i].getTag().toString());
            ticketJson = JSONValue.toJSONString(mapData);
        }
        // Advances the per-form label indexes for the next call, whichever branch ran.
        teamLabelCount++;
        addressLabelCount++;
        // The form id comes from the ticket id on the button. A missing mapping gives null, which
        // then appears as the key "\"null\"".
        String form_Id = ticketFormId.get(btnNext[i].getTag().toString());
        arrayJsonMain.add(ticketJson);
        // Keys are stored with literal quotes so that the map's toString already prints JSON-style
        // keys. For example, form 5 is stored as "\"5\"".
        if (mapDataTicket.containsKey("\"" + form_Id + "\""))
        {
            ArrayList<String> arrayObject = mapDataTicket.get("\"" + form_Id + "\"");
            String jsonDataField3 = JSONValue.toJSONString(mapData);
            // A form id already present gets this call's mapData appended to its existing list. A
            // new form id gets arrayJsonMain, which collects the JSON of every call.
            arrayObject.add(jsonDataField3);
            mapDataTicket.put("\"" + form_Id + "\"", arrayObject);
        }
        else
        {
            mapDataTicket.put("\"" + form_Id + "\"", arrayJsonMain);
        }
        // Turns the map's toString output into JSON text. It strips all backslashes, unquotes
        // nested objects ("\":\"{" becomes "\":{", "}\"," becomes "},") and changes "=[" to ":[".
        // For example, {"5"=["{\"a\":1}"]} becomes {"5":["{"a":1}"]}. The patterns depend on how
        // HashMap and JSONValue format their output.
        String jsonString = mapDataTicket.toString().replaceAll("\\\\", "").replaceAll("\":\"\\{", "\":\\{").replaceAll("\\}\",", "\\},").replaceAll("\"=\\[", "\":\\[");
        // Removes the escaping and the quote before "[{" so that the team list is not left as a
        // quoted string.
        jsonStringTeam = JSONValue.toJSONString(listFieldsTeamNameEmailDow).replaceAll("\\\\", "").replaceAll("\"\\[\\{\"", "\\[\\{\"");
        String user_id = generalHelper.loadPreferences("logged_in_user_id");
        String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);

        byte[] dataUser = null;
        try {
            dataUser = jsonString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT inserts a line break every 76 characters and at the end. The receiver
        // must accept that format.
        String registerFormData = Base64.encodeToString(dataUser, Base64.DEFAULT);
        System.out.println("registerFormData" + registerFormData);

        byte[] dataUser2 = null;
        try {
            dataUser2 = jsonStringTeam.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String teamDataEncoded = Base64.encodeToString(dataUser2, Base64.DEFAULT);

        // Only the final "Proceed" button sends the registration. "Next" and any other text just
        // build and keep the data.
        if (btnNext[i].getText().toString().equals("Proceed")) {
            ticketRegistrationData(user_id, event_id, registerFormData, teamDataEncoded);

        }
    }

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

			return GeneralHelper.callWS(url);

		}

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            int i;

            // A failed call (null result) leaves the form as it is.
            if (result == null) {
                activityIndicator.dismiss();
                return;
            }
            // An empty response skips parsing, but registrationModel and arrayData are still used
            // below. They must already be set, or this throws.
            if (!result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    registrationModel = new RegistrationModel(context);

                    if (jsonObject.has("totalForm")) {
                        registrationModel.setTotalForm(jsonObject.getString("totalForm"));
                    }

                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            if (jsonObject.has("data")) {
                                // Every parsed list below gets one entry per element of "data", so
                                // index fields in the build loop refers to the same ticket in
                                // each.
                                arrayData = jsonObject.getJSONArray("data");
                                for (i = 0; i < arrayData.length(); i++) {

                                    JSONObject jsonData = arrayData.getJSONObject(i);

                                    if (jsonData.has("ticketId")) {
                                        registrationModel.setTicketId(jsonData.getString("ticketId"));
                                        HashMap<String, String> idHas = new HashMap<String, String>();
                                        String ticketid = jsonData.getString("ticketId");
                                        idHas.put("ticketId", ticketid);
                                        arrayTicketId.add(idHas);
                                    }
                                    if (jsonData.has("formId")) {
                                        registrationModel.setFormId(jsonData.getString("formId"));
                                        HashMap<String, String> idForm = new HashMap<String, String>();
                                        String formId = jsonData.getString("formId");
                                        idForm.put("formId", formId);
                                        arrayFormId.add(idForm);
                                    }
                                    if (jsonData.has("price")) {
                                        registrationModel.setPrice(jsonData.getString("price"));
                                    }

                                    HashMap<String, String> quantityPrice = new HashMap<String, String>();
                                    // price, name and quantity are read with getString even when
                                    // has() was false. A ticket missing any of them throws and
                                    // stops parsing the rest.
                                    String price = jsonData.getString("price");
                                    quantityPrice.put("price", price);
                                    arrayPrice.add(quantityPrice);

                                    if (jsonData.has("name")) {
                                        registrationModel.setName(jsonData.getString("name"));
                                    }

                                    HashMap<String, String> quantityName = new HashMap<String, String>();
                                    String name = jsonData.getString("name");
                                    quantityName.put("name", name);
                                    arrayName.add(quantityName);

                                    if (jsonData.has("quantity")) {
                                        registrationModel.setQuantity(jsonData.getString("quantity"));
                                    }
                                    HashMap<String, String> quantityHash = new HashMap<String, String>();
                                    String quantity = jsonData.getString("quantity");
                                    quantityHash.put("quantity", quantity);
                                    arrayQuantity.add(quantityHash);

                                    // A ticket without a "form" key adds nothing to formArray or
                                    // the Main2 lists, which shifts their indexes away from
                                    // arrayData's.
                                    if (jsonData.has(FORM)) {
                                        if (!jsonData.isNull(FORM)) {
                                            // Form is not empty
                                            registerArray = new ArrayList<>();
                                            // A form that is the literal "{}" is treated as having
                                            // no fields but still adds empty placeholders to keep
                                            // indexes aligned.
                                            if (!jsonData.getString(FORM).equalsIgnoreCase("{}")) {
                                                jsonForm = jsonData.getJSONObject(FORM);
                                                if (jsonForm.has(FIELDS)) {

                                                    arrayFields = jsonForm.getJSONArray(FIELDS);

                                                    for (int j = 0; j < arrayFields.length(); j++) {
                                                        JSONObject registerObject = arrayFields.getJSONObject(j);

                                                        JSONObject jsonFieldsOpt = registerObject.getJSONObject(FIELD_OPTION);

                                                        HashMap<String, String> dataFO = new HashMap<String, String>();

                                                        if (jsonFieldsOpt.has("size")) {
                                                            String size = jsonFieldsOpt.getString("size");
                                                            dataFO.put(SIZE, size);
                                                        }
                                                        if (jsonFieldsOpt.has("description")) {
                                                            String description = jsonFieldsOpt.getString("description");
                                                            dataFO.put(DESCRIPTION, description);
                                                        }

                                                        // The options array is scanned four times, once per
                                                        // field type. Each scan keeps only labels for its
                                                        // own type, and an empty result is not added.
                                                        if (jsonFieldsOpt.has("options")) {
                                                            JSONArray jsonFieldOptArray = jsonFieldsOpt.getJSONArray(OPTIONS);
                                                            registerArrayCheckBox = new ArrayList<>();
                                                            for (int x = 0; x < jsonFieldOptArray.length(); x++) {
                                                                JSONObject jsonObjectFO = jsonFieldOptArray.getJSONObject(x);
                                                                if (jsonObjectFO.has("label")) {
                                                                    if (registerObject.getString("field_type").equalsIgnoreCase(CHECKBOXES)) {
                                                                        HashMap<String, String> dataCheckBox = new HashMap<String, String>();
                                                                        String labelCheckBox = jsonObjectFO.getString("label");
                                                                        dataCheckBox.put(LABEL_OPTION_CB, labelCheckBox);
                                                                        registerArrayCheckBox.add(dataCheckBox);
                                                                    }
                                                                }
                                                            }
                                                            if (!registerArrayCheckBox.isEmpty()) {
                                                                registerArrayCheckBoxMain.add(registerArrayCheckBox);
                                                            }
                                                        }

                                                        if (jsonFieldsOpt.has("options")) {
                                                            JSONArray jsonFieldOptArray = jsonFieldsOpt.getJSONArray(OPTIONS);
                                                            registerArrayRadio = new ArrayList<>();
                                                            for (int x = 0; x < jsonFieldOptArray.length(); x++) {
                                                                JSONObject jsonObjectFO = jsonFieldOptArray.getJSONObject(x);
                                                                if (jsonObjectFO.has("label")) {
                                                                    if (registerObject.getString("field_type").equalsIgnoreCase(RADIO)) {
                                                                        HashMap<String, String> dataRadio = new HashMap<String, String>();
                                                                        String labelRadio = jsonObjectFO.getString("label");
                                                                        dataRadio.put(LABEL_OPTION_RADIO, labelRadio);
                                                                        registerArrayRadio.add(dataRadio);
                                                                    }
                                                                }
                                                            }
                                                            if (!registerArrayRadio.isEmpty()) {
                                                                registerArrayRadioMain.add(registerArrayRadio);
                                                            }
                                                        }

                                                        if (jsonFieldsOpt.has("options")) {
                                                            JSONArray jsonFieldOptArray = jsonFieldsOpt.getJSONArray(OPTIONS);
                                                            registerArrayDropdown = new ArrayList<>();
                                                            for (int x = 0; x < jsonFieldOptArray.length(); x++) {
                                                                JSONObject jsonObjectFO = jsonFieldOptArray.getJSONObject(x);
                                                                if (jsonObjectFO.has("label")) {
                                                                    if (registerObject.getString("field_type").equalsIgnoreCase(DROPDOWN)) {
                                                                        HashMap<String, String> dataDropdown = new HashMap<String, String>();
                                                                        String labelDropdown = jsonObjectFO.getString("label");
                                                                        dataDropdown.put(LABEL_OPTION_Dropdown, labelDropdown);
                                                                        registerArrayDropdown.add(dataDropdown);
                                                                    }
                                                                }
                                                            }
                                                            if (!registerArrayDropdown.isEmpty()) {
                                                                registerArrayDropdownMain.add(registerArrayDropdown);
                                                            }
                                                        }

                                                        if (jsonFieldsOpt.has("options")) {
                                                            JSONArray jsonFieldOptArray = jsonFieldsOpt.getJSONArray(OPTIONS);
                                                            registerArrayTeam = new ArrayList<>();
                                                            for (int x = 0; x < jsonFieldOptArray.length(); x++) {
                                                                JSONObject jsonObjectFO = jsonFieldOptArray.getJSONObject(x);
                                                                if (jsonObjectFO.has("label")) {
                                                                    // Team option entries need a cid on the field.
                                                                    // Without one they are dropped.
                                                                    if (registerObject.getString("field_type").equalsIgnoreCase(TEAM) && registerObject.has(CID)) {
                                                                        HashMap<String, String> dataTeam = new HashMap<String, String>();
                                                                        String labelTeamCID = registerObject.getString(CID);
                                                                        String labelTeam = jsonObjectFO.getString("label");
                                                                        dataTeam.put(CID, labelTeamCID);
                                                                        dataTeam.put(LABEL_OPTION_Team, labelTeam);
                                                                        registerArrayTeam.add(dataTeam);
                                                                    }
                                                                }
                                                            }
                                                            if (!registerArrayTeam.isEmpty()) {
                                                                registerArrayTeamMain.add(registerArrayTeam);
                                                            }
                                                        }

                                                        if (jsonFieldsOpt.has("include_other_option")) {
                                                            if (jsonFieldsOpt.getString("include_other_option").equalsIgnoreCase("true")) {

                                                                if (registerObject.getString("field_type").equalsIgnoreCase(CHECKBOXES)) {
                                                                    HashMap<String, String> dataCheckInculde = new HashMap<String, String>();
                                                                    String labelCheck = registerObject.getString("label");
                                                                    dataCheckInculde.put(LABEL, labelCheck);
                                                                    checkInculde.add(dataCheckInculde);
                                                                    // checkInculde is added and then replaced, so each
                                                                    // "other" entry becomes its own single-item list.
                                                                    checkInculdeMain.add(checkInculde);
                                                                    checkInculde = new ArrayList<>();
                                                                }

                                                                if (registerObject.getString("field_type").equalsIgnoreCase(RADIO)) {
                                                                    HashMap<String, String> dataRadioInclude = new HashMap<String, String>();
                                                                    String labelRadio = registerObject.getString("label");
                                                                    dataRadioInclude.put(LABEL, labelRadio);
                                                                    radioInculde.add(dataRadioInclude);
                                                                    radioInculdeMain.add(radioInculde);
                                                                    radioInculde = new ArrayList<>();
                                                                }

                                                                if (registerObject.getString("field_type").equalsIgnoreCase(DROPDOWN)) {
                                                                    HashMap<String, String> dataDropInclude = new HashMap<String, String>();
                                                                    String labelDrop = registerObject.getString("label");
                                                                    // For dropdowns the map key is the field label and
                                                                    // the value is the flag text "true".
                                                                    dataDropInclude.put(labelDrop, jsonFieldsOpt.get("include_other_option").toString().trim());
                                                                    dropDownInculde.add(dataDropInclude);
                                                                }
                                                            }
                                                        }

                                                        String label = registerObject.getString("label");
                                                        String fieldType = registerObject.getString("field_type");
                                                        String required = registerObject.getString("required");
                                                        if (required.toString().equalsIgnoreCase("true")) {
                                                            isRequired = true;
                                                        } else {
                                                            isRequired = false;
                                                        }

                                                        HashMap<String, String> data = new HashMap<String, String>();
                                                        data.put(LABEL, label);
                                                        data.put(FIELD_TYPE, fieldType);
                                                        data.put(REQUIRED, required);
                                                        registerArray.add(data);
                                                        registerArrayFO.add(dataFO);
                                                    }

                                                    // The per-type option lists gathered for this
                                                    // ticket's fields are moved into the Main2 list and
                                                    // reset, one entry per ticket.
                                                    registerArrayRadioMain2.add(registerArrayRadioMain);
                                                    registerArrayRadioMain = new ArrayList<>();

                                                    registerArrayCheckBoxMain2.add(registerArrayCheckBoxMain);
                                                    registerArrayCheckBoxMain = new ArrayList<>();

                                                    registerArrayDropdownMain2.add(registerArrayDropdownMain);
                                                    registerArrayDropdownMain = new ArrayList<>();

                                                    formArray.add(registerArray);

                                                    registerArray = new ArrayList<>();
                                                }
                                            } else {
                                                // Form is Empty no fields at all
                                                registerArray = new ArrayList<>();
                                                registerArrayCheckBoxMain = new ArrayList<>();
                                                registerArrayRadioMain = new ArrayList<>();
                                                registerArrayDropdownMain = new ArrayList<>();

                                                registerArrayCheckBoxMain2.add(registerArrayCheckBoxMain);
                                                registerArrayRadioMain2.add(registerArrayRadioMain);
                                                registerArrayDropdownMain2.add(registerArrayDropdownMain);
                                                formArray.add(registerArray);
                                            }

                                        } else {
                                            // Form is missing in the server JSON
                                            registerArray = new ArrayList<>();
                                            registerArrayCheckBoxMain = new ArrayList<>();
                                            registerArrayRadioMain = new ArrayList<>();
                                            registerArrayDropdownMain = new ArrayList<>();
                                            registerArrayCheckBoxMain2.add(registerArrayCheckBoxMain);
                                            registerArrayRadioMain2.add(registerArrayRadioMain);
                                            registerArrayDropdownMain2.add(registerArrayDropdownMain);
                                            formArray.add(registerArray);
                                        }
                                    }

                                    if (jsonData.has("default")) {
                                        String default_field = jsonData.getString("default");
                                        HashMap<String, String> defaultField = new HashMap<String, String>();
                                        defaultField.put(DEFAULT_FIELDS, default_field);
                                        registerArrayDefault.add(defaultField);
                                    }
                                    // One default entry is added per ticket, with or without a
                                    // "default" key, so the build loop can index it by ticket.
                                    registerArrayDefaultMain.add(registerArrayDefault);
                                    registerArrayDefault = new ArrayList<>();
                                    if (jsonData.has("formData")) {

                                        JSONArray formDataArray = jsonData.getJSONArray("formData");

                                        for (int j = 0; j < formDataArray.length(); j++) {
                                            JSONObject customOject = formDataArray.getJSONObject(j);
                                            // Saved answers come per earlier form. Each formData
                                            // element supplies a custom answer list unless it is
                                            // null or "{}", and its default answer list is
                                            // required.
                                            if (!customOject.isNull("custom")) {
                                                if (!customOject.getString("custom").equalsIgnoreCase("{}")) {
                                                    JSONArray customArray = customOject.getJSONArray("custom");

                                                    for (int x = 0; x < customArray.length(); x++) {
                                                        JSONObject custom = customArray.getJSONObject(x);
                                                        String label = custom.getString("label");
                                                        String ans = custom.getString("ans");

                                                        HashMap<String, String> data = new HashMap<String, String>();
                                                        data.put(LABEL, label);
                                                        data.put(ANS, ans);

                                                        formData.add(data);
                                                    }

                                                    formArrayData.add(formData);

                                                    formData = new ArrayList<>();
                                                }
                                            }
                                            JSONArray defaultFormArray = customOject.getJSONArray("default");

                                            for (int d = 0; d < defaultFormArray.length(); d++) {
                                                JSONObject defaultForm = defaultFormArray.getJSONObject(d);
                                                String label = defaultForm.getString("label");
                                                String ans = defaultForm.getString("ans");

                                                HashMap<String, String> data = new HashMap<String, String>();
                                                data.put(LABEL, label);
                                                data.put(ANS, ans);

                                                formDataDefault.add(data);
                                            }

                                            formDataDefaultArray.add(formDataDefault);

                                            formDataDefault = new ArrayList<>();
                                        }

                                        // formArrayDataMain and formArrayDefaultMain are added
                                        // only when "formData" exists. A ticket without it leaves
                                        // these lists shorter, so later indexes point at another
                                        // ticket.
                                        formArrayDataMain.add(formArrayData);
                                        formArrayDefaultMain.add(formDataDefaultArray);
                                        formArrayData = new ArrayList<>();
                                        formDataDefaultArray = new ArrayList<>();

                                        System.out.println(formArrayData);
                                        System.out.println(formArrayDataMain);
                                    }
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            final LinearLayout.LayoutParams layoutButton = new LinearLayout.LayoutParams(convertDipToPixels(context, 120), convertDipToPixels(context, 40));
            final LinearLayout.LayoutParams layoutButtonDD = new LinearLayout.LayoutParams(convertDipToPixels(context, 90), convertDipToPixels(context, 40));

            final ArrayList<Integer> addressIndex = new ArrayList<Integer>();
            final ArrayList<Integer> teamIndex = new ArrayList<Integer>();

            layoutButton.gravity = Gravity.CENTER;
            layoutButtonDD.gravity = Gravity.CENTER;

            linearRegister.removeAllViews();
            linearFormQuantity.removeAllViews();
            final String totalS = registrationModel.getTotalForm();

            // totalForm sets the size of the per-form view arrays. It must be at least the sum of
            // all ticket quantities, or index i overruns them.
            final int totalSize = Integer.parseInt(totalS);
            final LinearLayout[] linearButtonNext = new LinearLayout[totalSize];
            final LinearLayout[] linearRegisterChild = new LinearLayout[totalSize];

            final TextView[] tvFormHead = new TextView[totalSize];
            final TextView[] tvFormaName = new TextView[totalSize];
            final LinearLayout[] linearBtnRow = new LinearLayout[totalSize];
            final LinearLayout[] linearTicketTap = new LinearLayout[totalSize];

            System.out.println(formArrayDefaultMain);
            System.out.println(formArrayDefaultMain.size());

            // The time is taken in fixed GMT+5:30, not the device zone, and formatted as HH:mm:ss,
            // for example 14:05:09.
            Date currentLocalTime = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:30")).getTime();

            // Format the current time.
            DateFormat date = new SimpleDateFormat("HH:mm:ss");
            date.setTimeZone(TimeZone.getTimeZone("GMT+5:30"));
            localTime = date.format(currentLocalTime);
            radioLabel = new ArrayList<String>();
            final List<String> ticketId = new ArrayList<>();
            // These counters and lists are activity fields, so they are reset before the views are
            // rebuilt.
            radioLabelCountA = 0;
            radioLabelCountT = 0;
            radioLabelCountN = 0;
            radioLabelCountA2 = 0;
            radioLabelCountT2 = 0;
            radioLabelCountN2 = 0;
            checkBoxLabelCountA = 0;
            checkBoxLabelCountT = 0;
            checkBoxLabelCountN = 0;
            checkBoxLabelCountA2 = 0;
            checkBoxLabelCountT2 = 0;
            checkBoxLabelCountN2 = 0;
            dropDownLabelCountA = 0;
            dropDownLabelCountT = 0;
            dropDownLabelCountN = 0;
            dropDownLabelCountA2 = 0;
            dropDownLabelCountT2 = 0;
            dropDownLabelCountN2 = 0;
            final HashMap<String, String> ticketFormId = new HashMap<>();
            checkLabel = new ArrayList<String>();
            dropDownLabel = new ArrayList<String>();
            teamLabelCount = 0;
            addressLabelCount = 0;

            for (int fields = 0; fields < arrayData.length(); fields++) {

                int formVal = 0;
                int radioVal = 0;
                int radioIncludeCount = 0;
                int checkIncludeCount = 0;

                String quantityForm = arrayQuantity.get(fields).get("quantity");
                int numForm = Integer.parseInt(quantityForm);
                String ticketName = arrayName.get(fields).get("name");

                String ticketid = arrayTicketId.get(fields).get("ticketId");

                String formId = arrayFormId.get(fields).get("formId");
                ticketId.add(ticketid);

                ticketFormId.put(ticketid, formId);

                System.out.print(quantityForm);
                System.out.println(numForm);

                final LinearLayout.LayoutParams paramHead = new LinearLayout.LayoutParams(convertDipToPixels(context, 100), LinearLayout.LayoutParams.WRAP_CONTENT);
                final LinearLayout.LayoutParams layoutParamsEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsEdit.setMargins(0, Utils.dpToPx(5, context.getResources()), 0, Utils.dpToPx(5, context.getResources()));
                final LinearLayout.LayoutParams layoutParamsEdit2 = new LinearLayout.LayoutParams(convertDipToPixels(context, 250), convertDipToPixels(context, LinearLayout.LayoutParams.WRAP_CONTENT));
                layoutParamsEdit2.setMargins(0, 10, 0, 10);
                LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsText.setMargins(15, 15, 15, 15);
                TableLayout.LayoutParams rowParams2 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                System.out.println(radioInculde);
                final List<List<TextView>> arrayTeamLabelMain = new ArrayList<List<TextView>>();

                // val is the first form index for this ticket. Each ticket owns numForm
                // consecutive form indexes starting there.
                int total = val + numForm;

                String red = " *";
                final SpannableString redSpannable = new SpannableString(red);
                redSpannable.setSpan(new ForegroundColorSpan(Color.RED), 0, red.length(), 0);
                final SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(redSpannable);

                final List<List<EditText>> arrayEditRequired = new ArrayList<>(total);
                final List<List<TextView>> arrayLabelRequired = new ArrayList<>(total);
                final List<List<EditText>> arrayEdit = new ArrayList<>(total);
                final List<List<TextView>> arrayLabel = new ArrayList<>(total);

                // i is the global form index. It keys every per-form map and the view arrays
                // shared across tickets.
                for (i = val; i < total; i++) {

                    int checkBox = 0;
                    int radio = 0;
                    int dropDown = 0;
                    int team = 0;

                    arrayTeamLabel = new ArrayList<>();
                    addressLabel = new ArrayList<>();
                    List<List<String>> radioLabelMain = new ArrayList<List<String>>();
                    final List<List<EditText>> arrayEditTextDDMain = new ArrayList<List<EditText>>();
                    final List<List<EditText>> arrayDropDownMain = new ArrayList<>(total);
                    final List<List<CheckBox>> arrayCheck = new ArrayList<>(total);
                    final List<List<CheckBox>> arrayCheckRequired = new ArrayList<>(total);
                    final List<List<EditText>> arrayTeam = new ArrayList<>(total);
                    final List<List<EditText>> arrayTeamRequired = new ArrayList<>(total);
                    final List<List<EditText>> arrayTeam33 = new ArrayList<>(total);
                    final List<List<EditText>> arrayTeam33Required = new ArrayList<>(total);
                    final List<List<EditText>> arrayAddress = new ArrayList<>(total);
                    final List<List<EditText>> arrayRequiredAddress = new ArrayList<>(total);
                    final List<List<RadioButton>> arrayRadio2 = new ArrayList<List<RadioButton>>();
                    final List<List<RadioButton>> arrayRadio2Required = new ArrayList<List<RadioButton>>();
                    final List<TextInputLayout> textInputLayoutDefaultEmail = new ArrayList<>();

                    LinearLayout linearRadioGenderError = new LinearLayout(context);
                    linearRadioGenderError.setOrientation(LinearLayout.VERTICAL);
                    linearRadioGenderError.setVisibility(View.GONE);

                    final TextView tvRadioGenderError = new TextView(context);

                    linearRegisterChild[i] = new LinearLayout(context);
                    linearButtonNext[i] = new LinearLayout(context);
                    linearRegisterChild[i].setOrientation(LinearLayout.VERTICAL);
                    tvFormHead[i] = new TextView(context);
                    tvFormaName[i] = new TextView(context);
                    linearBtnRow[i] = new LinearLayout(context);

                    /* ------ Default Fields Show -------- */
                    if (registerArrayDefaultMain.get(fields).get(0).get(DEFAULT_FIELDS) != null) {
                        // The server sends the default field names as one comma-separated string.
                        // For example "firstName,lastName,emailId" gives three entries, matched
                        // ignoring case against the constants.
                        String defaultField = registerArrayDefaultMain.get(fields).get(0).get(DEFAULT_FIELDS);
                        List<String> defaultList = Arrays.asList(defaultField.split(","));
                        textInputLayout = new ArrayList<>();
                        // This records the count from the last ticket processed. It is overwritten
                        // for each form.
                        defaultFieldsSize = defaultList.size();

                        for (int j = 0; j < defaultList.size(); j++) {

                            Log.e("default Reg", "Value of j in loop is " + j + " default list size is " + defaultList.size());

                            // These arrays are rebuilt on every pass and only slot j is used. Each
                            // array holds one live view per iteration.
                            TextView[] tvDefault = new TextView[defaultList.size()];
                            EditText[] etDefault = new EditText[defaultList.size()];
                            final android.widget.Button[] btnNext = new android.widget.Button[defaultList.size()];

                            etDefault[j] = new EditText(context);

                            btnNext[j] = new android.widget.Button(context);

                            TextInputLayout textInputLayoutItem = new TextInputLayout(context);

                            textInputLayoutItem.setTypeface(typeFace);
                            final LinearLayout.LayoutParams paramsDefaults = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsDefaults.setMargins(0, Utils.dpToPx(5, context.getResources()), 0, Utils.dpToPx(5, context.getResources()));

                            textInputLayoutItem.setLayoutParams(paramsDefaults);
                            etDefault[j].setTextSize(15);
                            tvDefault[j] = new TextView(context);
                            tvDefault[j].setPadding(5, 5, 5, 5);

                            etDefault[j].setTypeface(typeFace);
                            tvDefault[j].setTypeface(typeFace);

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            layoutParams.setMargins(0, 20, 0, 0);
                            Log.i("DEFAULTS_FIELDS", defaultList.get(j));

                            if (defaultList.get(j).equalsIgnoreCase(FIRSTNAME)) {
                                String string = defaultList.get(j);
                                // The field name is capitalised for the hint, for example
                                // "firstName" becomes "FirstName". An empty name would throw here.
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);

                                // The first-name hint appends a plain " *" string. Other required
                                // fields append the red-span builder instead.
                                etDefault[j].setHint(string + " *");

                                etDefault[j].setSingleLine();
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                btnNext[j].setVisibility(View.GONE);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);

                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);

                                defaultLabel.add(defaultList.get(j));
                                // Answers from earlier registrations are indexed by formVal, the
                                // form's position within this ticket. A prefill happens only when
                                // that many saved answer sets exist.
                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(FIRSTNAME)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(LASTNAME)) {
                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);

                                etDefault[j].setHint(string + builder);
                                textInputLayoutItem.addView(etDefault[j]);
                                etDefault[j].setSingleLine();
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);

                                arrayEditTextDD.add(etDefault[j]);
                                btnNext[j].setVisibility(View.GONE);

                                arrayEditTextDDMain.add(arrayEditTextDD);

                                defaultLabel.add(defaultList.get(j));
                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(LASTNAME)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(EMAIL)) {

                                // Form i starts in email state 2 (empty). It moves to 0 only when
                                // a saved answer passes validation, or when the user types a valid
                                // address.
                                validEmailFormMap.put(i, 2);

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);

                                etDefault[j].setSingleLine();
                                etDefault[j].setHint(string + builder);
                                etDefault[j].setTag("Email");
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayoutDefaultEmail.add(textInputLayoutItem);
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);

                                arrayEditTextDD.add(etDefault[j]);

                                arrayEditTextDDMain.add(arrayEditTextDD);

                                defaultLabel.add(defaultList.get(j));

                                // The watcher finds which default email layout holds the edited
                                // text by comparing strings. It updates the state of currentForm,
                                // not necessarily the form this field belongs to.
                                etDefault[j].addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        Log.e("listener", "email default text change listener called!");
                                        Log.e("listener", "SIZE => " + textInputLayoutDefaultEmail.size());
                                        for (int k = 0; k < textInputLayoutDefaultEmail.size(); k++) {
                                            if (validEmailFormMap != null && validEmailFormMap.get(currentForm) != null) {

                                                int validEmail = validEmailFormMap.get(currentForm);

                                                TextInputLayout textInputLayoutItem = textInputLayoutDefaultEmail.get(k);
                                                if (textInputLayoutItem != null && textInputLayoutItem.getEditText() != null && textInputLayoutItem.getEditText().getText().toString().equals(editable.toString())) {
                                                    // A failed format check is tested before emptiness.
                                                    // Whether empty text reaches the "required" branch
                                                    // depends on what validateEmail returns for "".
                                                    if (!validateEmail(editable.toString())) {
                                                        textInputLayoutItem.setError("Please enter a valid email address!");
                                                        textInputLayoutItem.setTypeface(typeFace);
                                                        textInputLayoutItem.setErrorEnabled(true);
                                                        //Email Validation fails
                                                        validEmail = 1;
                                                    }
                                                    // Field is required and text is empty
                                                    else if (editable.length() == 0) {
                                                        textInputLayoutItem.setError(errorMsg);
                                                        textInputLayoutItem.setTypeface(typeFace);
                                                        textInputLayoutItem.setErrorEnabled(true);
                                                        validEmail = 2;
                                                    } else {
                                                        textInputLayoutItem.setError(null);
                                                        textInputLayoutItem.setErrorEnabled(false);
                                                        validEmail = 0;
                                                    }
                                                }

                                                // The state is written back even when no layout
                                                // matched, which keeps the previous value.
                                                validEmailFormMap.put(currentForm, validEmail);
                                            }
                                        }
                                    }
                                });

                                btnNext[j].setVisibility(View.GONE);

                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(EMAIL)) {
                                            // A saved email that passes validation marks the form
                                            // valid up front. The text set on the next line also
                                            // fires the watcher, which re-evaluates the state.
                                            if (validateEmail(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS))) {
                                                if ((validEmailFormMap != null)) {
                                                    validEmailFormMap.put(i, 0);
                                                }
                                            }
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(GENDER)) {

                                final LinearLayout linearLayoutBoxRadioDefault = new LinearLayout(context);
                                linearLayoutBoxRadioDefault.setOrientation(LinearLayout.VERTICAL);
                                final LinearLayout.LayoutParams paramsBoxRadioDefault = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                paramsBoxRadioDefault.setMargins(0, Utils.dpToPx(10, context.getResources()), 0, Utils.dpToPx(10, context.getResources()));
                                linearLayoutBoxRadioDefault.setLayoutParams(paramsBoxRadioDefault);

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);

                                tvDefault[j].setText(Html.fromHtml(string + builder));
                                btnNext[j].setVisibility(View.GONE);

                                RadioGroup group = new RadioGroup(context);
                                RadioButton radioMale = new RadioButton(context);
                                RadioButton radioFemale = new RadioButton(context);
                                radioMale.setText("Male");
                                radioFemale.setText("Female");
                                radioMale.setTypeface(typeFace);
                                radioFemale.setTypeface(typeFace);
                                arrayRadioDD.add(radioMale);
                                arrayRadioDD.add(radioFemale);
                                group.addView(radioMale);
                                group.addView(radioFemale);

                                tvRadioGenderError.setText(errorMsg);
                                tvRadioGenderError.setPadding(10, 0, 0, 0);
                                tvRadioGenderError.setTextSize(12);
                                tvRadioGenderError.setTypeface(typeFace);
                                tvRadioGenderError.setTextColor(Color.RED);
                                tvRadioGenderError.setVisibility(View.GONE);

                                // The gender error view and its container are stored per form
                                // index, so the Next handler can toggle them for currentForm.
                                GenderFormWiseRequiredTextViewForError.put(i, tvRadioGenderError);
                                linearRadioGenderError.addView(tvRadioGenderError);
                                linearRadioGenderError.setVisibility(View.VISIBLE);
                                GenderFormWiseRequiredLinearLayout.put(i, linearRadioGenderError);

                                tvDefault[j].setBackgroundColor(context.getResources().getColor(R.color.ticketing_label_background));
                                tvDefault[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                final TableLayout.LayoutParams paramsRadio = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                paramsRadio.setMargins(Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                group.setLayoutParams(paramsRadio);

                                final LinearLayout.LayoutParams paramsRadioError = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                paramsRadioError.setMargins(Utils.dpToPx(5, context.getResources()), 0, Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()));
                                linearRadioGenderError.setLayoutParams(paramsRadioError);

                                linearLayoutBoxRadioDefault.setVisibility(View.VISIBLE);

                                linearLayoutBoxRadioDefault.setBackground(context.getResources().getDrawable(R.drawable.ticketing_box_layout));

                                linearLayoutBoxRadioDefault.addView(tvDefault[j]);
                                linearLayoutBoxRadioDefault.addView(group);
                                linearLayoutBoxRadioDefault.addView(linearRadioGenderError);
                                linearRegisterChild[i].addView(linearLayoutBoxRadioDefault);

                                arrayRadioDDMain.add(arrayRadioDD);

                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(GENDER)) {
                                            String genderAns = formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS);

                                            // Any saved answer other than "Male", compared
                                            // ignoring case, checks Female. That includes
                                            // unexpected values.
                                            if (genderAns.equalsIgnoreCase(radioMale.getText().toString())) {
                                                radioMale.setChecked(true);
                                            } else {
                                                radioFemale.setChecked(true);
                                            }
                                            tvRadioGenderError.setVisibility(View.GONE);
                                        }
                                    }
                                }

                            } else if (defaultList.get(j).equalsIgnoreCase(DOB)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                etDefault[j].setHint(string + builder);
                                etDefault[j].setSingleLine();
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                btnNext[j].setVisibility(View.GONE);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);
                                defaultLabel.add(defaultList.get(j));

                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(DOB)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }

                            } else if (defaultList.get(j).equalsIgnoreCase(INTERESTS)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                btnNext[j].setVisibility(View.GONE);

                                etDefault[j].setHint(string);
                                defaultLabel.add(defaultList.get(j));
                                etDefault[j].setSingleLine();
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);

                            } else if (defaultList.get(j).equalsIgnoreCase(CITY)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                etDefault[j].setSingleLine();
                                etDefault[j].setHint(string + builder);
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                btnNext[j].setVisibility(View.GONE);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                defaultLabel.add(defaultList.get(j));
                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(CITY)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(DESIGNATION)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                defaultLabel.add(defaultList.get(j));
                                etDefault[j].setSingleLine();
                                btnNext[j].setVisibility(View.GONE);

                                etDefault[j].setHint(string + builder);
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);
                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(DESIGNATION)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(ORGANIZATION)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                defaultLabel.add(defaultList.get(j));
                                btnNext[j].setVisibility(View.GONE);

                                etDefault[j].setSingleLine();
                                etDefault[j].setHint(string + builder);
                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);
                                Log.e("Organization", "AT Positon J = " + j);

                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(ORGANIZATION)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(INDUSTRY)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                btnNext[j].setVisibility(View.GONE);

                                etDefault[j].setSingleLine();
                                etDefault[j].setHint(string + builder);
                                defaultLabel.add(defaultList.get(j));

                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);

                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(INDUSTRY)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(COUNTRY)) {

                                String string = defaultList.get(j);
                                string = Character.toUpperCase(string.charAt(0)) + string.substring(1);
                                etDefault[j].setHint(string + builder);
                                btnNext[j].setVisibility(View.GONE);

                                etDefault[j].setSingleLine();
                                defaultLabel.add(defaultList.get(j));

                                textInputLayoutItem.addView(etDefault[j]);
                                textInputLayout.add(textInputLayoutItem);
                                linearRegisterChild[i].addView(textInputLayoutItem, layoutParamsEdit);
                                arrayEditTextDD.add(etDefault[j]);
                                arrayEditTextDDMain.add(arrayEditTextDD);
                                if (formArrayDefaultMain.get(fields).size() != 0 && formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(COUNTRY)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            } else if (defaultList.get(j).equalsIgnoreCase(ABOUTME)) {

                                btnNext[j].setVisibility(View.GONE);

                                if (formArrayDefaultMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDefaultMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDefaultMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(ABOUTME)) {
                                            etDefault[j].setText(formArrayDefaultMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            }

                            // The Next/Proceed button shows only after the last default field.
                            // When the ticket also has custom fields, this button is hidden and
                            // the custom section's own button takes over.
                            if (j == defaultList.size() - 1) {
                                Log.e("Default Reg", "inside last default item ");
                                btnNext[j].setVisibility(View.VISIBLE);
                                btnNext[j].setTextColor(Color.WHITE);
                                btnNext[j].setGravity(Gravity.CENTER);

                                // formArray.get(fields) being empty means this ticket has no
                                // custom fields, so the default button must act as the form's
                                // navigation.
                                if (!formArray.isEmpty()) {
                                    if (formArray.get(fields).size() == 0) {
                                        // The last form overall gets "Proceed" and every earlier
                                        // form gets "Next". i counts forms across all tickets, not
                                        // within one ticket.
                                        if (i == totalSize - 1) {
                                            btnNext[j].setText("Proceed");
                                        } else {
                                            btnNext[j].setText("Next");
                                        }
                                    } else {
                                        btnNext[j].setVisibility(View.GONE);
                                    }
                                } else {
                                    if (i == totalSize - 1) {
                                        btnNext[j].setText("Proceed");
                                    } else {
                                        btnNext[j].setText("Next");
                                    }
                                }

                                // Copies of j and i are captured because the listener runs later,
                                // after the loop variables have moved on.
                                final int jvalue = j;
                                final int value = i;

                                btnNext[j].setEnabled(true);
                                // The tag carries this ticket's id, which the click handler later
                                // maps back to its form id through ticketFormId.
                                btnNext[j].setTag(ticketId.get(fields));

                                btnNext[j].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        int flagDefault = 0;
                                        List<String> etDefaultDataField = new ArrayList<>();
                                        List<String> radioDefault = new ArrayList<>();

                                        // The button text decides the action. "Next" moves to the
                                        // following form, and "Proceed" also sends the
                                        // registration.
                                        if (btnNext[jvalue].getText().toString().equals("Next") || btnNext[jvalue].getText().equals("Proceed")) {

                                            // defaultFieldsFormMap is keyed by form index i and is
                                            // filled after the default loop. A form with no
                                            // default list has no entry here, and nothing is
                                            // validated for it.
                                            if (defaultFieldsFormMap != null && defaultFieldsFormMap.get(currentForm) != null) {
                                                for (TextInputLayout textInputLayoutDefault : defaultFieldsFormMap.get(currentForm)) {
                                                    if (textInputLayoutDefault != null && textInputLayoutDefault.getEditText() != null) {
                                                        // Field is required and text is empty
                                                        if (textInputLayoutDefault.getEditText().getText().toString().isEmpty()) {
                                                            textInputLayoutDefault.setError(errorMsg);
                                                            textInputLayoutDefault.setTypeface(typeFace);
                                                            textInputLayoutDefault.setErrorEnabled(true);
                                                            flagDefault = 1;
                                                            continue;
                                                        }
                                                        // Field is Email
                                                        if (textInputLayoutDefault.getEditText().getTag() != null) {
                                                            if (textInputLayoutDefault.getEditText().getTag().toString().equalsIgnoreCase("Email")) {
                                                                if (!validateEmail(textInputLayoutDefault.getEditText().getText().toString())) {
                                                                    textInputLayoutDefault.setError("Please enter a valid email address!");
                                                                    textInputLayoutDefault.setTypeface(typeFace);
                                                                    textInputLayoutDefault.setErrorEnabled(true);
                                                                    //Email Validation fails
                                                                    flagDefault = 2;
                                                                } else {
                                                                    textInputLayoutDefault.setError(null);
                                                                    textInputLayoutDefault.setErrorEnabled(false);
                                                                }
                                                            } else {
                                                                textInputLayoutDefault.setError(null);
                                                                textInputLayoutDefault.setErrorEnabled(false);
                                                            }
                                                        } else {
                                                            textInputLayoutDefault.setError(null);
                                                            textInputLayoutDefault.setErrorEnabled(false);
                                                        }
                                                        etDefaultDataField.add(textInputLayoutDefault.getEditText().getText().toString());
                                                    }
                                                }
                                            }

                                            int flagGender = 0;

                                            // get(currentForm) throws if arrayRadioDDMain holds
                                            // fewer entries than the form index. It gains an entry
                                            // only for forms whose default list contains gender.
                                            if (arrayRadioDDMain != null && arrayRadioDDMain.get(currentForm) != null) {
                                                flagGender = 0;
                                                // The loop below leaves flagGender at 2 once any
                                                // button is checked, and at 1 only while none is.
                                                // The visibility update runs on every pass, so the
                                                // last pass decides what is shown.
                                                for (int rbb = 0; rbb < arrayRadioDDMain.get(currentForm).size(); rbb++) {
                                                    if (arrayRadioDDMain.get(currentForm).get(rbb) != null) {
                                                        if (arrayRadioDDMain.get(currentForm).get(rbb).isChecked()) {

                                                            if (arrayRadioDDMain.get(currentForm).get(rbb).getText() != null) {
                                                                radioDefaultSelected = arrayRadioDDMain.get(currentForm).get(rbb).getText().toString().trim();
                                                                radioDefault.add(radioDefaultSelected);
                                                            }

                                                            // A value of 2 is sticky. A later unchecked button
                                                            // cannot turn it back to 1.
                                                            flagGender = 2;
                                                        } else {
                                                            if (flagGender != 2) {
                                                                flagGender = 1;
                                                            }
                                                        }
                                                    }

                                                    if (flagGender == 1) {
                                                        if (GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null) {
                                                            GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.VISIBLE);
                                                            if (GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null)
                                                                GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        if (GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null) {
                                                            GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.GONE);
                                                            if (GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null)
                                                                GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            }

                                            HashMap<String, Object> mapData = new HashMap<String, Object>();
                                            HashMap<String, String> mapList3;
                                            HashMap<String, String> mapDefault = new HashMap<>();
                                            HashMap<String, String> mapGender;
                                            ArrayList<String> arrayJsonMain = new ArrayList<String>();
                                            List<HashMap<String, String>> listDefault = new ArrayList<HashMap<String, String>>();

                                            boolean genderRadioRequiredToProceed = true;

                                            // This repeats the gender scan so that a missing
                                            // choice blocks proceeding through
                                            // genderRadioRequiredToProceed. The first scan only
                                            // sets flagGender, so both scans add the chosen text
                                            // to radioDefault, once each.
                                            if (!arrayRadioDDMain.isEmpty() && !arrayRadioDDMain.get(currentForm).isEmpty()) {
                                                int flagGender2 = 0;

                                                for (int rbb = 0; rbb < arrayRadioDDMain.get(currentForm).size(); rbb++) {
                                                    if (arrayRadioDDMain.get(currentForm).get(rbb) != null) {
                                                        if (arrayRadioDDMain.get(currentForm).get(rbb).isChecked()) {
                                                            if (arrayRadioDDMain.get(currentForm).get(rbb).getText() != null) {
                                                                radioDefaultSelected = arrayRadioDDMain.get(currentForm).get(rbb).getText().toString().trim();
                                                                radioDefault.add(radioDefaultSelected);
                                                            }

                                                            flagGender2 = 2;
                                                        } else {
                                                            if (flagGender2 != 2) {
                                                                flagGender2 = 1;
                                                            }
                                                        }
                                                    }
                                                }
                                                if (flagGender2 == 1) {
                                                    if (GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null) {
                                                        GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.VISIBLE);
                                                        if (GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null)
                                                            GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.VISIBLE);
                                                        genderRadioRequiredToProceed = false;
                                                    }
                                                } else {
                                                    if (GenderFormWiseRequiredTextViewForError != null && GenderFormWiseRequiredTextViewForError.get(currentForm) != null) {
                                                        GenderFormWiseRequiredTextViewForError.get(currentForm).setVisibility(View.GONE);
                                                        if (GenderFormWiseRequiredLinearLayout != null && GenderFormWiseRequiredLinearLayout.get(currentForm) != null)
                                                            GenderFormWiseRequiredLinearLayout.get(currentForm).setVisibility(View.GONE);
                                                    }
                                                }
                                            }

                                            // Moving on needs four things: a checked gender, no
                                            // empty or invalid default field, and a value
                                            // collected from every default field in the form. The
                                            // size check catches a skipped entry, because empty
                                            // fields skip the add through continue.
                                            if (genderRadioRequiredToProceed && flagGender == 2 && flagDefault == 0 && etDefaultDataField.size() == defaultFieldsFormMap.get(currentForm).size()) {
                                                if (btnNext[jvalue].getText().toString().equals("Next")) {

                                                    linearRegisterChild[value].setVisibility(View.GONE);
                                                    tvFormaName[value].setVisibility(View.GONE);

                                                    tvFormHead[value].setTextColor(context.getResources().getColor(R.color.view_border));

                                                    // value + 1 is only reached when the button reads
                                                    // "Next". "Next" is set only when i is below
                                                    // totalSize - 1, so the index stays inside the
                                                    // arrays.
                                                    linearRegisterChild[value + 1].setVisibility(View.VISIBLE);
                                                    tvFormaName[value + 1].setVisibility(View.VISIBLE);

                                                    tvFormHead[value + 1].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

                                                    currentForm = value + 1;

                                                    // etDefaultDataField and defaultLabel are matched by
                                                    // index. defaultLabel is a field on the activity
                                                    // that keeps growing across forms, so index de is
                                                    // read from its start.
                                                    for (int de = 0; de < etDefaultDataField.size(); de++) {
                                                        mapList3 = new HashMap<String, String>();
                                                        mapList3.put(ANS, etDefaultDataField.get(de).toString().trim());
                                                        mapList3.put(LABEL, defaultLabel.get(de).toString().trim());
                                                        listDefault.add(mapList3);
                                                    }

                                                    // radioDefault can hold the same gender twice,
                                                    // because both scans above add to it. Each entry
                                                    // becomes its own gender record in listDefault.
                                                    for (int rbb = 0; rbb < radioDefault.size(); rbb++) {
                                                        mapGender = new HashMap<String, String>();
                                                        mapGender.put(ANS, radioDefault.get(rbb).toString().trim());
                                                        Log.i(ANS, radioDefaultSelected.toString().trim());
                                                        mapGender.put(LABEL, GENDER);
                                                        listDefault.add(mapGender);
                                                    }

                                                    String jsonDefault1 = JSONValue.toJSONString(listDefault);
                                                    mapDefault.put(DEFAULT_FIELDS, jsonDefault1);
                                                    listFieldsDefault.add(mapDefault);

                                                    // The quotes are stripped right away, so "data" and
                                                    // "downloadData" both end up as the two-character
                                                    // text {} rather than a nested JSON object.
                                                    String emptyData = "\"{}\"";
                                                    mapData.put("data", emptyData.replace("\"", ""));
                                                    mapData.put("downloadData", emptyData.replace("\"", ""));

                                                    mapData.put("default", listDefault);
                                                    mapData.put("ticketId", btnNext[jvalue].getTag().toString());
                                                } else {

                                                    for (int de = 0; de < etDefaultDataField.size(); de++) {
                                                        mapList3 = new HashMap<String, String>();
                                                        mapList3.put(ANS, etDefaultDataField.get(de).toString().trim());
                                                        mapList3.put(LABEL, defaultLabel.get(de).toString().trim());
                                                        listDefault.add(mapList3);
                                                    }

                                                    for (int rbb = 0; rbb < radioDefault.size(); rbb++) {
                                                        mapGender = new HashMap<String, String>();
                                                        mapGender.put(ANS, radioDefault.get(rbb).toString().trim());
                                                        Log.i(ANS, radioDefaultSelected.toString().trim());
                                                        mapGender.put(LABEL, GENDER);
                                                        listDefault.add(mapGender);
                                                    }

                                                    String jsonDefault1 = JSONValue.toJSONString(listDefault);
                                                    mapDefault.put(DEFAULT_FIELDS, jsonDefault1);
                                                    listFieldsDefault.add(mapDefault);

                                                    String emptyData = "\"{}\"";
                                                    mapData.put("data", emptyData.replace("\"", ""));
                                                    mapData.put("downloadData", emptyData.replace("\"", ""));

                                                    mapData.put("default", listDefault);
                                                    mapData.put("ticketId", btnNext[jvalue].getTag().toString());
                                                }

                                                String form_Id = ticketFormId.get(btnNext[jvalue].getTag().toString());

                                                String jsonDataField2 = JSONValue.toJSONString(mapData);
                                                arrayJsonMain.add(jsonDataField2);

                                                // Keys in mapDataTicket carry literal double quotes
                                                // around the form id, so every lookup and insert
                                                // here must add the same quotes. Otherwise one form
                                                // id would land under two different keys.
                                                if (mapDataTicket.containsKey("\"" + form_Id + "\"")) {
                                                    ArrayList<String> arrayObject = mapDataTicket.get("\"" + form_Id + "\"");
                                                    String jsonDataField3 = JSONValue.toJSONString(mapData);
                                                    arrayObject.add(jsonDataField3);
                                                    mapDataTicket.put("\"" + form_Id + "\"", arrayObject);
                                                } else {
                                                    mapDataTicket.put("\"" + form_Id + "\"", arrayJsonMain);
                                                }

                                                // Turn the map's "key=[" output into "key:[" JSON form
                                                final String formattedData = mapDataTicket.toString().replaceAll("\"=\\[", "\":\\[");

                                                String jsonStringTeam = "";

                                                // jsonStringTeam is the empty string here, so both
                                                // replacements leave it unchanged and the team
                                                // payload encodes an empty body.
                                                final String formattedTeam = jsonStringTeam
                                                        .replaceAll("\\\\", "")
                                                        .replaceAll("\"\\[\\{\"", "\\[\\{\"");

                                                final String user_id = generalHelper.loadPreferences("logged_in_user_id");
                                                final String event_id = generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM);

                                                byte[] dataUser = null;
                                                try {
                                                    dataUser = formattedData.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                // The encoded value uses Base64.DEFAULT, which wraps
                                                // lines with newlines. Any receiver has to accept or
                                                // strip those breaks.
                                                String registerFormData = Base64.encodeToString(dataUser, Base64.DEFAULT);

                                                byte[] dataUser2 = null;
                                                try {
                                                    dataUser2 = formattedTeam.getBytes("UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                String teamDataEncoded = Base64.encodeToString(dataUser2, Base64.DEFAULT);

                                                // Only the last form's button reads "Proceed", so
                                                // the network call happens only once, from the final
                                                // form.
                                                if (btnNext[jvalue].getText().toString().equals("Proceed")) {
                                                    ticketRegistrationData(user_id, event_id, registerFormData, teamDataEncoded);
                                                }

                                            } else if (flagDefault == 2) {
                                                Toast.makeText(context, "Please enter a valid email address!", Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(context, "Please Fill all the compulsory fields", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                });

                                btnNext[j].setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                            }

                            linearRegisterChild[i].addView(btnNext[j], layoutButton);
                        }
                        // textInputLayout collects every default input layout of this form, and
                        // all of them count as required in the Next handler. The gender radio is
                        // the exception and is checked separately.
                        defaultFieldsFormMap.put(i, textInputLayout);

                        // New lists are started here so the next form's default fields are not
                        // appended to this form's collections.
                        arrayEditTextDD = new ArrayList<>();
                        arrayRadioDD = new ArrayList<>();
                    }
                    /* --- Default Fields End ----- */

                    /* --- Custom form fields ----- */
                    if (!formArray.isEmpty()) {

                        // Every per-field array is sized to this ticket's custom field count and
                        // indexed by the field position j.
                        final TextInputLayout[] textInputMain = new TextInputLayout[formArray.get(fields).size()];
                        final EditText[] etDOB = new EditText[formArray.get(fields).size()];
                        final EditText[] etAddress = new EditText[formArray.get(fields).size()];
                        final EditText[] etCity = new EditText[formArray.get(fields).size()];
                        final EditText[] etState = new EditText[formArray.get(fields).size()];
                        final EditText[] etZipCode = new EditText[formArray.get(fields).size()];
                        final EditText[] etTeamName = new EditText[formArray.get(fields).size()];
                        final EditText[] etTeamEmail = new EditText[formArray.get(fields).size()];
                        final TextInputLayout[] textInputDOB = new TextInputLayout[formArray.get(fields).size()];
                        final EditText[] etDropDown = new EditText[formArray.get(fields).size()];
                        final TextInputLayout[] textInputDrop = new TextInputLayout[formArray.get(fields).size()];
                        final ArrayList<TextView> tvRadioError = new ArrayList<TextView>();
                        final ArrayList<TextView> tvCheckBoxError = new ArrayList<TextView>();
                        final LinearLayout[] checkBoxErrorLayout = new LinearLayout[formArray.get(fields).size()];
                        final LinearLayout[] RadioErrorLayout = new LinearLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textAdress = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textcity = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textState = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textCountry = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textZip = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textTeamName = new TextInputLayout[formArray.get(fields).size()];
                        final TextInputLayout[] textTeamEmail = new TextInputLayout[formArray.get(fields).size()];

                        final TextView[] tvLabel = new TextView[formArray.get(fields).size()];
                        final EditText[] editIncludeCheck = new EditText[formArray.get(fields).size()];
                        final EditText[] editIncludeRadio = new EditText[formArray.get(fields).size()];
                        final EditText[] etFieldText = new EditText[formArray.get(fields).size()];
                        final TextView[] btnNext = new TextView[formArray.get(fields).size()];
                        final TextView[] tvTeamLabel = new TextView[formArray.get(fields).size()];
                        final EditText[] texts = new EditText[formArray.get(fields).size()];
                        final TextView[] tvTicketName = new TextView[formArray.get(fields).size()];
                        final LinearLayout[] linearLayoutBoxRadio = new LinearLayout[formArray.get(fields).size()];
                        final LinearLayout[] linearLayoutBoxCheckBox = new LinearLayout[formArray.get(fields).size()];
                        final LinearLayout[] linearLayoutBoxTeam = new LinearLayout[formArray.get(fields).size()];
                        final LinearLayout[] linearLayoutBoxAddress = new LinearLayout[formArray.get(fields).size()];

                        final HashMap<Integer, ArrayList<TextInputLayout>> textTeam = new HashMap<>();

                        for (int j = 0; j < formArray.get(fields).size(); j++) {
                            Log.e("form fields", " j is " + j + " form array size is " + formArray.get(fields).size());

                            // Only cbOption[j] is used. It is replaced with a fresh CheckBox after
                            // each option is added.
                            final CheckBox[] cbOption = new CheckBox[formArray.get(fields).size()];
                            textAdress[j] = new TextInputLayout(context);
                            textcity[j] = new TextInputLayout(context);
                            textState[j] = new TextInputLayout(context);
                            textCountry[j] = new TextInputLayout(context);
                            textZip[j] = new TextInputLayout(context);
                            textTeamName[j] = new TextInputLayout(context);
                            textTeamEmail[j] = new TextInputLayout(context);

                            textTeamEmail[j].setVisibility(View.VISIBLE);
                            textTeamName[j].setVisibility(View.VISIBLE);
                            textAdress[j].setVisibility(View.VISIBLE);
                            textcity[j].setVisibility(View.VISIBLE);
                            textState[j].setVisibility(View.VISIBLE);
                            textCountry[j].setVisibility(View.VISIBLE);
                            textZip[j].setVisibility(View.VISIBLE);

                            tvLabel[j] = new TextView(context);

                            checkBoxErrorLayout[j] = new LinearLayout(context);
                            checkBoxErrorLayout[j].setVisibility(View.GONE);
                            checkBoxErrorLayout[j].setOrientation(LinearLayout.VERTICAL);

                            RadioErrorLayout[j] = new LinearLayout(context);
                            RadioErrorLayout[j].setVisibility(View.GONE);
                            RadioErrorLayout[j].setOrientation(LinearLayout.VERTICAL);

                            etDropDown[j] = new EditText(context);
                            textInputDrop[j] = new TextInputLayout(context);

                            LinearLayout.LayoutParams paramsDrop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsDrop.setMargins(0, Utils.dpToPx(5, context.getResources()), 0, 0);

                            textInputDrop[j].setLayoutParams(paramsDrop);

                            editIncludeCheck[j] = new EditText(context);
                            editIncludeRadio[j] = new EditText(context);
                            etFieldText[j] = new EditText(context);
                            textInputMain[j] = new TextInputLayout(context);
                            textInputMain[j].setTypeface(typeFace);

                            etFieldText[j].setTextSize(15);
                            btnNext[j] = new TextView(context);
                            tvTicketName[j] = new TextView(context);
                            cbOption[j] = new CheckBox(context);
                            tvTeamLabel[j] = new TextView(context);
                            textInputDOB[j] = new TextInputLayout(context);
                            etDOB[j] = new EditText(context);
                            // A new RadioGroup and layout containers are created for each field.
                            // Branches that do not use them hide them instead of leaving them out.
                            final RadioGroup radioGroup = new RadioGroup(context);
                            RadioButton radioButton = new RadioButton(context);

                            etAddress[j] = new EditText(context);

                            etCity[j] = new EditText(context);
                            etState[j] = new EditText(context);
                            etZipCode[j] = new EditText(context);

                            etZipCode[j].setInputType(InputType.TYPE_CLASS_NUMBER);
                            etTeamName[j] = new EditText(context);
                            etTeamEmail[j] = new EditText(context);

                            linearLayoutBoxAddress[j] = new LinearLayout(context);
                            linearLayoutBoxAddress[j].setOrientation(LinearLayout.VERTICAL);

                            final LinearLayout.LayoutParams paramsBoxAddress = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            linearLayoutBoxAddress[j].setLayoutParams(paramsBoxAddress);

                            linearLayoutBoxTeam[j] = new LinearLayout(context);
                            linearLayoutBoxTeam[j].setOrientation(LinearLayout.VERTICAL);
                            final LinearLayout.LayoutParams paramsBoxTeam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsBoxTeam.setMargins(0, 0, 0, Utils.dpToPx(5, context.getResources()));
                            linearLayoutBoxTeam[j].setLayoutParams(paramsBoxTeam);

                            linearLayoutBoxRadio[j] = new LinearLayout(context);
                            linearLayoutBoxRadio[j].setOrientation(LinearLayout.VERTICAL);

                            final LinearLayout.LayoutParams paramsBoxRadio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsBoxRadio.setMargins(0, 0, 0, Utils.dpToPx(10, context.getResources()));
                            linearLayoutBoxRadio[j].setLayoutParams(paramsBoxRadio);

                            linearLayoutBoxCheckBox[j] = new LinearLayout(context);
                            linearLayoutBoxCheckBox[j].setOrientation(LinearLayout.VERTICAL);

                            final LinearLayout.LayoutParams paramsBoxCheckBox = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsBoxCheckBox.setMargins(0, 0, 0, Utils.dpToPx(5, context.getResources()));
                            linearLayoutBoxCheckBox[j].setLayoutParams(paramsBoxCheckBox);

                            final TableLayout layoutTeam = new TableLayout(context);

                            final TableRow rowAddress = new TableRow(context);
                            final TableLayout layoutAdress = new TableLayout(context);
                            final TableRow rowAddress2 = new TableRow(context);
                            TableRow rowCheckbox = new TableRow(context);
                            TableRow rowTeam = new TableRow(context);

                            final TableLayout layoutChcekbox = new TableLayout(context);
                            final TableLayout layoutRadio = new TableLayout(context);
                            final EditText etTime = new EditText(context);
                            etTime.setLayoutParams(paramsBoxTeam);

                            final MultiSpinner spinnerDropdown = new MultiSpinner(context);

                            tvLabel[j].setTextSize(17);
                            tvLabel[j].setPadding(5, 5, 5, 5);

                            etFieldText[j].setTypeface(typeFace);

                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEXT)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etFieldText[j].setInputType(InputType.TYPE_CLASS_TEXT);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }

                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                cbOption[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                // addressAvailbale and teamAvailbale are activity fields that stay
                                // true once set. After the first address or team field, later
                                // fields keep their address or team widgets visible.
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                tvTicketName[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    // The team email layout is attached to this field's layoutTeam
                                    // even when hidden. That makes the child-count check below see
                                    // one child.
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));

                                etDOB[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etDOB[j].setInputType(InputType.TYPE_CLASS_DATETIME);
                                etDOB[j].setFocusable(false);
                                etDOB[j].setVisibility(View.VISIBLE);
                                textInputDOB[j].setVisibility(View.VISIBLE);
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    // The hint is set on etFieldText, which this branch hides. The
                                    // date's visible hint comes from etDOB, set below and again
                                    // after the branch.
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                etDOB[j].setTextSize(15);

                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        // Saved answers are matched by containment: a saved label
                                        // matches when it contains the field label. Two fields
                                        // whose labels are substrings of each other can both take
                                        // the same answer.
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                            etDOB[j].setText(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                            etFieldText[j].setText(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }

                                etDOB[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                cbOption[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                spinnerDropdown.setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                textInputMain[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                etTime.setHint("Time");
                                etTime.setTypeface(typeFace);
                                etTime.setTextSize(15);

                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                            etTime.setText("");
                                            // Clearing and then appending leaves the cursor at the
                                            // end of the prefilled time.
                                            etTime.append(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                            etFieldText[j].setText(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }

                                textInputMain[j].addView(etTime);

                                cbOption[j].setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                btnNext[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                editIncludeRadio[j].setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(PARAGRAPH)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, convertDipToPixels(context, 110)));
                                cbOption[j].setVisibility(View.GONE);
                                etFieldText[j].setGravity(Gravity.TOP);
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                etFieldText[j].setSingleLine(false);
                                btnSubmitForm.setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(NUMBER)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etFieldText[j].setInputType(InputType.TYPE_CLASS_NUMBER);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }

                                spinnerDropdown.setVisibility(View.GONE);
                                cbOption[j].setVisibility(View.GONE);
                                etFieldText[j].setInputType(InputType.TYPE_CLASS_NUMBER);
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email")) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));

                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etFieldText[j].setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);

                                    // The lookup uses currentForm but the store uses i. While
                                    // forms are being built, currentForm is the active form, so
                                    // maps from another form index can be carried into form i.
                                    HashMap<Integer, Boolean> emailTypeRequired = EmailTypeRequiredFormMap.get(currentForm);
                                    if (emailTypeRequired == null) {
                                        emailTypeRequired = new HashMap<>();
                                        emailTypeRequired.put(j, true);
                                    } else {
                                        if (!emailTypeRequired.containsKey(j)) {
                                            emailTypeRequired.put(j, true);
                                        }
                                    }
                                    EmailTypeRequiredFormMap.put(i, emailTypeRequired);

                                    HashMap<Integer, Integer> emailValid = validEmailTypeFormMap.get(currentForm);
                                    if (emailValid == null) {
                                        emailValid = new HashMap<>();
                                        // A required email field starts in state 2 (empty) until
                                        // the watcher or a valid saved answer updates it.
                                        emailValid.put(j, 2);
                                    } else {
                                        if (!emailValid.containsKey(j)) {
                                            emailValid.put(j, 2);
                                        }
                                    }
                                    validEmailTypeFormMap.put(i, emailValid);

                                } else {

                                    HashMap<Integer, Boolean> emailTypeRequired = EmailTypeRequiredFormMap.get(currentForm);
                                    if (emailTypeRequired == null) {
                                        emailTypeRequired = new HashMap<>();
                                        emailTypeRequired.put(j, false);
                                    } else {
                                        if (!emailTypeRequired.containsKey(j)) {
                                            emailTypeRequired.put(j, false);
                                        }
                                    }
                                    EmailTypeRequiredFormMap.put(i, emailTypeRequired);

                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }

                                etFieldText[j].addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        HashMap<Integer, Integer> emailValid = validEmailTypeFormMap.get(currentForm);
                                        if (emailValid != null) {

                                            for (Map.Entry<Integer, Integer> entry : emailValid.entrySet()) {
                                                int k = entry.getKey();
                                                // The watcher finds its own field by comparing text
                                                // against every tracked layout of currentForm. Two
                                                // fields holding identical text are updated
                                                // together.
                                                if (textInputMain[k] != null && textInputMain[k].getEditText() != null && textInputMain[k].getEditText().getText().toString().equals(editable.toString())) {
                                                    int flag = entry.getValue();
                                                    if (EmailTypeRequiredFormMap.get(currentForm) != null) {
                                                        // Unboxing throws if position k has no required
                                                        // entry for currentForm.
                                                        boolean isRequired = EmailTypeRequiredFormMap.get(currentForm).get(k);
                                                        if (!validateEmail(editable.toString())) {
                                                            textInputMain[k].setError("Please enter a valid email address!");
                                                            textInputMain[k].setTypeface(typeFace);
                                                            textInputMain[k].setErrorEnabled(true);
                                                            //Email Validation fails
                                                            flag = 1;
                                                        } else if (isRequired && editable.length() == 0) {
                                                            textInputMain[k].setError(errorMsg);
                                                            textInputMain[k].setTypeface(typeFace);
                                                            textInputMain[k].setErrorEnabled(true);
                                                            flag = 2;
                                                        } else {
                                                            textInputMain[k].setError(null);
                                                            textInputMain[k].setErrorEnabled(false);
                                                            flag = 0;
                                                        }
                                                    }

                                                    entry.setValue(flag);
                                                    validEmailTypeFormMap.get(currentForm).put(k, flag);
                                                }
                                            }
                                        }
                                    }
                                });

                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                btnNext[j].setVisibility(View.GONE);
                                cbOption[j].setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(WEBSITE)) {
                                cbOption[j].setVisibility(View.GONE);

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etFieldText[j].setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                btnSubmitForm.setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                tvLabel[j].setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(ADDRESS)) {
                                cbOption[j].setVisibility(View.GONE);

                                TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                // Setting this keeps the address widgets of every later field in
                                // this run visible.
                                addressAvailbale = true;
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    addressRequired = true;
                                    // addressRequiredformMap is keyed by form index, then field
                                    // position, and records whether that address block is
                                    // required.
                                    if (addressRequiredformMap.containsKey(i)) {
                                        HashMap<Integer, Boolean> h = addressRequiredformMap.get(i);
                                        h.put(j, true);
                                        addressRequiredformMap.put(i, h);
                                    } else {
                                        HashMap<Integer, Boolean> h = new HashMap<>();
                                        h.put(j, true);
                                        addressRequiredformMap.put(i, h);
                                    }
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {

                                    if (addressRequiredformMap.containsKey(i)) {
                                        HashMap<Integer, Boolean> h = addressRequiredformMap.get(i);
                                        h.put(j, false);
                                        addressRequiredformMap.put(i, h);
                                    } else {
                                        HashMap<Integer, Boolean> h = new HashMap<>();
                                        h.put(j, false);
                                        addressRequiredformMap.put(i, h);
                                    }
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                }
                                addressLabel.add(formArray.get(fields).get(j).get(LABEL));

                                etAddress[j].setTypeface(typeFace);
                                etAddress[j].setHint("Address");
                                etAddress[j].setTag("Address");
                                etAddress[j].setSingleLine(true);
                                etAddress[j].setTextSize(15);

                                textAdress[j].addView(etAddress[j]);

                                textAdress[j].setVisibility(View.VISIBLE);
                                if (formWiseTextAddress.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash = formWiseTextAddress.get(i);
                                    hash.put(j, textAdress[j]);
                                    formWiseTextAddress.put(i, hash);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash = new HashMap<>();
                                    hash.put(j, textAdress[j]);
                                    formWiseTextAddress.put(i, hash);
                                }

                                layoutAdress.addView(textAdress[j]);
                                rowAddress.setVisibility(View.VISIBLE);
                                rowAddress2.setVisibility(View.VISIBLE);

                                etCity[j].setHint("City");
                                etCity[j].setTag("City");
                                etCity[j].setTypeface(typeFace);
                                etState[j].setHint("State");
                                etState[j].setTag("State");
                                etState[j].setTypeface(typeFace);
                                etZipCode[j].setHint("ZipCode");
                                etZipCode[j].setTag("ZipCode");
                                etZipCode[j].setTypeface(typeFace);

                                etState[j].setTextSize(15);
                                etCity[j].setTextSize(15);
                                etZipCode[j].setTextSize(15);

                                etCity[j].setSingleLine(true);
                                etState[j].setSingleLine(true);
                                etZipCode[j].setSingleLine(true);

                                layoutAdress.setOrientation(LinearLayout.VERTICAL);
                                rowAddress.setOrientation(LinearLayout.HORIZONTAL);
                                rowAddress2.setOrientation(LinearLayout.HORIZONTAL);

                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                // Each of city, state and zip gets half the screen width in
                                // pixels. For example 1080 px gives 540 px each.
                                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                                int width = displayMetrics.widthPixels;

                                etState[j].setLayoutParams(new TableRow.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etZipCode[j].setLayoutParams(new TableRow.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etCity[j].setLayoutParams(new TableRow.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT));

                                rowParams.topMargin = 5;
                                rowParams.weight = 0.5f;

                                textcity[j].addView(etCity[j]);
                                textcity[j].setVisibility(View.VISIBLE);
                                textState[j].addView(etState[j]);
                                textState[j].setVisibility(View.VISIBLE);
                                rowAddress.addView(textcity[j]);
                                rowAddress.addView(textState[j]);
                                textZip[j].addView(etZipCode[j]);
                                textZip[j].setVisibility(View.VISIBLE);
                                if (formWiseTextCity.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash = formWiseTextCity.get(i);
                                    hash.put(j, textcity[j]);
                                    formWiseTextCity.put(i, hash);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash = new HashMap<>();
                                    hash.put(j, textcity[j]);
                                    formWiseTextCity.put(i, hash);
                                }
                                if (formWiseTextState.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash = formWiseTextState.get(i);
                                    hash.put(j, textState[j]);
                                    formWiseTextState.put(i, hash);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash = new HashMap<>();
                                    hash.put(j, textState[j]);
                                    formWiseTextState.put(i, hash);
                                }
                                if (formWiseTextZipCode.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash = formWiseTextZipCode.get(i);
                                    hash.put(j, textZip[j]);
                                    formWiseTextZipCode.put(i, hash);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash = new HashMap<>();
                                    hash.put(j, textZip[j]);
                                    formWiseTextZipCode.put(i, hash);
                                }

                                rowAddress2.addView(textZip[j]);
                                rowAddress2.addView(textCountry[j]);

                                layoutAdress.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                // The layout params set here are replaced by the margin-adjusted
                                // copy further down.
                                layoutAdress.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                arrayAddressEdittext.add(etAddress[j]);
                                arrayAddressEdittext.add(etCity[j]);
                                arrayAddressEdittext.add(etState[j]);
                                arrayAddressEdittext.add(etZipCode[j]);

                                etCity[j].setVisibility(View.VISIBLE);
                                etState[j].setVisibility(View.VISIBLE);
                                etZipCode[j].setVisibility(View.VISIBLE);

                                layoutAdress.addView(rowAddress, rowParams2);
                                layoutAdress.addView(rowAddress2);

                                tvLabel[j].setBackgroundColor(context.getResources().getColor(R.color.ticketing_label_background));
                                tvLabel[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                linearLayoutBoxAddress[j].addView(tvLabel[j]);
                                final TableLayout.LayoutParams paramsAddress = (TableLayout.LayoutParams) layoutAdress.getLayoutParams();
                                paramsAddress.setMargins(Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                layoutAdress.setLayoutParams(paramsAddress);

                                linearLayoutBoxAddress[j].addView(layoutAdress);
                                linearLayoutBoxAddress[j].setVisibility(View.VISIBLE);

                                linearLayoutBoxAddress[j].setBackground(context.getResources().getDrawable(R.drawable.ticketing_box_layout));

                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {

                                            final List<String> addAns = new ArrayList<String>();
                                            addAns.add(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                            System.out.println(addAns);

                                            for (int r = 0; r < addAns.size(); r++) {

                                                System.out.println(addAns.get(r).contains("address"));
                                                System.out.println(addAns.get(r));

                                                try {
                                                    // A saved address answer is a JSON object with
                                                    // address, city, state and zipcode keys. A missing
                                                    // key throws JSONException, which is logged, so the
                                                    // later keys are left blank.
                                                    JSONObject jsonO = new JSONObject(addAns.get(r).toString());

                                                    System.out.println(jsonO);
                                                    etAddress[j].setText(jsonO.get("address").toString());
                                                    addressString = jsonO.get("address").toString();
                                                    etCity[j].setText(jsonO.get("city").toString());
                                                    cityString = jsonO.get("city").toString();
                                                    etState[j].setText(jsonO.get("state").toString());
                                                    stateString = jsonO.get("state").toString();
                                                    etZipCode[j].setText(jsonO.get("zipcode").toString());
                                                    zipString = jsonO.get("zipcode").toString();

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    // addressIndex holds field positions of required address
                                    // blocks. Positions repeat across forms, so duplicates are
                                    // skipped.
                                    if (!addressIndex.contains(j)) {
                                        addressIndex.add(j);
                                    }
                                    // The same list is added to both collections.
                                    // arrayAddressEdittext is replaced with a new list right
                                    // after, so the next field starts empty.
                                    arrayRequiredAddress.add(arrayAddressEdittext);
                                }
                                arrayAddress.add(arrayAddressEdittext);
                                arrayAddressEdittext = new ArrayList<>();

                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);

                                if (!teamAvailbale) {
                                    etTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    textTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                textInputMain[j].setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(FORMDESCRIPTION)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                cbOption[j].setVisibility(View.GONE);

                                etFieldText[j].setInputType(InputType.TYPE_CLASS_TEXT);
                                etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL) + builder);

                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                btnNext[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEAM)) {

                                teamAvailbale = true;
                                arrayTeamLabel.add(formArray.get(fields).get(j).get(LABEL));

                                // Fresh EditTexts replace the ones built earlier. The layout
                                // params on the next line go to the old email view before it is
                                // replaced, so the new one keeps defaults.
                                etTeamName[j] = new EditText(context);

                                etTeamName[j].setHint("Name");
                                etTeamName[j].setTag("Name");
                                etTeamName[j].setSingleLine(true);
                                etTeamEmail[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                etTeamEmail[j] = new EditText(context);

                                etTeamEmail[j].setHint("Email-id");
                                etTeamEmail[j].setTag("Email");
                                etTeamEmail[j].setTypeface(typeFace);
                                etTeamName[j].setTypeface(typeFace);
                                etTeamEmail[j].setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                etTeamName[j].setTextSize(15);
                                etTeamEmail[j].setTextSize(15);
                                etTeamEmail[j].setSingleLine(true);

                                arrayTeamEdittext.add(etTeamName[j]);
                                arrayTeamEdittext.add(etTeamEmail[j]);

                                arrayTeam2.add("name");
                                arrayTeam2.add("email");
                                textTeamName[j].setTypeface(typeFace);
                                textTeamEmail[j].setTypeface(typeFace);

                                textTeamName[j].addView(etTeamName[j]);
                                textTeamName[j].setVisibility(View.VISIBLE);
                                textTeamEmail[j].addView(etTeamEmail[j]);
                                textTeamEmail[j].setVisibility(View.VISIBLE);

                                if (formWiseTextTeamEmail.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash = formWiseTextTeamEmail.get(i);
                                    if (hash == null) {
                                        hash = new HashMap<>();
                                    }
                                    hash.put(j, textTeamEmail[j]);
                                    formWiseTextTeamEmail.put(i, hash);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash = new HashMap<>();
                                    hash.put(j, textTeamEmail[j]);
                                    formWiseTextTeamEmail.put(i, hash);
                                }
                                if (formWiseTextTeamName.containsKey(i)) {
                                    HashMap<Integer, TextInputLayout> hash1 = formWiseTextTeamName.get(i);
                                    if (hash1 == null) {
                                        hash1 = new HashMap<>();
                                    }
                                    hash1.put(j, textTeamName[j]);
                                    formWiseTextTeamName.put(i, hash1);
                                } else {
                                    HashMap<Integer, TextInputLayout> hash2 = new HashMap<>();
                                    hash2.put(j, textTeamName[j]);
                                    formWiseTextTeamName.put(i, hash2);
                                }

                                layoutTeam.addView(textTeamName[j]);
                                layoutTeam.addView(textTeamEmail[j]);

                                tvLabel[j].setBackgroundColor(context.getResources().getColor(R.color.ticketing_label_background));
                                tvLabel[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                linearLayoutBoxTeam[j].addView(tvLabel[j]);
                                final TableLayout.LayoutParams paramsTeam = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                paramsTeam.setMargins(Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                layoutTeam.setLayoutParams(paramsTeam);
                                linearLayoutBoxTeam[j].addView(layoutTeam);

                                linearLayoutBoxTeam[j].setVisibility(View.VISIBLE);

                                linearLayoutBoxTeam[j].setBackground(context.getResources().getDrawable(R.drawable.ticketing_box_layout));
                                System.out.println("registerArrayTeamMain -- " + registerArrayTeamMain);

                                // team indexes registerArrayTeamMain, which spans every ticket. It
                                // starts at 0 for each form and only advances when more than one
                                // team list exists.
                                if (!registerArrayTeamMain.isEmpty()) {

                                    for (int t = 0; t < registerArrayTeamMain.get(team).size(); t++) {

                                        final TextView[] tvLabelTeam = new TextView[registerArrayTeamMain.get(team).size()];
                                        tvLabelTeam[t] = new TextView(context);
                                        tvLabelTeam[t].setText(registerArrayTeamMain.get(team).get(t).get(LABEL));

                                        DisplayMetrics displayMetrics = new DisplayMetrics();
                                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                                        int widthTeam = displayMetrics.widthPixels;
                                        final EditText etTeam = new EditText(context);
                                        etTeam.setTextSize(15);
                                        etTeam.setTypeface(typeFace);
                                        etTeam.setSingleLine(true);

                                        etTeam.setHint(registerArrayTeamMain.get(team).get(t).get(LABEL_OPTION_Team));
                                        etTeam.setLayoutParams(new TableRow.LayoutParams(widthTeam, LinearLayout.LayoutParams.WRAP_CONTENT));

                                        TextInputLayout textInputTeam = new TextInputLayout(context);
                                        textInputTeam.setTypeface(typeFace);
                                        textInputTeam.addView(etTeam);
                                        textInputTeam.setVisibility(View.VISIBLE);

                                        if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                            // Required team sub-fields are grouped by field
                                            // position j, so validation can check every extra
                                            // input of that team block.
                                            ArrayList<TextInputLayout> allFields = textTeam.get(j);

                                            if (allFields == null) {
                                                ArrayList<TextInputLayout> allFields1 = new ArrayList<TextInputLayout>();
                                                allFields1.add(textInputTeam);
                                                textTeam.put(j, allFields1);
                                            } else {
                                                allFields.add(textInputTeam);
                                                textTeam.put(j, allFields);
                                            }
                                        }

                                        arrayTeam3.add(etTeam);
                                        arrayTeamTV.add(tvLabelTeam[t]);

                                        rowParams2.weight = 1.0f;
                                        rowParams2.bottomMargin = 5;

                                        rowTeam.addView(textInputTeam);
                                        // Each sub-field gets its own TableRow, and a new row is
                                        // made right after, so no row is added twice.
                                        layoutTeam.addView(rowTeam);

                                        rowTeam = new TableRow(context);

                                        if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                            for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                                if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                                    List<String> teamAns = new ArrayList<String>();
                                                    System.out.println(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                                    teamAns.add(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                                    System.out.println(teamAns);

                                                    for (int r = 0; r < teamAns.size(); r++) {
                                                        try {
                                                            JSONObject jsonO = new JSONObject(teamAns.get(r).toString());

                                                            System.out.println(jsonO);
                                                            etTeamName[j].setText(jsonO.get("name").toString());
                                                            etTeamEmail[j].setText(jsonO.get("email").toString());

                                                            if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")
                                                                    && validateEmail(jsonO.get("email").toString())
                                                                    && (validEmailTeamFormMap != null)) {
                                                                // A valid saved team email marks that field as state
                                                                // 0 (valid) for form i before its required default
                                                                // of 2 is set. Because containsKey is checked below,
                                                                // the 0 is kept.
                                                                HashMap<Integer, Integer> teamEmail = validEmailTeamFormMap.get(i);

                                                                if (teamEmail != null) {
                                                                    teamEmail.put(j, 0);
                                                                } else {
                                                                    teamEmail = new HashMap<>();
                                                                    teamEmail.put(j, 0);
                                                                }
                                                                validEmailTeamFormMap.put(i, teamEmail);
                                                            }

                                                            String teamFields = registerArrayTeamMain.get(team).get(t).get(LABEL).toString();
                                                            // The saved team JSON is looked up with the
                                                            // sub-field label as its key. A label with no
                                                            // matching key throws, leaving that input blank.
                                                            etTeam.setText(jsonO.get(teamFields).toString());

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        EditText etTeamRequired = new EditText(context);
                                    }
                                }

                                arrayTeam33.add(arrayTeam3);
                                arrayTeamLabelMain.add(arrayTeamTV);
                                arrayTeam.add(arrayTeamEdittext);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL) + redSpannable);

                                    if (!teamIndex.contains(j)) {
                                        teamIndex.add(j);
                                    }

                                    HashMap<Integer, Integer> teamCurrentForm = validEmailTeamFormMap.get(i);
                                    if (teamCurrentForm == null) {
                                        teamCurrentForm = new HashMap<>();
                                        // A required team email starts in state 2 (empty) unless
                                        // an earlier entry already exists for this position.
                                        teamCurrentForm.put(j, 2);
                                    } else {
                                        if (!teamCurrentForm.containsKey(j))
                                            teamCurrentForm.put(j, 2);
                                    }
                                    validEmailTeamFormMap.put(i, teamCurrentForm);

                                    arrayTeam2Required.add("name");
                                    arrayTeam2Required.add("email");
                                    HashMap<Integer, Boolean> teamRequired = teamRequiredFormMap.get(i);
                                    if (teamRequired == null) {
                                        teamRequired = new HashMap<>();
                                        teamRequired.put(j, true);
                                    } else {
                                        if (!teamRequired.containsKey(j))
                                            teamRequired.put(j, true);
                                    }
                                    teamRequiredFormMap.put(i, teamRequired);
                                    arrayTeamRequired.add(arrayTeamEdittext);
                                } else {

                                    HashMap<Integer, Boolean> teamRequired = teamRequiredFormMap.get(i);
                                    if (teamRequired == null) {
                                        teamRequired = new HashMap<>();
                                        teamRequired.put(j, false);
                                    } else {
                                        if (!teamRequired.containsKey(j))
                                            teamRequired.put(j, false);
                                    }
                                    teamRequiredFormMap.put(i, teamRequired);

                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                }

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    arrayTeam33Required.add(arrayTeam3);
                                }

                                arrayTeamEdittext = new ArrayList<>();
                                arrayTeam3 = new ArrayList<>();
                                arrayTeamTV = new ArrayList<>();

                                // With a single team definition list, every team field reuses
                                // index 0.
                                if (registerArrayTeamMain.size() != 1) {
                                    team++;
                                }

                                cbOption[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                btnNext[j].setVisibility(View.GONE);
                                spinnerDropdown.setVisibility(View.GONE);
                                textInputMain[j].setVisibility(View.GONE);

                                etDOB[j].setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(RADIO)) {

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                }

                                radioLabel.add(formArray.get(fields).get(j).get(LABEL));

                                radioLabelMain.add(radioLabel);

                                // registerArrayRadioMain2 is indexed by ticket, then by the
                                // radio's order among this form's radio fields. The radio counter
                                // must advance once per radio field to stay aligned.
                                for (int rr = 0; rr < registerArrayRadioMain2.get(fields).get(radio).size(); rr++) {

                                    radioButton.setTypeface(typeFace);
                                    radioButton.setText(registerArrayRadioMain2.get(fields).get(radio).get(rr).get(LABEL_OPTION_RADIO));
                                    arrayRadio.add(radioButton);

                                    radioGroup.addView(radioButton);
                                    // The last created RadioButton is never added to a group. The
                                    // branch's radioButton GONE calls below act on that spare
                                    // view.
                                    radioButton = new RadioButton(context);

                                    etAddress[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    spinnerDropdown.setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }

                                // radioInculdeMain holds one list per "include other" field across
                                // all tickets. radioIncludeCount advances once per ticket, not per
                                // field.
                                if (radioInculdeMain.size() != 0) {
                                    for (int inr = 0; inr < radioInculdeMain.get(radioIncludeCount).size(); inr++) {

                                        if (formArray.get(fields).get(j).get(LABEL).equalsIgnoreCase(radioInculdeMain.get(radioIncludeCount).get(inr).get(LABEL))) {
                                            RadioButton radioButton1 = new RadioButton(context);

                                            radioButton1.setText("Other");

                                            radioGroup.addView(radioButton1);
                                            editIncludeRadio[j].setVisibility(View.VISIBLE);
                                            editIncludeRadio[j].setSingleLine(true);
                                            editIncludeRadio[j].setTypeface(typeFace);
                                            // The group is added inside the loop over include
                                            // entries. This relies on that list holding a single
                                            // entry, because a view can have only one parent.
                                            layoutRadio.addView(radioGroup);
                                            arrayEditTextRadioInclude.add(editIncludeRadio[j]);
                                            editIncludeRadio[j].setPadding(10, 10, 10, 10);
                                            layoutRadio.addView(editIncludeRadio[j]);

                                            arrayRadio.add(radioButton1);

                                            RadioButton radioButton2 = new RadioButton(context);

                                        } else {
                                            layoutRadio.addView(radioGroup);
                                            editIncludeRadio[j].setVisibility(View.GONE);
                                        }

                                        if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                            for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                                if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                                    String check = formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS).toString().trim();

                                                    System.out.println(check);
                                                    for (int intCheckbox = 0; intCheckbox < arrayRadio.size(); intCheckbox++) {
                                                        if (check.equalsIgnoreCase(arrayRadio.get(intCheckbox).getText().toString().trim())) {
                                                            arrayRadio.get(intCheckbox).setChecked(true);
                                                            editIncludeRadio[j].setText("");
                                                        } else {
                                                            // Answer not among the options: select "Other" and show it
                                                            arrayRadio.get(arrayRadio.size() - 1).setChecked(true);

                                                            if (arrayRadio.get(arrayRadio.size() - 1).isChecked()) {
                                                                editIncludeRadio[j].setText(check);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // A new EditText replaces the one just placed, so later
                                        // writes to editIncludeRadio[j] do not reach the visible
                                        // view.
                                        editIncludeRadio[j] = new EditText(context);
                                    }
                                } else {
                                    layoutRadio.addView(radioGroup);
                                }

                                tvLabel[j].setBackgroundColor(context.getResources().getColor(R.color.ticketing_label_background));
                                tvLabel[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()));

                                linearLayoutBoxRadio[j].addView(tvLabel[j]);

                                final TableLayout.LayoutParams paramsRadio = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                                paramsRadio.setMargins(Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()));
                                layoutRadio.setLayoutParams(paramsRadio);
                                layoutRadio.addView(RadioErrorLayout[j]);

                                linearLayoutBoxRadio[j].addView(layoutRadio);
                                linearLayoutBoxRadio[j].setVisibility(View.VISIBLE);

                                linearLayoutBoxRadio[j].setBackground(context.getResources().getDrawable(R.drawable.ticketing_box_layout));

                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                            String check = formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS).toString().trim();

                                            System.out.println(check);
                                            for (int intCheckbox = 0; intCheckbox < arrayRadio.size(); intCheckbox++) {
                                                if (check.equalsIgnoreCase(arrayRadio.get(intCheckbox).getText().toString().trim())) {
                                                    arrayRadio.get(intCheckbox).setChecked(true);
                                                }
                                            }
                                        }
                                    }
                                }

                                // arrayRadio is shared at activity level and reset after this
                                // point, giving each radio field its own button list.
                                arrayRadio2.add(arrayRadio);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    arrayRadio2Required.add(arrayRadio);

                                    TextView textview = new TextView(context);
                                    textview.setTypeface(typeFace);
                                    textview.setText(errorMsg);
                                    textview.setTextColor(Color.RED);
                                    textview.setVisibility(View.GONE);
                                    textview.setTextSize(12);
                                    textview.setPadding(10, 0, 0, 0);
                                    tvRadioError.add(textview);
                                    RadioErrorLayout[j].addView(textview);
                                    RadioErrorLayout[j].setVisibility(View.VISIBLE);
                                }

                                arrayRadio = new ArrayList<>();

                                // radio counts radio fields within the current form. It is the
                                // second index into registerArrayRadioMain2.
                                radio++;

                                etFieldText[j].setVisibility(View.GONE);

                                btnSubmitForm.setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                tvTicketName[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }

                                textInputMain[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                cbOption[j].setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(CHECKBOXES)) {
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));
                                }
                                checkLabel.add(formArray.get(fields).get(j).get(LABEL));
                                checkLabelMain.add(checkLabel);

                                // a is an activity field reused as a loop counter. The dropdown
                                // dialog also loops with it.
                                for (a = 0; a < registerArrayCheckBoxMain2.get(fields).get(checkBox).size(); a++) {

                                    cbOption[j].setTypeface(typeFace);
                                    cbOption[j].setText(registerArrayCheckBoxMain2.get(fields).get(checkBox).get(a).get(LABEL_OPTION_CB));

                                    arrayCheckBox.add(cbOption[j]);

                                    rowCheckbox.setPadding(Utils.dpToPx(5, context.getResources()), 0, Utils.dpToPx(5, context.getResources()), 0);
                                    rowCheckbox.addView(cbOption[j]);

                                    layoutChcekbox.addView(rowCheckbox);
                                    rowCheckbox = new TableRow(context);

                                    cbOption[j] = new CheckBox(context);
                                }

                                // checkIncludeCount indexes lists per ticket, so only the first
                                // include entry of each ticket lines up.
                                if (!checkInculdeMain.isEmpty()) {
                                    for (int inc = 0; inc < checkInculdeMain.get(checkIncludeCount).size(); inc++) {

                                        if (formArray.get(fields).get(j).get(LABEL).equalsIgnoreCase(checkInculdeMain.get(checkIncludeCount).get(inc).get(LABEL))) {

                                            editIncludeCheck[j].setVisibility(View.VISIBLE);
                                            editIncludeCheck[j].setSingleLine(true);

                                            arrayEditTextCheckInclude.add(editIncludeCheck[j]);

                                            cbOption[j] = new CheckBox(context);

                                            cbOption[j].setTypeface(typeFace);
                                            cbOption[j].setText("Other");
                                            final TableLayout.LayoutParams paramsOther = new TableLayout.LayoutParams(convertDipToPixels(context, 250), TableLayout.LayoutParams.WRAP_CONTENT);
                                            paramsOther.setMargins(Utils.dpToPx(10, context.getResources()), 0, Utils.dpToPx(10, context.getResources()), 0);

                                            editIncludeCheck[j].setLayoutParams(paramsOther);

                                            rowCheckbox.addView(cbOption[j]);
                                            rowCheckbox.setPadding(Utils.dpToPx(5, context.getResources()), 0, Utils.dpToPx(5, context.getResources()), 0);
                                            layoutChcekbox.addView(rowCheckbox);
                                            layoutChcekbox.addView(editIncludeCheck[j]);

                                            arrayCheckBox.add(cbOption[j]);

                                            rowCheckbox = new TableRow(context);
                                            cbOption[j] = new CheckBox(context);
                                        }
                                    }
                                }

                                tvLabel[j].setBackgroundColor(context.getResources().getColor(R.color.ticketing_label_background));
                                tvLabel[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                linearLayoutBoxCheckBox[j].addView(tvLabel[j]);

                                final LinearLayout.LayoutParams paramsCheckBoxError = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                                checkBoxErrorLayout[j].setLayoutParams(paramsCheckBoxError);
                                checkBoxErrorLayout[j].setPadding(Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()), Utils.dpToPx(10, context.getResources()), Utils.dpToPx(5, context.getResources()));
                                layoutChcekbox.addView(checkBoxErrorLayout[j]);

                                linearLayoutBoxCheckBox[j].addView(layoutChcekbox);
                                linearLayoutBoxCheckBox[j].setVisibility(View.VISIBLE);

                                linearLayoutBoxCheckBox[j].setBackground(context.getResources().getDrawable(R.drawable.ticketing_box_layout));

                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                            String check = formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS).toString().trim();
                                            String stringOther = "";
                                            try {
                                                // Answer format: {"option":[...], "other":["1", text]}
                                                JSONObject json = new JSONObject(check);
                                                System.out.println(json);
                                                String stringSelected;

                                                if (json.has("option")) {
                                                    JSONArray jsonArray = json.getJSONArray("option");
                                                    for (int ii = 0; ii < jsonArray.length(); ii++) {
                                                        stringSelected = jsonArray.getString(ii);

                                                        for (int intCheckbox = 0; intCheckbox < arrayCheckBox.size(); intCheckbox++) {
                                                            if (stringSelected.equalsIgnoreCase(arrayCheckBox.get(intCheckbox).getText().toString().trim())) {
                                                                arrayCheckBox.get(intCheckbox).setChecked(true);
                                                            }
                                                        }
                                                    }
                                                }

                                                if (json.has("other")) {
                                                    JSONArray jsonArray = json.getJSONArray("other");
                                                    stringSelected = jsonArray.getString(0);
                                                    String stringOtherAns = jsonArray.getString(1);

                                                    // When the flag is not "1", stringOther stays empty.
                                                    // No checkbox label equals it, so only the Other
                                                    // text is restored.
                                                    if (stringSelected.equalsIgnoreCase("1")) {
                                                        stringOther = "Other";
                                                    }
                                                    for (int intCheckbox = 0; intCheckbox < arrayCheckBox.size(); intCheckbox++) {
                                                        if (stringOther.equalsIgnoreCase(arrayCheckBox.get(intCheckbox).getText().toString().trim())) {
                                                            arrayCheckBox.get(intCheckbox).setChecked(true);
                                                            editIncludeCheck[j].setText(stringOtherAns);
                                                        } else {
                                                            editIncludeCheck[j].setText(stringOtherAns);
                                                        }
                                                    }
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                arrayCheck.add(arrayCheckBox);
                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    arrayCheckRequired.add(arrayCheckBox);

                                    TextView textview = new TextView(context);
                                    textview.setTypeface(typeFace);
                                    textview.setText(errorMsg);
                                    textview.setTextColor(Color.RED);
                                    textview.setTextSize(12);
                                    textview.setPadding(10, 0, 0, 0);
                                    textview.setVisibility(View.GONE);
                                    tvCheckBoxError.add(textview);
                                    checkBoxErrorLayout[j].addView(textview);
                                    checkBoxErrorLayout[j].setVisibility(View.VISIBLE);
                                }

                                arrayCheckBox = new ArrayList<>();

                                // checkBox counts checkbox fields within the form and indexes
                                // registerArrayCheckBoxMain2.
                                checkBox++;

                                radioGroup.setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                spinnerDropdown.setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                tvTicketName[j].setVisibility(View.GONE);
                                textInputMain[j].setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                textInputDrop[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DROPDOWN)) {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    etDropDown[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                } else {
                                    etDropDown[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                dropDownLabel.add(formArray.get(fields).get(j).get(LABEL));
                                etDropDown[j].setFocusable(false);
                                etDropDown[j].setTextSize(15);
                                if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).contains(formArray.get(fields).get(j).get(LABEL))) {
                                            etDropDown[j].setText(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }

                                // Final copies keep the dropdown, ticket and field indexes for the
                                // click listener, which runs after the loop has moved on.
                                final int dropDownFinal = dropDown;
                                final int fieldsFinal = fields;
                                final int jValue = j;
                                etDropDown[j].setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {

                                        final Dialog dialogMessageSend = new Dialog(context);
                                        dialogMessageSend.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                        dialogMessageSend.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialogMessageSend.setContentView(R.layout.layout_register_dropdown);
                                        Window window = dialogMessageSend.getWindow();
                                        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                                        window.setGravity(Gravity.TOP);
                                        final LinearLayout linearLayout2 = (LinearLayout) dialogMessageSend.findViewById(R.id.linearRegisterDropDown);

                                        final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10);

                                        final ListView listView = new ListView(context);

                                        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice);
                                        System.out.println(dropDownFinal);
                                        System.out.println(registerArrayDropdownMain2);
                                        System.out.println(registerArrayDropdownMain2.size());
                                        System.out.println(registerArrayDropdownMain2);
                                        // Options are read at click time from the ticket index and
                                        // the dropdown's order among this form's dropdown fields.
                                        for (a = 0; a < registerArrayDropdownMain2.get(fieldsFinal).get(dropDownFinal).size(); a++) {
                                            adapter.add(registerArrayDropdownMain2.get(fieldsFinal).get(dropDownFinal).get(a).get(LABEL_OPTION_Dropdown));
                                        }
                                        listView.setAdapter(adapter);
                                        final android.widget.Button button = new android.widget.Button(context);
                                        button.setTextColor(Color.WHITE);
                                        button.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

                                        button.setText("Select");

                                        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                                        listView.setItemsCanFocus(false);
                                        button.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {

                                                SparseBooleanArray checked = listView.getCheckedItemPositions();

                                                ArrayList<String> selectedItems = new ArrayList<String>();
                                                // The list is in single-choice mode, so at most one
                                                // checked position is expected. The loop still
                                                // collects every true entry.
                                                for (int i = 0; i < checked.size(); i++) {
                                                    // Item position in adapter
                                                    int position = checked.keyAt(i);
                                                    if (checked.valueAt(i))
                                                        selectedItems.add(adapter.getItem(position));
                                                }

                                                String[] outputStrArr = new String[selectedItems.size()];

                                                // The text is rebuilt from the whole array on each
                                                // pass, so the final pass sets the full
                                                // newline-joined selection.
                                                for (int i = 0; i < selectedItems.size(); i++) {
                                                    outputStrArr[i] = selectedItems.get(i);

                                                    StringBuilder builder = new StringBuilder();
                                                    for (String details : outputStrArr) {
                                                        builder.append(details + System.getProperty("line.separator"));
                                                    }

                                                    etDropDown[jValue].setText(builder.toString().trim());

                                                    interestSelected = etDropDown[jValue].getText().toString().trim();
                                                }

                                                dialogMessageSend.dismiss();
                                            }
                                        });

                                        linearLayout2.addView(listView, layoutParams2);
                                        linearLayout2.addView(button, layoutButtonDD);
                                        dialogMessageSend.show();
                                    }
                                });

                                arrayDropDown.add(etDropDown[j]);
                                arrayDropDownMain.add(arrayDropDown);
                                arrayDropDown = new ArrayList<>();

                                // dropDown must advance once per dropdown field to match
                                // registerArrayDropdownMain2's inner index.
                                dropDown++;

                                cbOption[j].setVisibility(View.GONE);
                                btnSubmitForm.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }
                                btnNext[j].setVisibility(View.GONE);
                                etFieldText[j].setVisibility(View.GONE);
                                tvLabel[j].setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                textInputDOB[j].setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                textInputMain[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);

                            } else {

                                tvLabel[j].setText(formArray.get(fields).get(j).get(LABEL));

                                etFieldText[j].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                cbOption[j].setVisibility(View.GONE);
                                etFieldText[j].setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
                                etFieldText[j].setHint(formArray.get(fields).get(j).get(LABEL));

                                btnSubmitForm.setVisibility(View.GONE);
                                radioGroup.setVisibility(View.GONE);
                                if (!addressAvailbale) {
                                    etAddress[j].setVisibility(View.GONE);
                                    etCity[j].setVisibility(View.GONE);
                                    etState[j].setVisibility(View.GONE);
                                    etZipCode[j].setVisibility(View.GONE);
                                    rowAddress.setVisibility(View.GONE);
                                    rowAddress2.setVisibility(View.GONE);
                                    textAdress[j].setVisibility(View.GONE);
                                    textcity[j].setVisibility(View.GONE);
                                    textState[j].setVisibility(View.GONE);
                                    textCountry[j].setVisibility(View.GONE);
                                    textZip[j].setVisibility(View.GONE);
                                }

                                spinnerDropdown.setVisibility(View.GONE);
                                editIncludeCheck[j].setVisibility(View.GONE);
                                radioButton.setVisibility(View.GONE);
                                textInputMain[j].setVisibility(View.GONE);
                                tvTicketName[j].setVisibility(View.GONE);
                                btnNext[j].setVisibility(View.GONE);
                                editIncludeRadio[j].setVisibility(View.GONE);
                                if (!teamAvailbale) {
                                    textTeamEmail[j].setVisibility(View.GONE);
                                    layoutTeam.addView(textTeamEmail[j]);
                                    textTeamName[j].setVisibility(View.GONE);
                                    etTeamEmail[j].setVisibility(View.GONE);
                                    etTeamName[j].setVisibility(View.GONE);
                                    tvTeamLabel[j].setVisibility(View.GONE);
                                }
                                etDropDown[j].setVisibility(View.GONE);
                                etDOB[j].setVisibility(View.GONE);
                                etTime.setVisibility(View.GONE);
                            }

                            // Required date layouts get tag "1" and are collected per form index
                            // in DOBFormMap for validation on Next.
                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE)) {
                                if (Boolean.valueOf(formArray.get(fields).get(j).get(REQUIRED))) {
                                    etDOB[j].setHint(formArray.get(fields).get(j).get(LABEL) + redSpannable);
                                    textInputDOB[j].setTag(String.valueOf("1"));

                                    if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE) && formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                        List<TextInputLayout> listDOB = DOBFormMap.get(i);
                                        if (listDOB != null) {
                                            listDOB.add(textInputDOB[j]);
                                        } else {
                                            listDOB = new ArrayList<>();
                                            listDOB.add(textInputDOB[j]);
                                        }
                                        DOBFormMap.put(i, listDOB);
                                    }
                                } else {
                                    etDOB[j].setHint(formArray.get(fields).get(j).get(LABEL));
                                }
                                final int jValue = j;
                                etDOB[j].setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        final Calendar myCalendar = Calendar.getInstance();
                                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                            @Override
                                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                                myCalendar.set(Calendar.YEAR, year);
                                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                                dobTimeMillies = myCalendar.getTimeInMillis();
                                                // The picked date is written in dd/MM/yyyy, for
                                                // example 5 March 2024 gives 05/03/2024. It also
                                                // goes into the hidden etFieldText, whose value is
                                                // submitted.
                                                etDOB[jValue].setText(getDateFromMillis(dobTimeMillies, "dd/MM/yyyy"));
                                                etFieldText[jValue].setText(getDateFromMillis(dobTimeMillies, "dd/MM/yyyy"));
                                                dateOfBirth = etDOB[jValue].getText().toString();

                                                dateData = etDOB[jValue].getText().toString().trim();

                                                etDOB[jValue].setTextColor(context.getResources().getColor(R.color.black));
                                            }
                                        };

                                        // The picker opens on today's date, not on any date
                                        // already in the field.
                                        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

                                        datePickerDialog.show();
                                    }
                                });
                            }

                            // A watcher is attached to every field's etTeamEmail, even for
                            // non-team fields. It only acts when the edited text matches a tracked
                            // team email layout of currentForm.
                            etTeamEmail[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                    teamEmail = arg0.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    HashMap<Integer, Integer> teamEmail = validEmailTeamFormMap.get(currentForm);

                                    if (teamEmail != null) {
                                        for (Map.Entry<Integer, Integer> entry : teamEmail.entrySet()) {
                                            int k = entry.getKey();

                                            if (formWiseTextTeamEmail != null && formWiseTextTeamEmail.get(currentForm) != null) {
                                                HashMap<Integer, TextInputLayout> hashMap = formWiseTextTeamEmail.get(currentForm);
                                                if (hashMap.get(k) != null) {

                                                    TextInputLayout textInputLayout = hashMap.get(k);

                                                    if (textInputLayout != null && textInputLayout.getEditText() != null && textInputLayout.getEditText().getText().toString().equals(editable.toString())) {
                                                        int flag = entry.getValue();
                                                        HashMap<Integer, Boolean> teamRequiredMap = teamRequiredFormMap.get(currentForm);
                                                        // Unboxing throws if teamRequiredFormMap has no
                                                        // entry for position k of currentForm.
                                                        boolean teamRequired = teamRequiredMap.get(k);

                                                        if (editable.length() > 0) {

                                                            if (!validateEmail(editable.toString())) {
                                                                textInputLayout.setError("Please enter a valid email address!");
                                                                textInputLayout.setTypeface(typeFace);
                                                                textInputLayout.setErrorEnabled(true);
                                                                //Email Validation fails
                                                                flag = 1;
                                                            } else {
                                                                textInputLayout.setError(null);
                                                                textInputLayout.setErrorEnabled(false);
                                                                flag = 0;
                                                            }
                                                        } else {
                                                            if (teamRequired) {
                                                                textInputLayout.setError(errorMsg);
                                                                textInputLayout.setTypeface(typeFace);
                                                                textInputLayout.setErrorEnabled(true);
                                                                flag = 2;
                                                            } else {
                                                                textInputLayout.setError(null);
                                                                textInputLayout.setErrorEnabled(false);
                                                                flag = 0;
                                                            }
                                                        }
                                                        teamEmail.put(k, flag);
                                                        validEmailTeamFormMap.put(currentForm, teamEmail);
                                                    }
                                                }
                                            }
                                        }

                                        Log.e("listener", "email team default text change listener called!");
                                    }
                                }
                            });
                            etTeamName[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    teamName = s.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEXT) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(PARAGRAPH) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(NUMBER) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(WEBSITE) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email")
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE)
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)) {

                                // arrayEditText is shared across this form's fields and reset
                                // after the form. The same list object is added to arrayEdit once
                                // per text-like field.
                                arrayEditText.add(etFieldText[j]);
                                arrayEdit.add(arrayEditText);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    arrayEditTextRequired.add(etFieldText[j]);
                                    arrayEditRequired.add(arrayEditTextRequired);
                                }
                            }

                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEXT) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(PARAGRAPH) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(NUMBER) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(WEBSITE) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email")
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE)
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)) {

                                arrayTextLabel.add(tvLabel[j]);
                                arrayLabel.add(arrayTextLabel);

                                if (formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                    arrayTextLabelRequired.add(tvLabel[j]);
                                    arrayLabelRequired.add(arrayTextLabelRequired);
                                }
                            }

                            // Only the last custom field gets a visible button. It reads "Proceed"
                            // on the final form overall and "Next" before that.
                            if (j == formArray.get(fields).size() - 1) {
                                btnNext[j].setVisibility(View.VISIBLE);
                                btnNext[j].setTextColor(Color.WHITE);
                                btnNext[j].setGravity(Gravity.CENTER);
                                if (i == totalSize - 1) {
                                    btnNext[j].setText("Proceed");
                                } else {
                                    btnNext[j].setText("Next");
                                }
                                btnNext[j].setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                            }
                            if (j == 0) {
                                tvTicketName[j].setVisibility(View.VISIBLE);
                            }
                            tvTicketName[j].setText(ticketName);
                            tvTicketName[j].setTextSize(18);

                            tvTicketName[j].setTypeface(typeFace, Typeface.BOLD);

                            tvLabel[j].setTypeface(typeFace);

                            etFieldText[j].setTypeface(typeFace);

                            etAddress[j].setTypeface(typeFace);

                            etTeamName[j].setTypeface(typeFace);

                            etTeamEmail[j].setTypeface(typeFace);
                            etDropDown[j].setTypeface(typeFace);

                            etDOB[j].setTypeface(typeFace);

                            etTime.setTypeface(typeFace);

                            btnNext[j].setTypeface(typeFace);

                            if (formArrayDataMain.get(fields).size() != 0 && formArrayDataMain.get(fields).size() > formVal) {
                                if (formArrayDataMain.get(fields).get(formVal).size() != 0) {
                                    for (int qq = 0; qq < formArrayDataMain.get(fields).get(formVal).size(); qq++) {
                                        // This prefill uses exact label equality ignoring case,
                                        // unlike the containment match in the type branches. The
                                        // email check below marks a valid saved email as state 0.
                                        if (formArrayDataMain.get(fields).get(formVal).get(qq).get(LABEL).equalsIgnoreCase(formArray.get(fields).get(j).get(LABEL).trim())) {

                                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email")) {
                                                if ((validEmailTypeFormMap != null) && validateEmail(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS))) {
                                                    HashMap<Integer, Integer> hashmap = validEmailTypeFormMap.get(i);

                                                    if (hashmap != null) {
                                                        hashmap.put(j, 0);
                                                    } else {
                                                        hashmap = new HashMap<>();
                                                        hashmap.put(j, 0);
                                                    }
                                                    validEmailTypeFormMap.put(i, hashmap);
                                                }
                                            }

                                            etFieldText[j].setText(formArrayDataMain.get(fields).get(formVal).get(qq).get(ANS));
                                        }
                                    }
                                }
                            }

                            // For time fields, etTime was already placed in textInputMain. A
                            // TextInputLayout accepts only one EditText, so etFieldText is kept
                            // out.
                            if (!formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)) {
                                textInputMain[j].addView(etFieldText[j]);
                            }

                            textInputMain[j].setHintAnimationEnabled(true);
                            textInputMain[j].setHintEnabled(true);

                            textInputMain[j].setEnabled(true);

                            // Required email layouts are stored per form and position so the Next
                            // handler can show errors on them.
                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email") && formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                HashMap<Integer, TextInputLayout> textInputLayoutHashMap = emailTypeTextInputLayoutFormMap.get(i);
                                if (textInputLayoutHashMap != null) {
                                    textInputLayoutHashMap.put(j, textInputMain[j]);
                                } else {
                                    textInputLayoutHashMap = new HashMap<>();
                                    textInputLayoutHashMap.put(j, textInputMain[j]);
                                }
                                emailTypeTextInputLayoutFormMap.put(i, textInputLayoutHashMap);
                            }

                            if ((formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEXT) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(PARAGRAPH) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(NUMBER) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(WEBSITE) ||
                                    formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase("email")
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DATE)
                                    || formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)
                            ) && formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                HashMap<Integer, TextInputLayout> textInputLayoutHashMap = editTextRequiredFormMap.get(i);

                                if (textInputLayoutHashMap != null) {
                                    textInputLayoutHashMap.put(j, textInputMain[j]);
                                } else {
                                    textInputLayoutHashMap = new HashMap<>();
                                    textInputLayoutHashMap.put(j, textInputMain[j]);
                                }
                                editTextRequiredFormMap.put(i, textInputLayoutHashMap);
                            }

                            textInputDOB[j].addView(etDOB[j]);

                            textInputDOB[j].setHintAnimationEnabled(true);
                            textInputDOB[j].setHintEnabled(true);

                            textInputDOB[j].setEnabled(true);

                            linearRegisterChild[i].addView(textInputDOB[j]);

                            textInputDrop[j].addView(etDropDown[j]);
                            textInputDrop[j].setHintAnimationEnabled(true);
                            textInputDrop[j].setHintEnabled(true);

                            textInputDrop[j].setEnabled(true);

                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(DROPDOWN) && formArray.get(fields).get(j).get(REQUIRED).equalsIgnoreCase("true")) {
                                List<TextInputLayout> listDrop = DropDownFormMap.get(i);
                                if (listDrop != null) {
                                    listDrop.add(textInputDrop[j]);
                                } else {
                                    listDrop = new ArrayList<>();
                                    listDrop.add(textInputDrop[j]);
                                }
                                DropDownFormMap.put(i, listDrop);
                            }

                            linearRegisterChild[i].addView(textInputDrop[j]);

                            if (!formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(CHECKBOXES) &&
                                    !formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(RADIO) &&
                                    !formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(ADDRESS) &&
                                    !formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TEAM)) {
                                linearRegisterChild[i].addView(tvLabel[j]);
                            }

                            // Hidden team email layouts are still added to layoutTeam, so this
                            // only triggers when no branch added anything.
                            if (layoutTeam.getChildCount() == 0) {
                                layoutTeam.setVisibility(View.GONE);
                            }

                            linearRegisterChild[i].addView(linearLayoutBoxTeam[j]);
                            linearRegisterChild[i].addView(linearLayoutBoxAddress[j]);
                            linearRegisterChild[i].addView(textInputMain[j]);
                            linearRegisterChild[i].addView(linearLayoutBoxCheckBox[j]);
                            linearRegisterChild[i].addView(linearLayoutBoxRadio[j]);
                            linearRegisterChild[i].addView(btnNext[j], layoutButton);

                            if (formArray.get(fields).get(j).get(FIELD_TYPE).equalsIgnoreCase(TIME)) {

                                // The time field is not editable. It always shows the time when
                                // the form was built, in GMT+5:30, replacing any prefilled time.
                                etTime.setFocusable(false);
                                etTime.setText("");
                                etTime.append(localTime);
                                etFieldText[j].setText(localTime);

                                currentTime = etTime.getText().toString();
                            }

                            etAddress[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                    addressString = arg0.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                }

                                @Override
                                public void afterTextChanged(Editable arg0) {
                                }
                            });

                            etCity[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                    cityString = arg0.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                }

                                @Override
                                public void afterTextChanged(Editable arg0) {
                                }
                            });

                            etState[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                    stateString = arg0.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                }

                                @Override
                                public void afterTextChanged(Editable arg0) {
                                }
                            });

                            etZipCode[j].addTextChangedListener(new TextWatcher() {
                                @Override
                                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                    zipString = arg0.toString();
                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                                }

                                @Override
                                public void afterTextChanged(Editable arg0) {
                                }
                            });

                            final int value = i;
                            final int jvalue = j;
                            final int fieldsValue = fields;
                            btnNext[j].setTag(ticketId.get(fields));
                            btnNext[j].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // All validation and submission for custom fields happens in
                                    // onClickFunction, which is given this form's view arrays and
                                    // the shared collections.
                                    onClickFunction(btnNext, jvalue, arrayEditTextDDMain, 0,
                                            arrayEditRequired, textInputMain, formArray,
                                            fieldsValue, etDOB, textInputDOB, etDropDown, textInputDrop,
                                            arrayLabelRequired, arrayEdit, arrayLabel, arrayDropDownMain,
                                            arrayRadio2Required, arrayEditTextRadioInclude,
                                            tvRadioError, tvCheckBoxError, arrayRadio2, arrayCheckRequired,
                                            arrayEditTextCheckInclude, arrayCheck,
                                            arrayAddress, textAdress, textcity, textState, textZip, arrayTeamRequired,
                                            textTeamName, textTeamEmail, arrayTeam33Required, arrayTeam33,
                                            arrayRadioDDMain, tvRadioGenderError,
                                            linearRegisterChild, value, tvFormaName, tvFormHead,
                                            arrayTeamLabel,
                                            arrayTeam2, arrayTeamLabelMain, ticketFormId,
                                            mapDataTicket, addressIndex,
                                            arrayRequiredAddress, teamIndex, textTeam, arrayTeam,
                                            textInputLayoutDefaultEmail,
                                            arrayTeamLabelCollection,
                                            addressLabelCollection);
                                }
                            });
                        }
                    }

                    arrayEditText = new ArrayList<>();
                    arrayEditTextRequired = new ArrayList<>();
                    arrayTeamEdittext = new ArrayList<>();
                    arrayTeam3 = new ArrayList<>();
                    arrayTextLabel = new ArrayList<>();

                    // Only the first form starts visible and highlighted. The others are hidden
                    // until a Next press reveals them in order.
                    if (i == 0) {
                        tvFormHead[i].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                        linearRegisterChild[i].setVisibility(View.VISIBLE);
                        tvFormaName[i].setVisibility(View.VISIBLE);
                    } else {
                        tvFormHead[i].setTextColor(context.getResources().getColor(R.color.view_border));
                        linearRegisterChild[i].setVisibility(View.GONE);
                        tvFormaName[i].setVisibility(View.GONE);
                    }

                    int formHead = i + 1;
                    linearBtnRow[i].setTag(val);
                    tvFormHead[i].setTag(i);

                    linearBtnRow[i].setOrientation(LinearLayout.HORIZONTAL);
                    // The header is numbered from 1 and shows the ticket price, for example "Form
                    // #2\n(500)".
                    tvFormHead[i].setText("Form #" + formHead + "\n(" + arrayPrice.get(fields).get("price") + ")");
                    tvFormaName[i].setText(arrayName.get(fields).get("name"));
                    tvFormaName[i].setTextSize(18);
                    tvFormaName[i].setGravity(Gravity.CENTER);
                    tvFormaName[i].setPadding(5, 5, 5, 5);

                    tvFormHead[i].setTextSize(15);
                    tvFormHead[i].setPadding(5, 5, 5, 5);
                    tvFormHead[i].setGravity(Gravity.CENTER);
                    linearBtnRow[i].setGravity(Gravity.CENTER);

                    tvFormHead[i].setTypeface(typeFace);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        paramHead.setMargins(2, 0, 0, 0);
                        linearBtnRow[i].addView(tvFormHead[i], paramHead);
                    } else {
                        paramHead.setMargins(0, convertDipToPixels(context, 10), 0, 0);
                        linearBtnRow[i].addView(tvFormHead[i], paramHead);
                    }

                    linearFormQuantity.addView(linearBtnRow[i]);
                    linearRegister.addView(tvFormaName[i]);
                    linearRegister.addView(linearRegisterChild[i]);
                    // formVal counts forms within one ticket and selects which saved answer set
                    // prefills each.
                    formVal++;
                    radioVal++;

                    arrayTeamLabelCollection.add(arrayTeamLabel);
                    addressLabelCollection.add(addressLabel);
                    System.out.println("arrayTeamLabelCollection" + arrayTeamLabelCollection);
                }
                radioIncludeCount++;
                checkIncludeCount++;
                // val carries the running form index, so the next ticket's forms continue from
                // total. For example quantities 2 and 3 give forms 0–1 and then 2–4.
                val = total;
            }

            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
	}

}
