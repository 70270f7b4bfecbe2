/*
 * Lets the user pick one option from a list of strings passed in the intent and saves that choice
 * for a member. initView reads the intent extras and builds one SelectItemBean per option,
 * flagging the default option, then hands the list to SelectItemAdapter. onItemClick leaves
 * exactly one bean flagged and records its name, plus a code from typeCodes for the social
 * security type. Pressing save calls updateSocialSecurity or updateMemberParam depending on the
 * type extra. On a 200 status it returns the choice to the caller through setResult and finishes.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.taldedex.zxx.yjx.entity.SelectItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 添加就诊人信息(下拉列表类型)
 * */
public class AddMemberInfoSelectItemActivity extends BaseActivity {
    public static String logTag = "AddMemberInfoSelectItemActivity==";
    /**
     * Name of the chosen option. It starts as the default extra when that is non-empty and is
     * replaced on each click; if neither happens, it is still null when save is pressed.
     */
    private String selectedValue;
    /**
     * Sent and returned only for the social security type; it comes from the defaultCode extra or
     * from typeCodes[position].
     */
    private String selectedCode;
    private String pageTitle;
    private String memberId;
    private String defaultValue = "";
    private String defaultCode = "";
    private String selectType;
    private String[] selectArray;
    private List<SelectItemBean> items = new ArrayList<>();

    /**
     * Eight labels in the same order as typeCodes.
     */
    private String[] typeNames = {"城镇职工基本医疗保险", "城镇居民基本医疗保险", "新型农村合作医疗", "贫困救助", "商业医疗保险", "全公费", "全自费","其他"};

    /**
     * Indexed directly by the clicked row in onItemClick, so row i of selectArray must correspond
     * to entry i here; for example, a click on row 3 gives 10050030080000004.
     */
    private String[] typeCodes = {"10050030080000001","10050030080000002","10050030080000003","10050030080000004",
    "10050030080000005","10050030080000006","10050030080000007", "10050030080000008"};

    @BindView(R.id.select_item_lv)
    ListView listview;

    private SelectItemAdapter adapter;

    private void initView() {
        showView(main_left_icon, up_info);
        up_info.setText("保存");

        pageTitle = getIntent().getStringExtra("title");
        memberId = getIntent().getStringExtra("memberId");
        defaultValue = getIntent().getStringExtra("default");
       
        defaultCode=getIntent().getStringExtra("defaultCode");
        selectType = getIntent().getStringExtra("type");
        // Empty or missing extras leave the selection fields untouched, so they stay null.
        if (defaultValue != null && !defaultValue.isEmpty()) {
            this.selectedValue = defaultValue;
        }
        if (defaultCode != null && !defaultCode.isEmpty()) {
            this.selectedCode = defaultCode;
        }
        selectArray = getIntent().getStringArrayExtra("selectArray");
        if (selectArray != null && selectArray.length > 0) {
            for (String item : selectArray) {
                SelectItemBean bean = new SelectItemBean();
                bean.setName(item);
                bean.setSelectFlag(false);
                // equals(defaultValue) is false when defaultValue is null, so no row starts
                // checked then; if several entries equal the default, each of them is flagged.
                if (item.equals(defaultValue)) {
                    bean.setSelectFlag(true);
                }
                items.add(bean);
            }
        }
        if (pageTitle != null) {
            main_title.setText(pageTitle);
        } else {
            main_title.setText("");
        }

        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant-first comparison means a missing type extra (null) falls through to
                // saveSelectItem with a null type.
                if("socialSecurityTypeCode".equals(selectType)){
                    saveSocialSecurityItem();
                }else {
                    saveSelectItem(selectType);
                }
               
            }
        });
        adapter = new SelectItemAdapter(this);
        listview.setAdapter(adapter);
        // The adapter keeps a reference to this same list, so flag changes made through
        // adapter.getItems() in onItemClick change items too.
        adapter.setItems(items);

    }

    /**
     * Posts the chosen name under the given field type for the member; both callbacks dismiss the
     * loading dialog before anything else.
     */
    private void saveSelectItem(String type) {
        showLoading();
        ApiRequests.updateMemberParam(memberId, type, selectedValue, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                Log.d(logTag, response.toString());
                JSONObject obj;
                try {
                    // The response is reparsed from its string form. optString yields an empty
                    // string for a missing status, which counts as failure and shows the msg
                    // field.
                    obj = new JSONObject(response.toString());
                    if (obj.optString("status").equals("200")) {
                        Intent data = new Intent();
                        data.putExtra("select", selectedValue);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        showToast(obj.optString("msg"));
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

//更新社保
    private void saveSocialSecurityItem() {
        // Unlike saveSelectItem, this sends the code alongside the name and returns both, as the
        // select and selectCode extras.
        showLoading();

        ApiRequests.updateSocialSecurity(memberId, selectedValue, selectedCode, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                Log.d(logTag, response.toString());
                JSONObject obj;
                try {
                    obj = new JSONObject(response.toString());
                    if (obj.optString("status").equals("200")) {
                        Intent data = new Intent();
                        data.putExtra("select", selectedValue);
                        data.putExtra("selectCode", selectedCode);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        showToast(obj.optString("msg"));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the binding can find select_item_lv, and
        // initView must follow bind because it uses listview.
        setContentView(R.layout.add_member_select_item_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Single-choice list adapter that shows each bean's name, with the check icon visible only
     * when the bean's flag is set.
     */
    class SelectItemAdapter extends BaseAdapter {
        private List<SelectItemBean> items = new ArrayList<>();
        private Context context;

        public SelectItemAdapter(Context context) {
            this.context = context;
        }

        public List<SelectItemBean> getItems() {
            return items;
        }

        public void setItems(List<SelectItemBean> items) {
            this.items = items;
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses recycled rows through the ViewHolder tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                convertView = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.adapter_select_item, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.select_item);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.select_item_right_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SelectItemBean item = (SelectItemBean) getItem(position);
            if (item != null) {
                // Both branches set visibility because a recycled row still carries the icon state
                // of the bean it showed before.
                if (item.getSelectFlag()) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                }
                holder.nameView.setText(item.getName());
            }
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            ImageView checkIcon;
        }
    }

    @OnItemClick(R.id.select_item_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first keeps the list single-choice; the clicked bean is then flagged
        // and its name kept.
        for (SelectItemBean item : adapter.getItems()) {
            item.setSelectFlag(false);
        }
        SelectItemBean selectItem = (SelectItemBean) parent.getItemAtPosition(position);
        selectItem.setSelectFlag(true);
        selectedValue = selectItem.getName();
        // Only the social security type records a code; for other types selectedCode keeps its
        // earlier value.
        if("socialSecurityTypeCode".equals(selectType)) {
            selectedCode=typeCodes[position];
        }

        // Redraws the rows so the check icons follow the new flags.
        adapter.notifyDataSetChanged();
    }

}
