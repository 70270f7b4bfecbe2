/*
 * Shows the 健康订阅 title and places a HealthSubscriptionFragment into frame_content on the first
 * creation only.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;

import com.taldedex.zxx.R;
import com.taldedex.zxx.fragment.HealthSubscriptionFragment;

/**
 * 健康订阅: hosts HealthSubscriptionFragment (the subscribed categories, one tab each) under the
 * header bar.
 */
public class HealthSubscriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showView(main_left_icon);
        main_title.setText("健康订阅");
        // When the activity is recreated, the fragment manager restores the fragment it had;
        // adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_content, new HealthSubscriptionFragment())
                    .commit();
        }
    }
}
