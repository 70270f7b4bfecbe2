/*
 * Alphabetical city list adapter on KJAdapter that also acts as a SectionIndexer keyed by each
 * entry's first character. Row 0 shows a current-location block with a select action and a refresh
 * action; other rows show a city name. A letter header appears only on the first row of each
 * first-character group, found by mapping position to section and back. Taps post city events on
 * the EventBus.
 */
package com.taldedex.zxx.yjx.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.Contact;
import com.taldedex.zxx.yjx.eventbus.CurrentLocationCityEvent;
import com.taldedex.zxx.yjx.eventbus.MapCityEvent;
import com.taldedex.zxx.yjx.widget.KJAdapter.AdapterHolder;
import com.taldedex.zxx.yjx.widget.KJAdapter.KJAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ContactAdapter extends KJAdapter<Contact> implements
        SectionIndexer {

    private ArrayList<Contact> datas;

    public ContactAdapter(AbsListView view, ArrayList<Contact> mDatas) {
        super(view, mDatas, R.layout.item_list_contact);
        datas = mDatas;
        // datas falls back to an empty list, so the section lookups always have a list to index.
        if (datas == null) {
            datas = new ArrayList<>();
        }
    }

    @Override
    public int getPositionForSection(int section) {

        // Linear scan for the first row whose first character equals the section; for example,
        // section 'B' returns the index of the first B city. It returns -1 when no row matches.
        for (int i = 0; i < this.getCount(); i++) {
            if (datas.get(i).getFirstChar() == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {

        return datas.get(position).getFirstChar();
    }

    @Override
    public Object[] getSections() {
        // No section labels are offered; headers come from the rows themselves.
        return null;
    }

    /**
     * Left empty; binding is done in the overload that also receives the position.
     */
    @Override
    public void convert(com.taldedex.zxx.yjx.widget.KJAdapter.AdapterHolder holder, final Contact item, boolean isScrolling) {

    }

    @Override
    public void convert(AdapterHolder holder, final Contact item, boolean isScrolling, int position) {
        holder.setText(R.id.contact_title, item.getName());
        ImageView head = (ImageView) holder.getView(R.id.contact_head);
        TextView catalog = (TextView) holder.getView(R.id.contact_catalog);
        TextView line = (TextView) holder.getView(R.id.contact_line);

        final LinearLayout contact = (LinearLayout) holder.getView(R.id.contact_content);
        LinearLayout locationCity = (LinearLayout) holder.getView(R.id.request_location_city_item_layout);

        TextView locationTitle = (TextView) holder.getView(R.id.map_location_title_tv);
        TextView reset = (TextView) holder.getView(R.id.reset_location_city_tv);


        if (!TextUtils.isEmpty(item.getName())) {
            // Strips '#' from the name before showing it in the location block.
            locationTitle.setText(item.getName().replace("#","").trim());
        }

        final TextView finalLocationTitle = locationTitle;
        locationTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CurrentLocationCityEvent("select", item.getName().replace("#","").trim(), item.getCitycode()));
            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the locating placeholder text at once and posts a refresh request.
                finalLocationTitle.setText("定位中...");
                EventBus.getDefault().post(new CurrentLocationCityEvent("refresh"));
            }
        });

        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the location block, this passes the name unmodified.
                EventBus.getDefault().post(new MapCityEvent("select", item.getName(),item.getCitycode()));
            }
        });

        // Position 0 is reserved for the location block, and the normal contact row is hidden
        // there.
        if (position == 0) {
            locationCity.setVisibility(View.VISIBLE);
            contact.setVisibility(View.GONE);
        } else {
            locationCity.setVisibility(View.GONE);
            contact.setVisibility(View.VISIBLE);
        }

        // 根据position获取分类的首字母的char ascii值
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // For example, if rows 1 and 2 both start with 'A', the lookup for 'A' returns 1. So
            // row 1 gets the A header and row 2 gets none.
            catalog.setVisibility(View.VISIBLE);
            catalog.setText("" + item.getFirstChar());
            if (item.getFirstChar() == '#') {
                // The '#' group header is replaced with the current-location-city label.
                catalog.setText("当前定位城市");
            }
            line.setVisibility(View.VISIBLE);
        } else {
            catalog.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }


}
