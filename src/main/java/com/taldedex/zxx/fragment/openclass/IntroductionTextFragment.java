/*
 * Shows the text introduction of an open class. It reads a course id from the fragment arguments
 * and requests that course's details when the view is first created. It then writes the title,
 * lecturer name and abstract into three bound text views. The inflated root is cached in a field,
 * so later onCreateView calls reuse it without inflating, binding or fetching again.
 */
package com.taldedex.zxx.fragment.openclass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.HealthClassroomDetailBean;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>公开课详情-介绍-文字</p>
 *
 */

public class IntroductionTextFragment extends Fragment {


    @BindView(R.id.introduce_text_title)
    TextView mTitle;

    @BindView(R.id.introduce_text_lecturer_name)
    TextView mLecturerName;

    @BindView(R.id.introduce_text_content)
    TextView mContent;

    /**
     * Course id from the "id" argument, passed to the course-info request. It is empty when the
     * fragment has no arguments, and null when arguments exist without that key.
     */
    private String id;
    /**
     * Root view kept across onCreateView calls, so the layout is built and the request sent only
     * once per fragment instance.
     */
    private View mView;
    private final static String TAG = "IntroductionTextFrag---";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle b = getArguments();
        id = b != null ? b.getString("id") : "";
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On a repeat call, the parent's child at index 0 is removed before the cached view is
        // returned unchanged.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeViewAt(0);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.frag_introduction_text_layout, container, false);
        ButterKnife.bind(this, mView);
        getData();
        return mView;
    }

    /**
     * 获取内容
     */
    private void getData() {
        ZxxRequests.fetchCourseInfo(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    // Any result other than "200" leaves the text views as they were. A missing
                    // "result" or "model" key raises a JSONException, which is only printed.
                    if (object.getString("result").equals("200")) {
                        JSONObject model = object.getJSONObject("model");
                        HealthClassroomDetailBean bean = JsonUtil.fromJson(model.toString(),
                                HealthClassroomDetailBean.class);
                        mTitle.setText(bean.getTitle());
                        mLecturerName.setText("主讲人: " + bean.getLecturerName());
                        mContent.setText(bean.getAbstracts());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
