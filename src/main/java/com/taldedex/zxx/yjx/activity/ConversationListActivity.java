/*
 * Shows the message list screen. The layout is inflated, ButterKnife fills the annotated fields,
 * and initView sets the title and makes the top bar's back area close the screen with a slide
 * animation. onResume and onPause report page start and end to Umeng analytics, and the two calls
 * must use the same page name.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.umeng.analytics.MobclickAgent;

public class ConversationListActivity extends FragmentActivity {

    private static final String TAG = "ConversationListActivity";

    @BindView(R.id.common_left_icon)
    ImageView mCommonLeftIcon;
    @BindView(R.id.common_main_title)
    TextView mCommonMainTitle;
    @BindView(R.id.top_bar_linear_back)
    LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist_layot);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        mCommonMainTitle.setText("消息");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish, so the exit uses these animations instead of the
                // default transition.
                overridePendingTransition(R.anim.move_pop_in, R.anim.move_pop_out);
            }
        });
    }

    @Override
     public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("消息列表");
        MobclickAgent.onResume(this);
     }
     @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息列表");
        MobclickAgent.onPause(this);
     }
}
