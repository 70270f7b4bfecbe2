/*
 * Lets the user tick any number of entries from a fixed list of eight options, then saves the
 * choice for one member. initView builds one SelectItemBean per option name, pre-ticks those named
 * in the comma-separated default extra, and gives the list to the adapter. Tapping an item toggles
 * its bean's flag. The save button first runs collectSelection, which joins the ticked names and
 * their matching codes into comma-separated strings. It then runs submitSelection, which sends
 * both strings with updateMainPayWay and, on status 200, returns them to the caller under select
 * and selectCode.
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
import com.taldedex.zxx.yjx.entity.SelectItemBean;
import com.taldedex.zxx.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMemberInfoMultiSelectItemActivity extends BaseActivity {
    public static String TAG="AddMemberInfoMultiSelectItemActivity==";

    @BindView(R.id.select_item_lv)
    ListView listview;
    private SelectItemAdapter adapter;
    private String title;
    private String memberId;
    /**
     * Index-aligned with optionCodes: the name at position i pairs with the code at position i.
     * Both arrays must keep the same order and the same length of eight.
     */
    private String[] optionNames={"城镇职工基本医疗保险","城镇居民基本医疗保险","新型农村合作医疗","贫困救助",
            "商业医疗保险","全公费","全自费","其他"};
    private String[] optionCodes={
            "10050030080000001","10050030080000002","10050030080000003",
            "10050030080000004","10050030080000005","10050030080000006","10050030080000007","10050030080000008"
    };

    /**
     * Start as the default and defaultCode extras, or empty when absent, and are overwritten by
     * collectSelection just before each submit. Only the names decide which beans start ticked.
     */
    private String selectedNames="";
    private String selectedCodes="";
    /**
     * The same list object the adapter holds, so the flags onItemClick toggles are the ones
     * collectSelection reads.
     */
    private List<SelectItemBean> items=new ArrayList<>();

    private void initView() {
        showView(main_left_icon,up_info);
        up_info.setText("保存");

        title=getIntent().getStringExtra("title");
        memberId=getIntent().getStringExtra("memberId");
        selectedNames=getIntent().getStringExtra("default")==null?"":getIntent().getStringExtra("default");
        selectedCodes=getIntent().getStringExtra("defaultCode")==null?"":getIntent().getStringExtra("defaultCode");


        // Matching is exact string equality against each part of the default. For example, a
        // default of two option names joined by a bare comma ticks those two beans. A part with
        // extra spaces, or one naming no option, ticks nothing.
        for(String name:optionNames){
            SelectItemBean bean=new SelectItemBean();
            bean.setName(name);
            bean.setSelectFlag(false);
            //与默认select匹配
            if(selectedNames!=null&&selectedNames.length()>0){

                String[] selectedNamesArray=selectedNames.split(",");
                if(selectedNamesArray.length>0){
                    for(String str:selectedNamesArray){
                        if(name.equals(str)){
                            bean.setSelectFlag(true);
                        }
                    }
                }
            }
            items.add(bean);
        }
        if(title!=null){
            main_title.setText(title);
        }else{
            main_title.setText("");
        }

        // Clicking the right-hand header area saves. The order matters, because submitSelection
        // sends the fields that collectSelection has just rebuilt.
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确定整个选择内容
                collectSelection();
                //发送请求,修改OK后将选中内容返回
                submitSelection();
            }
        });
        adapter=new SelectItemAdapter(this);
        listview.setAdapter(adapter);
        adapter.setItems(items);
    }

    /**
     * Walks the adapter's list in option order and appends each ticked name, and the code at the
     * same index, each followed by a comma. For example, ticking entries 0 and 2 gives
     * names[0],names[2], and optionCodes[0],optionCodes[2], before the trailing comma is cut.
     */
    private void collectSelection() {
        List<SelectItemBean> items=adapter.getItems();

        StringBuffer nameStrBuff=new StringBuffer();
        StringBuffer codeStrBuff=new StringBuffer();
        for(int i=0;i<items.size();i++){
            SelectItemBean bean=items.get(i);
            if(items.get(i).getSelectFlag()){
                nameStrBuff.append(bean.getName());
                nameStrBuff.append(",");

                // Looks up the code by index i, so the adapter's list must stay in optionNames
                // order for names and codes to stay paired.
                codeStrBuff.append(optionCodes[i]);
                codeStrBuff.append(",");
            }
        }
        // Drops the trailing comma. If nothing is selected, the names and codes become empty.
        selectedNames="";
        selectedCodes="";
        if(nameStrBuff.toString().length()>0){
            selectedNames=nameStrBuff.toString().substring(0,nameStrBuff.toString().length()-1);
        }
        if(codeStrBuff.toString().length()>0){
            selectedCodes=codeStrBuff.toString().substring(0,codeStrBuff.toString().length()-1);
        }

    }


    /**
     * Sends memberId with the joined names and codes, and closes the screen with RESULT_OK only on
     * status 200. Any other status shows msg and keeps the screen open. A network error shows
     * no_network. The choice can be empty, which sends two empty strings.
     */
    private void submitSelection() {
        showLoading();
        ApiRequests.updateMainPayWay(memberId, selectedNames, selectedCodes, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(TAG,response.toString());
                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    // optString returns an empty string when status is missing, so such a reply is
                    // treated as a failure.
                    if(jsonObject.optString("status").equals("200")){
                        //update数据并返回
                        Intent intent=new Intent();
                        intent.putExtra("select",selectedNames);
                        intent.putExtra("selectCode",selectedCodes);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        showToast(jsonObject.optString("msg"));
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
        setContentView(R.layout.add_member_select_item_layout);
        ButterKnife.bind(this);
        initView();
    }

    @OnItemClick(R.id.select_item_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the tapped bean's flag in place and redraws so its check mark appears or
        // disappears. Nothing is sent to the server until the save button is pressed.
        SelectItemBean bean=(SelectItemBean)parent.getItemAtPosition(position);

        if(bean.getSelectFlag()){
            bean.setSelectFlag(false);
        }else{
            bean.setSelectFlag(true);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Shows each option's name with a check image that is visible only while that bean is ticked.
     */
    class SelectItemAdapter extends BaseAdapter{
        private Context context;
        private List<SelectItemBean> items=new ArrayList<>();

        public List<SelectItemBean> getItems() {
            return items;
        }

        public void setItems(List<SelectItemBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public SelectItemAdapter(Context context){
            this.context=context;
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
            // The position doubles as the id. The list is fixed, so positions stay stable.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SelectItemViewHolder viewHolder;

            // Inflates the row and looks up its child views only for a fresh row. Recycled rows
            // reuse the holder stored in their tag.
            if(convertView==null){
                convertView = ((LayoutInflater)context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_select_item, null);
                viewHolder = new SelectItemViewHolder();
                viewHolder.nameView=convertView.findViewById(R.id.select_item);
                viewHolder.checkView=convertView.findViewById(R.id.select_item_right_img);

                convertView.setTag(viewHolder);
            }else{
                viewHolder = (SelectItemViewHolder)convertView.getTag();
            }
            //set data
            SelectItemBean bean=(SelectItemBean)getItem(position);
            if(bean!=null){
             if(bean.getSelectFlag()){
                 viewHolder.checkView.setVisibility(View.VISIBLE);
             }else{
                 // GONE rather than INVISIBLE, so an unticked row takes no space for the check
                 // image.
                 viewHolder.checkView.setVisibility(View.GONE);
             }
             viewHolder.nameView.setText(bean.getName());
            }
            return convertView;
        }

        class SelectItemViewHolder{
            TextView nameView;
            ImageView checkView;
        }
    }
}
