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

/**
 * Screen for picking ticket types, filling in registration forms and paying; it receives the
 * payment outcome through the Razorpay PaymentResultListener callbacks.
 */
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
     */
    private HashMap<Integer, Integer> validEmailFormMap = new HashMap<>();
    /**
     * Outer key is the form index, inner key is a field position within that form.
     */
    private HashMap<Integer, HashMap<Integer, Integer>> validEmailTeamFormMap = new HashMap<>();
    /**
     * Records, per form and field, whether an email-type field must be filled.
     */
    private HashMap<Integer, HashMap<Integer, Boolean>> EmailTypeRequiredFormMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, Boolean>> teamRequiredFormMap = new HashMap<>();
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

    private HashMap<Integer, List<TextInputLayout>> defaultFieldsFormMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> editTextRequiredFormMap = new HashMap<>();
    private HashMap<Integer, LinearLayout> GenderFormWiseRequiredLinearLayout = new HashMap<>();
    /**
     * Final fixes only the list reference; its entries can still be added and cleared.
     */
    final List<HashMap<String, String>> listFieldsDefault = new ArrayList<>();


    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextTeamEmail = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextTeamName = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextAddress = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextCity = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextState = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextZipCode = new HashMap<>();

    private HashMap<Integer, HashMap<Integer, TextInputLayout>> emailTypeTextInputLayoutFormMap = new HashMap<>();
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
     * Final with no initializer, so every constructor must assign it exactly once or the class
     * will not compile.
     */
    private final int editValue;
    /**
     * Index of the form being shown; it starts at the first form, 0.
     */
    private int currentForm = 0;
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
    TicketProceedAsync.GetProceedInterface getProceedInterface;
    private TicketRegistrationFormAsync.TicketRegistrationFormInterface registrationFormInterface;


}
