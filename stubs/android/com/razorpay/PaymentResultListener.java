package com.razorpay;

/**
 * Stand-in for the Razorpay checkout SDK's PaymentResultListener, which can't be had here: billing
 * is not rebuilt. The activity that opens a Checkout gets the payment's outcome through it.
 */
public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String description);
}
