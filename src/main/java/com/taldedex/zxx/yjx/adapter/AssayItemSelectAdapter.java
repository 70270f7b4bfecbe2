/*
 * Shows a selectable list of items with a radio-style icon, or a single placeholder row when there
 * is no data. getItemCount and getItemViewType together switch between one empty row and one row
 * per bean, and onCreateViewHolder builds the matching holder. onBindViewHolder forwards clicks to
 * the registered onRecyclerViewListener: item clicks pass the bean, and placeholder clicks call
 * OnEmptyClick. The adapter never changes selection itself; the icon follows each bean's flag the
 * next time rows are bound.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.SelectItemBean;

import java.util.ArrayList;
import java.util.List;

public class AssayItemSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * The list starts empty, so the placeholder row shows before setData is called; setData may
     * also set null, which is treated the same as empty.
     */
    private List<SelectItemBean> dataList = new ArrayList<>();
    private Context mContext;
    private onRecyclerViewListener onRecyclerViewListener;

    public AssayItemSelectAdapter(Context context) {
        mContext = context;
    }

    private SelectItemBean getItem(int position) {
        return dataList.get(position);
    }

    public List<SelectItemBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row, the placeholder, so the empty state can be
        // tapped. Three beans give three rows; zero beans give one.
        return dataList == null || dataList.size() == 0 ? 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on whether the list is empty, not on the position, so item
        // rows and the placeholder never mix in one list.
        return dataList == null || dataList.size() == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewPicHolder) {
            final SelectItemBean bean = getItem(position);
            if (bean != null) {
                ViewPicHolder viewHolder = (ViewPicHolder) holder;
                if (bean.getSelectFlag()){
                    // 选中
                    viewHolder.textViewImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon));
                }else {
                    viewHolder.textViewImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.radio_no_icon));
                }

                viewHolder.textView.setText(bean.getName());
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so setOnRecyclerViewListener must
                        // have been called by then. To move the radio icon, the bean's flag has to
                        // change and the rows must be rebound, for example through setData.
                        onRecyclerViewListener.OnItemClick(bean);
                    }
                });
            }
        } else if (holder instanceof ViewEmptyHolder) {
            ViewEmptyHolder viewHolder = (ViewEmptyHolder) holder;
            viewHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewListener.OnEmptyClick();
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // i is the view type from getItemViewType: VIEW_TYPE_EMPTY gets the placeholder layout and
        // any other value gets an item row.
        if (i == VIEW_TYPE_EMPTY) {
            View emptyView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_assay_item_select_empty_layout, parent, false);
            return new ViewEmptyHolder(emptyView);
        } else {
            return new ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_luassay_item_select_layout, parent, false));
        }
    }

    public void setData(List<SelectItemBean> dataList) {
        // The list is replaced by reference, so getData afterwards returns this same object.
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    public interface onRecyclerViewListener {
        void OnItemClick(SelectItemBean bean);

        void OnEmptyClick();
    }

    public void setOnRecyclerViewListener(onRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public class ViewPicHolder extends RecyclerView.ViewHolder {
        ImageView textViewImg;
        TextView  textView;
        LinearLayout itemLayout;

        public ViewPicHolder(View itemView) {
            super(itemView);
            textViewImg = (ImageView) itemView.findViewById(R.id.item_assay_item_select_tag_img);
            textView = (TextView) itemView.findViewById(R.id.item_assay_item_select_tag);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.item_assay_item_select_layout);
        }
    }

    public class ViewEmptyHolder extends RecyclerView.ViewHolder {
        LinearLayout emptyLayout;

        public ViewEmptyHolder(View itemView) {
            super(itemView);
            emptyLayout = (LinearLayout) itemView.findViewById(R.id.item_assay_item_select_empty_layout);
        }
    }
}
