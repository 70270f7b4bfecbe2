/*
 * Shows symptom groups in a RecyclerView, or a single empty-state row when there is no data.
 * setData stores the group list and a status code, then rebinds. Each group row shows a title,
 * coloured by its text, above child rows inflated per symptom. Each child row shows a level icon
 * and, for some titles, a level text. The empty row's message and button depend on the status and
 * on whether the type passed at construction is "look". Tapping the empty row forwards to the
 * listener set through setOnRecyclerViewListener.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.SymptomInfoBean;
import com.taldedex.zxx.yjx.entity.SymptomInfoDataBean;

import java.util.ArrayList;
import java.util.List;

public class SymptomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * VIEW_TYPE_EMPTY and VIEW_TYPE_ITEM are the only values getItemViewType returns, and
     * onCreateViewHolder picks a layout by them.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private Context mContext;
    /**
     * Compared with "look" when binding the empty row; that value hides the record button in every
     * status.
     */
    private String mType;
    /**
     * Status code from setData. "1" and "2" select fixed empty-state messages; any other value,
     * this default "0" included, leaves the row usable outside look mode.
     */
    private String mStaus = "0";

    public SymptomListAdapter(Context context, String type) {
        mContext = context;
        mType = type;
    }

    /**
     * Replaced wholesale by setData, which may pass null; getItemCount and getItemViewType treat
     * null the same as empty.
     */
    private List<SymptomInfoDataBean> dataList = new ArrayList<>();

    private SymptomInfoDataBean getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Returns the backing list itself, so edits made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<SymptomInfoDataBean> getData() {
        return dataList;
    }

    /**
     * Keeps one row when there is no data so the empty-state view appears; an empty or null list
     * gives 1, and three groups give 3.
     */
    @Override
    public int getItemCount() {
        if (dataList == null || dataList.size() == 0) {
            return 1;
        } else {
            return dataList.size();
        }
    }

    /**
     * Agrees with getItemCount: with no data the only position, 0, is the empty row; otherwise
     * every position is a group row.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList == null || dataList.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SymptomListAdapter.ViewPicHolder) {
            SymptomInfoDataBean bean = getItem(position);
            if (bean != null) {
                SymptomListAdapter.ViewPicHolder itemHolder = (SymptomListAdapter.ViewPicHolder) holder;
                String title = bean.getTitle();
                itemHolder.title.setText(title);
                setTitleColor(itemHolder.title, title);
                List<SymptomInfoBean> childList = bean.getSmsList();
                // Holders are recycled, so child rows from an earlier bind are cleared first;
                // without this they would pile up under the new group.
                itemHolder.contentLayout.removeAllViews();
                if (childList != null && childList.size() > 0) {
                    for (SymptomInfoBean childBean : childList) {
                        // Every symptom gets a freshly inflated row, so the strike-through flag
                        // and icon set below never carry over to another group.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_symptom_info_item_level_layout, itemHolder.contentLayout, false);
                        TextView name = view.findViewById(R.id.item_symptom_item_name_tv);
                        ImageView produceImg = view.findViewById(R.id.item_symptom_item_level_img);
                        TextView desMtTv = view.findViewById(R.id.item_symptom_item_level_tv);
                        name.setText(childBean.getSymptomTitle());
                        // For the title tested here, the old level picks the icon and the name is
                        // struck through; every other group shows the current level.
                        if("消失症状".equals(title)){
                            name.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            setChangeLevel(produceImg, childBean.getOldSymptomLevel());
                        }else{
                            setChangeLevel(produceImg, childBean.getNowSymptomLevel());
                        }
                        setLevelColor(title, desMtTv, childBean.getNowLevel());
                        itemHolder.contentLayout.addView(view);
                    }
                }
            }
        } else if (holder instanceof SymptomListAdapter.ViewEmptyHolder) {
            SymptomListAdapter.ViewEmptyHolder itemHolder = (SymptomListAdapter.ViewEmptyHolder) holder;
            // In look mode the empty row is never tappable and only the message varies. "1" and
            // "2" have fixed texts, and any other status falls to the last branch.
            if ("look".equals(mType)) {
                itemHolder.emptyLayout.setEnabled(false);
                itemHolder.emptyBtnTv.setVisibility(View.GONE);
                if ("1".equals(mStaus)) {
                    itemHolder.emptyDesTv.setText("信息已收集，处理中...");
                } else if ("2".equals(mStaus)) {
                    itemHolder.emptyDesTv.setText("无症状");
                } else {
                    itemHolder.emptyDesTv.setText("当前未收集");
                }
            } else {
                // Outside look mode, statuses "1" and "2" lock the row and hide the button. Any
                // other status, such as the default "0", enables the row and shows the button.
                itemHolder.emptyBtnTv.setText("记录症状表现");
                if ("1".equals(mStaus)) {
                    itemHolder.emptyDesTv.setText("信息已收集，处理中...");
                    itemHolder.emptyLayout.setEnabled(false);
                    itemHolder.emptyBtnTv.setVisibility(View.GONE);
                } else if ("2".equals(mStaus)) {
                    itemHolder.emptyDesTv.setText("无症状");
                    itemHolder.emptyLayout.setEnabled(false);
                    itemHolder.emptyBtnTv.setVisibility(View.GONE);
                } else {
                    itemHolder.emptyDesTv.setText("当前未收集");
                    itemHolder.emptyLayout.setEnabled(true);
                    itemHolder.emptyBtnTv.setVisibility(View.VISIBLE);
                }
            }
            // The listener is reattached on every bind, and a disabled layout does not handle
            // taps. addRecord is therefore reached only in the enabled state.
            itemHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewListener.addRecord();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty layout is inflated from the parent's context, while group rows use the
        // constructor's context.
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_conclusion_empty_layout, parent, false);
            return new SymptomListAdapter.ViewEmptyHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_symptom_info_layout, parent, false);
            return new SymptomListAdapter.ViewPicHolder(view);
        }
    }

    /**
     * Group row: a title above a container that onBindViewHolder refills with one child view per
     * symptom.
     */
    public class ViewPicHolder extends RecyclerView.ViewHolder {

        TextView title;
        LinearLayout contentLayout;

        public ViewPicHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_symptom_info_title);
            contentLayout = itemView.findViewById(R.id.item_symptom_content_layout);
        }
    }

    /**
     * Empty-state row: a description text, a record-button label and the container that takes the
     * click.
     */
    public class ViewEmptyHolder extends RecyclerView.ViewHolder {
        TextView emptyDesTv;
        TextView emptyBtnTv;
        LinearLayout emptyLayout;

        public ViewEmptyHolder(View itemView) {
            super(itemView);
            emptyDesTv = itemView.findViewById(R.id.item_health_conclusion_empty_des_title);
            emptyBtnTv = itemView.findViewById(R.id.item_health_conclusion_empty_title);
            emptyLayout = itemView.findViewById(R.id.item_health_conclusion_empty_layout);
        }
    }

    /**
     * Stores the list reference and the status, then rebinds every row. Passing null or an empty
     * list shows the empty row with a message chosen by the status.
     */
    public void setData(List<SymptomInfoDataBean> list, String status) {
        this.dataList = list;
        this.mStaus = status;
        notifyDataSetChanged();
    }

    /**
     * Maps the level strings "1" to "4" to one of four icons. Any other value, null included,
     * leaves the image as the inflated layout set it.
     */
    public void setChangeLevel(ImageView img, String level) {
        if ("1".equals(level)) {
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one_ge_icon));
        } else if ("2".equals(level)) {
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.two_ge_icon));
        } else if ("3".equals(level)) {
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.three_ge_icon));
        } else if ("4".equals(level)) {
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.four_ge_icon));
        }
    }

    /**
     * Visibility is reset first because a recycled holder may have had its title hidden by an
     * earlier bind. A title matching no branch keeps the colour the view already had.
     */
    public void setTitleColor(TextView text, String title) {
        text.setVisibility(View.VISIBLE);
        if ("新发症状".equals(title)) {
            text.setTextColor(Color.parseColor("#ffcc33"));
        } else if ("加重症状".equals(title)) {
            text.setTextColor(Color.parseColor("#ea5456"));
        } else if ("缓解症状".equals(title)) {
            text.setTextColor(Color.parseColor("#69d0d0"));
        } else if ("不变症状".equals(title)) {
            text.setTextColor(Color.parseColor("#ff9900"));
        } else if ("消失症状".equals(title)) {
            text.setTextColor(Color.parseColor("#99cc33"));
        }else if ("单次症状".equals(title)) {
            text.setVisibility(View.GONE);
        }
    }

    /**
     * Only two titles fill the level text. The first prefixes a plus sign, so nowLevel "2" shows
     * "+2"; the second shows the value unchanged. Other groups keep the inflated text.
     */
    public void setLevelColor(String title, TextView desTv, String nowLevel) {
        if ("加重症状".equals(title)) {
            desTv.setTextColor(Color.parseColor("#ea5456"));
            desTv.setText("+" + nowLevel);
        } else if ("缓解症状".equals(title)) {
            desTv.setTextColor(Color.parseColor("#99cc33"));
            desTv.setText(nowLevel);
        }
    }

    /**
     * Receives addRecord when the enabled empty row is tapped; it is assigned only through
     * setOnRecyclerViewListener.
     */
    private onRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(SymptomListAdapter.onRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Single callback, fired by the empty row's click handler.
     */
    public interface onRecyclerViewListener {
        void addRecord();
    }
}
