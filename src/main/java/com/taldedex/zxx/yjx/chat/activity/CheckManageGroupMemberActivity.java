/*
 * Shows the group's full member list, taken from GroupMemberCache, in a five-column grid and
 * filters it by user name as the search text changes or a search is submitted. memberList keeps
 * the unfiltered list. searchMembers builds a new filtered list and hands it to the adapter, while
 * clearing the text restores memberList. A panel quoting the search text appears when a non-empty
 * search finds nothing.
 */
package com.taldedex.zxx.yjx.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.yjxdoctor.view.search.OnTextSearchListener;
import com.taldedex.yjxdoctor.view.search.SearchLayout;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.chat.reference.GroupMemberCache;
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.yjx.adapter.CheckManageGroupMemberAdapter;
import com.taldedex.zxx.yjx.entity.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckManageGroupMemberActivity extends BaseActivity {
    @BindView(R.id.rv_check_group_members_rv)
    RecyclerView mMemberRecycleView;
    @BindView(R.id.rv_check_group_members_search_layout)
    SearchLayout mSearchEditText;
    @BindView(R.id.search_empty_result_layout)
    LinearLayout mEmptyView;
    @BindView(R.id.search_txt_empty_result_tv)
    TextView mSearchTv;
    /**
     * Unfiltered list taken once from the cache in initView; searches never modify it and only
     * pass subsets of it to the adapter.
     */
    private ArrayList<GroupMemberInfo> memberList;
    private CheckManageGroupMemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_manage_group_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        memberList = GroupMemberCache.getInstance().getOriginalFullList();
        main_title.setText("群成员");
        main_left_icon.setVisibility(View.VISIBLE);
        mSearchEditText.setOnTextSearchListener(new OnTextSearchListener() {
            @Override
            public void clickSearch(String content) {
                if (!TextUtils.isEmpty(content)) {
                    searchMembers(content);
                } else {
                    // Submitting empty text only shows a prompt and leaves the current list as it
                    // is.
                    showToast("请输入搜索内容");
                }
            }

            @Override
            public void textChanged(String content) {
                if (!TextUtils.isEmpty(content)) {
                    searchMembers(content);
                } else {
                    // Empty text hides the no-result panel and puts the full list back.
                    mEmptyView.setVisibility(View.GONE);
                    adapter.setMemberList(memberList);
                }
            }
        });
        // Five members per grid row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mMemberRecycleView.setLayoutManager(manager);
        mMemberRecycleView.addItemDecoration(new MyDecoration(CheckManageGroupMemberActivity.this, 0, 2, R.color.white));
        adapter = new CheckManageGroupMemberAdapter(this);
        mMemberRecycleView.setAdapter(adapter);
        refreshMemberList();
    }

    private void searchMembers(String keywords) {
        List<GroupMemberInfo> searchList = new ArrayList<>();
        // With a null memberList the result stays empty, so the adapter is given an empty list.
        if (!TextUtils.isEmpty(keywords) && memberList != null) {
            // Matching is a substring test, so a keyword such as "an" matches any name that
            // contains it anywhere, not only at the start.
            for (GroupMemberInfo u : memberList) {
                //用户名是否包含关键字（不区分大小写）
                if (u.getUserName().toLowerCase().contains(keywords.toLowerCase())) {
                    searchList.add(u);
                }
            }
        }
        adapter.setMemberList(searchList);
        // The panel is shown only when nothing matched and the search box still holds text. The
        // box text is read again here rather than taken from keywords.
        if (searchList.size() == 0) {
            if (!TextUtils.isEmpty(mSearchEditText.getSearchEdit().getText().toString())) {
                mEmptyView.setVisibility(View.VISIBLE);
                // The panel shows the search text wrapped in curly quotation marks.
                mSearchTv.setText("“" + mSearchEditText.getSearchEdit().getText().toString() + "”");
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    private void refreshMemberList() {
        // A null or empty list leaves the adapter untouched instead of setting an empty list.
        if (null != memberList && memberList.size() > 0) {
            adapter.setMemberList(memberList);
        }
    }
}
