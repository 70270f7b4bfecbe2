/*
 * Backs a sticky-header list of follow-up plan groups. Each data item is one row whose nested
 * MyListView shows that item's sub-list of plans. The header above a run of rows takes its id from
 * the item's position value and its text from the item's name. The host calls seFpType and
 * setDataList first. Tapping a plan then picks one of three write activities by that type code and
 * starts it for result with code 101 from one of the two known host activities, passing the plan
 * id; a type code matching none of the three makes the tap do nothing.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.view.MyListView;
import com.taldedex.zxx.yjx.activity.FpAssayWriteActivity;
import com.taldedex.zxx.yjx.activity.FpCheckWriteActivity;
import com.taldedex.zxx.yjx.activity.FpQuestionnaireWriteActivity;
import com.taldedex.zxx.yjx.activity.SelectCheckAssayFpActivity;
import com.taldedex.zxx.yjx.activity.SelectQuestionFpActivity;
import com.taldedex.zxx.yjx.entity.SelectFollowUpPlanBean;
import com.taldedex.zxx.yjx.entity.SelectFpTypeDataBean;
import com.taldedex.zxx.yjx.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectFpRightAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater mInflater;

    /**
     * Starts as an empty list so the count is 0 before setDataList runs; setDataList replaces it
     * with the caller's list object.
     */
    private List<SelectFpTypeDataBean> dataList = new ArrayList<>();
    private boolean isOnLongFlag = false;

    private Context context;

    /**
     * Type code read when a plan is tapped, not at bind time, so changing it also affects rows
     * already on screen.
     */
    private String mFpType;
    public void seFpType(String type){
        mFpType = type;
    }

    /**
     * The context is cast to BaseActivity when sizing the dialog and is checked against the two
     * host activity types on a tap, so it is expected to be an activity.
     */
    public SelectFpRightAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * 修改dailog宽度
     *
     * @param dialog
     */
    private void setDialogWindowSize(AlertDialog dialog) {
        Window window = dialog.getWindow();
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dialog width is 60 percent of the display width, truncated to an int: a 1080-pixel-wide
        // display gives 648.
        layoutParams.width = (int) (display.getWidth() * 0.6);
        window.setAttributes(layoutParams);
    }

    private void showDialog(String str) {
        View view = LayoutInflater.from(context).inflate(R.layout.followup_history_assay_custom_dialog_layout, null);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).setView(view).create();
        TextView title = (TextView) view.findViewById(R.id.author_title_time);
        TextView confirm = (TextView) view.findViewById(R.id.author_confirm_tv);
        title.setText(str);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The width is applied once the dialog is showing; the height keeps whatever the window
        // already had.
        setDialogWindowSize(dialog);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setIsOnLongFlag(Boolean isFlag) {
        isOnLongFlag = isFlag;
    }

    @Override
    public long getHeaderId(int position) {
        // Header id is the item's position value turned to text, trimmed and parsed, e.g. 3
        // becomes "3" and then 3L; adjacent items with the same value share one header, and a
        // value that does not parse throws NumberFormatException.
        return Long.parseLong((dataList.get(position).getPosition() + "").trim());
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Inflated against the parent without attaching it, so the header keeps the layout
            // parameters from its XML.
            convertView = mInflater.inflate(R.layout.item_select_fp_float_header_layout, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.item_select_fp_my_listview_float_top_title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        holder.text.setText(dataList.get(position).getName());
        return convertView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // convertView为null的时候初始化convertView。
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_select_fp_right_adapter,
                    null);
            holder = new ViewHolder();
            holder.lv = (MyListView) convertView
                    .findViewById(R.id.item_select_fp_my_listview);
            holder.topTitle = (TextView) convertView
                    .findViewById(R.id.item_select_fp_my_listview_top_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each bind that has a sub-list builds a new child adapter and click listener for the
        // recycled nested list.
        List<SelectFollowUpPlanBean> subClass = dataList.get(position).getSubClass();
        if (subClass != null) {
            final SelectFpRightItemMyListViewAdapter adapter = new SelectFpRightItemMyListViewAdapter(context, subClass);
            holder.lv.setAdapter(adapter);
            holder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // This position is inside the nested list and shadows the row position, so the
                    // plan comes from the child adapter.
                    SelectFollowUpPlanBean selectFollowUpPlanBean = (SelectFollowUpPlanBean) parent.getItemAtPosition(position);
                    //跳转对应的填写计划页面
                    Intent intent = null;
                    // Each of the three type codes selects one write activity; any other value,
                    // including null, leaves intent null.
                    if("100100300000001".equals(mFpType)){
                        //问卷
                        intent = new Intent(context, FpQuestionnaireWriteActivity.class);
                    }else if("100100300000002".equals(mFpType)){
                        //化验
                        intent = new Intent(context, FpAssayWriteActivity.class);
                    }else if("100100300000003".equals(mFpType)){
                        //检查
                        intent = new Intent(context, FpCheckWriteActivity.class);
                    }

                    if(intent!=null&&context!=null){
                        intent.putExtra("fpId",selectFollowUpPlanBean.getId());
                        // Only SelectCheckAssayFpActivity adds the group id and plan title,
                        // SelectQuestionFpActivity gets just the plan id, and any other context
                        // starts nothing; both use request code 101, so the result arrives in the
                        // host's onActivityResult.
                        if(context instanceof SelectCheckAssayFpActivity){
                            intent.putExtra("groupId",((SelectCheckAssayFpActivity)context).getGroupId());
                            intent.putExtra("fpName",selectFollowUpPlanBean.getTitle());
                            ((SelectCheckAssayFpActivity)context).startActivityForResult(intent,101);
                        }else if(context instanceof  SelectQuestionFpActivity){
                            ((SelectQuestionFpActivity)context).startActivityForResult(intent,101);
                        }
                    }
                }
            });
        }
        return convertView;
    }

    class HeaderViewHolder {
        TextView text;
        RelativeLayout data_rel;
    }

    public class ViewHolder {
        MyListView lv;
        TextView topTitle;
    }

    /**
     * Stores the caller's list reference itself and redraws; a null list would make getCount
     * throw.
     */
    public void setDataList(List<SelectFpTypeDataBean> dataList){
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

}
