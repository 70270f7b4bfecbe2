/*
 * Shows a centered list dialog of five speed choices and reports the one picked. The constructor
 * pairs each label with its float value into SwitchItemModel objects. initList inflates the
 * layout, binds those models to the list through an ArrayAdapter and stores the callback. initList
 * has to run before show because onCreate sets no content; a tap dismisses the dialog and passes
 * on the matching model.
 */
package com.taldedex.zxx.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.SwitchItemModel;

import java.util.ArrayList;
import java.util.List;

public class SwitchSpeedDialog extends Dialog {

    private Context mContext;

    private OnListItemClickListener onItemClickListener;
    private ListView listView = null;
    private ArrayAdapter<SwitchItemModel> adapter = null;

    /**
     * String数组必须按照顺序排列
     */
    List<SwitchItemModel> mSpeedList;
    /**
     * Labels and values are paired by index, so both arrays must keep the same length and order;
     * index 2, for example, yields the model with "1.25X" and 1.25f.
     */
    private String[] mSpeedName = {"0.5X", "1X", "1.25X", "1.5X", "2X"};
    private float[] mSpeedValue = {0.5f, 1.0f, 1.25f,1.5f, 2.0f};

    public SwitchSpeedDialog(Context context) {
        super(context, R.style.dialog_style);
        mSpeedList =new ArrayList<>();
        mContext = context;
        mSpeedList.clear();
        for (int i = 0; i < mSpeedName.length; i++) {
            SwitchItemModel model = new SwitchItemModel(mSpeedName[i], mSpeedValue[i]);
            mSpeedList.add(model);
        }
    }



    public void initList(OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        View view = LayoutInflater.from(mContext).inflate(R.layout.switch_video_dialog, null);
        listView = view.findViewById(R.id.switch_dialog_list);
        setContentView(view);
        // ArrayAdapter shows each model's toString in the item layout and wraps mSpeedList itself,
        // so a row position is also an index into that list.
        adapter = new ArrayAdapter<>(mContext, R.layout.switch_video_dialog_item, mSpeedList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener());
        Window window = getWindow();
        window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public interface OnListItemClickListener {
        void onItemClick(SwitchItemModel model);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SwitchSpeedDialog.this.dismiss();
            // The dialog is dismissed first, then the callback gets the model at the tapped
            // position, for example 1.5f for the fourth row. The callback must already have been
            // passed to initList.
            onItemClickListener.onItemClick(mSpeedList.get(position));
        }
    }
}
