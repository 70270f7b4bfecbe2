/*
 * Edits an ID card number with a custom on-screen keyboard and saves it to the server. onCreate
 * inflates the layout and binds the views. initView then sets up the title bar, prefills the field
 * from the "default" extra, and wires the keyboard and delete-icon listeners. The title bar's
 * right-hand action checks that the trimmed text is non-empty and passes
 * IdCardUtils.isValidIdCard, and only then does saveIdCard send it. A response whose status is
 * "200" returns the number to the caller under the "select" extra with RESULT_OK and closes the
 * screen.
 */
package com.taldedex.zxx.yjx.activity;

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
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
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

public class AddYjxIdCardActivity extends BaseActivity {

    private String logTag = "AddYjxIdCardActivity--";

    private String title;
    /**
     * Server-side name of the member field to update; it is read from the intent and passed
     * straight to the API call.
     */
    private String type;

    private String defaultValue;

    @BindView(R.id.add_idcard_edt)
    EditText add_idcard_edt;

    @BindView(R.id.add_idcard_delete_img)
    RelativeLayout add_idcard_delete_img;

    @BindView(R.id.autoPopLayout)
    AutoPopLayout autoPopLayout;

    /**
     * Created in initView before any listener that calls show() or dismiss() on it is attached.
     */
    BaseInputBoard inputBoard;

    @OnClick({

    })
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private void initData() {

        getData();

    }

    /**
     * The left action closes without saving; the right action works as the save button.
     */
    private void initTitleBar() {
        showView(main_left_icon, up_info);
        up_info.setText("保存");
        main_right_layout.setEnabled(true);
        main_title.setText("身份证");
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimmed so that stray spaces neither count as input nor fail validation.
                String editStr = add_idcard_edt.getText().toString().trim();
                if (TextUtils.isEmpty(editStr)) {
                    showToast("身份证不能为空");
                } else {

                    if (!IdCardUtils.isValidIdCard(editStr)) {
                        showToast("请填写正确的身份证号");
                        return;
                    }

                    saveIdCard(editStr);
                }
            }
        });
    }

    private void initView() {

        initTitleBar();

        // Any of the three extras may be absent; a null or empty default leaves the field blank.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        defaultValue = getIntent().getStringExtra("default");
        if (defaultValue != null && !defaultValue.isEmpty()) {
            add_idcard_edt.setText(defaultValue);
            if (add_idcard_edt.toString().trim().length() > 0) {
                add_idcard_delete_img.setVisibility(View.VISIBLE);
            } else {
                add_idcard_delete_img.setVisibility(View.GONE);
            }
        }

        // The activity is handed to the layout through a WeakReference, so that reference by
        // itself does not keep the activity alive.
        List<EditText> editList = new ArrayList<>();
        editList.add(add_idcard_edt);

        inputBoard = new SoftInputBoard(this);
        autoPopLayout.hideSoftInputMethod(editList, new WeakReference<>(this));
        autoPopLayout.initSoftInputBoard(inputBoard);

        // A click on a field that already has focus does not fire the focus listener, so this
        // listener reopens the board in that case.
        add_idcard_edt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 触发点击自定义输入键盘
                inputBoard.show();

            }
        });

        add_idcard_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The system keyboard is hidden before the custom board is shown, so the board
                // does not appear on top of it; losing focus closes the board.
                if (hasFocus) {
                    // 隐藏系统键盘
                    hideSoftKeyboard();
                    // 触发点击自定义输入键盘
                    inputBoard.show();
                } else {
                    // 触发点击收起键盘
                    inputBoard.dismiss();
                }

            }
        });

        add_idcard_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // The delete icon tracks the trimmed text: it is shown for any non-blank content
                // and hidden when only spaces remain.
                if (s.toString().trim().length() > 0) {
                    add_idcard_delete_img.setVisibility(View.VISIBLE);
                } else {
                    add_idcard_delete_img.setVisibility(View.GONE);
                }

            }
        });
    }

    private void getData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and binding before initView, because
        // initView uses the bound views.
        setContentView(R.layout.activity_add_idcard);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void saveIdCard(final String editStr) {
        // The loading indicator is dismissed in both the response callback and the error callback.
        showLoading();
        // The number is saved under the member field the caller names in the "type" extra.
        ApiRequests.updateMemberParam(spt.getTempUserId(), type, editStr, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String state = jsonObject.optString("status");
                    // optString yields an empty string for a missing status, so that case falls
                    // through to the message toast; a numeric 200 in the JSON also converts to
                    // "200".
                    if (state.equals("200")) {

                        Intent intent = new Intent();
                        intent.putExtra("select", add_idcard_edt.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();

                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                // Every Volley failure, including an HTTP error status, shows the same no-network
                // message.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }
}
