/*
 * Edit screen for a numeric research code. The field is pre-filled from the "default" extra and
 * limited to 20 digits. A clear button shows only while the field holds non-blank text. The
 * header's save action sends the raw text to ApiRequests.saveHuaweirenjiCode behind a loading
 * indicator. On status "200" the activity posts an UpdatePatientInfoEvent, returns the trimmed
 * text as "select" with RESULT_OK and finishes. Any other status shows the server's msg, and a
 * request failure shows the no-network string.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.eventbus.UpdatePatientInfoEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class AddHuaWeiResearchNumberActivity extends BaseActivity {

    @BindView(R.id.add_member_info_edt)
    EditText mMemberTxtEdt;
    @BindView(R.id.add_member_info_delete_img)
    RelativeLayout mDeleteImgLayout;

    private String title;
    private String memberId;
    private String defaultText;
    public static String logTag = "AddHuaWeiResearchNumberActivity==";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_huawei_research_txt_info_layout);
        // main_right_layout is a BaseActivity field rather than a ButterKnife binding, so it can
        // be touched before bind.
        main_right_layout.setEnabled(true);
        // Binding must come before initView, which reads and writes mMemberTxtEdt and
        // mDeleteImgLayout.
        ButterKnife.bind(this);
        initView();
        // Focus is requested after initView has set any default text, so the edit field starts
        // focused.
        mMemberTxtEdt.setFocusable(true);
        mMemberTxtEdt.setFocusableInTouchMode(true);
        mMemberTxtEdt.requestFocus();
    }

    private void initView() {
        showView(main_left_icon, up_info);
        title = getIntent().getStringExtra("title");
        memberId = getIntent().getStringExtra("memberId");
        defaultText = getIntent().getStringExtra("default");

        // Without a non-empty default, the clear button keeps whatever visibility the layout gives
        // it. A default of only spaces is set as text, but it fails the trimmed check and hides
        // the button.
        if (defaultText != null && !defaultText.isEmpty()) {
            mMemberTxtEdt.setText(defaultText);
            if (mMemberTxtEdt.getText().toString().trim().length() > 0) {
                mDeleteImgLayout.setVisibility(View.VISIBLE);
            } else {
                mDeleteImgLayout.setVisibility(View.GONE);
            }
        }

        // The digit-only type, the length filter and the 20-character toast watcher are added
        // after the default text is set. The toast watcher does not fire for the pre-filled value.
        setupInputLimits();
        if (title != null) {
            main_title.setText(title);
        } else {
            main_title.setText("");
        }
        up_info.setText("保存");

        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves whatever is in the field when the header is tapped. No check is made for
                // empty text here.
                saveResearchNumber();
            }
        });

        mDeleteImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged below, which hides this button again.
                mMemberTxtEdt.setText("");
            }
        });

        mMemberTxtEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Blank or space-only text hides the clear button, and
                // anything else shows it.
                if (s.toString().trim().length() > 0) {
                    mDeleteImgLayout.setVisibility(View.VISIBLE);
                } else {
                    mDeleteImgLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    private void setupInputLimits() {
        // Restricts the soft keyboard to number entry.
        mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The empty anonymous body leaves LengthFilter's behavior as is: edits that would exceed
        // 20 characters are cut to fit.
        InputFilter filter = new InputFilter.LengthFilter(20) {
        };
        InputFilter[] filters = {
                filter
        };
        // setFilters replaces any filters already on the field rather than adding to them.
        mMemberTxtEdt.setFilters(filters);
        mMemberTxtEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on any edit that leaves exactly 20 trimmed characters, for example right
                // after the 20th digit is typed.
                if (s.toString().trim().length() == 20) {
                    AddHuaWeiResearchNumberActivity.this.showToast("最多输入20位");
                }
            }
        });
    }

    private void saveResearchNumber() {
        // Each callback below calls dismissLoading first, so the indicator closes whether the
        // request succeeds or fails.
        showLoading();
        ApiRequests.saveHuaweirenjiCode(mMemberTxtEdt.getText().toString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    // Re-parses the response's string form. Only this step can throw the caught
                    // JSONException.
                    JSONObject json = new JSONObject(response.toString());
                    // optString returns an empty string when "status" is missing, so such a
                    // response falls to the else branch and shows msg.
                    if (json.optString("status").equals("200")) {// 成功
                        // The refresh event is posted before the result is set and the screen
                        // finishes, so subscribers learn of the change even if the caller ignores
                        // the result.
                        EventBus.getDefault().post(new UpdatePatientInfoEvent("refresh"));
                        Intent intent = new Intent();
                        intent.putExtra("select", mMemberTxtEdt.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(json.optString("msg"));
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
            }
        });
    }
}
