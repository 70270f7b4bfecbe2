/*
 * Shows the care contacts for one member, loaded from the server by member id. The user can add,
 * edit or delete contacts unless the screen was opened with type "look". onCreate binds the views,
 * then initView reads the memberId and type extras and installs the adapter, then
 * loadTakeCarePersons fills the list. Adding and editing happen in ModifyTakeCarePersonActivity,
 * started for result with request codes 100 and 200. onActivityResult reloads the whole list after
 * an add and patches the edited row in place after an edit. Deleting starts from a row's delete
 * icon in the inner adapter and reaches deleteTakeCarePerson, which removes the row locally only
 * after the server replies with status 200.
 */
package com.taldedex.zxx.yjx.activity;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.taldedex.zxx.yjx.entity.TakeCarePersonBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMembeInfoTakeCarePersonActivity extends BaseActivity {
    public static String TAG="AddMemberInfoSelectItemActivity==";

    @BindView(R.id.takecare_person_lv)
    ListView listview;
    @BindView(R.id.add_takecare_person_layout)
    LinearLayout mAddTakeCarePersonLayout;
    @BindView(R.id.contact_no_network)
    ImageView mNoNetWorkView;
    @BindView(R.id.takecare_team_list_empty)
    ImageView emptyView;

    /**
     * Member whose contacts are listed. It is read from the intent in initView and passed to the
     * list request and to both the add and the edit intents.
     */
    private String memberId;
    private TakeCarePersonAdapter adapter;
    /**
     * The value "look" makes the screen read-only: initView hides the add entry and switches the
     * adapter to look mode, and onItemClick ignores taps. Any other value, null included, leaves
     * editing enabled.
     */
    private String personType;
    /**
     * Replaced by each successful load and handed to the adapter by reference, so after setItems
     * the activity and the adapter share this same list object.
     */
    private List<TakeCarePersonBean> takeCarePersons=new ArrayList<>();
    /**
     * Must run after ButterKnife.bind, because it touches the bound views. It must also run before
     * loadTakeCarePersons, which needs memberId and the adapter.
     */
    private void initView() {
        showView(main_left_icon);

        memberId=getIntent().getStringExtra("memberId");
        personType=getIntent().getStringExtra("type");

        main_title.setText("照护人");
        adapter=new TakeCarePersonAdapter(this);
        listview.setAdapter(adapter);

        if("look".equals(personType)){
            //查看模式：隐藏添加入口，列表只读
            mAddTakeCarePersonLayout.setVisibility(View.GONE);
            // Set before any data arrives, so rows are drawn without a usable delete icon from the
            // first load onward.
            adapter.setMode("look");
        }

        mAddTakeCarePersonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AddMembeInfoTakeCarePersonActivity.this,ModifyTakeCarePersonActivity.class);
                intent.putExtra("type","add");
                intent.putExtra("memberId",memberId);
                // Request code 100 marks an add, and onActivityResult answers it by reloading the
                // whole list from the server.
                startActivityForResult(intent,100);
            }
        });
    }

    /**
     * Asks the server to delete the contact with this id. On status 200 it removes entry pos from
     * the adapter's live list and redraws. Any other status shows the server's msg, and a network
     * error shows the no_network string. pos is the row position captured when getView drew that
     * row.
     */
    private void deleteTakeCarePerson(String id, final int pos) {
        showLoading();
        ApiRequests.deleteFamilyContact(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(TAG,response.toString());
                try {
                    // A JSONException here is only printed, so the list stays unchanged. The
                    // loading indicator has already been dismissed.
                    JSONObject jsonObject=new JSONObject(response.toString());
                    // optString returns an empty string when status is missing, so a reply without
                    // status counts as a failure and shows msg.
                    if(jsonObject.optString("status").equals("200")){
                      //删除成功
                       adapter.getItems().remove(pos);
                       adapter.notifyDataSetChanged();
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

    /**
     * Fetches all contacts for memberId and hides the no-network image on any server reply. On
     * status 200 it maps the data array to TakeCarePersonBean objects with Gson. A non-empty
     * result replaces the adapter's list and hides the empty image. An empty array only shows the
     * empty image and leaves the adapter's rows as they were. A network error shows the no-network
     * image and hides the empty one.
     */
    private void loadTakeCarePersons() {
        showLoading();
        ApiRequests.listFamilyContacts(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG,""+response.toString());
                dismissLoading();
                mNoNetWorkView.setVisibility(View.GONE);

                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    // getString throws when status or data is absent. The catch only prints the
                    // error, so the views stay as they are apart from the hidden no-network image.
                    String status=jsonObject.getString("status");
                    if(status.equals("200")){
                        JSONArray array=jsonObject.getJSONArray("data");
                        Gson gson=new Gson();
                        // The anonymous TypeToken subclass keeps the generic
                        // ArrayList<TakeCarePersonBean> type at runtime, so Gson builds beans
                        // rather than maps.
                        Type type=new TypeToken<ArrayList<TakeCarePersonBean>>(){}.getType();
                        takeCarePersons=gson.fromJson(array.toString(),type);
                        if(takeCarePersons!=null){
                            if(takeCarePersons.size()>0){
                                emptyView.setVisibility(View.GONE);
                                adapter.setItems(takeCarePersons);
                            }else{
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            emptyView.setVisibility(View.VISIBLE);
                            showToast("暂无数据");
                        }
                    }else{
                        // A missing msg makes getString throw into the catch, so in that case no
                        // toast appears.
                        String msg=jsonObject.getString("msg");
                        if(msg!=null){
                            showToast(msg);
                        }else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                mNoNetWorkView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                showToast("暂无数据");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry data are handled. A cancelled child screen leaves the
        // list untouched.
        if(resultCode==RESULT_OK&&data!=null){
            // The bean is read from the takecare extra for both request codes, but only the edit
            // branch uses it.
            TakeCarePersonBean takeCarePersonBean=(TakeCarePersonBean)data.getSerializableExtra("takecare");
            if(requestCode==100){
                //add page
              //直接拉下列表
                loadTakeCarePersons();
            }else if(requestCode==200){
                //modify page
              int pos=data.getIntExtra("pos",-1);
              // pos is the row index that onItemClick sent out, and -1 means the result carried
              // none. Only name, phone and relation are copied onto the existing row, so its id
              // and any other fields keep their loaded values.
              if(pos!=-1&&takeCarePersonBean!=null){
                  TakeCarePersonBean currentBean=(TakeCarePersonBean)adapter.getItem(pos);
                  currentBean.setFamilyName(takeCarePersonBean.getFamilyName());
                  currentBean.setFamilyPhone(takeCarePersonBean.getFamilyPhone());
                  currentBean.setFamilyRelation(takeCarePersonBean.getFamilyRelation());
                  adapter.notifyDataSetChanged();
              }
            }
        }



    }

    /**
     * Binding has to happen before initView, which uses the bound views. The first load follows
     * once initView has set memberId and the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_member_takecare_person_layout);
        ButterKnife.bind(this);

        initView();

        loadTakeCarePersons();
    }

    /**
     * In edit mode, opens the edit screen with the tapped bean, its position and memberId. Request
     * code 200 lets onActivityResult patch that same row when the screen returns.
     */
    @OnItemClick(R.id.takecare_person_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if("look".equals(personType)){
            return;
        }

        // getItemAtPosition on the list view returns the adapter's item at that position, which is
        // the bean shown in that row.
        TakeCarePersonBean takeCarePersonBean=(TakeCarePersonBean)listview.getItemAtPosition(position);
        Intent intent=new Intent(this,ModifyTakeCarePersonActivity.class);
        intent.putExtra("takeCarePersonBean",takeCarePersonBean);
        intent.putExtra("pos",position);
        intent.putExtra("memberId",memberId);
        intent.putExtra("type","update");
        startActivityForResult(intent,200);
    }

    /**
     * Holds the rows for listview. Each row shows the name, the relation in parentheses, the phone
     * and a delete icon whose visibility and click both follow mode.
     */
    class TakeCarePersonAdapter extends BaseAdapter {
        private Context context;
        private List<TakeCarePersonBean> items=new ArrayList<>();
        /**
         * Only the value "look" has any effect: it makes the delete icon invisible and turns its
         * click into a no-op.
         */
        public String mode="";

        /**
         * Returns the live list, not a copy, so deleteTakeCarePerson removes entries from it
         * directly before calling notifyDataSetChanged.
         */
        public List<TakeCarePersonBean> getItems() {
            return items;
        }

        /**
         * Stores the caller's list object itself, then redraws. Later changes the caller makes to
         * that list appear after the next notifyDataSetChanged.
         */
        public void setItems(List<TakeCarePersonBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void setMode(String mode) {
            this.mode=mode;
        }

        public TakeCarePersonAdapter(Context context){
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
            // The position doubles as the row id, so ids shift whenever a row is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TakeCarePersonViewHolder viewHolder;

            // Inflates the row and looks up its four child views only for a fresh row. A recycled
            // row reuses the holder stored in its tag.
            if(convertView==null){
                convertView = ((LayoutInflater)context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_takecare_person_item, null);
                viewHolder = new TakeCarePersonViewHolder();
                viewHolder.nameView=convertView.findViewById(R.id.takecare_person_name);
                viewHolder.relationView=convertView.findViewById(R.id.takecare_person_family_relation);
                viewHolder.phoneView=convertView.findViewById(R.id.takecare_person_phone);
                viewHolder.deleteView=convertView.findViewById(R.id.takecare_person_delete_img);

                convertView.setTag(viewHolder);
            }else{
                viewHolder = (TakeCarePersonViewHolder)convertView.getTag();
            }
            //set data
            TakeCarePersonBean bean=(TakeCarePersonBean)getItem(position);
            if(bean!=null){
                //if mode=look,hide delete icon
                if("look".equals(mode)){
                    viewHolder.deleteView.setVisibility(View.INVISIBLE);
                }else{
                    viewHolder.deleteView.setVisibility(View.VISIBLE);
                }
                viewHolder.nameView.setText(bean.getFamilyName()==null?"":bean.getFamilyName());
                // String concatenation turns a null relation into the text null inside the
                // parentheses. Name and phone, by contrast, fall back to an empty string.
                viewHolder.relationView.setText("("+bean.getFamilyRelation()+")");
                viewHolder.phoneView.setText(bean.getFamilyPhone()==null?"":bean.getFamilyPhone());
            }

            // A new listener is set on every draw, replacing the one left on a recycled row, so it
            // captures this row's bean and position.
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //DELETE 删除服务器的照护人
                    if("look".equals(mode)){
                        return;
                    }
                    //do delete
                    if(!TextUtils.isEmpty(bean.getId())){
                        // Only a contact with a non-empty server id is sent for deletion. Without
                        // one, a toast asks the user to retry.
                        deleteTakeCarePerson(bean.getId(),position);
                    }else{
                        showToast("id缺失,请重试");
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches a row's child views so that recycled rows skip findViewById.
         */
        class TakeCarePersonViewHolder{
            public TextView nameView;
            public TextView relationView;
            public TextView phoneView;
            RelativeLayout deleteView;
        }
    }
}
