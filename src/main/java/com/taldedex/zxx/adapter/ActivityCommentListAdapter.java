/*
 * Shows a list of CommentBean items in a RecyclerView, one row per comment with name, time, text,
 * avatar and an optional grid of attached pictures. The adapter keeps the very list passed to
 * setData, so getData and remove act on that list directly. When the stored temporary user id
 * matches a comment's author id, the row's delete icon opens a confirmation dialog. Confirming
 * calls deleteComment, which sends the request, removes the row on status "200" and posts a
 * refresh event once the list is empty. Tapping a picture opens ShowDynamicPhotoActivity with that
 * row's photo list.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.CommentBean;
import com.taldedex.zxx.eventbus.RefreshHistoryCommentRecordListEvent;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.CommentListView;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.activity.ActivityRecordInfoActivity;
import com.taldedex.zxx.yjx.activity.ShowDynamicPhotoActivity;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the only view type; getItemViewType returns it for every position, so all rows use
     * the ViewTypeHolder layout.
     */
    private static final int TYPE = 0;
    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 before setData is called; setData replaces it with
     * the caller's list rather than copying it.
     */
    private List<CommentBean> dataList = new ArrayList<>();
    /**
     * Each bind that has pictures creates a new grid adapter for its own row, so this field only
     * refers to the one created most recently.
     */
    private FishBoneGridViewAdapter dyncmicImageAdapter;

    public ActivityCommentListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new ViewTypeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_comment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // getItem reads dataList directly, so position must lie in 0..size-1.
        final CommentBean obj = getItem(position);
        if (viewHolder instanceof ViewTypeHolder) {
            ViewTypeHolder holder = (ViewTypeHolder) viewHolder;
            if (obj != null) {
                holder.first_name_tv.setText(obj.getUserName());
                holder.first_time_tv.setText(obj.getCreateTime());
                holder.first_comment_tv.setText(obj.getContent());
                ImageLoader.loadUserAvatar(mContext, obj.getUserHeadPic(), holder.head_iv);

                // only the author of a comment may delete it
                String userId = obj.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    if (userId.equals(ZxxApplication.getInstance().getSpUtil().getTempUserId())) {
                        holder.deleteImg.setVisibility(View.VISIBLE);
                        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final SimpleSelectDialog simpleSelectDialog = new SimpleSelectDialog(mContext, "确认删除吗?", "确定", "取消");
                                simpleSelectDialog.show();
                                simpleSelectDialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                                    @Override
                                    public void doCancel() {
                                        simpleSelectDialog.dismiss();
                                    }

                                    @Override
                                    public void doConfirm() {
                                        // The index is looked up with indexOf at confirm time
                                        // instead of using the captured position, so it matches
                                        // the list as it stands then, e.g. after an earlier row
                                        // was removed and the others shifted down by one.
                                        deleteComment(obj.getId(), getData().indexOf(obj));
                                        simpleSelectDialog.dismiss();
                                    }
                                });
                            }
                        });
                    } else {
                        // Hiding the icon here matters because holders are recycled: a row reused
                        // from one of the user's own comments would otherwise keep a visible
                        // delete icon.
                        holder.deleteImg.setVisibility(View.GONE);
                    }
                }

                // The picture area is shown whenever pics is non-empty; empty strings are dropped,
                // and the grid only gets a new adapter when at least one path remains.
                String[] pics = obj.getPics();
                if (pics!=null&&pics.length>0){
                    holder.commentPicsLayout.setVisibility(View.VISIBLE);
                    List<FishBonePhotoBean> imagesList = new ArrayList<>();
                    for (String pic : pics) {
                        if (!TextUtils.isEmpty(pic)) {
                            FishBonePhotoBean photoBean = new FishBonePhotoBean();
                            photoBean.setAttachmentPath(pic);
                            imagesList.add(photoBean);
                        }
                    }
                    if (imagesList.size() > 0) {
                        // The listener captures this row's imagesList, so a tap opens the pictures
                        // of the comment last bound to this grid.
                        setPhotoClickListener(holder.myGridView,imagesList);
                        dyncmicImageAdapter = new FishBoneGridViewAdapter(mContext);
                        holder.myGridView.setAdapter(dyncmicImageAdapter);
                        holder.myGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext, 5.0f));
                        dyncmicImageAdapter.setDy_list(imagesList);
                        dyncmicImageAdapter.notifyDataSetChanged();
                    }
                }else {
                    holder.commentPicsLayout.setVisibility(View.GONE);
                }


            }
        }
    }

    /**
     * Passes the whole list plus the tapped position so the viewer can start at that picture; the
     * Serializable cast holds for the ArrayList built in onBindViewHolder.
     */
    public void setPhotoClickListener(final com.taldedex.zxx.view.MyGridView dyncmic_grid, final List<FishBonePhotoBean> _list) {
        dyncmic_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                Intent intent = new Intent(mContext, ShowDynamicPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("show_list", (Serializable) _list);
                // arg2 is the tapped grid position, e.g. 2 for the third picture.
                bundle.putInt("index", arg2);
                bundle.putInt("flag", 0);
                bundle.putInt("flagFrom", 1);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * mContext must be an ActivityRecordInfoActivity, because the loading indicator and toasts are
     * reached through that cast; any other Context throws ClassCastException.
     */
    private void deleteComment(String commentId, final int position) {
        ((ActivityRecordInfoActivity) mContext).showLoading();
        ZxxRequests.deleteComment(commentId,
                new com.android.volley.Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(org.json.JSONObject response) {
                        LogUtil.logDebug("ActivityCommentListAdapter--", response.toString());
                        ((ActivityRecordInfoActivity) mContext).dismissLoading();
                        // The response is parsed again from its string form; a missing status
                        // gives an empty string from optString, which takes the failure branch and
                        // toasts msg, itself empty if absent.
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String message = jsonObject.optString("msg");
                            String status = jsonObject.optString("status");
                            if (status.equals("200")) {
                                // remove notifies only the deleted row, so the list animates that
                                // removal instead of rebinding every row.
                                remove(position);
                                ((ActivityRecordInfoActivity) mContext).showToast("删除成功");
                                // Once the last comment is gone, subscribers receive
                                // RefreshHistoryCommentRecordListEvent and can reload the history
                                // list.
                                if (getData().size() == 0) {
                                    EventBus.getDefault().post(new RefreshHistoryCommentRecordListEvent("refresh"));
                                }
                            } else {
                                ((ActivityRecordInfoActivity) mContext).showToast(message);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    // Network or server errors only hide the loading indicator and show the
                    // no-network string; the row stays in the list.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((ActivityRecordInfoActivity) mContext).dismissLoading();
                        ((ActivityRecordInfoActivity) mContext).showToast(mContext.getResources().getString(R.string.no_network));
                    }
                });
    }

    /**
     * Returns the live list, not a copy, so callers that change it must also call a notify method.
     */
    public List<CommentBean> getData() {
        return dataList;
    }

    public void setData(List<CommentBean> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * index must be valid for dataList; List.remove throws IndexOutOfBoundsException otherwise,
     * before the notify runs.
     */
    public void remove(int index) {
        getData().remove(index);
        this.notifyItemRemoved(index);
    }

    private CommentBean getItem(int pos) {
        return dataList.get(pos);
    }


    public interface ItemClickListener {
        public void onItemClicked(View view, int position);
    }


    /**
     * Looks up the child views once per inflated row, so rebinding a recycled row needs no
     * findViewById calls.
     */
    public class ViewTypeHolder extends RecyclerView.ViewHolder {
        RelativeLayout comment_rel;
        CommentListView commentList;
        TextView first_time_tv;
        TextView first_comment_tv;
        TextView first_name_tv;
        ImageView thumbs_up_iv;
        RelativeLayout thumbs_up_rel;
        ImageView head_iv;
        TextView hot_new_tv;
        MyGridView myGridView;
        LinearLayout commentPicsLayout;
        ImageView deleteImg;

        public ViewTypeHolder(View itemView) {
            super(itemView);
            thumbs_up_rel = (RelativeLayout) itemView.findViewById(R.id.thumbs_up_rel);
            commentList = (CommentListView) itemView.findViewById(R.id.commentList);
            first_time_tv = (TextView) itemView.findViewById(R.id.first_time_tv);
            first_comment_tv = (TextView) itemView.findViewById(R.id.first_comment_tv);
            thumbs_up_iv = (ImageView) itemView.findViewById(R.id.thumbs_up_iv);
            first_name_tv = (TextView) itemView.findViewById(R.id.first_name_tv);
            head_iv = (ImageView) itemView.findViewById(R.id.head_iv);
            hot_new_tv = (TextView) itemView.findViewById(R.id.hot_new_tv);
            myGridView = itemView.findViewById(R.id.pics_grid);
            commentPicsLayout = itemView.findViewById(R.id.comment_pics_layout);
            deleteImg = itemView.findViewById(R.id.delete_comment_img);
        }
    }

}
