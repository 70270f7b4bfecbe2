/*
 * Shows a single-choice list of the strings passed as "selectArray" and puts a check icon on the
 * one equal to "default". It returns the chosen string as "selected" with RESULT_OK. Tapping a row
 * returns at once. Leaving by the back button or the top-left button returns the current value,
 * which is the default or null. The activity and the adapter share one list of SelectItemBean, so
 * flags set in the click handler are the ones the rows draw from.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.yjx.entity.SelectItemBean;

import java.util.ArrayList;
import java.util.List;

public class SelecItemActivity extends BaseActivity {
    private String title;
    /**
     * Replaced in initView by the "default" extra, which may be null.
     */
    private String defaultValue = "";
    /**
     * Stays null unless a non-empty default is given or a row is picked. It is sent back as is.
     */
    private String selectedValue;
    private String[] selectArray;  //所有的选项
    private List<SelectItemBean> items = new ArrayList<SelectItemBean>();

    @BindView(R.id.select_item_lv)
    ListView listview;
    private SelectItemAdapter adapter;

    private String type;

    private void initView() {
        showView(main_left_icon);
        title = this.getIntent().getStringExtra("title");
        defaultValue = this.getIntent().getStringExtra("default");
        type = this.getIntent().getStringExtra("type");

        // A null or empty default leaves selectedValue null, so leaving without a pick returns
        // null.
        if (null != defaultValue && !defaultValue.isEmpty()) {
            selectedValue = defaultValue;
        }

        selectArray = this.getIntent().getStringArrayExtra("selectArray");
        if (null != selectArray && selectArray.length > 0) {
            for (String item : selectArray) {
                SelectItemBean itemBean = new SelectItemBean();
                itemBean.setName(item);
                itemBean.setSelectFlag(false);
                // A null default matches no option. If several options equal the default, all of
                // them get flagged.
                if (item.equals(defaultValue)) {
                    itemBean.setSelectFlag(true);
                }
                items.add(itemBean);
            }
        }
        // A missing title clears the heading instead of keeping whatever text was there.
        if (null != title) {
            main_title.setText(title);
        } else {
            main_title.setText("");
        }

        adapter = new SelectItemAdapter(this);
        listview.setAdapter(adapter);
        // The adapter is given this same list, not a copy, and redraws at once.
        adapter.setItems(items);

        // Returns RESULT_OK even when nothing changed, so the caller always gets an intent back.
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("selected", selectedValue);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back works like the top-left button: the current value is returned with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("selected", selectedValue);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_member_select_item_layout);
        ButterKnife.bind(this);
        initView();
    }


    @OnItemClick(R.id.select_item_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every flag is cleared first, so at most one row ends up checked.
        List<SelectItemBean> items = adapter.getItems();
        for (SelectItemBean item : items) {
            item.setSelectFlag(false);
        }
        SelectItemBean item = (SelectItemBean) parent.getItemAtPosition(position);
        item.setSelectFlag(true);
        selectedValue = item.getName();
        Intent intent = new Intent();
        intent.putExtra("selected", selectedValue);
        setResult(RESULT_OK, intent);
        // The screen closes right after the pick, so the choice returns without a confirm step.
        finish();
    }

    class SelectItemAdapter extends BaseAdapter {
        /**
         * Starts empty, so getCount returns 0 until setItems runs.
         */
        private List<SelectItemBean> items = new ArrayList<SelectItemBean>();
        private Context context;

        public List<SelectItemBean> getItems() {
            return items;
        }

        public void setItems(List<SelectItemBean> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        public SelectItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row id is simply the position.
            return arg0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder2 = null;
            // Rows are reused. A new row is inflated once and its two views are stored in a
            // ViewHolder2 tag, and reused rows read them back instead of searching again.
            if (null == convertView) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.adapter_select_item, null);

                viewHolder2 = new ViewHolder2();
                viewHolder2.text = (TextView) convertView.findViewById(R.id.select_item);
                viewHolder2.icon = (ImageView) convertView.findViewById(R.id.select_item_right_img);
                convertView.setTag(viewHolder2);
            } else {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            }
            SelectItemBean item = (SelectItemBean) getItem(position);
            if (null != item) {
                // The icon is set GONE when the flag is off, so a reused row does not keep a stale
                // tick.
                if (item.getSelectFlag()) {
                    viewHolder2.icon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder2.icon.setVisibility(View.GONE);
                }
                viewHolder2.text.setText(item.getName());
            }

            return convertView;
        }

        class ViewHolder2 {
            TextView text;
            ImageView icon;
        }


    }
}
