/*
 * Asks for an account name, checks it with the server and moves on to FindPwdActivity, passing the
 * phone number the server returns. initView prefills the field from stored user data, and a text
 * watcher styles the next button as active and shows the clear icon only while the trimmed field
 * is non-empty. The next button calls checkIdentity after an empty check. The activity stays
 * registered with EventBus for its whole life so that a CloseIdentityValidationEvent carrying
 * "finish" can close it from elsewhere.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.eventbus.CloseIdentityValidationEvent;
import com.taldedex.zxx.utils.LogUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckIdentityValidationActivity extends BaseActivity {
    @BindView(R.id.identity_validation_tv)
    EditText mAccountEt;
    @BindView(R.id.identity_validation_next_tv)
    TextView mNextTv;
    @BindView(R.id.identity_validation_clear_iv)
    ImageView mClearImg;
    public ImageView leftIcon = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_validation);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; without the unregister the bus would keep
        // a reference to the destroyed activity.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void checkIdentity() {
        showLoading();
        ZxxRequests.checkAccountExists(mAccountEt.getText()
                .toString().trim(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug("IdentityValidationAct-----", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String result = jsonObject.optString("result");
                    // Success is result "200"; the next screen opens only when a model object is
                    // also present, so a 200 without model does nothing beyond hiding the loader.
                    if (result.equals("200")) {

                        if (jsonObject.has("model")) {
                            JSONObject model = jsonObject.getJSONObject("model");
                            // optString gives an empty string if phone is absent, and that empty
                            // value is still passed on.
                            String phoneNum = model.optString("phone");
                            Intent intent = new Intent(CheckIdentityValidationActivity.this, FindPwdActivity.class);
                            intent.putExtra("phone", phoneNum);
                            startActivity(intent);

                        }
                    } else {
                        // Failures show the server's mes text; if the key is missing getString
                        // throws and the exception is only printed.
                        showToast(jsonObject.getString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
                // On a network error the next screen still opens, but with no phone extra.
                Intent intent = new Intent(CheckIdentityValidationActivity.this, FindPwdActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        showView(main_left_icon);
        main_title.setText("身份验证");
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Trimming means text of only spaces is styled as empty; for example "  " hides the
            // clear icon and greys the button, though the button stays clickable.
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                if (TextUtils.isEmpty(content)) {
                    mNextTv.setTextColor(getResources().getColor(R.color.c15));
                    mNextTv.setBackgroundResource(R.drawable.shape_semicirecle_radius_gray3_bg);
                    mClearImg.setVisibility(View.GONE);
                } else {
                    mNextTv.setTextColor(getResources().getColor(R.color.white));
                    mNextTv.setBackgroundResource(R.drawable.shape_blue_semicirecle_radius_bg);
                    mClearImg.setVisibility(View.VISIBLE);
                }
            }
        });

        // When both are stored, the login name wins because it is set second; setting text here
        // fires the watcher above, so the button and clear icon match the prefilled value.
        if (!TextUtils.isEmpty(spt.getUserName())) {
            mAccountEt.setText(spt.getUserName());
        }
        if (!TextUtils.isEmpty(spt.getLoginName())) {
            mAccountEt.setText(spt.getLoginName());
        }
    }

    @OnClick({R.id.identity_validation_clear_iv, R.id.identity_validation_next_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.identity_validation_clear_iv:
                mAccountEt.setText("");
                break;
            case R.id.identity_validation_next_tv:
                // The trimmed text must be non-empty; the same trimmed value is what checkIdentity
                // sends.
                if (TextUtils.isEmpty(mAccountEt.getText().toString().trim())) {
                    showToast("输入账号不能为空");
                    return;
                }
                checkIdentity();
                break;
            default:
                break;
        }
    }

    /**
     * Called on the main thread by EventBus's method-name convention; any message other than
     * "finish" is ignored.
     */
    public void onEventMainThread(CloseIdentityValidationEvent event) {
        if ("finish".equals(event.getMsg())) {
            finish();
        }
    }
}
