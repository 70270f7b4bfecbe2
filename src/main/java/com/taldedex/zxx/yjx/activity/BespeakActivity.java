package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.view.View;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.yjx.fragment.MyBespeakFragment;

/**
 * 预约记录: hosts MyBespeakFragment, the paged list of the member's bookings. Opened from the
 * health-centre module list and from the booking screen's "预约记录" button.
 */
public class BespeakActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bespeak_layout);
        main_left_icon.setVisibility(View.VISIBLE);
        main_title.setText("预约记录");
        // Only on a fresh start; after recreation the fragment manager restores the existing
        // MyBespeakFragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.bespeak_fragment_container, new MyBespeakFragment())
                    .commit();
        }
    }
}
