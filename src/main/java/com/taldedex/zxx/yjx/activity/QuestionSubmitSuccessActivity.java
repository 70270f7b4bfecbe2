/*
 * Shows the result screen after a questionnaire is submitted: a title, a "完成" button that closes
 * the screen, and a list of symptom titles passed in through the starting intent. Tapping a row
 * opens RelatedSymptomListActivity for that symptom and forwards the caller's createId. The screen
 * registers with EventBus in onCreate and unregisters in onDestroy. While registered, it also
 * closes when a RelatedSymptomsFinishEvent carrying "finish" is posted.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.yjx.entity.NewSymptomBean;
import com.taldedex.zxx.yjx.eventbus.RelatedSymptomsFinishEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuestionSubmitSuccessActivity extends BaseActivity {

    private String TAG = "QuestionSubmitSuccessActivity==";

    @BindView(R.id.question_submit_success_listview)
    ListView listview;

    private List<NewSymptomBean> symptoms;

    private SymptomAdapter adapter;

    /**
     * Read once from the "createId" extra in initView and passed unchanged to every
     * RelatedSymptomListActivity opened from a row tap.
     */
    private String createId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_submit_success_layout);
        ButterKnife.bind(this);
        // Registration must stay paired with the unregister in onDestroy, or the bus keeps a
        // reference to the destroyed activity and keeps calling onEventMainThread on it.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        createId = getIntent().getStringExtra("createId");

        showView(up_info,main_right_layout);

        up_info.setText("完成");

        // Only the right header area takes clicks here; the left one is disabled, so the screen
        // offers no back action in the header.
        main_left_layout.setEnabled(false);
        main_right_layout.setEnabled(true);

        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Unchecked cast of a Serializable extra; a missing extra gives null, which the guard
        // below handles.
        symptoms = (List<NewSymptomBean>) getIntent().getSerializableExtra("symptomsList");

        main_title.setText("提交成功");

        adapter = new SymptomAdapter(this);
        listview.setAdapter(adapter);

        // For a null or empty list the adapter keeps its own empty ArrayList, so getCount returns
        // 0 and the list shows nothing instead of failing.
        if (symptoms != null && symptoms.size() > 0) {
            adapter.setSymptoms(symptoms);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

//    关联页面完成的回调
    public void onEventMainThread(RelatedSymptomsFinishEvent event) {
        // Any other message is ignored; EventBus 2 delivers onEventMainThread on the UI thread, so
        // calling finish here is allowed.
        if ("finish".equals(event.getMsg())) {
            finish();
        }
    }


    /**
     * Position indexes the adapter's current list, which is the same list reference given to
     * setSymptoms, so row and symptom always match.
     */
    @OnItemClick(R.id.question_submit_success_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RelatedSymptomListActivity.class);
        intent.putExtra("id", adapter.getSymptoms().get(position).getId());
        intent.putExtra("memberId", adapter.getSymptoms().get(position).getUserId());
        intent.putExtra("createId", createId);
        startActivity(intent);
    }

    /**
     * 提交问卷成功列表适配器
     */
    class SymptomAdapter extends BaseAdapter {

        /**
         * Starts as an empty list so getCount and getItem work before setSymptoms is called.
         */
        private List<NewSymptomBean> symptoms = new ArrayList<>();
        private Context context;

        public SymptomAdapter(Context context) {
            this.context = context;
        }

        public List<NewSymptomBean> getSymptoms() {
            return symptoms;
        }

        /**
         * Keeps the caller's list reference rather than a copy and triggers a redraw of every
         * visible row.
         */
        public void setSymptoms(List<NewSymptomBean> symptoms) {
            this.symptoms = symptoms;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.symptoms.size();
        }

        @Override
        public Object getItem(int position) {
            return this.symptoms.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id changes whenever the list order changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when the ListView has no recycled view; recycled rows reuse the
            // ViewHolder stored in the tag, which avoids calling findViewById again.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.adapter_question_submit_success_item, null);
                holder = new ViewHolder();
                holder.nameTv = (TextView) convertView.findViewById(R.id.question_sub_success_name_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            NewSymptomBean symptoms = (NewSymptomBean) getItem(position);

            holder.nameTv.setText(symptoms.getSymptomsTitle());
            return convertView;
        }

        private class ViewHolder {
            TextView nameTv;
        }
    }
}
