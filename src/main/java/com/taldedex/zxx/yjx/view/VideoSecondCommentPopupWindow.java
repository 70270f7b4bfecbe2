/*
 * Shows a popup listing the replies under one comment, with a like button for that comment and an
 * input row for posting a reply to it or to one of its replies. The constructor inflates the
 * layout, sets up the window, wires the listeners and then posts a first page-1 load. getData
 * fetches pages through ApiRequests: on page 1 it clears the adapter and puts a copy of the parent
 * comment at row 0, while later pages are appended. A shared requestGeneration counter goes up on
 * every fresh page-1 load, so late responses from an earlier load are ignored. A successful post
 * triggers a fresh page-1 load, and a like change updates row 0 and the stored parent and is
 * posted on EventBus.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import com.taldedex.zxx.api.ApiRequests;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.OpenClassCommentAdapter2;
import com.taldedex.zxx.yjx.entity.CommentBean2;
import com.taldedex.zxx.yjx.eventbus.RefreshCommentZanCountEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放---评论列表Popup
 */
public class VideoSecondCommentPopupWindow extends PopupWindow {

    private String TAG = "VideoSecondCommentPopup==";

    private Context mContext;

    private View mMenuView;

    RefreshRecyclerView mRecyclerView;
    ImageView empty_iv;//空view

    LinearLayout footerCommentBtn;
    RelativeLayout comment_ll;

    private RelativeLayout back;

    EditText content_et;
    private TextView cancelTv;
    private TextView sendTv;
    private TextView secondCommentBtn;
    ImageView wline_iv;//没网时显示

    // 分页
    private int pageNum = 1;
    /**
     * Sent with every list request; paging stops according to the server's "pages" value, not this
     * size.
     */
    private int pageSize = 20;
    /**
     * Bumped before every fresh page-1 load (initial load, pull-to-refresh, after posting a
     * comment). Each request captures the value it started with and drops its response if the
     * counter has moved on. Load-more does not bump it, so page responses within one generation
     * are all applied.
     */
    private int requestGeneration = 0;
    private OpenClassCommentAdapter2 mAdapter;

    /**
     * Id of the parent comment: used to list its replies, to vote on it, and as the reply target
     * when replying to it directly.
     */
    private String mCommentId;
    /**
     * Holds only the most recently parsed page, because each response replaces it; the adapter
     * holds the accumulated rows.
     */
    private ArrayList<CommentBean2> list = new ArrayList<CommentBean2>();

    // 点赞组件
    private LinearLayout thumbs_up_rel;
    private TextView thumbs_up_iv;

    /**
     * Kept so each page-1 load can rebuild the top row from it; sendZan writes the new vote state
     * back here so a later reload keeps it.
     */
    private CommentBean2 parentComment;//上级数据

    //评论Or回复状态 1代表评论主评论，2代表回复二级评论
    private int replayOrCommentFlag = 1;

    //回复时的对象
    private String replyId;
    private String toUserName = "";

    /**
     * The bean must be non-null because its id is read immediately. All views are looked up before
     * initPopuSetting and initView, which use them, and initData runs last so the adapter and
     * listeners exist before the first response arrives.
     */
    public VideoSecondCommentPopupWindow(Context context, CommentBean2 mCommentBean2) {
        super(context);
        mContext = context;
        mCommentId = mCommentBean2.getId();
        parentComment = mCommentBean2;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.second_comment_list_popu_layout, null);
        back = (RelativeLayout) mMenuView.findViewById(R.id.main_right_layout);
        mRecyclerView = (RefreshRecyclerView) mMenuView.findViewById(R.id.default_recycleView);
        empty_iv = (ImageView) mMenuView.findViewById(R.id.default_recycleView_empty);
        footerCommentBtn = (LinearLayout) mMenuView.findViewById(R.id.footer_comment_content);
        comment_ll = (RelativeLayout) mMenuView.findViewById(R.id.comment_ll);
        content_et = (EditText) mMenuView.findViewById(R.id.content_et);
        thumbs_up_rel = (LinearLayout) mMenuView.findViewById(R.id.thumbs_up_rel);
        thumbs_up_iv = (TextView) mMenuView.findViewById(R.id.second_comment_zan_tv);
        cancelTv = (TextView) mMenuView.findViewById(R.id.cancel_tv);
        sendTv = (TextView) mMenuView.findViewById(R.id.send_tv);
        secondCommentBtn = (TextView) mMenuView.findViewById(R.id.second_comment_content_btn);
        wline_iv = (ImageView) mMenuView.findViewById(R.id.contact_no_wline);
        initPopuSetting();
        initView();
        initData();
    }


    /**
     * Holds the single close callback a host registers; setting it again replaces the previous
     * one.
     */
    private ClosePopCallBack popCallBack;

    public void setClosePopCallBack(ClosePopCallBack closePopCallBack) {
        this.popCallBack = closePopCallBack;
    }

    /**
     * Callback interface for hosts; setupClosePop takes no arguments and returns nothing.
     */
    public interface ClosePopCallBack {
        public void setupClosePop();
    }


    private void initView() {
        // The three colors are packed ARGB values written as signed ints.
        mRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OpenClassCommentAdapter2(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // Clears and hides the input before dismissing, so the soft keyboard is not left open over
        // the host screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEtClearHideInput();
                dismiss();
            }
        });

        // Only closes the input row; the popup itself stays open.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setEtClearHideInput();
            }
        });

        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because the text is trimmed, input made only of spaces is rejected like empty
                // input.
                String content = content_et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(mContext, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                } else {
                    sendComment(content);
                }
            }
        });

        footerCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the target to the parent comment, so a send after this button posts a
                // direct reply even if a reply-to-reply was started earlier.
                replayOrCommentFlag = 1;
                setShowInput();
            }
        });


        // Pull-to-refresh starts a new generation, so a slower response from an older page-1 or
        // load-more request cannot overwrite the refreshed list.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageNum = 1;
                requestGeneration++;
                getData();
            }
        });

        // pageNum is raised before the request and read again when the response arrives; a failed
        // response steps it back so the same page is requested next time.
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                pageNum++;
                getData();
            }
        });

        thumbs_up_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendZan();
            }
        });

    }

    public void initData() {
        // Posting to the view's queue defers the first load until after the constructor has
        // returned, so the refresh spinner is started on a fully built view.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                pageNum = 1;
                requestGeneration++;
                getData();
            }
        });
    }

    /*************评论列表*************/
    public void getData() {
        String ownerType = "2";
        // Captured per request; compared with the live counter when the response or error comes
        // back.
        final int generation = requestGeneration;
        ApiRequests.listComments(mCommentId, ownerType, pageNum, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A response from an older generation is discarded without touching the spinner,
                // the offline image or the list.
                if (generation != requestGeneration) {
                    return;
                }
                LogUtil.logDebug(TAG, response.toString());
                mRecyclerView.dismissSwipeRefresh();
                wline_iv.setVisibility(View.GONE);
                try {
                    // optInt below yields 0 when "pages" or "total" is missing, which makes any
                    // page count as the last one.
                    JSONObject responseJson = new JSONObject(response.toString());
                    if (responseJson.getString("status").equals("200")) {
                        JSONObject jsonObject = responseJson.getJSONObject("data");
                        int pages = jsonObject.optInt("pages");
                        int total = jsonObject.optInt("total");
                        // For example, total 5 shows "5评论", while 0 or a missing total shows just
                        // "评论".
                        if (total > 0) {
                            secondCommentBtn.setText(total + "评论");
                        } else {
                            secondCommentBtn.setText("评论");
                        }

                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<CommentBean2>>() {
                        }.getType();
                        // Gson builds a new list from the JSON array each time; an empty array
                        // gives an empty list.
                        list = gson.fromJson(jsonArray.toString(), type);

                        //刷新、利用第一个来存一下上级评论===
                        if (pageNum == 1) {
                            // Fields are copied into a new bean, so row 0 is a separate object
                            // from parentComment; setTopFlag(true) marks it as the top row.
                            CommentBean2 bean = new CommentBean2();
                            bean.setVoteStatus(parentComment.getVoteStatus());//点赞 0未点赞、1已点赞
                            bean.setId(parentComment.getId());
                            bean.setVoteNum(parentComment.getVoteNum());//点赞数
                            bean.setBeCommentedType(parentComment.getBeCommentedType());//被评论内容所属类型
                            bean.setCommentsUserHeadPic(parentComment.getCommentsUserHeadPic());
                            bean.setCommentsUserName(parentComment.getCommentsUserName());
                            bean.setCreateTime(parentComment.getCreateTime());
                            bean.setContent(parentComment.getContent());
                            bean.setTopFlag(true);
                            list.add(0, bean);
                            setTopScrollToPosition(0);
                            // Clearing happens only for page 1, so a refresh replaces all rows
                            // while later pages are appended.
                            mAdapter.clear();
                            // The header like button follows the parent's stored status: "1" shows
                            // the orange icon, and any other value shows the white one.
                            if ("1".equals(bean.getVoteStatus())) {
                                //已经点赞
                                Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.zan_oriange_icon);
                                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                                thumbs_up_iv.setCompoundDrawables(topDrawable, null, null, null);
                            } else {
                                //未点赞
                                Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.zan_white_icon);
                                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                                thumbs_up_iv.setCompoundDrawables(topDrawable, null, null, null);
                            }

                            // A count of "0", or none at all, shows the word 赞; any other string,
                            // for example "12", is shown as is.
                            if (!TextUtils.isEmpty(bean.getVoteNum())) {
                                if ("0".equals(bean.getVoteNum())) {
                                    thumbs_up_iv.setText("赞");
                                } else {
                                    thumbs_up_iv.setText(bean.getVoteNum());
                                }
                            } else {
                                thumbs_up_iv.setText("赞");
                            }
                        }

                        // On page 1 the list always contains at least the parent row, so the else
                        // branch is reached only when a later page comes back empty.
                        if (list != null && list.size() > 0) {
                            mAdapter.addAll(list);
                            // For example, with pages = 3, the response for page 3 switches the
                            // list to its no-more state.
                            if (pageNum >= pages) {
                                mRecyclerView.UnShowNoMore();
                            }
                        } else {
                            mAdapter.UnShowNoMore();
                        }

                        // The empty image depends on all rows the adapter holds, not only on the
                        // page just parsed.
                        if (mAdapter.getDataList().size() > 0) {
                            empty_iv.setVisibility(View.GONE);
                        } else {
                            empty_iv.setVisibility(View.VISIBLE);
                        }


                    } else {
                        // A non-200 status steps pageNum back in the same way as a network error,
                        // so load-more retries the same page.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        empty_iv.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors from an older generation are ignored, so neither the page number nor the
                // offline image is changed for them.
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                // A network error shows the offline image; after a failed load-more, pageNum
                // steps back so the next load-more asks for that page again.
                if (pageNum > 1) {
                    pageNum--;
                }
                wline_iv.setVisibility(View.VISIBLE);
                ((BaseActivity) mContext).showToast(mContext.getResources().getString(R.string.no_network));
            }
        });
    }

    /*************点赞*************/
    private void sendZan() {
        // Uses the same owner type "2" as the list request, and votes on the parent comment, not
        // on a reply.
        String ownerType = "2";
        ApiRequests.submitVote(
                mCommentId, ownerType,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(TAG, response.toString());
                        try {
                            JSONObject responseJson = new JSONObject(response.toString());
                            if (responseJson.getString("status").equals("200")) {
                                // The server returns the new vote status as the data string; "1"
                                // means the parent is now liked.
                                String voteStatus = responseJson.getString("data");
                                if ("1".equals(voteStatus)) {
                                    //已经点赞
                                    Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.zan_oriange_icon);
                                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                                    thumbs_up_iv.setCompoundDrawables(topDrawable, null, null, null);
                                } else {
                                    //未点赞
                                    Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.zan_white_icon);
                                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                                    thumbs_up_iv.setCompoundDrawables(topDrawable, null, null, null);
                                }

                                // Row 0 is the parent comment inserted on page 1. If the adapter
                                // is empty, the parent data is used directly.
                                boolean hasRows = mAdapter.getDataList().size() > 0;
                                CommentBean2 bean = hasRows ? mAdapter.getDataList().get(0) : parentComment;
                                bean.setVoteStatus(voteStatus);
                                String voteNum = bean.getVoteNum();
                                try {
                                    if (!TextUtils.isEmpty(voteNum)) {
                                        // The count is adjusted locally instead of being read
                                        // back. For example, "3" with status "1" becomes 4 and is
                                        // shown as "4", while "1" with any other status becomes 0
                                        // and is shown as 赞.
                                        Integer votes = Integer.valueOf(voteNum);
                                        if ("1".equals(voteStatus)) {
                                            //已经点赞,点赞数+1
                                            votes = votes + 1;
                                            thumbs_up_iv.setText("" + votes);
                                        } else {
                                            //未点赞
                                            votes = votes - 1;
                                            if (votes <= 0) {
                                                thumbs_up_iv.setText("赞");
                                            } else {
                                                thumbs_up_iv.setText(votes + "");
                                            }
                                        }
                                        // Stored as a string so the adapter row and the header
                                        // both read the same value.
                                        bean.setVoteNum(votes + "");
                                    }
                                } catch (NumberFormatException e) {
                                    // If the stored count is not a number, the status is still
                                    // updated but the count and its text stay as they were.
                                    e.printStackTrace();
                                }
                                // Keeps parentComment in step with row 0, because the next page-1
                                // load rebuilds the top row from parentComment.
                                parentComment.setVoteStatus(voteStatus);
                                parentComment.setVoteNum(bean.getVoteNum());

                                // Tells other screens the parent's new count and status, keyed by
                                // the comment id.
                                EventBus.getDefault().post(new RefreshCommentZanCountEvent("refresh", bean.getId(), bean.getVoteNum(), voteStatus));

                                if (hasRows) {
                                    // Row 0 is redrawn only when it exists; without rows, only the
                                    // header button and parentComment were changed.
                                    mAdapter.notifyItemChanged(0);
                                }

                            } else {
                                ((BaseActivity) mContext).showToast(responseJson.optString("mes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseActivity) mContext).showToast(mContext.getResources().getString(R.string.no_network));
            }
        });
    }

    /*************发表评论**************/
    public void sendComment(String content) {
        String type;
        // Flag 1 targets the parent with type "2". Flag 2 uses the replyId set by
        // replayCommentInput with type "3". The flag stays 2 until the footer button sets it back
        // to 1.
        if (replayOrCommentFlag == 1) {
            replyId = mCommentId;
            type = "2";
        } else if (replayOrCommentFlag == 2) {
            type = "3";
        } else {
            type = "0";
        }

        ApiRequests.addComment(
                replyId, type, content,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(TAG, response.toString());
                        try {
                            JSONObject responseJson = new JSONObject(response.toString());
                            if (responseJson.getString("status").equals("200")) {
                                // After a successful post the list reloads from page 1 in a new
                                // generation, so the new comment appears and any pending older
                                // loads are dropped.
                                pageNum = 1;
                                requestGeneration++;
                                getData();
                                setEtClearHideInput();
                            } else {
                                ((BaseActivity) mContext).showToast(responseJson.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseActivity) mContext).showToast(mContext.getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Hides the input row, empties the text and closes the keyboard, but keeps the reply target
     * and hint as they are.
     */
    public void setEtClearHideInput() {
        comment_ll.setVisibility(View.GONE);
        content_et.setText("");
        hideSoftInput(mContext, content_et);
    }

    /**
     * Called for a direct reply; the footer button sets the flag to 1 just before it.
     */
    public void setShowInput() {
        comment_ll.setVisibility(View.VISIBLE);
        content_et.requestFocus();
        showSoftInput(mContext, content_et);
    }

    /**
     * Switches to reply-to-reply mode: later sends use commentId as the target and type "3" until
     * the flag is reset.
     */
    public void replayCommentInput(String commentId, String commentUserName) {
        replayOrCommentFlag = 2;
        replyId = commentId;
        toUserName = commentUserName;
        content_et.setHint("@" + toUserName);
        comment_ll.setVisibility(View.VISIBLE);
        content_et.requestFocus();
        showSoftInput(mContext, content_et);
    }

    /**
     * Lets a host sync the header like button from outside, using the same display rules as the
     * page-1 header. It changes only the button, not parentComment or row 0.
     */
    public void changePopZanStatus(String voteStatus, String voteNum) {
        if ("1".equals(voteStatus)) {
            //已经点赞
            Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.zan_oriange_icon);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            thumbs_up_iv.setCompoundDrawables(topDrawable, null, null, null);
        } else {
            //未点赞
            Drawable topDrawable = mContext.getResources().getDrawable(R.drawable.zan_white_icon);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            thumbs_up_iv.setCompoundDrawables(topDrawable, null, null, null);
        }

        if (!TextUtils.isEmpty(voteNum)) {
            if ("0".equals(voteNum)) {
                thumbs_up_iv.setText("赞");
            } else {
                thumbs_up_iv.setText(voteNum);
            }
        } else {
            thumbs_up_iv.setText("赞");
        }
    }

    /**
     * Scrolls the inner RecyclerView held by the RefreshRecyclerView wrapper.
     */
    public void setTopScrollToPosition(int index) {
        mRecyclerView.getRecyclerView().scrollToPosition(index);
    }


    /**
     * toggleSoftInput flips the keyboard's current state for the focused window instead of
     * targeting the given view, so it shows the keyboard only when it is currently hidden.
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mImm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Uses the view's window token, so the view must be attached to a window for the keyboard to
     * be hidden.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager mImm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 设置Popup属性
     */
    private void initPopuSetting() {
        // 设置布局文件
        this.setContentView(mMenuView);
        // 设置弹出窗体宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体显示，隐藏动画
        this.setAnimationStyle(R.style.AnimBottom);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // The popup is focusable and takes touches so the EditText can receive keyboard input.
        this.setTouchable(true);
        // Taps outside the popup do not dismiss it; the back area in the layout is the way to
        // close it.
        this.setOutsideTouchable(false);

    }
}
