/*
 * Shows one video's abstract as text. onCreate reads the id from the arguments; the first
 * onCreateView inflates the layout, binds views and requests the video's play info, and the
 * response listener writes the abstract into mContent. Later onCreateView calls return the same
 * view, so the request runs once per fragment instance.
 */
package com.taldedex.zxx.yjx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import butterknife.ButterKnife;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.HealthClassroomDetailBean2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习视频详情-简介: the introduction text of the video whose id comes in the "id" argument, read
 * from the same play-info request as the video screen.
 */
public class IntroductionTextFragment2 extends Fragment {

    TextView mContent;

    private String id;
    private View mView;
    private final static String TAG = "IntroductionTextFrag2---";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle b = getArguments();
        // Missing arguments give an empty id, and a Bundle without the key gives null; the request
        // is sent either way.
        id = b != null ? b.getString("id") : "";
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept, so a recreated pager page shows it again without a new request.
        if (mView != null) {
            // A kept view is still attached to its old container and must be detached before it is
            // returned, since adding a view that already has a parent throws.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.frag_introduction_text2_layout, container, false);
        ButterKnife.bind(this, mView);
        getData();
        return mView;
    }

    private void getData() {
        ApiRequests.getVideoPlayInfo(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    // The response is re-parsed from its text into a new JSONObject before the
                    // status is read.
                    JSONObject object = new JSONObject(response.toString());
                    // Only a status of "200" updates the text; other statuses leave it unchanged,
                    // and a missing status or data key throws JSONException, which is caught
                    // below.
                    if (object.getString("status").equals("200")) {
                        HealthClassroomDetailBean2 bean = JsonUtil.fromJson(object.getJSONObject("data").toString(),
                                HealthClassroomDetailBean2.class);
                        mContent.setText(bean.getAbstracts());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Request failures are ignored, so the text stays as the layout set it.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }
}
