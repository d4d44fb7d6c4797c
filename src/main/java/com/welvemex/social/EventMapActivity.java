/*
 * Declares an empty FragmentActivity subclass with no behaviour of its own.
 */
package com.welvemex.social;

import android.support.v4.app.FragmentActivity;

public class EventMapActivity extends
		FragmentActivity
{
}
