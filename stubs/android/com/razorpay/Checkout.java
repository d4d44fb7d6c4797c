package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Stand-in for the Razorpay checkout SDK's Checkout, which can't be had here: billing is not
 * rebuilt, so no payment is ever taken. open() answers the activity (a PaymentResultListener) with
 * onPaymentError: unpaid. Only a test may report a payment, by calling reportNextPaymentForTest
 * before the checkout is opened; that one open() then answers onPaymentSuccess with the given id.
 */
public class Checkout {

    /** The code open() reports when no payment was taken. */
    public static final int PAYMENT_NOT_TAKEN = 0;

    private static String nextTestPaymentId;

    private String publicKey;

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * The options are ignored here, unlike the SDK, whose checkout is built from them.
     */
    public void open(Activity activity, JSONObject options) {
        if (!(activity instanceof PaymentResultListener)) {
            return;
        }
        PaymentResultListener listener = (PaymentResultListener) activity;
        String paymentId = nextTestPaymentId;
        nextTestPaymentId = null;
        if (paymentId != null) {
            listener.onPaymentSuccess(paymentId);
        } else {
            listener.onPaymentError(PAYMENT_NOT_TAKEN, "No payment taken: billing is not available");
        }
    }

    /**
     * Test hook: the next open() reports a payment with this id instead of answering unpaid.
     */
    public static void reportNextPaymentForTest(String paymentId) {
        nextTestPaymentId = paymentId;
    }
}
