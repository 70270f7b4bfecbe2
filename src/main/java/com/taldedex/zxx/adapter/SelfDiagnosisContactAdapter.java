/*
 * Lists self-diagnosis contacts grouped by first character. Each row shows a name, and the first
 * row of each group also shows the group's character and a divider line. Grouping goes through
 * SectionIndexer, using the first character directly as the section number. Tapping a row's
 * content opens SelfDiagnosisQuestionnaireActivity with the contact's id.
 */
package com.taldedex.zxx.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.SelfDiagnosisQuestionnaireActivity;
import com.taldedex.zxx.entity.Contact;
import com.taldedex.zxx.yjx.widget.KJAdapter.AdapterHolder;
import com.taldedex.zxx.yjx.widget.KJAdapter.KJAdapter;

import java.util.ArrayList;

/**
 * @Description: 自助诊断Adapter
 */
public class SelfDiagnosisContactAdapter extends KJAdapter<Contact> implements
        SectionIndexer {

    /**
     * Kept for the section lookups. A null list passed in is replaced here by an empty one.
     */
    private ArrayList<Contact> datas;

    public SelfDiagnosisContactAdapter(AbsListView view,
                                       ArrayList<Contact> mDatas) {
        super(view, mDatas, R.layout.item_self_diagnosis_list_contact);

        this.datas = mDatas;
        if (mDatas == null)
            datas = new ArrayList<Contact>();
    }


    @Override
    public void convert(AdapterHolder holder, final Contact item,
                        boolean isScrolling, int position) {
        holder.setText(R.id.contact_title, item.getName());

        ImageView headImg = (ImageView) holder.getView(R.id.contact_head);
        TextView catalogTv = (TextView) holder.getView(R.id.contact_catalog);
        TextView lineView = (TextView) holder.getView(R.id.contact_line);

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.contact_content);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCxt, SelfDiagnosisQuestionnaireActivity.class);
                intent.putExtra("id", item.getId());
                mCxt.startActivity(intent);
            }
        });

        // A row heads its group when it is the first index with its first character. For example,
        // first characters A, A, B give heads at 0 and 2. Rows sharing a character must be
        // adjacent for this to hold.
        int i = getPositionForSection(getSectionForPosition(position));

        if (position == i) {
            catalogTv.setVisibility(View.VISIBLE);
            catalogTv.setText(item.getFirstChar()+"");
            lineView.setVisibility(View.VISIBLE);
        } else {
            catalogTv.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan up to getCount, so each bind may walk the whole list. Returns -1 when no
        // contact has that first character.
        for (int i = 0; i < getCount(); i++) {
            if (datas.get(i).getFirstChar() == section)
                return i;
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return datas.get(position).getFirstChar();
    }

    @Override
    public Object[] getSections() {
        return null;
    }


    @Override
    public void convert(AdapterHolder helper, Contact item, boolean isScrolling) {

    }

}
