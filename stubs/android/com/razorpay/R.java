/*
 * Stand-in for the resource class of the Razorpay checkout library, which can't be had here:
 * only the string that the app reads. In a merged build the library's app_name is the app's.
 */
package com.razorpay;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = com.welvemex.social.R.string.app_name;
    }
}
