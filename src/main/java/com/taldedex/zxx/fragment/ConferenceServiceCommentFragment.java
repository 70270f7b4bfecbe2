/*
 * Shows a paged list of evaluations for one conference, with a header holding the total score and
 * a satisfaction rating, and a footer holding the empty, network-error and status images. The
 * conference id and the page values come from the hosting ConferenceServiceDetailActivity, which
 * getActivity() is cast to, so the fragment only works inside that activity. Each load path (first
 * show, swipe refresh, load more, footer taps and refreshData) ends in getData, which re-reads the
 * activity values and requests one page. The response listener then uses status, isEnter and
 * isEvaluate to decide whether rows or a placeholder image are shown, while isFlag holds back
 * load-more until rows or a page-1 reply have arrived.
 */
package com.taldedex.zxx.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.ConferenceServiceDetailActivity;
import com.taldedex.zxx.adapter.EvaluateListAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.EvaluteListBean;
import com.taldedex.zxx.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceServiceCommentFragment extends Fragment {
    private static final String TAG = "---http--ConferenceServiceCommentFragment";

    /**
     * 列表
     */
    @BindView(R.id.recycler_view)
    RefreshRecyclerView mRecyclerView;
    /**
     * The 1-based page asked for next; load-more increments it, and a failed later page steps it
     * back so the next load-more asks for the same page again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Stays false until a page-1 reply arrives or rows are added; while it is false the load-more
     * action does nothing, so reaching the end of the list before the first reply cannot request
     * page 2.
     */
    private boolean isFlag = false;

    private EvaluateListAdapter mAdapter;
    /**
     * Footer images found in initView: empty_iv shows when the adapter has no rows, wline_iv after
     * a network error, and no_start_iv for the status values checked in the response listener.
     */
    ImageView empty_iv;
    ImageView wline_iv, no_start_iv;
    private View footerView;

    /**
     * 页面上的数据
     */
    private String confId;//会议id
    /**
     * Compared only with "0" and "1" in the response listener; with any other value no rows are
     * added and no image visibility is changed.
     */
    private String isEnter;
    private String isEvaluate; //是否评价
    private String status; //会议状态
    private String evaluateTotalScore; //总评分
    private String satisfaction; //用户服务满意度

    /**
     * Header views; getData rewrites them on every load with the activity's latest values.
     */
    private TextView evaluateTotalScore_tv;
    private RatingBar show_rb;

    /**
     * Kept across view recreations, so the list, adapter, header and footer survive when the
     * fragment's view is created again.
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // When the view is reused, the first child of its old parent is removed before it is
        // returned, and initView and initData are not run again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeViewAt(0);
            }
            return mView;
        }
        // Inflated with a null root, so the inflater applies no layout params from the layout's
        // root to mView.
        mView = inflater.inflate(R.layout.fragment_conference_service_comment, null);
        // Binding has to come before initView, which uses mRecyclerView.
        ButterKnife.bind(this, mView);
        initView();
        initData();
        return mView;
    }

    /**
     * 获取数据
     */
    private void getData() {
        //获取页面数据
        status = ((ConferenceServiceDetailActivity) getActivity()).getStatus();
        // Every call reads these values from the activity again, so refreshData picks up values
        // the activity has changed since the last load.
        isEnter = ((ConferenceServiceDetailActivity) getActivity()).getIsEnter();
        isEvaluate = ((ConferenceServiceDetailActivity) getActivity()).getIsEvaluate();
        satisfaction = ((ConferenceServiceDetailActivity) getActivity()).getSatisfaction();
        evaluateTotalScore = ((ConferenceServiceDetailActivity) getActivity()).getEvaluateScore();
        evaluateTotalScore_tv.setText(evaluateTotalScore);
        // The rating is set only for non-empty text; Float.parseFloat turns "4.5" into 4.5f and
        // throws NumberFormatException on text that is not a number.
        if (!TextUtils.isEmpty(satisfaction)) {
            show_rb.setRating(Float.parseFloat(satisfaction));
        }
        // Volley answers later, on the main thread, and both listeners read pageNum when the reply
        // arrives, not when the request is sent.
        ZxxRequests.listEvaluations(confId,
                pageNum, pageSize, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Left the screen before the reply came: nothing is there to show it.
                        if (getActivity() == null) {
                            return;
                        }
                        // Any reply, even one with a failed result, ends the refresh spinner and
                        // hides the network-error image.
                        mRecyclerView.dismissSwipeRefresh();
                        wline_iv.setVisibility(View.GONE);
                        LogUtil.logDebug(TAG, response.toString());
                        try {
                            JSONObject json = new JSONObject(response.toString());
                            // Only a result of "200" counts as success; a missing key makes
                            // getString throw JSONException, which the catch logs and the list is
                            // left as it was.
                            if (json.getString("result").equals("200")) {

                                JSONObject modelJson = json.getJSONObject("model");
                                // optInt gives 0 when totalPages is missing, so pageNum >=
                                // totalPages holds and paging is marked as ended after the first
                                // page.
                                int totalPages = modelJson.optInt("totalPages");

                                JSONArray listArray = modelJson.getJSONArray("result");
                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<EvaluteListBean>>() {
                                }.getType();
                                ArrayList<EvaluteListBean> contentList = gson.fromJson(listArray.toString(), type);

                                // Page 1 replaces the list, and the clear happens at reply time,
                                // so the old rows stay on screen while a refresh is in flight.
                                if (pageNum == 1) {
                                    isFlag = true;
                                    mAdapter.clear();
                                }

                                // Four listed status values show the first status drawable in
                                // place of the list and add no rows; the next branch does the same
                                // for one further value with another drawable.
                                if ("10110020010000001".equals(status) || "10110020010000002".equals(status) || "10110020010000003".equals(status) || "10110020010000004".equals(status)) {
                                    no_start_iv.setVisibility(View.VISIBLE);
                                    no_start_iv.setImageDrawable(getResources().getDrawable(R.drawable.empty_conference_no_start_icon));
                                    empty_iv.setVisibility(View.GONE);
                                } else if ("10110020010000005".equals(status)) {
                                    no_start_iv.setVisibility(View.VISIBLE);
                                    no_start_iv.setImageDrawable(getResources().getDrawable(R.drawable.empty_conference_no_end_icon));
                                    empty_iv.setVisibility(View.GONE);
                                } else {
                                    // For any other status, rows are added when isEnter is "0";
                                    // when it is "1" they are added only if isEvaluate is also
                                    // "1".
                                    if ("0".equals(isEnter)) {
                                        no_start_iv.setVisibility(View.GONE);
                                        if (contentList != null && contentList.size() > 0) {
                                            isFlag = true;
                                            mAdapter.addAll(contentList);
                                            // Paging is marked as ended once the last page is
                                            // reached, for example pageNum 3 with totalPages 3.
                                            if (pageNum >= totalPages) {
                                                mRecyclerView.UnShowNoMore();
                                            }
                                        } else {
                                            mAdapter.UnShowNoMore();
                                        }
                                        // setEmptyView looks at all of the adapter's rows, not
                                        // only this page, so the empty image shows only when
                                        // nothing at all is listed.
                                        setEmptyView();
                                    } else if ("1".equals(isEnter)) {
                                        // Here both placeholder images are hidden and no rows are
                                        // added.
                                        if ("0".equals(isEvaluate)) {
                                            no_start_iv.setVisibility(View.GONE);
                                            empty_iv.setVisibility(View.GONE);
                                        } else if ("1".equals(isEvaluate)) {
                                            no_start_iv.setVisibility(View.GONE);
                                            if (contentList != null && contentList.size() > 0) {
                                                isFlag = true;
                                                mAdapter.addAll(contentList);
                                                if (pageNum >= totalPages) {
                                                    mRecyclerView.UnShowNoMore();
                                                }
                                            } else {
                                                mAdapter.UnShowNoMore();
                                            }
                                            setEmptyView();
                                        }
                                    }
                                }
                            } else {
                                // A failed later page steps pageNum back: load-more made it 3, the
                                // failure returns it to 2, and the next load-more asks for 3
                                // again.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                ((BaseActivity) getActivity()).showToast(json.optString("mes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (getActivity() == null) {
                            return;
                        }
                        // A network failure shows the retry image and hides the empty image, while
                        // the rows already shown stay in place.
                        wline_iv.setVisibility(View.VISIBLE);
                        empty_iv.setVisibility(View.GONE);
                        mRecyclerView.dismissSwipeRefresh();
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        ((BaseActivity) getActivity()).showToast(getResources().getString(R.string.no_network));
                    }
                });
    }

    /**
     * Posting to the list delays the spinner and the first page-1 load until the view is attached
     * and laid out.
     */
    private void initData() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                pageNum = 1;
                getData();
            }
        });
    }

    private void initView() {
        // Read once here; every later getData call sends this same id.
        confId = ((ConferenceServiceDetailActivity) getActivity()).getConferenceId();

        // Three colour ints passed to the list's swipe-refresh setter.
        mRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new EvaluateListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // A swipe refresh always starts again from page 1.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageNum = 1;
                getData();
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Without the isFlag gate, load more could advance pageNum before any page had
                // loaded.
                if (isFlag) {
                    pageNum++;
                    getData();
                }
            }
        });

        //头布局
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_start_comment_layout, null);
        header.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        evaluateTotalScore_tv = header.findViewById(R.id.evaluateTotalScore_tv);
        show_rb = header.findViewById(R.id.show_rb);
        //设置数据
        evaluateTotalScore_tv.setText(evaluateTotalScore);
        if (!TextUtils.isEmpty(satisfaction)) {
            show_rb.setRating(Float.parseFloat(satisfaction));
        }
        mAdapter.setHeader(header);

        // The footer holds the placeholder images, so they appear under the header and any rows.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_50dp_layout, null);
        footerView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        //声明控件
        empty_iv = (ImageView) footerView.findViewById(R.id.empty_iv);
        wline_iv = footerView.findViewById(R.id.wline_iv);
        no_start_iv = footerView.findViewById(R.id.no_start_iv);
        // Tapping either placeholder reloads from page 1.
        empty_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                getData();//重新加载数据
            }
        });
        wline_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 1;
                getData();//重新加载数据
            }
        });

        mAdapter.setFooter(footerView);
    }

    /**
     * Shows the empty image only when the adapter holds no rows; when rows exist, load-more is
     * turned on through isFlag.
     */
    private void setEmptyView() {
        if (mAdapter.getDataList().size() > 0) {
            isFlag = true;
            empty_iv.setVisibility(View.GONE);
        } else {
            empty_iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the current pageNum: on page 1 the reply replaces the list, while on a later page the
     * reply is added to the rows already shown.
     */
    public void refreshData() {
        getData();
    }

}
