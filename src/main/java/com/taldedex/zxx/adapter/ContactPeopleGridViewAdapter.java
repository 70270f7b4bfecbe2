/*
 * Lists contact people as grid cells showing a name, an optional delete icon and a tappable body.
 * setDataList installs the list and the edit flag together. In edit mode the delete icon removes
 * that contact from the list, refreshes the grid and posts an update event. Tapping a cell opens
 * the contact editor for a result through the hosting activity.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.AddUpdateContactPeopleActivity;
import com.taldedex.zxx.yjx.activity.AddUpdateLifeRecordActivity;
import com.taldedex.zxx.yjx.entity.LifeRecordContractPeopleBean;
import com.taldedex.zxx.yjx.entity.UpdateContactPeopleEditorEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ContactPeopleGridViewAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Starts as an empty list so getCount works before setDataList is called.
     */
    private List<LifeRecordContractPeopleBean> mList = new ArrayList<>();
    private boolean isEditorFlag;

    public ContactPeopleGridViewAdapter(Context ctx){
        mContext = ctx;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * 返回List
     */
    public List<LifeRecordContractPeopleBean> getDataList() {
        // Returns the live backing list, so callers see removals made by the delete icon.
        return mList;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactPeopleGridViewAdapter.ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the item layout's own root layout params are not
            // applied.
            convertView = inflater.inflate(R.layout.item_contact_people_layout, null);
            holder = new ContactPeopleGridViewAdapter.ViewHolder();
            holder.name_tv =  convertView.findViewById(R.id.item_contact_name_tv);
            holder.layout =  convertView.findViewById(R.id.item_ontact_people_rel);
            holder.deleteImg = convertView.findViewById(R.id.item_contact_delete_img);
            convertView.setTag(holder);
        } else {
            holder = (ContactPeopleGridViewAdapter.ViewHolder) convertView.getTag();
        }
        final LifeRecordContractPeopleBean bean = (LifeRecordContractPeopleBean) getItem(position);
        if (bean!=null){
            holder.name_tv.setText(bean.getContactName());
            // Visibility is set in both branches because a recycled cell keeps whatever state it
            // showed last.
            if (isEditorFlag){
                holder.deleteImg.setVisibility(View.VISIBLE);
            }else {
                holder.deleteImg.setVisibility(View.GONE);
            }
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // List.remove(Object) drops the first element equal to this bean. The event
                    // with "editor" is posted after the refresh.
                    mList.remove(bean);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new UpdateContactPeopleEditorEvent("editor"));
                }
            });
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AddUpdateContactPeopleActivity.class);
                    intent.putExtra("pos", position);
                    intent.putExtra("bean", bean);
                    // The editor receives the position, the bean and type "modify", and answers
                    // under request code 104. The cast means this adapter must be built with an
                    // AddUpdateLifeRecordActivity as its context.
                    intent.putExtra("type", "modify");
                    ((AddUpdateLifeRecordActivity)mContext).startActivityForResult(intent,104);
                }
            });
        }
        return convertView;
    }

    /**
     * The caller's list becomes the backing list, so deletions here change that same list.
     */
    public void setDataList(List<LifeRecordContractPeopleBean> list,boolean isEditor) {
        this.mList = list;
        this.isEditorFlag=isEditor;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        public TextView name_tv;
        public ImageView deleteImg;
        public RelativeLayout layout;
    }
}
