/*
 * Shows the SelfDiagnosisResultBean entries passed in the intent under "list" in a RecyclerView,
 * with a right-side 完成 action that closes the screen. The inner ResultAdapter picks one of two row
 * layouts per item from its cover type: a title-only row in the green colour, or a title followed
 * by the total score in parentheses. initView sets up the decoration, layout manager and adapter
 * first, and only then hands the data to setData, which redraws the whole list.
 */
package com.taldedex.zxx.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.SelfDiagnosisResultBean;
import com.taldedex.zxx.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelfDiagnosisResult2Activity extends BaseActivity  {

    @BindView(R.id.diagnosis_result_recyclerView)
    RecyclerView myRecycleView;

    private ResultAdapter resultAdapter;

    private String logTag = "SelfDiagnosisResult2Activity==";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_result_layout);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        showView(main_left_icon);
        main_title.setText("诊断结果");

        showView(up_info);
        up_info.setText("完成");
        // The right title area is enabled here, and tapping it finishes the activity.
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Unchecked cast of the Serializable extra; the sender must put a List of
        // SelfDiagnosisResultBean under the key "list".
        List<SelfDiagnosisResultBean> list = (List<SelfDiagnosisResultBean>) getIntent().getSerializableExtra("list");
        myRecycleView.addItemDecoration(new MyDecoration(this, 1, R.drawable.divider));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myRecycleView.setLayoutManager(layoutManager);
        // With nested scrolling off, the RecyclerView does not send nested scroll events to a
        // scrolling parent.
        myRecycleView.setNestedScrollingEnabled(false);
        resultAdapter = new ResultAdapter(this);
        myRecycleView.setAdapter(resultAdapter);

        resultAdapter.setData(list);
    }

    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        /**
         * Starts empty, so getItemCount is 0 before setData runs.
         */
        private List<SelfDiagnosisResultBean> items = new ArrayList<>();

        private Context context;

        public ResultAdapter(Context context) {
            this.context = context;
        }

        private SelfDiagnosisResultBean getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Maps coverType "1" to view type 0, the title row. "2", null and any other value map
            // to 1, the score row; for example, "3" gives 1.
            SelfDiagnosisResultBean bean = getItem(position);
            String coverType = bean.getCoverType();
            int type = 1;
            if("1".equals(coverType)){
                type = 0;
            }else if("2".equals(coverType)){
                type = 1;
            }else{
                type = 1;
            }
            return type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SelfDiagnosisResultBean bean = getItem(position);

            bean.getType();

            // Binds by the holder's class rather than the view type. A TitleViewHolder gets the
            // title in green; a ScoreViewHolder gets the title and the score in parentheses, so a
            // total score of 12 shows " (12)".
            if (holder instanceof TitleViewHolder){
                final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                titleViewHolder.titleView.setText(bean.getDiagnosisTitle());
                titleViewHolder.titleView.setTextColor(getResources().getColor(R.color.green));
            }else if(holder instanceof ScoreViewHolder){
                final ScoreViewHolder scoreViewHolder = (ScoreViewHolder) holder;
                scoreViewHolder.scoreView.setText(" ("+bean.getTotalScore()+")");
                scoreViewHolder.titleView.setText(bean.getDiagnosisTitle());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A view type other than 0 and 1 also falls through to the score layout below.
            if(viewType==0){
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_self_diagnosis_one_layout, parent, false);
                return new TitleViewHolder(itemView);
            }else if(viewType==1){
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_self_diagnosis_two_layout2, parent, false);
                return new ScoreViewHolder(itemView);
            }
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_self_diagnosis_two_layout2, parent, false);
            return new ScoreViewHolder(itemView);
        }

        public void setData(List<SelfDiagnosisResultBean> items) {
            // Keeps the caller's list itself rather than a copy, then redraws every row.
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * ViewHolder1:一行文字显示
         */
        public class TitleViewHolder extends RecyclerView.ViewHolder{

            TextView titleView;

            public TitleViewHolder(View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.item_self_diagnosis_result_title_tv);
            }
        }

        /**
         * ViewHolder2:标题和分数显示
         */
        public class ScoreViewHolder extends RecyclerView.ViewHolder{

            TextView titleView;
            TextView scoreView;

            public ScoreViewHolder(View itemView) {
                super(itemView);

                titleView = itemView.findViewById(R.id.item_self_diagnosis_result_title_tv2);
                scoreView = itemView.findViewById(R.id.diagnosis_result_seekbar_tv);
            }
        }
    }
}
