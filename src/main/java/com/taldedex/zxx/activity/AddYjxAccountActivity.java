/*
 * Binds a records account to the signed-in user. It collects a tag, an ID card number and a
 * password, checks that none is blank, and sends them with the user's id. Taps on the tag row, the
 * two clear buttons, the password-visibility row and the bind button all reach one onClick, which
 * tells them apart by identity. The tag comes back from AddCustomTagActivity through
 * onActivityResult. A "200" answer posts a refresh event for listening account lists, then closes
 * the screen.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.eventbus.YjxAccountListEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Binds a records (yjx) account to the signed-in user: the member's ID card number, the account's
 * password and a tag for the member chosen in AddCustomTagActivity. A bound account refreshes the
 * account lists and closes the screen.
 */
public class AddYjxAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult checks to recognise the tag picker's answer.
     */
    private static final int REQUEST_TAG = 101;

    TextView mTagTv;
    EditText mIdCardEdt;
    RelativeLayout mIdCardImgLayout;
    RelativeLayout mPwdLayout;
    EditText mPasswordEdt;
    RelativeLayout mPasswordImgLayout;
    LinearLayout mAccountBindLayout;
    ImageView mPwdShowIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_yjx_account_layout);
        ButterKnife.bind(this);
        showView(main_left_icon);
        main_title.setText("绑定账号");
        // Every view here gets this activity as its listener. Any registered view that onClick
        // does not match earlier falls through to the bind.
        for (View v : new View[]{mTagTv, mIdCardImgLayout, mPwdLayout, mPasswordImgLayout, mAccountBindLayout}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mTagTv) {
            Intent intent = new Intent(this, AddCustomTagActivity.class);
            // Passes the current tag so the picker can show it as the default.
            intent.putExtra("default", mTagTv.getText().toString());
            startActivityForResult(intent, REQUEST_TAG);
        } else if (v == mIdCardImgLayout) {
            mIdCardEdt.setText("");
        } else if (v == mPasswordImgLayout) {
            mPasswordEdt.setText("");
        } else if (v == mPwdLayout) {
            // The icon's selected state records whether the password is shown. Each tap flips it
            // and picks the matching transformation.
            boolean show = !mPwdShowIv.isSelected();
            mPwdShowIv.setSelected(show);
            mPasswordEdt.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the transformation is swapped.
            mPasswordEdt.setSelection(mPasswordEdt.getText().length());
        } else {
            bindAccount();
        }
    }

    private void bindAccount() {
        // All three inputs are trimmed, so a value of only spaces counts as empty. The checks
        // below stop at the first blank one, in the order tag, ID number, password.
        String tag = mTagTv.getText().toString().trim();
        String idNo = mIdCardEdt.getText().toString().trim();
        String password = mPasswordEdt.getText().toString().trim();
        if (TextUtils.isEmpty(tag)) {
            showToast("请选择标签");
            return;
        }
        if (TextUtils.isEmpty(idNo)) {
            showToast("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        showLoading();
        ZxxRequests.bindCdmsAccount(spt.getUserId(), tag, idNo, password, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                // Success is the string "200" in result. Any other result shows the server's mes
                // text and leaves the screen open for another try.
                if ("200".equals(response.optString("result"))) {
                    showToast("绑定成功");
                    // Posted before finish, so account lists already subscribed can reload while
                    // this screen closes.
                    EventBus.getDefault().post(new YjxAccountListEvent("refresh"));
                    finish();
                } else {
                    showToast(response.optString("mes"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty selection keeps the tag already shown.
        if (requestCode == REQUEST_TAG && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(data.getStringExtra("select"))) {
            mTagTv.setText(data.getStringExtra("select"));
        }
    }
}
