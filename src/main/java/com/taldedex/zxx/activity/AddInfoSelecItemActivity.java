/*
 * Shows a single-choice list built from the "selectArray" extra, with the entry equal to the
 * "default" extra pre-checked, and saves the choice as the user's sex. An item click clears every
 * flag, flags the clicked item and stores its name in selectedValue. The save button maps 男 to "1"
 * and 女 to "2" and sends that code through ZxxRequests.updateProfileField under the field name
 * "sex"; on result "200" the chosen text is returned under "select" with RESULT_OK. Back also
 * returns selectedValue with RESULT_OK without saving it. SelectItemAdapter draws each name and
 * shows the check icon on the flagged item.
 */
package com.taldedex.zxx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.yjx.entity.SelectItemBean;
import com.taldedex.zxx.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息选择页面，选择并提交性别
 */
public class AddInfoSelecItemActivity extends BaseActivity {


    @BindView(R.id.select_item_lv)
    ListView listview;
    /**
     * After setItems the adapter holds the same list object as items, so flag changes made through
     * either one are visible in both.
     */
    SelectItemAdapter adapter;

    private String sexCode;
    /**
     * Overwritten by the "default" extra in initView, which may set it to null.
     */
    private String defaultValue = "";
    private String titleText;

    private String[] selectArray;
    /**
     * Current choice; set from the default only when the default is non-empty, otherwise null
     * until an item is clicked.
     */
    private String selectedValue;
    /**
     * Built once in initView; an entry is pre-flagged only when its text equals the default
     * exactly.
     */
    private List<SelectItemBean> items = new ArrayList<SelectItemBean>();

    private String typeExtra;//type

    private void initView() {
        showView(main_left_icon, up_info);
        up_info.setText("保存");
        titleText = getIntent().getStringExtra("title");
        defaultValue = getIntent().getStringExtra("default");
        typeExtra = getIntent().getStringExtra("type");
        if (defaultValue != null && !defaultValue.isEmpty()) {
            selectedValue = defaultValue;
        }
        selectArray = getIntent().getStringArrayExtra("selectArray");
        // A null or empty array leaves the list empty.
        if (selectArray != null) {
            if (selectArray.length > 0) {
                for (String str : selectArray) {
                    SelectItemBean bean = new SelectItemBean();
                    bean.setName(str);
                    bean.setSelectFlag(false);
                    // equals returns false when defaultValue is null, so in that case no entry
                    // starts checked.
                    if (str.equals(defaultValue)) {
                        bean.setSelectFlag(true);
                    }
                    items.add(bean);
                }
            }
        }

        // A missing "title" extra leaves the title blank.
        if (titleText != null) {
            main_title.setText(titleText);
        } else {
            main_title.setText("");
        }
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitSex();
            }
        });
        adapter = new SelectItemAdapter(this);
        listview.setAdapter(adapter);
        adapter.setItems(items);
    }

    /**
     * 修改用户的性别
     */
    private void submitSex() {
        // For example, a selection of 女 sets sexCode to "2"; any other value leaves sexCode as it
        // was, since the field is never cleared between calls.
        if ("男".equals(selectedValue)) {
            sexCode = "1";
        } else if ("女".equals(selectedValue)) {
            sexCode = "2";
        }
        // sexCode is empty only until a selection has mapped to a code at least once.
        if (TextUtils.isEmpty(sexCode)) {
            showToast("请选择性别");
            return;
        }
        showLoading();
        ZxxRequests.updateProfileField(spt.getUserId(), sexCode, "sex",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        LogUtil.logDebug("-----AddInfoSelecItemActivity", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // optString yields "" for a missing result, so that case shows the mes
                            // toast.
                            if (jsonObject.optString("result").equals("200")) {
                                Intent intent = new Intent();
                                // Returns the displayed text, for example 女, not the code "2".
                                intent.putExtra("select", selectedValue);
                                setResult(RESULT_OK, intent);
                                AddInfoSelecItemActivity.this.finish();
                            } else {
                                showToast(jsonObject.optString("mes"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        showToast(getResources().getString(R.string.no_network));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Reports the current selection with RESULT_OK even if it was never submitted, and sends
        // null when nothing was chosen and there was no default.
        Intent i = new Intent();
        i.putExtra("select", selectedValue);
        setResult(RESULT_OK, i);
        finish();
    }


    @OnItemClick(R.id.select_item_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first keeps exactly one item checked; with three items and the
        // second clicked, the flags end as false, true, false.
        for (SelectItemBean bean : adapter.getItems()) {
            bean.setSelectFlag(false);
        }
        SelectItemBean bean = (SelectItemBean) parent.getItemAtPosition(position);
        bean.setSelectFlag(true);
        selectedValue = bean.getName();
        // The redraw moves the check icon to the newly flagged item.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_select_item_layout);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Draws SelectItemBean rows, showing the check icon only for the item whose select flag is
     * set.
     */
    class SelectItemAdapter extends BaseAdapter {
        private Context context;
        private List<SelectItemBean> items = new ArrayList<>();

        public SelectItemAdapter(Context context) {
            this.context = context;
        }

        public List<SelectItemBean> getItems() {
            return this.items;
        }

        /**
         * Keeps the list object passed in rather than a copy, then redraws.
         */
        public void setItems(List<SelectItemBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder;
            // Inflates item_select only when there is no row to reuse; reused rows get their
            // ViewHolder2 back from the view's tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_select, null);
                holder = new ViewHolder2();
                holder.name = (TextView) convertView.findViewById(R.id.select_item);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.select_item_right_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            SelectItemBean bean = (SelectItemBean) getItem(position);
            if (bean != null) {
                // Both visibility branches are set on every call because a reused row may still
                // show the icon of a previous item.
                if (bean.getSelectFlag()) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                }

                holder.name.setText(bean.getName());

            }
            return convertView;
        }


        class ViewHolder2 {
            TextView name;
            ImageView checkIcon;
        }
    }

}
