/*
 * Single-choice list screen. Rows come from the "selectArray" extra, and any entry equal to the
 * "default" extra starts out checked. Tapping a row clears every flag, checks that row and records
 * its name in selectedItem. The header save action sends selectedItem through
 * ApiRequests.updateMemberParam under the field name given by the "type" extra. On status "200" it
 * returns the selection as "select" with RESULT_OK. Pressing back returns the current selection
 * with RESULT_OK without contacting the server.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.SelectItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMembeInfoSelecItemActivity extends BaseActivity {

    @BindView(R.id.select_item_lv)
    ListView listview;

    private String title;
    /**
     * The initial empty string is replaced in initView by getStringExtra, which yields null when
     * the extra is absent.
     */
    private String defaultValue = "";
    /**
     * Stays null until a non-empty default is given or a row is tapped. In that case save and back
     * both pass null along.
     */
    private String selectedItem;
    private String[] selectArray;
    private String type;

    private SelectItemAdapter adapter;
    private List<SelectItemBean> items = new ArrayList<>();

    public static String logTag = "AddMembeInfoSelecItemActivity==";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_member_select_item_layout);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        showView(main_left_icon, up_info);
        up_info.setText("保存");
        title = getIntent().getStringExtra("title");
        defaultValue = getIntent().getStringExtra("default");
        // Used as the parameter name in the update request. It is read once here and captured by
        // the save listener.
        type = getIntent().getStringExtra("type");// 修改字段类型
        // selectedItem takes the default even when the default matches no entry in selectArray.
        if (defaultValue != null && !defaultValue.isEmpty()) {
            selectedItem = defaultValue;
        }

        selectArray = getIntent().getStringArrayExtra("selectArray");
        // A missing or empty array leaves items empty, so the list shows no rows.
        if (selectArray != null && selectArray.length > 0) {
            for (String item : selectArray) {
                SelectItemBean bean = new SelectItemBean();
                bean.setName(item);
                bean.setSelectFlag(false);
                // equals against a null default is false, so no row starts checked. If several
                // entries equal the default, every one of them is flagged.
                if (item.equals(defaultValue)) {
                    bean.setSelectFlag(true);
                }
                items.add(bean);
            }
        }

        if (title != null) {
            main_title.setText(title);
        } else {
            main_title.setText("");
        }

        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSelectedItem(type);
            }
        });

        // setItems hands the adapter this same list instance. Flag changes made through
        // adapter.getItems() therefore change the activity's items too.
        adapter = new SelectItemAdapter(AddMembeInfoSelecItemActivity.this);
        listview.setAdapter(adapter);
        adapter.setItems(items);

    }

    private void saveSelectedItem(String param) {
        showLoading();
        // Sends the temporary user id from spt, the field name and the chosen value.
        ApiRequests.updateMemberParam(spt.getTempUserId(), param, selectedItem, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // Any status other than the string "200", including a missing one, shows the
                    // server's msg and keeps the screen open.
                    if (json.optString("status").equals("200")) {// 成功

                        Intent intent = new Intent();
                        intent.putExtra("select", selectedItem);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(json.optString("msg"));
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
     * Shows one row per SelectItemBean, with a check icon visible only for rows whose select flag
     * is set. It holds a reference to the list it is given rather than a copy.
     */
    class SelectItemAdapter extends BaseAdapter {
        private Context context;
        private List<SelectItemBean> items = new ArrayList<>();

        public SelectItemAdapter(Context context) {
            this.context = context;
        }

        public List<SelectItemBean> getItems() {
            return items;
        }

        public void setItems(List<SelectItemBean> itemList) {
            this.items = itemList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // On first inflation the row's subviews are looked up once and stored in the view's
            // tag. Recycled rows reuse them without further findViewById calls.
            ViewHolder2 holder  = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflating with a null parent means the layout parameters of the row's root
                // element are not applied.
                convertView = inflater.inflate(
                        R.layout.adapter_select_item, null);
                holder = new ViewHolder2();
                holder.nameView = (TextView) convertView.findViewById(R.id.select_item);
                holder.selectedIconView = (ImageView) convertView.findViewById(R.id.select_item_right_img);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            SelectItemBean item = (SelectItemBean) getItem(position);
            if (item != null) {
                // The icon's visibility is set in both branches because a recycled row may still
                // show the previous row's state.
                if (item.getSelectFlag()) {
                    holder.selectedIconView.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIconView.setVisibility(View.GONE);
                }
                holder.nameView.setText(item.getName());

            }

            return convertView;
        }

        class ViewHolder2 {
            TextView nameView;
            ImageView selectedIconView;
        }

    }

    @OnItemClick(R.id.select_item_lv)
    public void onItemClick(AdapterView<?> baseAdapter, View convertView, int position, long id) {
        // Clearing every flag first keeps at most one row checked. For example, with three rows
        // where the first is checked, tapping the third leaves only the third flagged.
        for (SelectItemBean item: adapter.getItems()) {
            item.setSelectFlag(false);
        }
        SelectItemBean item = (SelectItemBean) baseAdapter.getItemAtPosition(position);
        item.setSelectFlag(true);
        selectedItem = item.getName();

        // Redraws the rows so the check icon moves to the tapped row.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Finishes with RESULT_OK and the current selection instead of the default back behavior,
        // so a caller receives a tapped choice even when it was never saved.
        Intent intent = new Intent();
        intent.putExtra("select", selectedItem);
        setResult(RESULT_OK, intent);
        finish();
    }
}
