/*
 * Shows a contact code fetched with ApiRequests.getHuaweirenjiCode and lets the user change it or
 * download an app from a fixed address. onCreate binds the code TextView and reads memberId. It
 * then wires the code row to AddHuaWeiResearchNumberActivity and the download text to
 * openUrlInBrowser, and requests the code. The value picked there comes back through
 * onActivityResult under request code 1000 and only replaces the text shown on this screen.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaWeiWearActivity extends BaseActivity {
    String logTag = "HuaWeiWearActivity";

    @BindView(R.id.member_huawei_research_contact_number_tv)
    TextView mContactNumberTv;

    private String memberId;


    private TextView apkDownloadTv;

    /**
     * Shows data.code when it is non-empty; otherwise the text is left as it is and a hint is set.
     * getJSONObject and getString throw when a key is missing, and the catch only prints the
     * exception, so the view keeps its previous content.
     */
    private void requestContactNumber() {
        showLoading();
        ApiRequests.getHuaweirenjiCode(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.optString("status");
                    if (status.equals("200")) {
                        JSONObject obj = jsonObject.getJSONObject("data");
                        String code = obj.getString("code");
                        if (!TextUtils.isEmpty(code)) {
                            mContactNumberTv.setText(code);
                        } else {
                            mContactNumberTv.setHint("建议填写手机号");
                        }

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
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }


    /**
     * 打开浏览器
     */
    public static void openUrlInBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            String extra = (String) data.getSerializableExtra("select");
            if (requestCode == 1000 && extra != null) {
                mContactNumberTv.setText(extra);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huawei_wear_layout);
        // The field must be bound before requestContactNumber or onActivityResult write to
        // mContactNumberTv.
        ButterKnife.bind(this);
        setTopTitle("HUAWEI 手环");

        memberId = getIntent().getStringExtra("memberId");

        apkDownloadTv = findViewById(R.id.tv_down_huawei_research_apk);
        LinearLayout contactNumberLayout = findViewById(R.id.huawei_research_contact_number_layout);


        contactNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the code currently shown as "default", together with a title and
                // memberId. The result is awaited under request code 1000.
                Intent intent = new Intent(HuaWeiWearActivity.this, AddHuaWeiResearchNumberActivity.class);
                intent.putExtra("default", mContactNumberTv.getText().toString());
                intent.putExtra("title", "关联编号");
                intent.putExtra("memberId", memberId);
                startActivityForResult(intent, 1000);
            }
        });


        apkDownloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrlInBrowser(HuaWeiWearActivity.this, "https://autogenarate-product-apk.obs.cn-south-1.myhuaweicloud.com/iovkhmyr/v1.0.1/medicinestudy.apk");
            }
        });


        requestContactNumber();
    }
}
