/*
 * Lists feature entries and routes a tap on an entry by the entry's numeric id rather than by its
 * position in the list. Ids 1, 3 and 4 open their activity only after the hosting MainActivity's
 * ensureLoggedIn check passes. Id 2 opens a web page with a fixed title, and id 5 launches a
 * WeChat mini program through WxMiniProgramLauncher. The root view is inflated, bound and filled
 * only once per fragment instance, and later onCreateView calls hand back that same view.
 * Visibility of the page is reported to the Umeng analytics agent in the onResume/onPause pair.
 */
package com.taldedex.zxx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HumanBodyAnalysisActivity;
import com.taldedex.zxx.activity.MainActivity;
import com.taldedex.zxx.activity.MySelfDietitianActivityNew;
import com.taldedex.zxx.activity.SelfDiagnosisContactActivity;
import com.taldedex.zxx.adapter.FindListViewAdapter;
import com.taldedex.zxx.entity.FindBean;
import com.taldedex.zxx.html5.SimpleWebViewActivity;
import com.taldedex.zxx.utils.WxMiniProgramLauncher;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends Fragment {

    /**
     * ButterKnife's generated FindFragment_ViewBinding assigns this field directly, so it must
     * stay non-private and its id must exist in the layout, or binding fails at runtime.
     */
    @BindView(R.id.find_fragment_list_view)
    ListView mListView;

    private static final String TAG = "HomeFragment---";
    /**
     * Cached root view; once set, the inflate/bind/initView block is skipped, so adapter and click
     * listener are created only on the first call.
     */
    private View mView;

    FindListViewAdapter listViewAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_find_layout, container, false);
            ButterKnife.bind(this, mView);
            initView();
        }
        isHideShow();

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void isHideShow() {
    }

    /**
     * 视图的初始化
     */
    private void initView() {

        // The adapter gets the hosting activity as its context; getActivity is non-null here
        // because onCreateView only runs while attached.
        listViewAdapter = new FindListViewAdapter(getActivity());
        mListView.setAdapter(listViewAdapter);

        // getPartData supplies four entries with ids 1, 2, 3 and 5, in that display order.
        listViewAdapter.setList(getPartData());

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast relies on FindListViewAdapter returning the FindBean it was given for
                // each position.
                FindBean findBean = (FindBean) adapterView.getItemAtPosition(i);
                // Routing depends only on this id, so reordering entries in getPartData changes
                // the layout but not where a tap leads.
                int id = findBean.getId();
                Intent intent = null;
                if (id == 1) {
                    // The cast assumes the fragment sits inside MainActivity; any other host
                    // throws ClassCastException on tap.
                    MainActivity activity = (MainActivity) getActivity();
                    // When ensureLoggedIn returns false, intent stays null and nothing is started
                    // here.
                    if (activity.ensureLoggedIn(SelfDiagnosisContactActivity.class)) {
                        intent = new Intent(getActivity(), SelfDiagnosisContactActivity.class);
                    }
                } else if (id == 2) {
                    // Id 2 needs no login; the web view reads its page address from "htmlUrl" and
                    // its heading from "title".
                    intent = new Intent(getActivity(), SimpleWebViewActivity.class);
                    intent.putExtra("htmlUrl", "https://h5.health-app.example/myhealthy/index.html");
                    intent.putExtra("title", "中医体质测试");
                } else if (id == 3) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity.ensureLoggedIn(MySelfDietitianActivityNew.class)) {
                        intent = new Intent(getActivity(), MySelfDietitianActivityNew.class);
                    }
                } else if (id == 4) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity.ensureLoggedIn(HumanBodyAnalysisActivity.class)) {
                        intent = new Intent(getActivity(), HumanBodyAnalysisActivity.class);
                    }
                } else if (id==5) {
                    // Id 5 starts the mini program itself and leaves intent null, so the start
                    // step below is skipped.
                    WxMiniProgramLauncher.launchMiniProgram(getActivity());
                }

                // Intent is null for a failed login check, for id 5, and for any id outside 1 to
                // 5.
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
        listViewAdapter.setList(getPartData());
    }

    /**
     * Builds entries with ids 1 to 4, including the body-composition entry, and has no id 5 entry;
     * initView fills the list from getPartData instead.
     */
    public List<FindBean> getAllData() {
        List<FindBean> list = new ArrayList<>();
        FindBean findBean = new FindBean();
        findBean.setTitle("自诊");
        findBean.setTitle2("我的自诊管理");
        findBean.setId(1);
        findBean.setUrlId(R.drawable.myself_clinic_icon);
        list.add(findBean);

        FindBean findBean0 = new FindBean();
        findBean0.setTitle("中医体质测试");
        findBean0.setTitle2("我的中医体质测试管理");
        findBean0.setId(2);
        findBean0.setUrlId(R.drawable.test_body_condition_icon);
        list.add(findBean0);

        FindBean findBean1 = new FindBean();
        findBean1.setTitle("营养助手");
        findBean1.setTitle2("我的营养助手管理");
        findBean1.setId(3);
        findBean1.setUrlId(R.drawable.yingyang_helper_icon);
        list.add(findBean1);


        FindBean findBean3 = new FindBean();
        findBean3.setTitle("人体成分分析");
        findBean3.setTitle2("我的人体成分分析管理");
        findBean3.setId(4);
        findBean3.setUrlId(R.drawable.human_bodyanalysis);
        list.add(findBean3);
        return list;
    }

    /**
     * Builds a fresh list on each call; entries 1 to 3 match getAllData, and the last entry is id
     * 5.
     */
    public List<FindBean> getPartData() {
        List<FindBean> list = new ArrayList<>();

        FindBean findBean = new FindBean();
        findBean.setTitle("自诊");
        findBean.setTitle2("我的自诊管理");
        findBean.setId(1);
        findBean.setUrlId(R.drawable.myself_clinic_icon);
        list.add(findBean);

        FindBean findBean0 = new FindBean();
        findBean0.setTitle("中医体质测试");
        findBean0.setTitle2("我的中医体质测试管理");
        findBean0.setId(2);
        findBean0.setUrlId(R.drawable.test_body_condition_icon);
        list.add(findBean0);

        FindBean findBean1 = new FindBean();
        findBean1.setTitle("营养助手");
        findBean1.setTitle2("我的营养助手管理");
        findBean1.setId(3);
        findBean1.setUrlId(R.drawable.yingyang_helper_icon);
        list.add(findBean1);

        // The id 5 entry carries only its id, with no title, subtitle or icon, so how it looks is
        // left to FindListViewAdapter.
        FindBean findBean5 = new FindBean();
        findBean5.setId(5);
        list.add(findBean5);

        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must pair with onPageEnd under the same page name for the analytics page duration to be
        // recorded.
        MobclickAgent.onPageStart("发现");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现");
    }

}
