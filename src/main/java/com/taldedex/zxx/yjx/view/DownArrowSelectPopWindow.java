/*
 * A small drop-down popup offers three page sizes, 20, 30 and 50, and passes the chosen one to a
 * listener. The constructor inflates the layout and wires each row once. Callers then set the
 * listener and call showPopupWindow with an anchor view. A row click reports its value if a
 * listener is set, then dismisses the popup.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.DensityUtils;

public class DownArrowSelectPopWindow extends PopupWindow {

    private Context context;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * Values handed to the listener. Index 0, 1 and 2 pair with the 20, 30 and 50 rows and their
     * fixed label texts below, so changing a value means changing its label too.
     */
    private int[] counts = new int[]{20, 30, 50};

    public DownArrowSelectPopWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(context).inflate(R.layout.down_arrow_select_popu_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup close it, and in that
        // case the listener is not called.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // Alpha is zero, so the window behind the inflated layout is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出框的背景
        setBackgroundDrawable(dw);

        LinearLayout ll_count_20 = (LinearLayout) contentView.findViewById(R.id.ll_count_20);
        LinearLayout ll_count_30 = (LinearLayout) contentView.findViewById(R.id.ll_count_30);
        LinearLayout ll_count_50 = (LinearLayout) contentView.findViewById(R.id.ll_count_50);
        TextView tv_count_20 = (TextView) contentView.findViewById(R.id.tv_count_20);
        TextView tv_count_30 = (TextView) contentView.findViewById(R.id.tv_count_30);
        TextView tv_count_50 = (TextView) contentView.findViewById(R.id.tv_count_50);
        tv_count_20.setText("20条");
        tv_count_30.setText("30条");
        tv_count_50.setText("50条");
        // The null check lets a row work before setOnItemSelectedListener is called, and the popup
        // still closes.
        ll_count_20.setOnClickListener(v -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(counts[0]);
            }
            dismiss();
        });
        ll_count_30.setOnClickListener(v -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(counts[1]);
            }
            dismiss();
        });
        ll_count_50.setOnClickListener(v -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(counts[2]);
            }
            dismiss();
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Works as a toggle: a call while the popup is showing closes it instead of reopening. The
     * offsets come from DensityUtils.dip2px of 0 horizontally and 5 vertically.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // 以下拉方式显示popupwindow
            showAsDropDown(parent, DensityUtils.dip2px(context, 0.0F), DensityUtils.dip2px(context, 5.0F));
        } else {
            this.dismiss();
        }
    }

    public interface OnItemSelectedListener {
        /**
         * Receives the page size from counts, such as 30, not the row's position.
         */
        void onItemSelected(int position);
    }
}
