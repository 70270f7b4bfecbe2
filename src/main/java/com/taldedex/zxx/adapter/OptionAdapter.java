/*
 * Fills a bottom-sheet option list where each row shows an OptionData name, highlighted with a
 * check icon when its select flag is set. A row tap first passes the option to the
 * OnItemClickListener and then dismisses the GenericBottomSheetDialog; either may be null and is
 * then skipped. The option list is held by reference and must not be null, since getItemCount
 * reads its size.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.OptionData;
import com.taldedex.zxx.yjx.widget.GenericBottomSheetDialog;

import java.util.List;

/**
 * @Description: List选项
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {

    private List<OptionData> optionList;
    private Context context;
    private OnItemClickListener listener;
    private GenericBottomSheetDialog dialog;

    public OptionAdapter(Context context, GenericBottomSheetDialog dialog, List<OptionData> optionList, OnItemClickListener listener) {
        this.context = context;
        this.optionList = optionList;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        // A null option leaves the recycled row's text and icon as they were, and a tap on that
        // row then reports null.
        final OptionData option = optionList.get(position);
        if (option != null) {
            holder.mSelectTv.setText(option.getName());
            // Both branches set the colour and the icon visibility, because a recycled holder may
            // still carry the other state.
            if (option.getSelectFlag()) {
                holder.mSelectTv.setTextColor(Color.parseColor("#32C6F4"));
                holder.mSelectImage.setVisibility(View.VISIBLE);
            } else {
                holder.mSelectTv.setTextColor(context.getResources().getColor(R.color.c3));
                holder.mSelectImage.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener runs before dismiss, so the dialog is still open when the listener
                // runs.
                if (listener != null) {
                    listener.onItemClick(option);
                }
                if (dialog != null) {//点击收起底部弹窗
                    dialog.dismiss();
                }
            }
        });
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sheet_dialog_select_item, parent, false);
        return new OptionViewHolder(view);
    }

    public interface OnItemClickListener {

        void onItemClick(OptionData option);
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        TextView mSelectTv;

        ImageView mSelectImage;

        public OptionViewHolder(View view) {
            super(view);
            mSelectTv = (TextView) view.findViewById(R.id.select_item);
            mSelectImage = (ImageView) view.findViewById(R.id.select_item_img);
        }
    }
}
