/*
 * Builds a tabbed pager of article lists for one parent channel, with one
 * HealthSubChildContentFragment per subcategory. onCreate reads the parent channel, and
 * onCreateView binds the views, attaches the pager adapter and calls getData. getData either makes
 * a single child for the parent channel with the tab bar hidden, or fetches the subcategories and
 * makes one titled child per item. fragList and titles are shared with the inner adapter, which
 * copies the fragment list and reads the titles by position.
 */
package com.taldedex.zxx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HealthSubscriptionActivity;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.OpenClassClassificationBean;
import com.taldedex.zxx.utils.LogUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthSubscriptionFragment extends Fragment {

    private static final String TAG = "----http-HealthSubscriptionFragment";
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tab_rel)
    RelativeLayout tab_rel;
    @BindView(R.id.tab_rel_line)
    View tab_rel_line;
    private TabPagerAdapter mAdapter;

    private View view;
    /**
     * Tab titles read by getPageTitle; they line up with fragList only on the multi-tab path,
     * because the single-child paths leave this list untouched.
     */
    ArrayList<String> titles = new ArrayList<>();
    /**
     * Rebuilt on every getData call; the adapter keeps its own copy.
     */
    private List<Fragment> fragList = new ArrayList<>();
    /**
     * Fetched subcategories in tab order; entry i becomes the argument of child fragment i.
     */
    private ArrayList<OpenClassClassificationBean> mMyChannelItems = new ArrayList<>();
    /**
     * Replaced in onCreate by whatever is stored under "OpenClassClassificationBean" when
     * arguments exist.
     */
    private OpenClassClassificationBean channelItemBean = new OpenClassClassificationBean();
    private boolean isDataChanged = false;

    private void getData() {
        // Clearing first keeps repeated calls from adding to old children.
        if (fragList == null) {
            fragList = new ArrayList<>();
        } else {
            fragList.clear();
        }
        // The channel titled "推荐", or role type "1", skips the request and shows one list for the
        // parent channel with the tab bar hidden.
        if ("推荐".equals(channelItemBean.getTitle())
                || "1".equals(ZxxApplication.getInstance().getSpUtil().getRoleType())) {
            tab_rel.setVisibility(View.GONE);
            tab_rel_line.setVisibility(View.GONE);
            Fragment fragment = new HealthSubChildContentFragment();
            Bundle mBundle = new Bundle();
            // The child reads this same "ChannelItemBean" key in its onCreate.
            mBundle.putSerializable("ChannelItemBean", channelItemBean);
            fragment.setArguments(mBundle);
            fragList.add(fragment);
            mAdapter.updateData(fragList);
        } else {
            // Fetches the subcategories of the parent channel's code.
            ZxxRequests.fetchCategoryOptions(channelItemBean.getCode(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtil.logDebug(TAG, response.toString());

                    try {
                        JSONObject detailObj = new JSONObject(response.toString());
                        // getString throws when "result" is absent; the exception is caught below,
                        // and no toast is shown.
                        if (detailObj.getString("result").equals("200")) {
                            JSONArray model = detailObj.optJSONArray("model");
                            //实体解析
                            Gson gson = new Gson();
                            // The TypeToken keeps the generic type, so Gson builds a list of beans
                            // rather than raw maps.
                            Type type = new TypeToken<ArrayList<OpenClassClassificationBean>>() {
                            }.getType();
                            // A missing "model" array leaves the list null, which is handled
                            // like an empty list.
                            ArrayList<OpenClassClassificationBean> openClassClassificationList = model == null ? null : gson.<ArrayList<OpenClassClassificationBean>>fromJson(model.toString(), type);
                            if (openClassClassificationList != null && openClassClassificationList.size() > 0) {
                                tab_rel.setVisibility(View.VISIBLE);
                                tab_rel_line.setVisibility(View.VISIBLE);
                                mMyChannelItems.clear();
                                titles.clear();
                                // Index i aligns the title, bean and fragment; three items give
                                // three tabs, each child loading its own subcategory code.
                                for (int i = 0; i < openClassClassificationList.size(); i++) {
                                    mMyChannelItems.add(openClassClassificationList.get(i));
                                    titles.add(openClassClassificationList.get(i).getTitle());
                                    Fragment fragment = new HealthSubChildContentFragment();
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("ChannelItemBean", mMyChannelItems.get(i));
                                    fragment.setArguments(mBundle);
                                    fragList.add(fragment);
                                }
                            } else {
                                // No subcategories means the same single-child layout as the first
                                // branch.
                                tab_rel.setVisibility(View.GONE);
                                tab_rel_line.setVisibility(View.GONE);
                                Fragment fragment = new HealthSubChildContentFragment();
                                Bundle mBundle = new Bundle();
                                mBundle.putSerializable("ChannelItemBean", channelItemBean);
                                fragment.setArguments(mBundle);
                                fragList.add(fragment);
                            }
                            // The adapter is updated once, after all children are built.
                            mAdapter.updateData(fragList);
                        } else if (getActivity() != null) {
                            ((HealthSubscriptionActivity) getActivity()).showToast(detailObj.optString("mes"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure only shows a toast; the pager keeps whatever pages it had,
                    // which is none on the first load.
                    if (getActivity() != null) {
                        ((HealthSubscriptionActivity) getActivity()).showToast(getResources().
                                getString(R.string.no_network));
                    }
                }
            });
        }
    }

    private void initData() {
        getData();
    }

    private void initView() {
        // The child fragment manager makes this fragment the owner of the pages.
        mAdapter = new TabPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Tabs take their labels from getPageTitle and are rebuilt whenever the adapter reports a
        // change.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            channelItemBean = (OpenClassClassificationBean) getArguments().getSerializable("OpenClassClassificationBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_health_subscription_doctor, container, false);
        }
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * Non-static so it can read the outer titles list.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragmentList;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Clears only the adapter's previous copy, never the outer fragList, because updateData
         * always passes a fresh list.
         */
        private void setFragmentList(ArrayList<Fragment> list) {
            if (mFragmentList != null) {
                mFragmentList.clear();
            }
            this.mFragmentList = list;
            // 通知数据发生了改变
            notifyDataSetChanged();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // A NullPointerException from the base finishUpdate is printed and not rethrown.
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Reports 0 pages until the first updateData.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions beyond the titles get no label, as on the single-child paths when no
            // titles were ever loaded.
            if (position >= titles.size()) {
                return null;
            }
            return titles.get(position);
        }

        public void updateData(List<Fragment> modelList) {
            // The copy keeps a later fragList.clear() in getData from emptying the pages on
            // display.
            ArrayList<Fragment> list = new ArrayList<>();
            for (Fragment model : modelList) {
                list.add(model);
            }
            setFragmentList(list);
        }

        @Override
        public int getItemPosition(Object object) {
            //如果数据发生了改变，这里应该返回 POSITION_NONE
            return POSITION_NONE;
        }
    }

}
