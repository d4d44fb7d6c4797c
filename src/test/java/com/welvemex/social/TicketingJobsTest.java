/*
 * Runs TicketingActivity through a purchase in order: load the ticket types, choose quantities and
 * coupons, send the buyer's details, fill the attendee form, then pay. The ticket rows and
 * attendee forms are built at run time, so the helpers find views by their shown text or hint
 * through a full walk of the view tree, in layout order. The static, non-private helpers (show,
 * loaded, openSheet, choose, proceedAsBuyer) need no test instance. Backend state is read back
 * through direct web-service calls. Each test uses its own user id, from 11 to 15.
 */
package com.welvemex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AppCompatActivity;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.razorpay.Checkout;
import com.zenbetra.fragments.BottomSheetOptionsMenuFragment;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Ticketing: the ticket types, quantities and coupons with their totals, proceeding with
 * the buyer's details and the attendee forms, and paying, each from TicketingActivity against the
 * backend replacement. Each test buys as a user of its own, so the orders they make stay apart.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketingJobsTest {

    /**
     * Set anew before each test, together with helper, in signIn.
     */
    private Context context;
    private GeneralHelper helper;

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        helper = new GeneralHelper(context);
        helper.savePreferences("event_color", "#3F51B5");
        helper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        helper.savePreferences("logged_in_firstname", "Asha");
        helper.savePreferences("logged_in_lastname", "Rao");
        helper.savePreferences("logged_in_email_id", "asha@example.org");
        // flag is static, so a value set by an earlier test in the same JVM would otherwise carry
        // over into this one.
        TicketingActivity.flag = 0;
    }

    private AppCompatActivity start(String userId) {
        // The user id is written before the activity is built, so every request the screen sends
        // carries this test's user.
        helper.savePreferences("logged_in_user_id", userId);
        return show(new Intent(context, TicketingActivity.class));
    }

    static AppCompatActivity show(Intent intent) {
        ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(TicketingActivity.class, intent);
        // setTheme has to come before onCreate, which setup() runs, or the layout would inflate
        // under the manifest's theme.
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        return controller.setup().get();
    }

    /** Starts the screen as the user and waits for the ticket types. */
    private AppCompatActivity open(String userId) throws Exception {
        return loaded(start(userId));
    }

    static AppCompatActivity loaded(final AppCompatActivity screen) throws Exception {
        // Ticket rows are added to linearType only when the ticket-type answer arrives, so a first
        // child means the list has loaded.
        TestBackend.await(() -> ((ViewGroup) screen.findViewById(R.id.linearType)).getChildCount() > 0);
        return screen;
    }

    /**
     * Pre-order depth-first walk that includes the root itself, so views come out in layout order
     * and the lookups return the first match on screen.
     */
    private static List<View> all(View root) {
        List<View> found = new ArrayList<>();
        found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    private static TextView withText(View root, String text) {
        for (View view : all(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static EditText withHint(View root, String hintStart) {
        for (View view : all(root)) {
            // Matches on a prefix of the hint, so callers give only the start of it.
            if (view instanceof EditText && ((EditText) view).getHint() != null && ((EditText) view).getHint().toString().startsWith(hintStart)) {
                return (EditText) view;
            }
            // A TextInputLayout takes over its field's hint.
            if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null && ((TextInputLayout) view).getHint().toString().startsWith(hintStart)) {
                return ((TextInputLayout) view).getEditText();
            }
        }
        throw new AssertionError("no field hints " + hintStart);
    }

    /**
     * Precondition: the field must sit somewhere inside a TextInputLayout; the loop walks up the
     * parents until it finds one.
     */
    private static TextInputLayout layoutOf(View field) {
        View parent = (View) field.getParent();
        while (!(parent instanceof TextInputLayout)) {
            parent = (View) parent.getParent();
        }
        return (TextInputLayout) parent;
    }

    private static String text(AppCompatActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the quantity box of the index-th ticket type; answers the sheet it opens. */
    static BottomSheetOptionsMenuFragment openSheet(AppCompatActivity screen, int index) throws Exception {
        // Quantity boxes are clickable, non-editable TextViews that show only digits. Price labels
        // such as "1000" also show only digits, so the click-listener test is what sets the boxes
        // apart. matches needs the whole text to be digits. The index counts boxes in layout
        // order, so 0 is the first ticket type.
        List<TextView> boxes = new ArrayList<>();
        for (View view : all(screen.findViewById(R.id.linearType))) {
            if (view instanceof TextView && !(view instanceof EditText) && view.hasOnClickListeners()
                    && ((TextView) view).getText().toString().matches("\\d+")) {
                boxes.add((TextView) view);
            }
        }
        boxes.get(index).performClick();
        // Gives the fragment manager time to add the sheet before sheetOf looks it up.
        TestBackend.settle(100);
        return sheetOf(screen);
    }

    /**
     * If more than one sheet is attached, the last one in the manager's list is returned. After
     * recreation this is the restored sheet.
     */
    private static BottomSheetOptionsMenuFragment sheetOf(AppCompatActivity screen) {
        BottomSheetOptionsMenuFragment sheet = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetOptionsMenuFragment) {
                sheet = (BottomSheetOptionsMenuFragment) fragment;
            }
        }
        assertNotNull(sheet);
        return sheet;
    }

    /** Taps the quantity box of the index-th ticket type, turns the wheel to the value, taps Done. */
    static void choose(final AppCompatActivity screen, int index, int value, final String total) throws Exception {
        BottomSheetOptionsMenuFragment sheet = openSheet(screen, index);
        WheelPicker wheel = (WheelPicker) sheet.getDialog().findViewById(R.id.wheelPicker);
        wheel.setValue(value);
        // NumberPicker.setValue does not call the value-change listener, so the test calls it
        // itself, as a turn of the wheel would, with 0 as the old value.
        shadowOf((NumberPicker) wheel).getOnValueChangeListener().onValueChange(wheel, 0, value);
        sheet.getDialog().findViewById(R.id.tvDone).performClick();
        // Waits for both the backend's total and the proceed button, because the button is enabled
        // only once the new total is in. For example, 2 delegate passes give "2400".
        TestBackend.await(() -> text(screen, R.id.tvTotalAmount).equals(total) && screen.findViewById(R.id.btnProceedTicket).isEnabled());
    }

    /** Proceeds with the chosen tickets and sends the buyer's details as the screen filled them. */
    static void proceedAsBuyer(final AppCompatActivity screen, String phone) throws Exception {
        screen.findViewById(R.id.btnProceedTicket).performClick();
        // When the buyer section opens, the screen fills the buyer's name and email from the
        // logged_in_* preferences; only the phone is typed here.
        TestBackend.await(() -> screen.findViewById(R.id.linearBuyer).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.etMobileNoTicket)).setText(phone);
        screen.findViewById(R.id.btnProceedBuyer).performClick();
    }

    /**
     * Asks the ticket-type service directly. Its answer carries a "buyer" object holding what the
     * last proceed sent, and the object is gone once an order is paid.
     */
    private static JSONObject ticketTypeAnswer(String userId) throws Exception {
        JSONObject ask = new JSONObject().put("user_id", userId).put("event_id", "101");
        return new JSONObject(GeneralHelper.callWS(UtilityEventApp.URL_FOR_TICKET_TYPE + GeneralHelper.uriEncoding(ask.toString())));
    }

    // The event's ticket types with their prices and the end of their sale.
    @Test
    public void listsTicketTypesWithPricesAndSaleEnd() throws Exception {
        AppCompatActivity screen = open("11");
        View list = screen.findViewById(R.id.linearType);
        assertNotNull(withText(list, "Delegate pass"));
        assertNotNull(withText(list, "Both days, all talks"));
        assertNotNull(withText(list, "1000"));
        assertNotNull(withText(list, "Sale ends 19 Dec 2026, 23:59"));
        assertNotNull(withText(list, "Workshop pass"));
        // Matched exactly, including the trailing space the screen shows after this price.
        assertNotNull(withText(list, "500 "));
        assertNotNull(withText(list, "Early bird price"));
        assertNotNull(withText(list, "Sale ends 18 Dec 2026, 18:00"));
        assertNotNull(withText(list, "Have a Coupon Code?"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnProceedTicket).getVisibility());
        // With nothing chosen yet, the total is "0".
        assertEquals("0", text(screen, R.id.tvTotalAmount));
    }

    // Offline: no request, the no-connection picture and message instead of the list.
    @Test
    public void offlineShowsNoConnectionInsteadOfTickets() {
        // With no active network, the app's connectivity check fails before any request. That is
        // why this test uses start rather than open: no ticket rows ever load.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppCompatActivity screen = start("11");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_connection).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.linearTicketType).getVisibility());
        assertEquals("No internet connection. Please check your network and try again.", ShadowToast.getTextOfLatestToast());
    }

    // The quantity sheet, open while the screen turns, is made again and closes on Done.
    @Test
    public void quantitySheetSurvivesTurningTheScreen() throws Exception {
        helper.savePreferences("logged_in_user_id", "15");
        // Built by hand rather than with start, because recreate needs the controller.
        ActivityController<? extends AppCompatActivity> controller = Robolectric.buildActivity(TicketingActivity.class, new Intent(context, TicketingActivity.class));
        controller.get().setTheme(R.style.AppTheme_NoActionBar);
        openSheet(loaded(controller.setup().get()), 0);
        // recreate destroys and rebuilds the activity as a screen turn would. The fragment manager
        // restores the sheet, which is then found on the new activity.
        AppCompatActivity turned = controller.recreate().get();
        TestBackend.settle(100);
        BottomSheetOptionsMenuFragment sheet = sheetOf(turned);
        sheet.getDialog().findViewById(R.id.tvDone).performClick();
        TestBackend.settle(100);
        // Done removes the restored sheet from the new activity's fragments.
        assertFalse(turned.getSupportFragmentManager().getFragments().contains(sheet));
    }

    // Quantities and a coupon give the backend's totals; a wrong or empty coupon is refused.
    @Test
    public void quantityAndCouponGiveTotalsAndWrongCouponIsRefused() throws Exception {
        final AppCompatActivity screen = open("12");
        choose(screen, 0, 2, "2400");
        // With 2 passes at 1000: subtotal 2000, tax 360 (18% of it), fee 40 (2% of it), total 2000
        // + 360 + 40 = 2400.
        assertEquals("2000", text(screen, R.id.tvSubTotalAmount));
        assertEquals("360", text(screen, R.id.tvServiceTax));
        assertEquals("40", text(screen, R.id.tvProcessingFee));

        View list = screen.findViewById(R.id.linearType);
        withText(list, "Have a Coupon Code?").performClick();
        withText(list, "Apply").performClick();
        // An empty coupon is refused on the screen with a toast.
        assertEquals("Please enter Coupon code first", ShadowToast.getTextOfLatestToast());

        withHint(list, "Coupon Code here").setText("BOGUS");
        withText(list, "Apply").performClick();
        // settle rather than await, because a refused coupon changes nothing visible. The total
        // stays 2400 and proceeding stays disabled until a valid coupon is applied.
        TestBackend.settle(700);
        assertEquals("2400", text(screen, R.id.tvTotalAmount));
        assertFalse(screen.findViewById(R.id.btnProceedTicket).isEnabled());

        withHint(list, "Coupon Code here").setText("EARLY10");
        withText(list, "Apply").performClick();
        // The 200 discount comes off the 2000 subtotal, and 1800 plus the same 20% of tax and fee
        // gives 2160.
        TestBackend.await(() -> text(screen, R.id.tvTotalAmount).equals("2160"));
        assertEquals("200", text(screen, R.id.tvDiscount));
        assertTrue(screen.findViewById(R.id.btnProceedTicket).isEnabled());
    }

    // Proceeding needs a ticket; the buyer's details and each attendee's form are sent,
    // and empty required fields are refused.
    @Test
    public void buyerDetailsAndAttendeeFormLeadToPayment() throws Exception {
        final AppCompatActivity screen = open("13");
        screen.findViewById(R.id.btnProceedTicket).performClick();
        // With no quantity chosen, proceeding stops at a toast.
        assertEquals("Please select ticket first", ShadowToast.getTextOfLatestToast());

        choose(screen, 0, 1, "1200");
        proceedAsBuyer(screen, "");
        // The buyer's first name was already filled from the preferences, so the empty phone is
        // the only missing field.
        assertEquals("Phone no cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Asha", ((EditText) screen.findViewById(R.id.etFirstNameTicket)).getText().toString());

        ((EditText) screen.findViewById(R.id.etMobileNoTicket)).setText("9800000001");
        screen.findViewById(R.id.btnProceedBuyer).performClick();
        final View forms = screen.findViewById(R.id.linearRegister);
        // More than five views under linearRegister means the attendee form has been built from
        // the backend's answer.
        TestBackend.await(() -> all(forms).size() > 5);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearAttendeeTicket).getVisibility());
        assertEquals("Delegate pass", ((TextView) ((ViewGroup) forms).getChildAt(0)).getText().toString());
        JSONObject buyer = ticketTypeAnswer("13").getJSONObject("buyer");
        assertEquals("9800000001", buyer.getString("phone"));
        // ticket_quantity maps the ticket type's id to its count; "501" is the delegate pass
        // chosen at index 0.
        assertEquals("1", buyer.getJSONObject("ticket_quantity").getString("501"));

        // The first-name field is left empty on purpose, with the rest filled, so it is the only
        // field that fails the required check.
        EditText first = withHint(forms, "FirstName");
        withHint(forms, "LastName").setText("Rao");
        withHint(forms, "EmailId").setText("asha@example.org");
        ((RadioButton) withText(forms, "Male")).setChecked(true);
        withText(forms, "Proceed").performClick();
        assertEquals("Please Fill all the compulsory fields", ShadowToast.getTextOfLatestToast());
        // The required-field error appears on the field's TextInputLayout, not on the EditText.
        assertEquals("This field is required.", layoutOf(first).getError().toString());

        first.setText("Asha");
        withText(forms, "Proceed").performClick();
        TestBackend.await(() -> screen.findViewById(R.id.linearPayment).getVisibility() == View.VISIBLE);
        // The pay button's label carries the order total.
        assertEquals("PAY INR 1200", text(screen, R.id.btnPaymentProceed));
        assertEquals(View.GONE, screen.findViewById(R.id.linearAttendeeTicket).getVisibility());
        JSONObject ask = new JSONObject().put("user_id", "13").put("event_id", "101");
        String saved = GeneralHelper.callWS(UtilityEventApp.URL_FOR_REGISTRATION_FORM + GeneralHelper.uriEncoding(ask.toString()));
        // Reads the first attendee's default fields from the saved registration form, to check
        // that the typed name and the chosen gender were sent.
        String attendee = new JSONObject(saved).getJSONArray("data").getJSONObject(0).getJSONArray("formData").getJSONObject(0).getJSONArray("default").toString();
        assertTrue(attendee, attendee.contains("Asha") && attendee.contains("Male"));
    }

    // The checkout stand-in takes no payment; a payment a test reports is verified by the
    // backend and the ticket shows as bought.
    @Test
    public void unpaidCheckoutStaysOnPaymentAndVerifiedPaymentShowsTicketBought() throws Exception {
        final AppCompatActivity screen = open("14");
        // One workshop pass at 500 comes to 500 + 90 tax + 10 fee = 600.
        choose(screen, 1, 1, "600");
        proceedAsBuyer(screen, "9800000004");
        TestBackend.await(() -> screen.findViewById(R.id.linearPayment).getVisibility() == View.VISIBLE);
        assertEquals("PAY INR 600", text(screen, R.id.btnPaymentProceed));

        // No payment has been reported yet, so this tap completes nothing: the payment panel stays
        // and the confirmation stays hidden.
        screen.findViewById(R.id.btnPaymentProceed).performClick();
        TestBackend.settle(300);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearPayment).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.linearConfirmPop).getVisibility());

        // Makes the next checkout report this payment id as successful, which the screen then has
        // the backend verify.
        Checkout.reportNextPaymentForTest("pay_test_14");
        screen.findViewById(R.id.btnPaymentProceed).performClick();
        TestBackend.await(() -> screen.findViewById(R.id.linearConfirmPop).getVisibility() == View.VISIBLE);
        assertEquals("You bought ticket for INR 600", text(screen, R.id.tvBoughtSuccess));
        assertTrue(text(screen, R.id.tvOrderNo).startsWith("Order No : TKT"));
        // After a verified purchase, the community flag is "1" and the pending buyer details are
        // gone from the ticket-type answer.
        assertEquals("1", helper.loadPreferences("user_community_exist"));
        assertFalse(ticketTypeAnswer("14").has("buyer"));
    }
}
