/*
 * Inflates activity_mapview_layout and binds it with ButterKnife; the screen has no behavior of
 * its own beyond that.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.taldedex.zxx.R;

public class MapViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapview_layout);
        ButterKnife.bind(this);
    }

}
