/*
 * Lists replies with the author's name and position, the reply content, a shortened creation time
 * and a circular avatar. setDataList swaps in a new list and refreshes. getView inflates each row
 * once, caches its four views in a static ViewHolder tag, and rebinds them from the ReplyBean at
 * that position.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.entity.ReplyBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReplyAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReplyBean> mList = new ArrayList<>();

    public ReplyAdapter(Context ctx) {
        mContext = ctx;
    }

    public int getCount() {
        return mList.size();
    }

    /**
     * Returns the live list, not a copy, so edits made through it need a notifyDataSetChanged call
     * to appear.
     */
    public List<ReplyBean> getDataList() {
        return mList;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_reply_adapter, null);
            holder = new ViewHolder();
            holder.mReplyDutyName = (TextView) view.findViewById(R.id.reply_duty_name);
            holder.mHeadImg = view.findViewById(R.id.reply_head_img);
            holder.mReplyContent = (TextView) view.findViewById(R.id.reply_content);
            holder.mReplyTime = (TextView) view.findViewById(R.id.reply_time);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        ReplyBean item = (ReplyBean) getItem(position);
        if (null != item) {
            // Shows the account name followed by the position in parentheses; for example, name
            // "Admin" and position "Editor" give "Admin(Editor)".
            holder.mReplyDutyName.setText(item.getAccountName() + "(" + item.getPosition() + ")");
            String createTime = item.getCreateTime();
            Date date = null;
            try {
                // Expects "yyyy-MM-dd HH:mm:ss"; text in that form is written out below as
                // "yyyy.MM.dd", which drops the time and turns dashes into dots. New formatters
                // are built on each call, so none is shared between rows.
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // keep the raw text when it could not be parsed
            if (date != null) {
                createTime = new SimpleDateFormat("yyyy.MM.dd").format(date);
            }
            holder.mReplyTime.setText(createTime);
            holder.mReplyContent.setText(item.getContent());
            // The picture URL goes through ServerUrls.withMaxImageStyle first, and the application
            // instance, not the row's context, is handed to the image loader along with the head
            // view.
            ImageLoader.loadCircleAvatar(ZxxApplication.getInstance(), ServerUrls.withMaxImageStyle(item.getPicUrl()), holder.mHeadImg);
        }
        return view;
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches the row's four views.
     */
    private static class ViewHolder {
        TextView mReplyDutyName;
        ImageView mHeadImg;
        TextView mReplyContent;
        TextView mReplyTime;
    }

    /**
     * Stores the caller's list by reference and notifies so the visible rows are rebound.
     */
    public void setDataList(List<ReplyBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

}
