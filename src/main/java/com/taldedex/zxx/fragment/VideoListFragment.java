/*
 * Shows a pull-to-refresh list filled with ten placeholder integers. The first load, a
 * pull-to-refresh and a tap on either the empty or the network image all reset pageNum to 1 and
 * call getData, which feeds the adapter and stops the spinner. The root view is inflated once and
 * reused. Each onCreateView binds it again and builds a new adapter, so the list starts over.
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
import com.taldedex.zxx.adapter.VideoListAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends Fragment {

    @BindView(R.id.home_recycler_view)
    RefreshRecyclerView mRecyclerView;

    @BindView(R.id.empty_iv)
    ImageView empty_iv;

    @BindView(R.id.network_iv)
    ImageView network_iv;

    /**
     * Set back to 1 before every reload.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private View view;
    private VideoListAdapter mAdapter;

    private String tiltle;
    private String mText;

    /**
     * Each call builds the values 0 to 9 and passes them to addAll. It then calls
     * dismissSwipeRefresh and UnShowNoMore.
     */
    private void getData() {
        // fills the list with placeholder items
        List<Integer> list = new ArrayList<>();
        for(int i = 0;i < 10;i++){
            list.add(i);
        }
        mAdapter.addAll(list);
        mRecyclerView.dismissSwipeRefresh();
        mAdapter.UnShowNoMore();

    }


    private void initData() {
        // post waits until the recycler view is attached and laid out, so the spinner can be shown
        // before the load.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }

    private void initView() {
        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);//设置主题颜色
        // If the fragment is detached, mAdapter keeps its previous value, which is null on the
        // first call.
        if (getActivity()!=null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        if(getActivity()!=null) {
            mAdapter = new VideoListAdapter(getActivity());
        }
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageNum = 1;
                getData();
            }
        });
    }


    @OnClick({R.id.empty_iv,R.id.network_iv})
    public void onClick(View v) {
        switch (v.getId()){
            // Both images fall through to the same reload.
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
            // The key is read as spelled, "Tiltle". If it is missing, tiltle stays null and the
            // log prints "null".
            tiltle = getArguments().getString("Tiltle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("-----tiltle",String.valueOf(tiltle));
        // Inflation happens only once, but binding, initView and initData run on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_video_list, container, false);
        }
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }


}
