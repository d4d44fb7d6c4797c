package com.welvemex.social;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zenbetra.adapter.HelpScreenAdapter;

/**
 * The help screens, opened from the settings: one page per feature of the app, each an image with
 * its title; the last page has the button that closes the help.
 */
public class HelpActivity extends Activity {

    /**
     * HELP_IMAGES and HELP_TITLES are paired by position: page n shows image n with title n. Both
     * arrays need the same length and order.
     */
    private static final int[] HELP_IMAGES = {R.drawable.calendar, R.drawable.connections_icon,
            R.drawable.chat, R.drawable.meeting_icon, R.drawable.qrcode_icon};
    private static final String[] HELP_TITLES = {"Plan your agenda", "Meet the people at the event",
            "Message other attendees", "Set up meetings", "Share your card by QR code"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_help_screens);
        ViewPager viewPager = (ViewPager) findViewById(R.id.a_pagerHelp);
        viewPager.setAdapter(new HelpScreenAdapter(this, HELP_IMAGES, HELP_TITLES, this));
    }
}
