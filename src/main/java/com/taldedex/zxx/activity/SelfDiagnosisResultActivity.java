/*
 * Shows a list of self-diagnosis results handed over in the intent extra "list", drawing each
 * entry either as a coloured heading row or as a read-only percentage bar. onCreate sets the
 * layout and binds the views with ButterKnife, then initView sets up the header and passes the
 * list to the inner adapter. The adapter picks a row kind from each bean's coverType, inflates the
 * matching layout, and colours the row blue or green from the bean's type. The adapter shares no
 * state with the activity other than its resources.
 */
package com.taldedex.zxx.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.SelfDiagnosisResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断结果列表
 */
public class SelfDiagnosisResultActivity extends BaseActivity {
    private String logTag = "SelfDiagnosisResultActivity==";

    @BindView(R.id.diagnosis_result_recyclerView)
    RecyclerView myRecycleView;
    private DiagnosisResultAdapter adapter;

    /**
     * Must run after ButterKnife.bind, because it uses myRecycleView and the header views filled
     * by binding.
     */
    private void initView(){
        showView(main_left_icon);
        main_title.setText("诊断结果");
        showView(up_info);
        up_info.setText("完成");
        // The right header area, labelled "完成", only closes the screen; it returns no result to
        // the caller.
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The cast is unchecked, so the sender must put a serializable List of
        // SelfDiagnosisResultBean under the key "list".
        List<SelfDiagnosisResultBean> list = (List<SelfDiagnosisResultBean>) getIntent().getSerializableExtra("list");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myRecycleView.setLayoutManager(layoutManager);
        // Turning off nested scrolling stops the RecyclerView from sending nested scroll events to
        // a scrolling parent.
        myRecycleView.setNestedScrollingEnabled(false);
        adapter = new DiagnosisResultAdapter(this);
        myRecycleView.setAdapter(adapter);

        adapter.setData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_result_layout);
        // Binding has to come before initView, which reads myRecycleView.
        ButterKnife.bind(this);

        initView();
    }


    /**
     * Maps each bean to one of two row kinds and fills that row; the list is shown in the same
     * order it was given.
     */
    public class DiagnosisResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        /**
         * Starts empty, so getItemCount returns 0 until setData is called.
         */
        private List<SelfDiagnosisResultBean> data = new ArrayList<>();

        public DiagnosisResultAdapter(Context context) {
            this.context = context;
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder{
            TextView titleView;
            public TitleViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item_self_diagnosis_result_title_tv);
            }
        }

        public class SeekBarViewHolder extends RecyclerView.ViewHolder{
            TextView titleView,subtitleView,oddsView;
            SeekBar seekBar;
            public SeekBarViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item_self_diagnosis_result_title_tv2);
                seekBar = itemView.findViewById(R.id.diagnosis_result_seekbar);
                oddsView = itemView.findViewById(R.id.diagnosis_result_seekbar_tv);
                subtitleView = itemView.findViewById(R.id.diagnosis_result_seekbar_tv2);

            }
        }

        private SelfDiagnosisResultBean getItem(int position){
            return data.get(position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * coverType "1" gives type 0, a heading row; "2" or any other value, including null, gives
         * type 1, a bar row.
         */
        @Override
        public int getItemViewType(int position) {
            String coverType = getItem(position).getCoverType();
            if ("1".equals(coverType)){
                return 0;
            }else if("2".equals(coverType)){
                return 1;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SelfDiagnosisResultBean bean = getItem(position);
            String type = bean.getType();
            if (holder instanceof TitleViewHolder){
                TitleViewHolder viewHolder = (TitleViewHolder) holder;
                viewHolder.titleView.setText(bean.getDiagnosisTitle());
                // A type of "1" colours the heading blue; any other value, including null, colours
                // it green.
                if ("1".equals(type)){
                    viewHolder.titleView.setTextColor(getResources().getColor(R.color.blue));

                }else {
                    viewHolder.titleView.setTextColor(getResources().getColor(R.color.green));

                }



            }else if (holder instanceof SeekBarViewHolder){
                SeekBarViewHolder viewHolder = (SeekBarViewHolder) holder;
                // The label shows the raw string with "%" added, so "42.5" reads "42.5%".
                viewHolder.oddsView.setText(bean.getOddsNumber()+"%");
                try {
                    // Progress is ten times the percentage, cut toward zero: "42.5" gives 425 and
                    // "42.57" gives 425 too. Text that is not a number throws
                    // NumberFormatException, which is caught, so the bar keeps whatever progress
                    // it had before.
                    int number = (int)(10 * Float.valueOf(bean.getOddsNumber()));
                    viewHolder.seekBar.setProgress(number);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }



                // The bar is disabled so it only displays the value and cannot be dragged.
                viewHolder.seekBar.setEnabled(false);
                viewHolder.titleView.setText(bean.getDiagnosisTitle());
                viewHolder.titleView.setText(bean.getDiagnosisTitle());

                // The same type rule as the heading sets the bar's track and thumb drawables, blue
                // for "1" and green otherwise.
                if ("1".equals(type)){
                    viewHolder.seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_blue_bg));
                    viewHolder.seekBar.setThumb(getResources().getDrawable(R.drawable.shape_blue_circle_10_bg));
                }else {
                    viewHolder.seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_green_bg));
                    viewHolder.seekBar.setThumb(getResources().getDrawable(R.drawable.shape_green_circle_10_bg));
                }

            }


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType==0){
                return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_self_diagnosis_one_layout,parent,false));
            }else if (viewType==1){
                return new SeekBarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_self_diagnosis_two_layout,parent,false));
            }
            return new SeekBarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_self_diagnosis_two_layout,parent,false));
        }

        /**
         * Keeps the caller's list itself rather than a copy, and notifyDataSetChanged redraws
         * every row.
         */
        public void setData(List<SelfDiagnosisResultBean> list){
            this.data = list;
            notifyDataSetChanged();
        }
    }
}
