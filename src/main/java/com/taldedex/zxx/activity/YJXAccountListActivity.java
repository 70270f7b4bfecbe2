/*
 * Shows the current user's linked patient accounts in a pull-to-refresh list and lets the user
 * switch to one of them. initView wires the header, the list and the refresh layout, then starts
 * the first load. loadAccounts fetches the list and hands it to the adapter. A tap on a row calls
 * switchToAccount, which fetches a token for that account, stores it in spt as the temporary
 * session, posts a "switch" event and closes the screen. The screen also listens on EventBus for
 * "refresh" and "close" messages; the management screen posts "refresh" after deletes and tag
 * edits.
 */
package com.taldedex.zxx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.YjxTokenManager;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.YJXAccountBean;
import com.taldedex.zxx.entity.YJXAccountDataBean;
import com.taldedex.zxx.entity.YjxMemberInfoBean;
import com.taldedex.zxx.eventbus.YjxAccountListEvent;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.yjx.eventbus.HealthCenterMsgEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YJXAccountListActivity extends BaseActivity {

    /**
     * Tag prefix passed to LogUtil when raw server responses are logged.
     */
    public static String logTag = "YJXAccountListActivity==";

    /**
     * Filled by ButterKnife.bind in onCreate through YJXAccountListActivity_ViewBinding, so these
     * views are null before that call.
     */
    @BindView(R.id.yjx_account_recyclerView)
    RecyclerView myRecycleView;
    @BindView(R.id.add_yjx_account_layout)
    LinearLayout mAddYjxAccountLayout;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Replaced as a whole by each successful load, and the same list reference is handed to the
     * adapter.
     */
    private List<YJXAccountBean> accountList = new ArrayList<>();
    private AccountAdapter adapter;
    /**
     * Id card number read from spt in onCreate; a row whose id number equals it is marked as
     * linked.
     */
    private String relatedIdCard;

    /**
     * Uses the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    private void initView() {
        showView(main_left_icon, up_info);
        up_info.setText("账号管理");
        main_title.setText("患者账号管理");
        main_right_layout.setEnabled(true);

        // The right header area opens the management screen, where accounts are unbound, retagged
        // or given a new password.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YJXAccountListActivity.this, YJXAccountManageListActivity.class);
                startActivity(intent);
            }
        });

        mAddYjxAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YJXAccountListActivity.this, AddYjxAccountActivity.class);
                startActivity(intent);
            }
        });

        myRecycleView.addItemDecoration(new MyDecoration(this
                , myRecycleView.VERTICAL, R.drawable.divider));
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        myRecycleView.setLayoutManager(manager);
        myRecycleView.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list, so no rows show until loadAccounts delivers data.
        adapter = new AccountAdapter(this);
        myRecycleView.setAdapter(adapter);

        mSwipeLayout.setColorSchemeColors(0xff437845, 0xffe44f98, 0xff2fac21);
        // A pull shows the spinner and reloads; both the response path and the error path of
        // loadAccounts turn the spinner off again.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeLayout.setRefreshing(true);
                loadAccounts();
            }
        });
        // Posted so the first load and its spinner start after the view has been laid out, not
        // during onCreate.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
                loadAccounts();
            }
        });
    }

    /**
     * Requests the accounts linked to spt's user id. On result "200", the model object is parsed
     * into YJXAccountDataBean and its list goes to the adapter. If that list is null, the old rows
     * stay and a no-data toast shows. Any other result shows the server's mes text.
     */
    private void loadAccounts() {
        ZxxRequests.listCdmsAccounts(spt.getUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                mSwipeLayout.setRefreshing(false);
                // The add-account row appears only after the first answer arrives, whether it is a
                // success or an error.
                mAddYjxAccountLayout.setVisibility(View.VISIBLE);
                try {
                    // getString throws JSONException when result, or mes in the else branch, is
                    // absent. The exception is only printed, and the list stays as it was.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("result").equals("200")) {
                        YJXAccountDataBean bean = JsonUtil.fromJson(jsonObject.getJSONObject("model").toString(),
                                YJXAccountDataBean.class);
                        accountList = bean.getList();
                        if (accountList != null)
                            adapter.setData(accountList);
                        else
                            showToast("暂无数据");
                    } else showToast(jsonObject.getString("mes"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request still reveals the add row and stops the spinner, so the user
                // can pull to try again.
                mAddYjxAccountLayout.setVisibility(View.VISIBLE);
                mSwipeLayout.setRefreshing(false);
                showToast("网络错误");
            }
        });
    }

    /**
     * Fetches a session token for the chosen account's refUserId while a loading indicator shows.
     * On result "200", it saves the token, the refUserId and the im id in spt as temporary session
     * values, sets token status to 1, posts a "switch" HealthCenterMsgEvent and finishes the
     * screen.
     */
    private void switchToAccount(final YJXAccountBean account) {
        showLoading();
        ZxxRequests.fetchCdmsAccountToken(account.getRefUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // optString returns "" for a missing result, so that case falls through to the
                    // toast branch instead of throwing.
                    if (jsonObject.optString("result").equals("200")) {
                        YjxMemberInfoBean bean = JsonUtil.fromJson(jsonObject.getJSONObject("model").toString(),
                                YjxMemberInfoBean.class);
                        String token = bean.getToken();
                        String imId = bean.getImId();
                        // The session values are written before the event is posted, so a
                        // subscriber that reads spt during delivery sees the new account.
                        spt.setTempToken(token);
                        YjxTokenManager.getInstance().setTokenStatus(1L);
                        spt.setTempUserId(account.getRefUserId());
                        spt.setTempImId(imId);
                        EventBus.getDefault().post(new HealthCenterMsgEvent("switch"));
                        finish();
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_yijianxing_account_layout);
        // Views are bound before initView uses them. Registering with EventBus lets
        // onEventMainThread receive the refresh and close messages.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // Read after initView, but rows are bound only when the posted load's response arrives, so
        // this value is set by then.
        relatedIdCard = spt.getRelateTempIdCard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread for each YjxAccountListEvent. "refresh" reloads with
     * the spinner shown, "close" finishes the screen, and any other message is ignored.
     */
    public void onEventMainThread(YjxAccountListEvent event) {
        if ("refresh".equals(event.getMsg())) {
            mSwipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(true);
                    loadAccounts();
                }
            });
        } else if ("close".equals(event.getMsg())) {
            finish();
        }
    }

    /**
     * RecyclerView adapter over a list swapped in by setData. Each row shows the tag, name, avatar
     * and linked marker, and a tap switches to that account through the outer activity.
     */
    public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Starts empty, so getItemCount is 0 before the first load. setData replaces this
         * reference rather than copying the list.
         */
        private List<YJXAccountBean> accounts = new ArrayList<>();
        private Context context;

        public AccountAdapter(Context context) {
            this.context = context;
        }

        /**
         * List.get throws IndexOutOfBoundsException for a position outside the current list.
         */
        private YJXAccountBean getAccount(int position) {
            return accounts.get(position);
        }

        @Override
        public int getItemCount() {
            return accounts.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final YJXAccountBean account = getAccount(position);
            AccountViewHolder viewHolder = (AccountViewHolder) holder;
            // A null tag or name becomes an empty string, so a recycled row never keeps the
            // previous account's text.
            viewHolder.tagView.setText(account.getRefUserTag() == null ? "" : account.getRefUserTag());
            viewHolder.nameView.setText(account.getRefUserName() != null ? account.getRefUserName() : "");
            // Without a picture the avatar view is cleared, so a recycled row does not show the
            // previous account's image.
            if (!TextUtils.isEmpty(account.getRefHeadPic())) {
                ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), account.getRefHeadPic(), viewHolder.avatar);
            } else {
                viewHolder.avatar.setImageDrawable(null);
            }
            // A row is marked when its id number equals the related id card; otherwise the text is
            // cleared so a recycled row does not keep the marker.
            if (!TextUtils.isEmpty(relatedIdCard)
                    && relatedIdCard.equals(account.getRefUserIdNo())) {
                viewHolder.relatedView.setText("(已关联)");
            } else {
                viewHolder.relatedView.setText("");
            }

            // A new listener is set on each bind, so the captured account always matches the row
            // now shown.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switchToAccount(account);
                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent still
            // supplies the layout params.
            return new AccountViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_add_yjx_account_item, parent, false));
        }

        /**
         * Keeps the caller's list reference and redraws every row. loadAccounts calls it only with
         * a non-null list, which getItemCount dereferences.
         */
        public void setData(List<YJXAccountBean> list) {
            this.accounts = list;
            notifyDataSetChanged();
        }

        /**
         * Looks up each row's views once, when the row view is created, so binding only sets their
         * content.
         */
        public class AccountViewHolder extends RecyclerView.ViewHolder {
            ImageView avatar;
            TextView nameView;
            TextView tagView;
            TextView enterView;
            TextView relatedView;
            LinearLayout itemLayout;

            public AccountViewHolder(View itemView) {
                super(itemView);
                avatar = (ImageView) itemView.findViewById(R.id.item_add_yjx_account_img);
                nameView = (TextView) itemView.findViewById(R.id.item_add_yjx_account_name);
                tagView = (TextView) itemView.findViewById(R.id.item_add_yjx_account_tag);
                enterView = (TextView) itemView.findViewById(R.id.item_add_yjx_account_enter_tv);
                relatedView = (TextView) itemView.findViewById(R.id.item_add_yjx_account_related_tv);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.item_add_yjx_account_layout);
            }
        }
    }
}
