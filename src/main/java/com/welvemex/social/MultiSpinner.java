package com.welvemex.social;

import android.content.Context;
import android.widget.Spinner;

/**
 * A spinner for a registration form's dropdown field; the form builds it in code.
 */
public class MultiSpinner extends Spinner {

    /**
     * Only the code constructor exists, so this spinner cannot be inflated from layout XML.
     */
    public MultiSpinner(Context context) {
        super(context);
    }
}
