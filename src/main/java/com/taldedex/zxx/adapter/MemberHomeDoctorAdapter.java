/*
 * getCount treats a null list as empty. getView inflates a row only when no recycled view is
 * offered and caches its three views in a ViewHolder kept in the view's tag. It then fills the
 * name, the avatar (through ImageLoader) and the role from the bean at that index. The list given
 * to the constructor is stored as is, not copied.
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
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.DoctorNurseBean;
import com.taldedex.zxx.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Shows care team members as a name, an avatar and a role, from a list given at construction.
 */
public class MemberHomeDoctorAdapter extends BaseAdapter {

    private ArrayList<DoctorNurseBean> list;
    private Context context;

    public MemberHomeDoctorAdapter(Context context, ArrayList<DoctorNurseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the AdapterView never asks getItem or getView for a
        // position in it.
        if(list == null)
            return 0;
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_take_care_team_member_layout,viewGroup,false);
            holder.name =  convertView.findViewById(R.id.item_team_list_name_tv);
            holder.head =  convertView.findViewById(R.id.item_team_list_head_iv);
            holder.duty =  convertView.findViewById(R.id.item_team_list_duty_label_tv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every bind, overwriting whatever a recycled row last showed.
        holder.name.setText(list.get(i).getName());
        // The avatar is loaded with the application instance as context rather than the stored
        // context.
        ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), list.get(i).getAvatarImage(), holder.head);
        holder.duty.setText(list.get(i).getRoleName());
        return convertView;
    }

    public class ViewHolder{
        private TextView  name;
        private TextView  duty;
        private ImageView head;
    }

}
