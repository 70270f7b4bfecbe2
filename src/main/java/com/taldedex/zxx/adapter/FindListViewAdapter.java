/*
 * Supplies rows for a ListView of FindBean entries in two kinds: an entry with id 5 becomes a
 * mini-program banner with nothing bound to it, and every other entry shows its title, subtitle
 * and a local drawable. Declaring two view types and reporting each row's kind lets the ListView
 * pass back only a convertView of the same kind. setList replaces the list and refreshes the view,
 * and a null list counts as no rows.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.FindBean;

import java.util.List;

/**
 * ListView数据适配器
 */

public class FindListViewAdapter extends BaseAdapter {

    private List<FindBean> list;
    private LayoutInflater inflater;
    private Context mContext;
    private static final String TAG = "FindListViewAdapter=";
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_MINI_PROGRAM = 1;

    public FindListViewAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType can return.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must use the same id test as getView, or a recycled view of one layout would be handed
        // to the other kind's code.
        return list.get(position).getId() == 5 ? TYPE_MINI_PROGRAM : TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FindBean dataItem = list.get(position);
        if (dataItem.getId() == 5) {
            return getMiniProgramView(convertView, parent, dataItem);
        }

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_find_gridview_adapter, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.item_find_bg_image);
            holder.name = (TextView) convertView.findViewById(R.id.item_find_name);
            holder.label = (TextView) convertView.findViewById(R.id.item_find_name_label);
            // The holder is stored under a resource-id key, so the lookup in the reuse branch must
            // use the same key.
            convertView.setTag(R.string.find_name, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.find_name);
        }
        holder.name.setText(dataItem.getTitle());
        holder.label.setText(dataItem.getTitle2());
        // getUrlId is used as a drawable resource id from the app's resources.
        holder.image.setImageDrawable(mContext.getResources().getDrawable(dataItem.getUrlId()));
        return convertView;
    }

    private View getMiniProgramView(View convertView, ViewGroup parent, FindBean dataItem) {
        if (convertView == null) {
            // A recycled banner is returned as it is, since no item data is put on it.
            convertView = inflater.inflate(R.layout.item_miniprogram_banner, parent, false);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView name;
        TextView label;
    }

    public void setList(List<FindBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
