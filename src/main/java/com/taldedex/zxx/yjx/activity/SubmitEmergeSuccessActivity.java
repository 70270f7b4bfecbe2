/*
 * Shows a success screen titled 上报成功 (report succeeded). onCreate inflates the layout, binds the
 * back row through ButterKnife, and then initView sets the title and makes that row close the
 * screen.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;

public class SubmitEmergeSuccessActivity extends BaseActivity {
    @BindView(R.id.submit_emerge_back_layout)
    LinearLayout backBtn ;

    private void initView(){
        setTopTitle("上报成功");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_emerge_success_layout);
        // Binding must come after setContentView so the back row exists, and before initView,
        // which uses backBtn.
        ButterKnife.bind(this);
        initView();
    }
}
