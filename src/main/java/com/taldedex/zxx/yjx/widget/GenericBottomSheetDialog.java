/*
 * Builds the whole sheet in code: a white vertical layout with a centred title above a
 * RecyclerView of the options. The selected option is marked before the list is built.
 */
package com.taldedex.zxx.yjx.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taldedex.zxx.adapter.OptionAdapter;
import com.taldedex.zxx.yjx.entity.OptionData;

import java.util.List;

/**
 * 底部选项弹窗（用法、频率、单位等）：标题与选项列表，与当前文字相同的选项标为选中；
 * 点一项回调并收起
 */
public class GenericBottomSheetDialog extends BottomSheetDialog {

    public GenericBottomSheetDialog(Context context, List<OptionData> options, String selected, String title,
                                    OptionAdapter.OnItemClickListener listener) {
        super(context);
        // Sets the flag on the caller's own objects, so every option is reset. Only names equal to
        // selected become true, and a null selected clears all of them. Null entries are skipped.
        for (OptionData option : options) {
            if (option != null) {
                option.setSelectFlag(selected != null && selected.equals(option.getName()));
            }
        }
        // 16 dp in pixels, for example 48 at density 3.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, padding);
        layout.addView(titleView);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives this dialog along with the listener.
        recyclerView.setAdapter(new OptionAdapter(context, this, options, listener));
        layout.addView(recyclerView);
        setContentView(layout);
    }
}
