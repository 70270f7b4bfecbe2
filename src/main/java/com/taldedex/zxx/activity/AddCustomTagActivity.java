/*
 * Lets the user pick a tag from a fixed list or type a custom one, and hands the choice back to
 * the caller as the "select" extra with RESULT_OK. initView reads the "type", "id" and "default"
 * extras, builds one SelectItemBean per preset with the default marked, and gives that list to
 * TagAdapter for display. When type is "update", a choice is stored only after saveTag sends it
 * with the entity id and the server answers "200". In any other mode, a tap finishes the screen at
 * once. onCreate must bind views before calling initView, because initView uses listview.
 */
package com.taldedex.zxx.activity;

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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.yjx.entity.SelectItemBean;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.CustomEditTagDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomTagActivity extends BaseActivity {

    /**
     * The value "update" switches the screen to saving on the server; any other value, or none,
     * returns the choice directly.
     */
    private String type;
    /**
     * Sent together with the chosen tag in saveTag.
     */
    private String entityId;
    @BindView(R.id.select_item_lv)
    ListView listview;
    
    /**
     * The last element must stay the custom-entry item, because onItemClick treats the last
     * position as the one that opens the text dialog.
     */
    private String presetTags[] = {"自己", "父亲", "母亲", "岳父", "岳母", "公公", "婆婆", "爷爷", "奶奶", "姥姥", "姥爷", "自定义"};
    private TagAdapter adapter;
    private String defaultTag = "";
    private List<SelectItemBean> items = new ArrayList<>();
    /**
     * Returned on every exit path; stays null if no default was passed and nothing was picked.
     */
    private String selectedName;

    private void initView() {
        type = getIntent().getStringExtra("type");
        entityId = getIntent().getStringExtra("id");
        showView(main_left_icon);

        main_title.setText("选择标签");
        // A Save action is shown only in update mode, and it sends the current selection without
        // leaving first.
        if ("update".equals(type)) {
            showView(up_info);
            up_info.setText("保存");
            main_right_layout.setEnabled(true);
            main_right_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveTag();
                }
            });
        }

        // Returns the current selection even in update mode, where it may not have been saved yet.
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("select", selectedName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        defaultTag = getIntent().getStringExtra("default");
        // A null or empty default leaves selectedName null and no row checked.
        if (defaultTag != null && !defaultTag.isEmpty()) {
            selectedName = defaultTag;

        }

        if (presetTags != null && presetTags.length > 0) {
            for (String item : presetTags) {
                SelectItemBean bean = new SelectItemBean();
                bean.setName(item);
                bean.setSelectFlag(false);
                // A default that matches no preset, such as a previously typed custom tag, checks
                // no row but is still returned as selectedName.
                if (item.equals(defaultTag)) {
                    bean.setSelectFlag(true);
                }
                items.add(bean);
            }
        }

        adapter = new TagAdapter(this);
        listview.setAdapter(adapter);
        // The adapter keeps this same list object, so flags changed through adapter.getItems()
        // also change items.
        adapter.setItems(items);
    }

    @OnItemClick(R.id.select_item_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last entry lets the user type a custom tag.
        if (position == adapter.getItems().size() - 1) {
            final CustomEditTagDialog dialog = new CustomEditTagDialog(this);
            dialog.setClickListener(new CustomEditTagDialog.ClickListenerInterface() {
                @Override
                public void doConfirm(String string) {
                    selectedName = string;

                    if ("update".equals(type)) {
                        dialog.dismiss();
                        saveTag();
                    } else {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("select", selectedName);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }

                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            // All flags are cleared first so that exactly one row shows the check icon.
            for (SelectItemBean bean : adapter.getItems()) {
                bean.setSelectFlag(false);
            }
            // getItemAtPosition returns the adapter's own bean, so setting its flag here changes
            // what the next notifyDataSetChanged draws.
            SelectItemBean bean = (SelectItemBean) parent.getItemAtPosition(position);
            bean.setSelectFlag(true);
            selectedName = bean.getName();
            adapter.notifyDataSetChanged();

            // In update mode the tap only moves the check mark; the Save action sends it.
            if (!"update".equals(type)) {
                Intent intent = new Intent();
                intent.putExtra("select", selectedName);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Sends entityId and selectedName; a result of "200" returns the tag and finishes, any other
     * result shows the server's "mes" text and stays, and a network error shows the no_network
     * string. Both callbacks hide the loading indicator.
     */
    private void saveTag() {
        showLoading();
        ZxxRequests.updateCdmsTag(entityId, selectedName, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug("-----AddCustomTagActivity", response.toString());
                try {
                    JSONObject responseJson = new JSONObject(response.toString());
                    // optString gives an empty string when "result" is absent, so a missing result
                    // counts as a failure.
                    if (responseJson.optString("result").equals("200")) {
                        Intent intent = new Intent();
                        intent.putExtra("select", selectedName);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(responseJson.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * System back behaves like the back arrow and returns the current selection.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("select", selectedName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_select_item_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Draws one row per SelectItemBean, showing its name and a check icon only when its flag is
     * set.
     */
    class TagAdapter extends BaseAdapter {

        private List<SelectItemBean> items = new ArrayList<>();
        private Context context;

        public TagAdapter(Context c) {
            context = c;
        }

        public List<SelectItemBean> getItems() {
            return items;
        }

        /**
         * Stores the passed reference rather than a copy, then redraws the list.
         */
        public void setItems(List<SelectItemBean> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Uses the position as the id, so rows have no stable ids.
            return i;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup viewGroup) {
            ViewHolder2 holder;
            // Inflates only when no recycled view is given; the holder kept in the view's tag
            // avoids repeating findViewById.
            if (convertView == null) {
                LayoutInflater mInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.item_select, null);
                holder = new ViewHolder2();
                holder.label = (TextView) convertView.findViewById(R.id.select_item);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.select_item_right_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            SelectItemBean bean = (SelectItemBean) getItem(index);
            if (bean != null) {
                // Visibility is set in both branches so that a recycled row does not keep a
                // previous row's check icon.
                if (bean.getSelectFlag())
                    holder.checkIcon.setVisibility(View.VISIBLE);
                else
                    holder.checkIcon.setVisibility(View.GONE);
                holder.label.setText(bean.getName());
            }
            return convertView;

        }

        class ViewHolder2 {
            TextView label;
            ImageView checkIcon;
        }
    }
}
