package com.welvemex.social;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.zenbetra.social.been.TicketTypeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.RazorPaySubmitAsync;
import com.quabelix.social.async.SendJoinCommunityEmailAsync;
import com.quabelix.social.async.SendJoinCommunityOTPAsync;
import com.quabelix.social.async.TicketProceedAsync;
import com.quabelix.social.async.TicketRegistrationFormAsync;
import com.quabelix.social.async.TotalOnSpinnerAndCouponChangeAsync;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Ticket selection screen that also handles Razorpay checkout results through
 * PaymentResultListener and the join-community email/OTP dialog.
 */
public class TicketingActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultListener {
    /**
     * Static, so it outlives this activity instance; onBackPressed resets it to 0 before leaving.
     */
    public static int checkSpinner = 0;

    private Button btnProceedTicket;
    private TextView[] spinnerTotalTicket;
    private RadioButton[] radioType;
    private EditText etFirstNameTicket, etLastNameTicket,
            etEmailTicket, etMobileNoTicket;
    private Context context;
    private GeneralHelper generalHelper;

    private String organizer_id = "";

    private Spinner spinnerGov;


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
     * Index of the ticket row most recently checked. It is only updated when a row becomes
     * checked.
     */
    private int selectedRadioButtonID;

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


    TotalOnSpinnerAndCouponChangeAsync.GetChangeInterface getChangeInterface;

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


    //proceed ticket
    TicketProceedAsync.GetProceedInterface getProceedInterface;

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

    //send ticket registration form data
    private TicketRegistrationFormAsync.TicketRegistrationFormInterface registrationFormInterface;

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

    private RazorPaySubmitAsync.RazorPaySuccessInterface razorPaySuccessInterface;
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

    //send OTP join community
    private TextView tvEnterEmail, tvSendEmail, tvOTPVerify, tvReceived, tvGetAnother, tvTermsEmail, tvTermsOTP, tvSendOTP;
    private EditText etEnterEmail, etEnterOtp;
    private ImageView ivCloseEmail, ivCloseOTP;
    private LinearLayout linearEmailPop, linearOTPPop, linearShadow;
    private SendJoinCommunityOTPAsync.SendJoinOTPInterface sendJoinOTPInterface;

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

    private SendJoinCommunityEmailAsync.SendJoinEmailInterface sendJoinEmailInterface;

}
