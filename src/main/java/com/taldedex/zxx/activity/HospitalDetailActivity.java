/*
 * Shows one station's details, using the "hospitalId" and "hospitalName" extras. The name from the
 * intent appears at once; fetchHospitalInfo then fills the picture, name, place and texts, and
 * stores the joined place for the map click. onClick either opens that place in a map app or sends
 * a join request for the station. Both requests share one error listener that hides the loading
 * state and shows the no-network text.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.ImageLoader;

import org.json.JSONObject;

/**
 * One health service station ("hospitalId", "hospitalName"): its picture, name, place and
 * introduction from the server. The place opens in a map app; the apply button asks to join the
 * station's chronic disease management.
 */
public class HospitalDetailActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; their names must match that binding's fields.
     */
    TextView apply_chronic_disease_management_tv;
    ImageView hos_detail_title_iv;
    TextView hospital_name_tv;
    TextView hos_detail_content_tv;
    TextView hos_detail_title_content_tv;
    TextView hos_detail_content_content_tv;

    private String hospitalId;
    /**
     * Starts empty, so a click on the place before the details arrive opens nothing.
     */
    private String place = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_detail_layout);
        // Bound after setContentView, because the binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        showView(main_left_icon);
        hospitalId = getIntent().getStringExtra("hospitalId");
        String name = getIntent().getStringExtra("hospitalName");
        main_title.setText(name);
        // Shows the intent's name until the server sends a non-empty one to replace it.
        hospital_name_tv.setText(name);
        showLoading();
        ZxxRequests.fetchHospitalInfo(hospitalId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                JSONObject hospital = response.optJSONObject("model");
                // Stops on a non-"200" result or a missing "model", showing the server's "mes"
                // instead of filling the page.
                if (!"200".equals(response.optString("result")) || hospital == null) {
                    showToast(response.optString("mes"));
                    return;
                }
                // optString gives "" for a missing key, so an empty server name keeps the name
                // taken from the intent.
                if (!TextUtils.isEmpty(hospital.optString("name"))) {
                    hospital_name_tv.setText(hospital.optString("name"));
                }
                // Without "picUrl" the image view keeps whatever the layout gives it.
                if (!TextUtils.isEmpty(hospital.optString("picUrl"))) {
                    ImageLoader.loadImage(HospitalDetailActivity.this, hospital.optString("picUrl"), hos_detail_title_iv);
                }
                // Joined with single spaces and trimmed only at the ends. Example: province "A",
                // city "", address "B" gives "A  B". All three empty gives "", which makes the map
                // click do nothing.
                place = (hospital.optString("province") + " " + hospital.optString("city") + " "
                        + hospital.optString("address")).trim();
                hos_detail_content_tv.setText(place);
                hos_detail_title_content_tv.setText(hospital.optString("title"));
                hos_detail_content_content_tv.setText(hospital.optString("content"));
            }
        }, error);
    }

    /**
     * Only the place row is checked by id; every other clicked view sends the join request.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.hospital_detail_position_ll) {
            if (!TextUtils.isEmpty(place)) {
                // A geo URI at 0,0 with the place as the search query; Uri.encode escapes spaces
                // and other non-URI characters.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(place))));
            }
            return;
        }
        showLoading();
        ZxxRequests.joinHospital(hospitalId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                if ("200".equals(response.optString("result"))) {
                    showToast("申请已提交");
                    // Disabled only on success, so a failed request leaves the button ready to try
                    // again.
                    apply_chronic_disease_management_tv.setEnabled(false);
                } else {
                    showToast(response.optString("mes"));
                }
            }
        }, error);
    }

    /**
     * A field initializer runs when the activity is constructed, so it is already set when
     * onCreate and onClick pass it to the requests.
     */
    private final Response.ErrorListener error = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            dismissLoading();
            showToast(getResources().getString(R.string.no_network));
        }
    };
}
