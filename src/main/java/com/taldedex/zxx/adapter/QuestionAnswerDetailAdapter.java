/*
 * Shows the names of questions related to a question-and-answer entry as a plain text list. The
 * list starts empty, and setDataList swaps in the caller's list by reference and redraws. Each row
 * binds only the bean's name into a TextView cached on the view.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.RelevantsQuestionAnswerBean;

import java.util.ArrayList;

public class QuestionAnswerDetailAdapter extends BaseAdapter {


    private ArrayList<RelevantsQuestionAnswerBean> mList = new ArrayList<RelevantsQuestionAnswerBean>();
    private Context mContext;

    public QuestionAnswerDetailAdapter(Context ctx) {
        this.mContext = ctx;

    }


    public int getCount() {
        return mList.size();
    }//该方法是必写的，原因就是在列表中得要知道数据量的多少


    public Object getItem(int position) {
        return mList.get(position);

    }

    public long getItemId(int position) {
        return position;
    }//该方法是系统方法，必写。

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;


        // The row's TextView is found once and stored in the holder on the view's tag, so recycled
        // rows skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.item_question_answer_detail, null);

            holder = new ViewHolder();

            holder.question_answer_relevant_tv = (TextView) convertView.findViewById(R.id.question_answer_relevant_tv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.question_answer_relevant_tv.setText(mList.get(position).getName());

        return convertView;

    }

    public void setDataList(ArrayList<RelevantsQuestionAnswerBean> list) {
        // Later changes to the passed list appear only after another notifyDataSetChanged.
        mList = list;

        notifyDataSetChanged();

    }


    class ViewHolder {

        TextView question_answer_relevant_tv;

    }

}
