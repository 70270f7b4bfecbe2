/*
 * Lets the user enter an ID card number on a custom soft input board and save it to the profile.
 * initView reads the title, type and default extras, fills in the default, and sends the field's
 * clicks and focus to inputBoard in place of the system keyboard. The save button rejects empty
 * numbers and numbers IdCardUtils marks invalid, then submitIdCard sends the number with the type
 * extra as the field name. On result "200" the number goes back to the caller under "select" with
 * RESULT_OK and the page finishes; otherwise the server's mes text is shown.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.IdCardUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.softinput.AutoPopLayout;
import com.taldedex.zxx.view.softinput.BaseInputBoard;
import com.taldedex.zxx.yjx.view.SoftInputBoard;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证添加
 */
public class AddIdCardActivity extends BaseActivity {

    @BindView(R.id.add_idcard_edt)
    EditText add_idcard_edt;//身份证输入框

    /**
     * Its visibility follows the field text through the TextWatcher added in initView.
     */
    @BindView(R.id.add_idcard_delete_img)
    RelativeLayout add_idcard_delete_img;
    @BindView(R.id.autoPopLayout)
    AutoPopLayout autoPopLayout;

    /**
     * Sent as the profile field name in submitIdCard; read from the "type" extra, so it is null if
     * that extra is absent.
     */
    private String typeExtra;//type
    private String titleExtra;

    private String defaultValue;

    /**
     * Custom keyboard for the field; created in initView, so it is null before that runs.
     */
    BaseInputBoard inputBoard;

    private void initTitleBar() {
        showView(main_left_icon, up_info);
        up_info.setText("保存");
        main_right_layout.setEnabled(true);
        main_title.setText("身份证");
        // The left button only finishes without setResult, so the caller receives RESULT_CANCELED.
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same trimmed text is validated and submitted.
                String strIdCard = add_idcard_edt.getText().toString().trim();
                if (TextUtils.isEmpty(strIdCard)) {
                    showToast("身份证不能为空");
                    return;
                }
                // Only numbers accepted by IdCardUtils.isValidIdCard reach the request.
                if (!IdCardUtils.isValidIdCard(strIdCard)) {
                    showToast("请填写正确的身份证号");
                    return;
                }
                submitIdCard(strIdCard);

            }
        });

    }

    private void initView() {
        initTitleBar();
        titleExtra = getIntent().getStringExtra("title");
        typeExtra = getIntent().getStringExtra("type");
        defaultValue = getIntent().getStringExtra("default");
        if (defaultValue != null && !defaultValue.isEmpty()) {
            add_idcard_edt.setText(defaultValue);
            if (add_idcard_edt.toString().trim().length() > 0) {
                add_idcard_delete_img.setVisibility(View.GONE);
            } else {
                add_idcard_delete_img.setVisibility(View.GONE);
            }
        }

        List<EditText> list = new ArrayList<>();
        list.add(add_idcard_edt);
        inputBoard = new SoftInputBoard(this);
        // The activity is wrapped in a WeakReference, so autoPopLayout does not hold a strong
        // reference to it.
        autoPopLayout.hideSoftInputMethod(list, new WeakReference<>(this));
        autoPopLayout.initSoftInputBoard(inputBoard);

        // Clicks also show the board, which covers taps on a field that already has focus and so
        // fires no focus change.
        add_idcard_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputBoard.show();
            }
        });
        add_idcard_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus hides the system keyboard and shows the custom board; losing focus
                // dismisses the board.
                if (hasFocus) {
                    hideSoftKeyboard();
                    inputBoard.show();
                } else {
                    inputBoard.dismiss();
                }
            }
        });

        add_idcard_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the trimmed length, so whitespace-only text hides the delete area.
                if (editable.toString().trim().length() > 0) {
                    add_idcard_delete_img.setVisibility(View.VISIBLE);
                } else {
                    add_idcard_delete_img.setVisibility(View.GONE);
                }

            }
        });

    }

    private void initData() {
        getData();
    }

    private void getData() {

    }

    /**
     * 提交身份证号
     *
     * @param selectName 身份证号
     */
    private void submitIdCard(final String selectName) {
        showLoading();
        // Sends spt.getUserId(), the number and typeExtra as the field name.
        ZxxRequests.updateProfileField(spt.getUserId(), selectName, typeExtra,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        LogUtil.logDebug("-----AddIdCardActivity", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // optString returns "" for a missing key, so a response without result
                            // takes the else branch; on success the server's mes text is shown as
                            // well.
                            if (jsonObject.optString("result").equals("200")) {
                                showToast(jsonObject.optString("mes"));
                                Intent intent = new Intent();
                                // The caller reads the saved number from the "select" extra;
                                // selectName is final so this listener can capture it.
                                intent.putExtra("select", selectName);
                                setResult(RESULT_OK, intent);
                                AddIdCardActivity.this.finish();
                            } else {
                                showToast(jsonObject.optString("mes"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        // Every Volley error shows the no_network string resource, whatever its
                        // cause.
                        showToast(getResources().getString(R.string.no_network));
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_idcard);
        ButterKnife.bind(this);
        initView();
        initData();

    }


    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
