/*
 * Shows the follow-up plans of one category, named by the "type" argument, as a left list of
 * groups and a right list with sticky group headers. On the first view creation it wires the
 * adapters and listeners, then asks ApiRequests.listFpByType for the data. A good reply is parsed
 * into group beans; the first group is marked selected, the same list goes to both adapters, and
 * all sub-items, flattened, are posted on EventBus as a SelectFpDataEvent. Tapping a left group
 * scrolls the right list, and when a user-driven scroll of the right list stops, the left
 * selection follows it. onItemSelectFlag keeps the scroll caused by a tap from being fed back into
 * the left list.
 */
package com.taldedex.zxx.yjx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.eventbus.SelectFpDataEvent;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.SelectFpLeftAdapter;
import com.taldedex.zxx.yjx.adapter.SelectFpRightAdapter;
import com.taldedex.zxx.yjx.entity.SelectFollowUpPlanBean;
import com.taldedex.zxx.yjx.entity.SelectFpTypeDataBean;
import com.taldedex.zxx.yjx.view.stickylistheaders.ExpandableStickyListHeadersListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单一分类下的随访计划列表
 */
public class SelectFpFragment extends Fragment {

    /**
     * Inflated once and kept, so later onCreateView calls return the same tree without reloading.
     */
    private View mView; //本页面的view
    private SharedPreferenceUtil spt;
    private ListView mLeftLv;
    private ExpandableStickyListHeadersListView mRightLv;
    private SelectFpRightAdapter mRightAdapter;
    /**
     * Category code taken from the arguments; it is empty when there are no arguments, and it is
     * sent with the request and the posted event.
     */
    private String mType; //分类类型
    private SelectFpLeftAdapter mLeftAdapter;
    private LinearLayout mContentLayout;
    private BaseActivity context;
    /**
     * Rebuilt on each successful load by postTotalList, holding the sub-items of every group in
     * group order.
     */
    private ArrayList<SelectFollowUpPlanBean> totalList; //所有分类下子项的列表数据

    ImageView mEmptyView;
    ImageView mNoNetWorkView;
    /**
     * First visible right-list position last synced to the left list; -1 means no sync has
     * happened yet.
     */
    private int lastFirstVisiblePosition = -1;
    /**
     * True from a left-list tap until the user next drags the right list; while true, idle scroll
     * states leave the left selection alone.
     */
    private boolean onItemSelectFlag = false;
    private String TAG = "SelectFpFragment==";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The arguments are read before super.onCreate, and a missing bundle leaves the type as an
        // empty string.
        mType = bundle != null ? bundle.getString("type") : "";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_select_fp_layout, container, false);
            context = (BaseActivity) getActivity();
            spt = ZxxApplication.getInstance().getSpUtil();
            initView();
            getData();
        }
        // A View can have only one parent, so the cached view is detached from any earlier
        // container before it is returned again.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    /**
     * 获取分类的数据
     */
    private void getData() {
        if(context!=null){
            context.showLoading();
        }
        ApiRequests.listFpByType(mType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                context.dismissLoading();
                // Both placeholders are hidden first, and each branch below shows again the one it
                // needs.
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.GONE);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    // The status is compared as the string "200", so any other value, including a
                    // numeric status of another code, takes the error branch.
                    if (status.equals("200")) {
                        JSONArray items = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<SelectFpTypeDataBean>>() {}.getType();
                        // Gson maps the "data" array onto a list of group beans; a missing "data"
                        // key makes getJSONArray throw, which ends in the catch block.
                        ArrayList<SelectFpTypeDataBean> tempList = gson.fromJson(items.toString(), type);
                        if (tempList != null) {
                            mContentLayout.setVisibility(View.VISIBLE);
                            // For three groups this gives select flags true, false, false and
                            // positions 0, 1 and 2.
                            for (int i = 0; i < tempList.size(); i++) {
                                if (i == 0) {
                                    tempList.get(i).setSelect(true);
                                } else {
                                    tempList.get(i).setSelect(false);
                                }
                                tempList.get(i).setPosition(i);
                            }
                            // Both adapters get the same list, so the left and right lists show
                            // the same groups in the same order.
                            mRightAdapter.setDataList(tempList);
                            mLeftAdapter.setDataList(tempList);
                            postTotalList(tempList);
                        } else {
                            if(getActivity()!=null){
                                context.showToast("暂无数据");
                            }
                            mEmptyView.setVisibility(View.VISIBLE);
                            mContentLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A reply without "msg" makes getString throw, so that case ends in the
                        // catch block rather than the toast below.
                        String msg = jsonObject.getString("msg");
                        if (context != null) {
                            if (msg != null) {
                                context.showToast(msg);
                            } else {
                                context.showToast("暂无数据");
                            }
                        }
                        mEmptyView.setVisibility(View.VISIBLE);
                        mContentLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    context.dismissLoading();
                    mEmptyView.setVisibility(View.VISIBLE);
                    mContentLayout.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows both the no-network and the empty image; either one can
                // be tapped to retry.
                if (context != null) {
                    context.showToast("数据获取失败,请重试");
                }
                context.dismissLoading();
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Concatenates each group's sub-item list in order and skips groups whose list is null; groups
     * with 2, null and 3 sub-items give 5 entries. The event carries mType so that subscribers can
     * tell which category the list belongs to.
     */
    private void postTotalList(ArrayList<SelectFpTypeDataBean> lists) {
        totalList = new ArrayList<>();
        for (SelectFpTypeDataBean bean : lists) {
            List<SelectFollowUpPlanBean> tempList = bean.getSubClass();
            if (tempList != null) {
                totalList.addAll(tempList);
            }
        }
        EventBus.getDefault().post(new SelectFpDataEvent(mType, totalList));
    }

    private void initView() {
        mRightLv = mView.findViewById(R.id.lv_excel);
        mLeftLv = mView.findViewById(R.id.lv_fp_type_left);
        mContentLayout = mView.findViewById(R.id.frag_select_fp_content_layout);
        mEmptyView = (ImageView) mView.findViewById(R.id.default_recycleView_empty);
        mNoNetWorkView = (ImageView) mView.findViewById(R.id.contact_no_wline);
        mRightAdapter = new SelectFpRightAdapter(getActivity());

        // The long-press flag on the right adapter is set only for this one fixed type code.
        if ("100100300000001".equals(mType)) {
            mRightAdapter.setIsOnLongFlag(true);
        } else {
            mRightAdapter.setIsOnLongFlag(false);
        }
        mRightAdapter.seFpType(mType);
        mRightLv.setAdapter(mRightAdapter);
        mLeftAdapter = new SelectFpLeftAdapter(getActivity());
        mLeftLv.setAdapter(mLeftAdapter);
        mLeftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every select flag, then marks the tapped group, so exactly one group is
                // selected, and scrolls the right list to the same index.
                SelectFpTypeDataBean selectedBean = (SelectFpTypeDataBean) parent.getItemAtPosition(position);
                for (SelectFpTypeDataBean bean : mLeftAdapter.getDataList()) {
                    bean.setSelect(false);
                }
                selectedBean.setSelect(true);
                mLeftAdapter.notifyDataSetChanged();
                updateRightListViewScrollToPosition(position);
            }
        });
        mRightLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE://停下来了
                        if (onItemSelectFlag) {
                            return;
                        }
                        // The first visible row of the right list is used directly as the index
                        // into the left adapter's group list.
                        final int position = view.getFirstVisiblePosition();
                        // Repeated idle states at the same position are skipped, so the left list
                        // is only refreshed when the position has changed.
                        if (lastFirstVisiblePosition == position) {//position和上一次的index一样，不执行下面的操作
                            return;
                        } else {
                            lastFirstVisiblePosition = position;
                            LogUtil.logDebug("-----firstVisibleItem2", view.getFirstVisiblePosition() + "===");
                            // The select flags are changed on a worker thread; the notify and the
                            // left-list scroll are posted back to the UI thread because views may
                            // only be touched there.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    final SelectFpTypeDataBean bean = mLeftAdapter.getDataList().get(position);
                                    for (SelectFpTypeDataBean item : mLeftAdapter.getDataList()) {
                                        item.setSelect(false);
                                    }
                                    bean.setSelect(true);
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mLeftAdapter.notifyDataSetChanged();
                                            mLeftLv.setSelection(position);
                                        }
                                    });
                                }
                            }).start();
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL://手指滑动
                        // Only a finger drag clears the flag, so after a tap a fling alone does
                        // not re-enable syncing.
                        onItemSelectFlag = false;
                        break;
                    case SCROLL_STATE_FLING://惯性滑动
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Both placeholder images repeat the same request when tapped.
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    /**
     * 设置右边条目下的数据跳到对应的位置
     */
    public void updateRightListViewScrollToPosition(final int position) {
        if (mRightLv != null) {
            // The flag is set before setSelection so that the idle state that follows this
            // programmatic scroll is ignored by the scroll listener.
            onItemSelectFlag = true;
            mRightLv.setSelection(position);
        }
    }


}
