package com.welvemex.social;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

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
 * Ticket purchase flow in four steps: ticket type, buyer, attendee form and payment. It receives
 * the payment result through PaymentResultListener. Every async callback is built in the
 * constructor. The fields they read, such as context, generalHelper and the views, are read only
 * when a callback fires, so those fields must be set before any async task is started.
 */
public class TicketingActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultListener {
    private final int editValue = 0;
    private Context context;
    private String organizer_id = "";
    private ActivityIndicator activityIndicator;

    private Typeface typeFace;
    private GeneralHelper generalHelper;
    private android.widget.Button btnProceedTicket, btnPaymentProceed;
    private Spinner spinnerGov, spinnerNonGov;
    private TableRow tbHeaderTicket;
    private TextView tvFeesGov, tvFeesNonGov, tvTermCondition1, tvSubTotalAmountHead,
            tvTermCondition2, tvTotalAmountHead, tvProcessingFeeHead, tvServiceTaxHead, tvDiscountHead, tvAttendeeTicket, tvServiceTax,
            tvBuyer, tvTicketsType, tvPayment, tvDiscount, tvSubTotalAmount, tvTotalAmount, tvProcessingFee, tvBoughtSuccess, tvOrderNo;
    private EditText etFirstNameTicket, etMobileNoTicket, etLastNameTicket, etEmailTicket;
    private LinearLayout linearConfirmPop, linearTicketType, linearBuyer, linearAttendee, linearType, linearOTPPop, linearEmailPop, linearAmounts;
    private RelativeLayout linearPayment, relBuyer, relTickets, relPayment, relAttendee, relAttendeeList;
    private CardView cardTicket;
    private ImageView ivClose;
    private View viewBuyers, viewTickets, viewPayment, viewAttendeeTicket, view2;

    private boolean addressAvailbale = false, teamAvailbale = false, addressRequired = false;
    /**
     * Static, so one toggle state is shared by every "Have a Coupon Code?" link and survives
     * across instances of this activity. Opening one type's coupon row sets it to 1, so the next
     * tap on any link hides a row instead of showing one.
     */
    public static int flag = 0;
    private int currentForm = 0;
    private HashMap<Integer, Integer> validEmailFormMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, Integer>> validEmailTeamFormMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, Integer>> validEmailTypeFormMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> emailTypeTextInputLayoutFormMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, Boolean>> teamRequiredFormMap = new HashMap<>(), EmailTypeRequiredFormMap = new HashMap<>();
    private HashMap<Integer, List<TextInputLayout>> defaultFieldsFormMap = new HashMap<>(), DOBFormMap = new HashMap<>(), DropDownFormMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> editTextRequiredFormMap = new HashMap<>();
    private HashMap<Integer, TextView> GenderFormWiseRequiredTextViewForError = new HashMap<>();
    private HashMap<Integer, LinearLayout> GenderFormWiseRequiredLinearLayout = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, TextInputLayout>> formWiseTextTeamEmail = new HashMap<>(), formWiseTextTeamName = new HashMap<>();
    private int selectedRadioButtonID;
    private TextView[] tvFeeDescription, tvDescription, tvPrice, tvPriceDiscount, tvHaveCoupon,
            spinnerTotalTicket, tvFeeExpire, tvPublicDiscount, tvCouponApply;
    private EditText[] etCouponEnter;
    private RadioButton[] radioType;
    private LinearLayout[] linearCoupon, linearCouponEnter, linearTypeChild,
            linearTypePrice, linearDescription, linearExpireSpinner, linearTypePriceChild, linearPublicDiscount;
    private View[] viewBorder;
    private RadioGroup[] radioGroup;
    private RadioButton radioNonGov, radioGov;
    /**
     * Static counter of spinner selection callbacks. It is never reset in the code shown, so it
     * keeps counting across ticket type loads and across activity instances.
     */
    public static int checkSpinner = 0;

    TicketProceedAsync.GetProceedInterface getProceedInterface;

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
                if (buyerProceedInfo.getStatus().equalsIgnoreCase("Success")) {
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
                if (getChange.getStatus().equalsIgnoreCase("Success")) {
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
                if (ticketRegistrationForm.getStatus().equalsIgnoreCase("Success")) {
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
                if (razorPaySuccessInfo.getStatus().equalsIgnoreCase("Success")) {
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

}
