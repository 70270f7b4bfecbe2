/*
 * Shows every member of one circle group in a grid, using the member list, circle id, group name
 * and creator id that the launching screen puts in the intent. Long-pressing a member lets the
 * creator remove anyone but themselves. A confirm dialog stores the chosen member, then a delete
 * request is sent. On success the member leaves the local list, the grid is refreshed and
 * RESULT_OK is set so the caller reloads. Analytics page timing is paired across onResume and
 * onPause.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.CircleGroupGridViewAdapter;
import com.taldedex.zxx.entity.CircleDetailUserBean;
import com.taldedex.zxx.http.HttpRequestUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupAllMemberActivity extends BaseActivity implements
        CircleGroupGridViewAdapter.OnDiscussionMemberHeadDeleteListener {
    private static final String TAG = "GroupAllMemberActivity===";
    @BindView(R.id.circle_group_all_member_gridview)
    GridView circleGroupGridView;
    private CircleGroupGridViewAdapter headAdapter;
    private String circleId;
    private String groupName;
    private String groupNums;
    private String createId;
    /**
     * Replaced in initView by the list from the intent extra "groupList"; deletions edit this list
     * in place.
     */
    List<CircleDetailUserBean> circleGroupMemberList = new ArrayList<>();
    private SimpleSelectDialog dialog;
    /**
     * 删除成员临时记录Bean
     */
    private CircleDetailUserBean deleteBeanTemp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_all_member_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        circleId = getIntent().getStringExtra("circleId");
        groupName = getIntent().getStringExtra("groupName");
        createId = getIntent().getStringExtra("createId");
        main_title.setText(groupName);
        groupNums = getIntent().getStringExtra("groupNums");
        // The "groupList" extra must be present, since the size check below dereferences the
        // result.
        circleGroupMemberList = (List<CircleDetailUserBean>) getIntent().getSerializableExtra("groupList");
        // With fewer than six entries the final entry is removed before display, e.g. 4 received
        // shows 3; with six or more the list is shown whole.
        if (circleGroupMemberList.size() < 6) {
            circleGroupMemberList.remove(circleGroupMemberList.size() - 1);
        }
        main_left_icon.setVisibility(View.VISIBLE);
        headAdapter = new CircleGroupGridViewAdapter(this);
        headAdapter.setOnDiscussionMemberHeadListener(this);
        circleGroupGridView.setAdapter(headAdapter);
        headAdapter.setList(circleGroupMemberList);
        circleGroupGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                final CircleDetailUserBean deleteBean = (CircleDetailUserBean) parent.getItemAtPosition(position);
                // Only the creator may delete, and never their own entry; for anyone else the
                // long-press does nothing.
                if (spt.getUserId().equals(createId) && !spt.getUserId().equals(deleteBean.getId())) {
                    OnMemberDeleteListener(deleteBean);
                }
                // Returning false leaves the long-press unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause so the analytics tool pairs the
        // start and end.
        MobclickAgent.onPageStart("圈子群组全部人员列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("圈子群组全部人员列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void OnMemberDeleteListener(final CircleDetailUserBean deleteBean) {
        dialog = new SimpleSelectDialog(GroupAllMemberActivity.this,
                "确定删除该成员吗?", "确定", "取消");
        dialog.show();
        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // deleteUser reads the target member from this field, so it is set before the
                // request starts.
                deleteBeanTemp = deleteBean;
                // Flag 1 asks the server to remove another member rather than the current user.
                deleteUser(1);
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    private void deleteUser(final int deleteFlag) {
        showLoading();
        // The loading indicator is hidden in both the success and the error callback.
        HttpRequestUtil.circleDeleteOrQiut(deleteBeanTemp.getId(), circleId, deleteFlag, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.toString());
                    String mes = jsonObject.optString("mes");
                    // A result of "200" marks success; any other value only shows the server
                    // message, leaving the list and dialog unchanged.
                    if ("200".equals(jsonObject.optString("result"))) {
                        circleGroupMemberList.remove(deleteBeanTemp);
                        headAdapter.setList(circleGroupMemberList);
                        // The confirm dialog stays open until the delete succeeds.
                        dialog.dismiss();
                        showToast(mes);
                        // RESULT_OK tells the launching screen to fetch the group detail again
                        // when this one closes.
                        setResult(RESULT_OK);
                    } else {
                        showToast(mes);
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
    protected void onDestroy() {
        super.onDestroy();
    }
}
