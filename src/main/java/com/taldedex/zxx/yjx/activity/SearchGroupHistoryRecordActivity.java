/*
 * Searches the chat history of one group conversation from RongIMClient. The screen starts showing
 * the shortcut header (customTopLayout). Typing text, or tapping a shortcut, fetches the group's
 * messages again, filters them, and switches to the result list through show(). Clearing the text
 * switches back to the shortcuts. The keyword field is shared with ChattingRecordsAdapter through
 * getKeyword().
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.view.IconCenterEditText;
import com.taldedex.zxx.yjx.adapter.ChattingRecordsAdapter;
import com.taldedex.zxx.yjx.chat.message.AssayFpMessage;
import com.taldedex.zxx.yjx.chat.message.CheckFpMessage;
import com.taldedex.zxx.yjx.chat.message.QuestionnaireFpMessage;
import com.taldedex.zxx.yjx.chat.message.UseMedicineFpMessage;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 查看沟通历史: searches the messages of the group in the "groupId" extra. With no search text the
 * four shortcuts (questionnaires, assays, checks, medication) list the follow-up messages of
 * that kind; typed text lists the messages whose searchable words contain it.
 */
public class SearchGroupHistoryRecordActivity extends BaseActivity {

    /**
     * These views are never assigned in this class. They must be set by the ButterKnife.bind call
     * in onCreate before the listeners below are attached.
     */
    RelativeLayout cancelLayout;
    IconCenterEditText searchEdit;
    RelativeLayout delete_icon;
    FrameLayout contentLayout;
    TextView tvEmpty;
    RecyclerView recyclerView;
    RelativeLayout customTopLayout;

    /**
     * May be null if the extra is missing. It is passed to the history query unchanged.
     */
    private String groupId;
    /**
     * Starts as "" so getKeyword never returns null before the first edit.
     */
    private String keyword = "";
    private ChattingRecordsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_group_history_record_layout);
        ButterKnife.bind(this);
        main_left_icon.setVisibility(View.VISIBLE);
        main_title.setText("沟通历史");
        groupId = getIntent().getStringExtra("groupId");
        // The adapter starts with no data. Rows appear only after the first show().
        adapter = new ChattingRecordsAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Starts on the shortcut header with the result list hidden.
        showResults(false);
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        delete_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which hides this icon and returns to
                // the shortcuts.
                searchEdit.setText("");
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored before filtering, so the adapter reads the same trimmed keyword it is
                // about to highlight.
                keyword = s.toString().trim();
                delete_icon.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(keyword)) {
                    showResults(false);
                } else {
                    List<Message> found = new ArrayList<>();
                    // The history is fetched again on every keystroke. No result is cached between
                    // edits.
                    for (Message message : groupMessages()) {
                        if (matches(message.getContent(), keyword)) {
                            found.add(message);
                        }
                    }
                    show(found);
                }
            }
        });
    }

    /** The keyword ChattingRecordsAdapter highlights in each row. */
    public String getKeyword() {
        return keyword;
    }

    /**
     * Runs for the four shortcut views. Each one picks the message content class to keep.
     */
    public void onClick(View view) {
        Class<? extends MessageContent> kind = null;
        switch (view.getId()) {
            case R.id.group_history_question_tv:
                kind = QuestionnaireFpMessage.class;
                break;
            case R.id.group_history_assay_tv:
                kind = AssayFpMessage.class;
                break;
            case R.id.group_history_check_tv:
                kind = CheckFpMessage.class;
                break;
            case R.id.group_history_drug_tv:
                kind = UseMedicineFpMessage.class;
                break;
        }
        List<Message> found = new ArrayList<>();
        for (Message message : groupMessages()) {
            // isInstance is false for a null content, so messages without content are never
            // listed.
            if (kind != null && kind.isInstance(message.getContent())) {
                found.add(message);
            }
        }
        show(found);
    }

    private List<Message> groupMessages() {
        // Queries the client afresh on each call. The order and count of messages are whatever the
        // client returns.
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, groupId);
    }

    /**
     * Case-sensitive substring match against each searchable word. The first hit returns true.
     */
    private static boolean matches(MessageContent content, String keyword) {
        // Null content, or content with no searchable words, never matches.
        List<String> words = content == null ? null : content.getSearchableWord();
        if (words != null) {
            for (String word : words) {
                if (word != null && word.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void show(List<Message> found) {
        adapter.updateData(found);
        showResults(true);
        // The empty-state text shows over the list when nothing matched, whether from typing or
        // from a shortcut.
        tvEmpty.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Exactly one of the result area and the shortcut header is visible at a time.
     */
    private void showResults(boolean results) {
        contentLayout.setVisibility(results ? View.VISIBLE : View.GONE);
        customTopLayout.setVisibility(results ? View.GONE : View.VISIBLE);
    }
}
