/*
 * Shows one tab per category under a parent category, with a list fragment in each tab. onCreate
 * reads the intent extras and wires up the pager and tab strip in initView, then calls getData to
 * request the category options. On success the "model" array is parsed with Gson. The shared
 * titles list is filled, and one fragment is built per entry with channelId and that entry's code,
 * then handed to the inner adapter. The adapter keeps its own copy of the fragment list but reads
 * titles straight from the enclosing activity, so titles and fragments must be filled in the same
 * order.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.OpenClassClassificationBean;
import com.taldedex.zxx.fragment.DiseaseManageListContentFragment;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.CoustomPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiseaseMangeListActivity extends BaseActivity{



    @BindView(R.id.viewPager)
    CoustomPager mViewPager;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Created in initView and updated from getData's callback, so initView has to run before any
     * response arrives.
     */
    private DiseaseFragmentPagerAdapter pagerAdapter;

    /**
     * Tab labels, indexed the same way as the fragments; the inner adapter reads this list
     * directly for page titles.
     */
    ArrayList<String> titles=new ArrayList<>();

    private String channelId;
    private String categoryCode;

    /**
     * Rebuilt on each getData call; the adapter receives a copy of it, not this list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_manage_layout);
        ButterKnife.bind(this);
        // initView must come first: it sets categoryCode, which getData sends, and creates
        // pagerAdapter, which the callback updates.
        initView();
        getData();
    }
    private void getData(){
        // Emptied before the request so that a second call does not append new pages after the old
        // ones.
        if(fragments==null)
            fragments=new ArrayList<>();
        else
            fragments.clear();
        ZxxRequests.fetchCategoryOptions(categoryCode, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("DiseaseMangeListAct---",response.toString());
                try {
                    JSONObject json=new JSONObject(response.toString());
                    String result=json.getString("result");
                    // result is compared as a string; any other value shows the server's "mes"
                    // text and leaves the pages unchanged.
                    if(result.equals("200")){
                        ArrayList<OpenClassClassificationBean> list;
                        JSONArray jsonArray=json.optJSONArray("model");
                        Gson gson=new Gson();
                        Type type=new TypeToken<ArrayList<OpenClassClassificationBean>>(){}.getType();
                        // A missing "model" array gives a null list, which skips the loop;
                        // updateData still runs, with an empty fragment list, so the pager shows
                        // zero pages.
                        list=jsonArray==null?null:gson.<ArrayList<OpenClassClassificationBean>>fromJson(jsonArray.toString(),type);
                        if(list!=null&&list.size()>0){
                            // Keeps every page alive offscreen, so with 5 categories all 5
                            // fragments stay attached instead of only the neighbours of the
                            // current page.
                            mViewPager.setOffscreenPageLimit(list.size());
                            titles.clear();
                            for(int i=0;i<list.size();i++){
                                titles.add(list.get(i).getTitle());
                                DiseaseManageListContentFragment fragment= new DiseaseManageListContentFragment();
                                Bundle bundle=new Bundle();
                                bundle.putString("channelId",channelId);
                                // Each tab's fragment gets the shared channelId but its own
                                // category code from the response entry.
                                bundle.putString("categoryCode",list.get(i).getCode());
                                fragment.setArguments(bundle);
                                fragments.add(fragment);
                            }
                        }
                        pagerAdapter.updateData(fragments);
                    }else{
                        showToast(json.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, not just a lack of connectivity, shows the no-network message;
                // the pager is left as it was.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    private void initView(){
        showView(main_left_icon);
        String title=getIntent().getStringExtra("title");
        channelId=getIntent().getStringExtra("channelId");
        categoryCode=getIntent().getStringExtra("categoryCode");

        main_title.setText(title);

        pagerAdapter=new DiseaseFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Inner, non-static class so that it can read the activity's titles list.
     */
    public class DiseaseFragmentPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> pageFragments;
        public DiseaseFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Clears the previous list before swapping in the new one; updateData always passes a
         * fresh copy, so the activity's fragments list is not touched.
         */
        private void setFragmentList(ArrayList<Fragment> list){
            if(pageFragments!=null)
                pageFragments.clear();
            this.pageFragments=list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every existing page as gone on
            // notifyDataSetChanged, so all pages are recreated from the new list instead of
            // keeping old fragments at the same index.
            return POSITION_NONE;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                // A NullPointerException from the base finishUpdate is printed to stdout and
                // swallowed rather than thrown.
                System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }
        @Override
        public int getCount() {
            return pageFragments == null ? 0 : pageFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position with no matching title, for example when titles has fewer entries than
            // there are pages, gets no tab label.
            if(position>=titles.size())
                return null;
            return titles.get(position);
        }

        public void updateData(List<Fragment> fragments){
            // Copies the list element by element so the adapter's list is independent of the
            // caller's; setFragmentList later clears this copy, not the activity's list.
            ArrayList<Fragment> allFragments=new ArrayList<>();
            for (Fragment fragment:fragments){
                allFragments.add(fragment);
            }
            setFragmentList(allFragments);
        }
    }


}
