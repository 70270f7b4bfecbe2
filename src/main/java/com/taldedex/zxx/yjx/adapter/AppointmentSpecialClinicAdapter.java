/*
 * Lists special-clinic entries in a RecyclerView, each row showing the clinic name, disease, info
 * text and an appointment button. refreshList and setmClinicList both replace the list and redraw
 * in the same way. onBindViewHolder styles the button from the item's appointed flag and forwards
 * taps to an optional listener. updateAppointStatus flips that flag on one item and redraws only
 * that row.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.SpecialClinicBean;

import java.util.List;

/**
 * @desc 特色问诊Adapter
 */

public class AppointmentSpecialClinicAdapter extends RecyclerView.Adapter<AppointmentSpecialClinicAdapter.ClinicViewHolder> {

    /**
     * Null until one of the setters runs. getItemCount treats null as empty, so no bind happens
     * before data arrives.
     */
    private List<SpecialClinicBean> mClinicList;
    private Context mContext;
    private OnAppointClickListener mOnAppointClickListener;

    public AppointmentSpecialClinicAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mClinicList == null ? 0 : mClinicList.size();
    }

    public void refreshList(List<SpecialClinicBean> list) {
        mClinicList = list;
        notifyDataSetChanged();
    }

    public void setOnAppointClickListener(OnAppointClickListener listener) {
        this.mOnAppointClickListener = listener;

    }

    public void setmClinicList(List<SpecialClinicBean> list) {
        this.mClinicList = list;
        notifyDataSetChanged();
    }

    public void updateAppointStatus(int pos, boolean isAppoint) {
        // Does nothing for a missing list or a position past the end, instead of throwing.
        if (mClinicList == null || pos >= mClinicList.size())
            return;
        mClinicList.get(pos).setAppointed(isAppoint);
        // notifyItemChanged rebinds only this row, so the button's label and colours follow the
        // new flag without redrawing the whole list.
        notifyItemChanged(pos);
    }

    public interface OnAppointClickListener {
        void onAppointClick(int pos, SpecialClinicBean bean);
    }

    @Override
    public void onBindViewHolder(ClinicViewHolder holder, int position) {
        final SpecialClinicBean bean = mClinicList.get(position);
        holder.clinicName.setText(bean.getClinicName());
        holder.diseaseName.setText(bean.getDiseaseName());
        holder.clinicInfo.setText(bean.getClinicInfo());
        // An appointed item gets a grey background, c4 text and the label 已预约. Any other item gets
        // a green background, white text and 预约.
        if (bean.isAppointed()) {
            holder.appointBtn.setText("已预约");
            holder.appointBtn.setTextColor(mContext.getResources().getColor(R.color.c4));
            holder.appointBtn.setBackgroundDrawable(mContext.getDrawable(R.drawable.shape_light_gray2_radius_bg));
        } else {
            holder.appointBtn.setText("预约");
            holder.appointBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.appointBtn.setBackgroundDrawable(mContext.getDrawable(R.drawable.shape_green_5radius_bg));
        }
        // A new listener is set on every bind, so a recycled button reports this row's position
        // and bean. With no listener registered, taps do nothing.
        holder.appointBtn.setOnClickListener(v -> {
            if (mOnAppointClickListener != null) {
                mOnAppointClickListener.onAppointClick(position, bean);
            }
        });
    }

    @Override
    public ClinicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_special_clinic_layout, parent, false);
        return new ClinicViewHolder(view);
    }

    /**
     * Looks up its four views once, at creation, so binding only sets text and styling.
     */
    static  class ClinicViewHolder extends RecyclerView.ViewHolder {

        TextView clinicName;
        TextView diseaseName;
        TextView clinicInfo;
        TextView appointBtn;

        public ClinicViewHolder(View itemView) {
            super(itemView);
            clinicName = itemView.findViewById(R.id.tv_special_clinic_name);
            diseaseName = itemView.findViewById(R.id.tv_special_clinic_disease);
            clinicInfo = itemView.findViewById(R.id.tv_special_clinic_info);
            appointBtn = itemView.findViewById(R.id.tv_special_appoint);
        }
    }
}
