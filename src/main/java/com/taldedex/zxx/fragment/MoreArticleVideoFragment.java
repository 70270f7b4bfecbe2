/*
 * Shows a pull-to-refresh list of placeholder integer items. onCreateView inflates the layout once
 * and binds the annotated views. It then runs initView, which sets up the list, adapter and
 * refresh callback, and initData, which starts the first load. The first display, pull-to-refresh
 * and a tap on either status image all end in getData, which fills the adapter and stops the
 * spinner.
 */
package com.taldedex.zxx.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.MoreArticleVideoAdapter;

import java.util.ArrayList;

public class MoreArticleVideoFragment extends Fragment {
    @BindView(R.id.home_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.network_iv)
    ImageView network_iv;

    private View view;
    private String mText;
    private String tiltle;

    private MoreArticleVideoAdapter mAdapter;
    private int pageNum = 1;
    private int pageSize = 10;

    // Fills the list with placeholder items
    private void getData() {
        // pageNum is only ever set to 1 in this class, so each call clears the adapter and adds
        // the values 0 to 9, leaving exactly ten rows; a value above 1 would append instead.
        ArrayList<Integer> list=new ArrayList<Integer>();
        for(int i=0;i<10;i++){
            list.add(i);
        }
        if (pageNum == 1) {
            mAdapter.clear();
        }
        mAdapter.addAll(list);
        mRecyclerView.dismissSwipeRefresh();
        mAdapter.UnShowNoMore();
    }

    private void initData() {
        // Posting to the view's queue lets the refresh spinner appear after the view is attached;
        // the first load then runs on the UI thread.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }

    private void initView() {
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98,
                0xff2fac21);
        // The layout manager and adapter both need the host activity as a Context, so each is
        // created only while the fragment is attached.
        if (getActivity()!=null){
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        if (getActivity()!=null){
            mAdapter = new MoreArticleVideoAdapter(getActivity());
        }

        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh returns to the first page, which makes getData replace the rows rather
        // than append them.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageNum = 1;
                getData();
            }
        });
    }

    @OnClick({R.id.empty_iv, R.id.network_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_iv:
            case R.id.network_iv:
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        pageNum = 1;
                        getData();
                    }
                });
                break;

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The title is read under the key "Tiltle" and stays null when the fragment has no
            // arguments.
            tiltle = getArguments().getString("Tiltle");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("-----tiltle",tiltle);
        // The inflated view is kept and reused on later calls. Binding, initView and initData
        // still run each time, in this order because initView needs the bound mRecyclerView and
        // getData needs the adapter that initView creates.
        if (view == null) {
            view = inflater.inflate(R.layout.home_content_fragment, container, false);
        }
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }
}
