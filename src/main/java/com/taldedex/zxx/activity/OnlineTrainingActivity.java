/*
 * Builds a tabbed screen of training video lists from one server request. On creation it binds the
 * tab strip and pager and sets the header, then fetches a category's children. A reply whose
 * status is "200" is parsed with Gson into beans. Each bean yields one tab title and one
 * TrainVideoListFragment that receives the bean's code under the "code" argument key. The titles
 * and fragments lists are filled in the same order, handed together to FragmentAdapter, and the
 * TabLayout is then linked to the ViewPager; empty data, a non-200 status or a network error show
 * a toast instead.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.TrainVideoTitleItemBean;
import com.taldedex.zxx.fragment.TrainVideoListFragment;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.sliding.FragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineTrainingActivity extends BaseActivity {
    private static String logTag = "OnlineTrainingAct--";

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private List<Fragment> fragments = new ArrayList<>();
    ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_recycleview_layout);
        // Binding must follow setContentView so the annotated views exist before initView uses
        // them.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        showView(main_left_icon);
        main_title.setText("在线培训");
        getData();
    }

    private void getData() {
        showLoading();
        // Clearing fragments before requesting keeps a repeated call from appending a second set
        // of pages to stale ones; tabTitles is only cleared later, once new data arrives.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        ZxxRequests.fetchCategoryChildren("10050210010000000",new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag,response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // getString throws JSONException when "status" is missing, which lands in the
                    // catch below with only a stack trace and no toast; loading was already
                    // dismissed above.
                    if (jsonObject.getString("status").equals("200")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<TrainVideoTitleItemBean>>() {
                        }.getType();
                        // If "data" is absent, jsonArray is null and the list stays null, so the
                        // empty-list branch below runs.
                        ArrayList<TrainVideoTitleItemBean> titleTtemBeans = jsonArray == null ? null : gson.fromJson(jsonArray.toString(), listType);

                        if(titleTtemBeans!=null && titleTtemBeans.size()>0){
                            // A limit equal to the tab count keeps every page alive, so with 5
                            // categories all 5 fragments stay loaded while the user switches tabs.
                            mViewPager.setOffscreenPageLimit(titleTtemBeans.size());
                            tabTitles.clear();
                            // Index i pairs tabTitles and fragments, and the adapter matches them
                            // by position, so both lists must grow together.
                            for(int i=0;i<titleTtemBeans.size();i++){
                                tabTitles.add(titleTtemBeans.get(i).getTitle());
                                TrainVideoListFragment itemFragment = new TrainVideoListFragment();
                                Bundle arg = new Bundle();
                                arg.putString("code", titleTtemBeans.get(i).getCode());
                                itemFragment.setArguments(arg);
                                fragments.add(itemFragment);
                            }
                            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(),
                                    fragments,tabTitles);
                            mViewPager.setAdapter(adapter);
                            mTabLayout.setupWithViewPager(mViewPager);
                        }else {
                            showToast("暂无数据");
                        }
                    } else {
                        // A non-200 reply shows the server's "mes" text to the user.
                        showToast(jsonObject.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                // Any Volley failure, not only a lost connection, shows the same no-network
                // message.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }
}
