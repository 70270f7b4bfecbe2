/*
 * Lists the user's linked patient accounts, with row actions to edit the tag, change the bound
 * password, or unbind the account. loadAccounts fills an AccountManageAdapter. The unbind control
 * goes through DeleteClickListener and DeleteConfirmListener back to deleteAccount, which removes
 * the row locally once the server confirms. After a delete, or a tag edit that returns RESULT_OK,
 * a "refresh" YjxAccountListEvent is posted so the account list screen reloads too.
 */
package com.taldedex.zxx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.YJXAccountBean;
import com.taldedex.zxx.entity.YJXAccountDataBean;
import com.taldedex.zxx.eventbus.YjxAccountListEvent;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.activity.ModifyYjxBindPwdActivity;
import com.taldedex.zxx.yjx.eventbus.HealthCenterMsgEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YJXAccountManageListActivity extends BaseActivity {

    /**
     * Tag prefix passed to LogUtil when server responses are logged.
     */
    public static String logTag = "YJXAccountManageListActivity==";

    /**
     * Bound by ButterKnife in onCreate. empty marks an empty result, and network marks a failed
     * request.
     */
    @BindView(R.id.yjx_account_manage_lv)
    ListView listview;
    @BindView(R.id.empty)
    ImageView empty;
    @BindView(R.id.network)
    ImageView network;

    /**
     * When non-empty, this list is passed to the adapter by reference, so deleteAccount's removal
     * through the adapter changes this list too.
     */
    private List<YJXAccountBean> accounts = new ArrayList<>();
    private AccountManageAdapter adapter;

    /**
     * Needs the bound ListView, so it runs after ButterKnife.bind. The adapter starts empty until
     * loadAccounts fills it.
     */
    private void initView() {
        showView(main_left_icon);
        main_title.setText("患者账号管理");

        adapter = new AccountManageAdapter(this);
        listview.setAdapter(adapter);
    }

    /**
     * Fetches the accounts linked to spt's user id while the loading indicator shows. A "200"
     * result with a non-empty list hides the empty image and fills the adapter. A null or empty
     * list, or any other result code, shows the empty image and a toast. Every answer hides the
     * network image, and a request error shows it instead.
     */
    private void loadAccounts() {
        showLoading();
        ZxxRequests.listCdmsAccounts(spt.getUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                network.setVisibility(View.GONE);
                dismissLoading();
                try {
                    // getString throws JSONException when result is absent. The exception is only
                    // printed, and the loading indicator has already been dismissed above.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("result").equals("200")) {
                        YJXAccountDataBean bean = JsonUtil.fromJson(jsonObject.getJSONObject("model").toString(),
                                YJXAccountDataBean.class);
                        accounts = bean.getList();
                        if (accounts != null && accounts.size() > 0) {
                            empty.setVisibility(View.GONE);
                            adapter.setAccounts(accounts);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            showToast("暂无数据");
                        }
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        showToast(jsonObject.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                network.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                dismissLoading();
                showToast("暂无数据");
            }
        });
    }

    /**
     * Called from DeleteConfirmListener with the binding id, the account's refUserId and the row
     * position. Only id is sent to the server. On result "200", the row is removed from the
     * adapter's list, the list is redrawn, and a "refresh" event and a "del" HealthCenterMsgEvent
     * carrying refUserId are posted. Any other result shows the server's mes text.
     */
    final void deleteAccount(String id, final String refUserId, final int position) {
        showLoading();
        ZxxRequests.removeCdmsBinding(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.optString("result").equals("200")) {
                        // Removing shifts later rows down. For example, deleting position 1 of
                        // three rows moves the former row 2 to position 1, and
                        // notifyDataSetChanged makes getView rebind it with listeners that capture
                        // the new index.
                        adapter.getAccounts().remove(position);
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new YjxAccountListEvent("refresh"));
                        EventBus.getDefault().post(new HealthCenterMsgEvent("del", refUserId));
                        // Shows the empty image once the last row is gone.
                        if (adapter.getAccounts().size() == 0)
                            empty.setVisibility(View.VISIBLE);
                    } else
                        showToast(jsonObject.optString("mes"));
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the tag editor started from a row. On RESULT_OK, the account list
        // screen is told to refresh and this list reloads to pick up the change.
        if (resultCode == RESULT_OK && requestCode == 100) {
            EventBus.getDefault().post(new YjxAccountListEvent("refresh"));
            loadAccounts();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_yijianxing_account_manage_layout);
        // Views are bound before initView sets the adapter on the ListView; the list then loads at
        // once.
        ButterKnife.bind(this);
        initView();
        loadAccounts();
    }

    /**
     * BaseAdapter over the account list. getItemId returns the position because rows carry no
     * stable id here.
     */
    class AccountManageAdapter extends BaseAdapter {
        private List<YJXAccountBean> accounts = new ArrayList<>();
        Context context;

        public AccountManageAdapter(Context ctx) {
            context = ctx;
        }

        // the activity that owns this adapter
        YJXAccountManageListActivity getActivity() {
            return YJXAccountManageListActivity.this;
        }

        /**
         * Returns the live list, not a copy. deleteAccount removes from it directly and then calls
         * notifyDataSetChanged.
         */
        public List<YJXAccountBean> getAccounts() {
            return accounts;
        }

        /**
         * Replaces the list reference and redraws all rows.
         */
        public void setAccounts(List<YJXAccountBean> list) {
            this.accounts = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return accounts.size();
        }

        @Override
        public Object getItem(int position) {
            return accounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when the ListView offers one, reading its holder from the tag;
         * otherwise it inflates a row and stores a new holder as the tag. Each call then fills the
         * text and avatar and sets fresh listeners that capture this account and position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AccountManageViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.adapter_add_yjx_account_manage_item, null);
                viewHolder = new AccountManageViewHolder();
                viewHolder.avatar = (ImageView) convertView.findViewById(R.id.item_add_yjx_account_manage_img);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_add_yjx_account_manage_name);
                viewHolder.modifyTagView = (TextView) convertView.findViewById(R.id.item_add_yjx_account_manage_modify_tag);
                viewHolder.modifyPwdView = (TextView) convertView.findViewById(R.id.item_add_yjx_account_manage_modify_pwd);
                viewHolder.unbindView = (TextView) convertView.findViewById(R.id.item_add_yjx_account_manage_unbind_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AccountManageViewHolder) convertView.getTag();
            }

            final YJXAccountBean account = (YJXAccountBean) getItem(position);
            if (account != null) {
                // The name view is filled from the account's tag, and a null tag becomes an empty
                // string.
                viewHolder.nameView.setText(account.getRefUserTag() == null ? "" : account.getRefUserTag());
                // Clearing the avatar when there is no picture stops a recycled row from showing
                // another account's image.
                if (!TextUtils.isEmpty(account.getRefHeadPic())) {
                    ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), account.getRefHeadPic(), viewHolder.avatar);
                } else {
                    viewHolder.avatar.setImageDrawable(null);
                }
            }

            viewHolder.unbindView.setOnClickListener(new DeleteClickListener(this, account, position));

            viewHolder.modifyTagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(YJXAccountManageListActivity.this, AddCustomTagActivity.class);
                    // Sends the binding id, the type "update" and the current tag. The result
                    // returns to onActivityResult with request code 100.
                    intent.putExtra("id", account.getId());
                    intent.putExtra("type", "update");
                    intent.putExtra("tag", account.getRefUserTag());
                    startActivityForResult(intent, 100);
                }
            });

            viewHolder.modifyPwdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(YJXAccountManageListActivity.this, ModifyYjxBindPwdActivity.class);
                    // The account's refUserId is passed as memberId. This screen expects no result
                    // back.
                    intent.putExtra("memberId", account.getRefUserId());
                    startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Stored as the row view's tag, so findViewById runs only once per inflated row.
         */
        class AccountManageViewHolder {
            public ImageView avatar;
            public TextView nameView;
            public TextView modifyTagView;
            public TextView unbindView;
            public TextView modifyPwdView;
        }
    }
}
