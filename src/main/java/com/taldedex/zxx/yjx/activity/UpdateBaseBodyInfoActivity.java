/*
 * Edits one text value for a member. initView reads title, memberId, type and a default value from
 * the launching intent, pre-fills the box, picks a numeric keyboard for certain type codes, and
 * wires the save action and a clear button. The clear button is shown only while the text is
 * non-blank. Pressing save rejects an empty box with a toast, then runs validateInput, whose check
 * depends on type, before calling save. onCreate must bind views before initView, because initView
 * uses both bound fields.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.utils.IdCardUtils;

public class UpdateBaseBodyInfoActivity extends BaseActivity {
    private String title;
    /**
     * Taken from the intent extra "type", it selects both the validation rule and the keyboard; it
     * is null when the extra is absent, and then neither applies.
     */
    private String type;
    private String memberId;
    private String defaultValue;
    private String status = "0";
    /**
     * Set by configureInputType to a label for the known numeric codes; it stays null for any
     * other type.
     */
    private String itemName;


    @BindView(R.id.add_member_info_edt)
    EditText mMemberTxtEdt;
    @BindView(R.id.add_member_info_delete_img)
    RelativeLayout mDeleteImgLayout;

    /**
     * 数据有效性验证
     */
    private boolean validateInput() {
        String input = mMemberTxtEdt.getText().toString().trim();

        // Only the four named types are checked. Any other type, including null and numeric codes
        // such as "77", falls through and passes.
        if ("name".equals(type)) {
            if (!IdCardUtils.isValidName(input)) {
                showToast("请填写正确的姓名");
                return false;
            }
        } else if ("idCard".equals(type)) {
            if (!IdCardUtils.isValidIdCard(input)) {
                showToast("请填写正确的身份证号");
                return false;
            }
        } else if ("phone".equals(type)) {
            if (!IdCardUtils.isValidPhone(input)) {
                showToast("请填写正确的手机号");
                return false;
            }
        } else if ("email".equals(type)) {
            if (!IdCardUtils.isValidEmail(input)) {
                showToast("请填写正确的邮箱地址");
                return false;
            }
        }

        return true;
    }

    private void initView() {
        showView(main_left_icon, up_info);
        //获取前面界面点击传进来的信息，根据信息进行更改界面
        title = getIntent().getStringExtra("title");
        memberId = getIntent().getStringExtra("memberId");
        type = getIntent().getStringExtra("type");
        defaultValue = getIntent().getStringExtra("default");

        // The default pre-fills the box only when it is non-null and non-empty.
        if (defaultValue != null && !defaultValue.isEmpty()) {
            mMemberTxtEdt.setText(defaultValue);
            if (mMemberTxtEdt.toString().trim().length() > 0) {
                mDeleteImgLayout.setVisibility(View.VISIBLE);
            } else {
                mDeleteImgLayout.setVisibility(View.GONE);
            }

        }
        configureInputType();
        // A missing title extra leaves the heading empty instead of showing null.
        if (title != null) {
            main_title.setText(title);
        } else {
            main_title.setText("");
        }
        up_info.setText("保存");
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked on the untrimmed text, so spaces alone pass this test and
                // reach validateInput, which trims before checking.
                if (!mMemberTxtEdt.getText().toString().isEmpty()) {
                    if (validateInput())
                        save(type);
                } else {
                    showToast(title + "不能为空");
                }

            }
        });

        //删除 自带的数字
        mDeleteImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers afterTextChanged below, which hides this button.
                mMemberTxtEdt.setText("");
            }
        });
        //控制了删除图标是否显示
        mMemberTxtEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty here, so the clear button hides for it.
                if (s.toString().trim().length() > 0) {
                    mDeleteImgLayout.setVisibility(View.VISIBLE);
                } else {
                    mDeleteImgLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 配置输入框属性
     */
    private void configureInputType() {
        // Codes 77, 78, 170, 173 and 174 allow decimal numbers, and 171 and 172 allow whole
        // numbers only. Any other code keeps the layout's input type.
        if ("77".equals(type)) {
            itemName = "身高";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if ("78".equals(type)) {
            itemName = "体重";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else if ("171".equals(type)) {
            itemName = "心率";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if ("172".equals(type)) {
            itemName = "呼吸";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if ("170".equals(type)) {
            itemName = "体温";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else if ("173".equals(type)) {
            itemName = "腰围";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else if ("174".equals(type)) {
            itemName = "臀围";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_member_txt_info_layout);
        main_right_layout.setEnabled(true);
        ButterKnife.bind(this);
        initView();
        // Focus is requested after initView, so the cursor is in the box when the screen opens.
        mMemberTxtEdt.setFocusable(true);
        mMemberTxtEdt.setFocusableInTouchMode(true);
        mMemberTxtEdt.requestFocus();
    }

    private void save(String type) {
    }
}
