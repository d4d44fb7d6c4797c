package com.zenbetra.activityStream;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.welvemex.social.R;

/**
 * The screen the feed's "write a post" bar opens. The post editor and an endpoint of the feed
 * service for creating posts are not part of this app's sources, so the screen shows only its
 * title and goes back on the up button.
 */
public class StartStream extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_stream);
        // getSupportActionBar is null when the theme has no action bar, and then no title or up
        // button is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Write a post");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, going back to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
