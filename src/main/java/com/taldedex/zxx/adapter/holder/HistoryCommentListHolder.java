/*
 * Binds one activity comment into a history list row: author, time, text, avatar, an optional grid
 * of attached photos, and a delete button on the current user's own comments. Delete asks for
 * confirmation in a SimpleSelectDialog, then calls ZxxRequests.deleteComment. On a "200" status it
 * removes the row from the shared adapter and, if the list becomes empty, posts
 * RefreshHistoryCommentRecordListEvent. Photo taps open ShowDynamicPhotoActivity with the full
 * photo list and the tapped index. The context is cast to ActivityCommentListActivity for loading
 * and toasts, so the holder must be created inside that activity.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.ActivityHistoryCommentListAdapter;
import com.taldedex.zxx.adapter.FishBoneGridViewAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.CommentBean;
import com.taldedex.zxx.eventbus.RefreshHistoryCommentRecordListEvent;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.activity.ActivityCommentListActivity;
import com.taldedex.zxx.yjx.activity.ShowDynamicPhotoActivity;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryCommentListHolder extends BaseViewHolder<CommentBean> {
    private static final String TAG = "--HistoryCommentListHolder--";

    private Context mContext;

    /**
     * The adapter holding this row. deleteComment removes the deleted item from it directly.
     */
    private ActivityHistoryCommentListAdapter mAdapter;

    RelativeLayout comment_rel;
    LinearLayout commentPicsLayout;
    RelativeLayout thumbs_up_rel;
    ImageView thumbs_up_iv;
    TextView first_time_tv;
    TextView first_name_tv;
    TextView first_comment_tv;
    ImageView head_iv;
    MyGridView myGridView;
    ImageView deleteImg;
    /**
     * One per holder, reused on every bind that has photos.
     */
    private FishBoneGridViewAdapter dyncmicImageAdapter;

    public HistoryCommentListHolder(ViewGroup parent, Context context, ActivityHistoryCommentListAdapter
			adapter) {
		super(parent, R.layout.item_activity_comment);
		mContext = context;
		dyncmicImageAdapter = new FishBoneGridViewAdapter(mContext);
		mAdapter = adapter;
	}

	/**
	 * Shows the loading indicator before the request, and both the success and error callbacks
	 * dismiss it first. pos is the adapter position read when the user confirms the dialog.
	 */
	private void deleteComment(String id, final int pos) {
		((ActivityCommentListActivity) mContext).showLoading();
		ZxxRequests.deleteComment(id, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				LogUtil.logDebug(TAG, response.toString());
                ((ActivityCommentListActivity) mContext).dismissLoading();
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String msg = obj.optString("msg");
                    // This response reports success in "status", not "result", and shows the
                    // server's "msg" on failure. A body that fails to parse is caught and printed
                    // after loading has already been dismissed.
                    if (obj.optString("status").equals("200")) {
                        // notifyDataSetChanged rebinds every row, so the listeners of the
                        // remaining rows are rebuilt for the new positions.
                        mAdapter.remove(pos);
                        mAdapter.notifyDataSetChanged();
                        ((ActivityCommentListActivity) mContext).showToast("删除成功");
                        // The refresh event is posted only when the last comment has been removed.
                        if (mAdapter.getDataList().size() == 0) {
                            EventBus.getDefault().post(new RefreshHistoryCommentRecordListEvent("refresh"));
                        }
                    } else {
                        ((ActivityCommentListActivity) mContext).showToast(obj.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				((ActivityCommentListActivity) mContext).dismissLoading();
                ((ActivityCommentListActivity) mContext).showToast(mContext.getResources().getString(R.string
                        .no_network));

			}
		});
	}

	/**
	 * Replaces the grid's item listener with one that captures this bind's photo list. The list is
	 * passed as Serializable; setData supplies an ArrayList, which implements Serializable. index
	 * is the tapped cell, and flag and flagFrom are fixed extras.
	 */
	public void setPhotoClickListener(MyGridView mgv, final List<FishBonePhotoBean> list) {

		mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
									long arg3) {
				Intent intent = new Intent(mContext, ShowDynamicPhotoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("show_list", (Serializable) list);
				bundle.putInt("index", position);
				bundle.putInt("flag", 0);
				bundle.putInt("flagFrom", 1);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
	}

    /**
     * 设置时间格式
     */
    public String getFormatReleaseTime(String createTime) {
        // Same conversion as the article holder: "yyyy-MM-dd HH:mm:ss" in, "yyyy.MM.dd" out. Null,
        // empty or unparseable input returns "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//创建日期,时间格式化对象
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");

        try {
            if (!TextUtils.isEmpty(createTime)) {
                Date date = sdf.parse(createTime);//将给定的字符串中的日期提取出来
                return sdf2.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();

        comment_rel = (RelativeLayout) findViewById(R.id.comment_rel);

        thumbs_up_rel = (RelativeLayout) findViewById(R.id.thumbs_up_rel);

        commentPicsLayout = (LinearLayout) findViewById(R.id.comment_pics_layout);

        first_time_tv = (TextView) findViewById(R.id.first_time_tv);

        first_comment_tv = (TextView) findViewById(R.id.first_comment_tv);

        thumbs_up_iv = (ImageView) findViewById(R.id.thumbs_up_iv);

        first_name_tv = (TextView) findViewById(R.id.first_name_tv);

        head_iv = (ImageView) findViewById(R.id.head_iv);

        myGridView = (MyGridView) itemView.findViewById(R.id.pics_grid);

        deleteImg = (ImageView) itemView.findViewById(R.id.delete_comment_img);
    }

    @Override
    public void onItemViewClick(final CommentBean object) {
        super.onItemViewClick(object);

    }

    @Override
    public void setData(final CommentBean obj) {
        super.setData(obj);

        first_name_tv.setText(obj.getUserName());

        first_time_tv.setText(obj.getCreateTime());

        first_comment_tv.setText(obj.getContent());

        ImageLoader.loadUserAvatar(mContext, obj.getUserHeadPic(), head_iv);
        //当前评论人的userId为当前登录的userId时显示删除操作
        String ObjUserId = obj.getUserId();
        // The comment's user id is compared with getTempUserId. A null or empty user id never
        // shows delete, and every other row sets the button to GONE, because recycled views keep
        // their last state.
        if (!TextUtils.isEmpty(ObjUserId) && ObjUserId.equals(ZxxApplication.getInstance().getSpUtil().getTempUserId()
        )) {
            deleteImg.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind, so it always deletes the bean currently bound
            // to this row.
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "确认删除吗?",
                            "确定", "取消");
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            // The position is read when the user confirms, not when the row was
                            // bound, so it accounts for rows removed in between.
                            deleteComment(obj.getId(), getAdapterPosition());
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else {
            deleteImg.setVisibility(View.GONE);
        }

        String[] pics = obj.getPics();
        // Blank URLs are skipped. An array of three entries with one blank gives two photos, and
        // grid indexes match the photo list passed to the viewer. If every entry is blank, the
        // layout stays visible but the grid is not rebound.
        if (pics != null && pics.length > 0) {
            commentPicsLayout.setVisibility(View.VISIBLE);
            List<FishBonePhotoBean> photoList = new ArrayList<>();
            for (String url : pics) {
                if (!TextUtils.isEmpty(url)) {
                    FishBonePhotoBean photoBean = new FishBonePhotoBean();
                    photoBean.setAttachmentPath(url);
                    photoList.add(photoBean);
                }
            }
            if (photoList.size() > 0) {
                setPhotoClickListener(myGridView, photoList);
                myGridView.setAdapter(dyncmicImageAdapter);
                // The grid uses 5dp horizontal spacing between photos.
                myGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext, 5f));
                dyncmicImageAdapter.setDy_list(photoList);
                dyncmicImageAdapter.notifyDataSetChanged();
            }
        } else {
            // Rows without photos set the picture block to GONE, so a recycled row does not show
            // old images.
            commentPicsLayout.setVisibility(View.GONE);
        }

    }

}
