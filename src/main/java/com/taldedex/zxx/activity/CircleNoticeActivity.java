/*
 * Shows a circle's group notice from values passed in the launching Intent and lets the circle's
 * creator edit and save it. onCreate binds the views, then initView reads the extras and grants
 * edit rights when the current user id equals the creator id, and initData fills the views from
 * those fields. Saving posts the trimmed text through HttpRequestUtil. On a result of "200" the
 * screen returns RESULT_OK to its caller and closes. Page analytics start in onResume and end in
 * onPause.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.http.HttpRequestUtil;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.InputEmotionFilter;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/*
群公告
 */
public class CircleNoticeActivity extends BaseActivity {

    @BindView(R.id.circle_notice_name_tv)
    TextView circle_notice_name_tv;

    @BindView(R.id.circle_notice_time_tv)
    TextView circle_notice_time_tv;

    @BindView(R.id.circle_notice_content_et)
    EditText circle_notice_content_et;

    @BindView(R.id.circle_notice_head_iv)
    ImageView circle_notice_head_iv;

    /**
     * Filled from the launching Intent's extras in initView; any of them is null if the caller did
     * not supply that extra.
     */
    private String circleId;
    private String createHeadPic;
    private String creat_time;
    private String notice_content;
    private String createName;
    private String createId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_notice);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Relies on initView having already copied the extras into fields, which is why onCreate calls
     * initView first.
     */
    private void initData() {
        ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), createHeadPic,circle_notice_head_iv);

        circle_notice_name_tv.setText(createName);
        circle_notice_time_tv.setText(creat_time);
        circle_notice_content_et.setText(notice_content);
        // Puts the cursor after the last character only when there is text. For example, a notice
        // "公告" has length 2, so the cursor goes to position 2.
        if(!TextUtils.isEmpty(notice_content)){
            circle_notice_content_et.setSelection(notice_content.length());
        }
        getData();
    }

    private void initView() {
        initTitleBar();
        Intent i = getIntent();
        circleId = i.getStringExtra("circleId");
        createHeadPic = i.getStringExtra("createHeadPic");
        creat_time = i.getStringExtra("creat_time");
        notice_content = i.getStringExtra("notice_content");
        createName = i.getStringExtra("createName");
        createId = i.getStringExtra("createId");
        //表示是本人，右上角修改按钮可见可用
        if (spt.getUserId().equals(createId)) {
            showView(up_info);
            up_info.setText("完成");
            main_right_layout.setEnabled(true);
            circle_notice_content_et.setFocusable(true);
            circle_notice_content_et.setFocusableInTouchMode(true);
        } else {
            hideGone(up_info);
            main_right_layout.setEnabled(false);
            circle_notice_content_et.setFocusable(false);
            circle_notice_content_et.setFocusableInTouchMode(false);
        }
        // setFilters replaces any filters already on the field, so the emoji filter is the only
        // one applied.
        InputFilter[] filters = {InputEmotionFilter.emojiFilter};
        circle_notice_content_et.setFilters(filters);
    }

    private void initTitleBar() {
        showView(main_left_icon);
        main_title.setText("群公告");
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This listener is set for every user, but initView enables the right layout only for the
        // creator.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCircleNotice();
            }
        });
    }

    //保存群公告
    private void changeCircleNotice() {
        // The trimmed text is sent whatever its length, so an empty notice is submitted too.
        String content = circle_notice_content_et.getText().toString().trim();
        // The loading indicator is dismissed in both the success and the error callbacks.
        showLoading();
        HttpRequestUtil.changeCircleNotice(spt.getUserId(), circleId, content, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                try {
                    // Fields are read with optString, so a response without a "result" key takes
                    // the failure branch and shows whatever "mes" holds.
                    JSONObject res = new JSONObject(response.toString());
                    String mes = res.optString("mes");
                    String result = res.optString("result");
                    if ("200".equals(result)) {
                        showToast(mes);
                        // RESULT_OK tells the caller the notice was changed. On any other result
                        // the screen stays open and only shows the server message.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(mes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                // Every Volley error, not just a lost connection, shows the no-network message.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /*
    监听事件统一管理
     */
    @OnClick({})
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("二维码");  //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("二维码"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);
    }

    private void getData() {

    }

}
