/*
 * Shows a health service station row with its picture, name and location. A click opens the
 * station's detail screen, passing its id and name as "hospitalId" and "hospitalName".
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HospitalDetailActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthServerceStationListItemBean;
import com.taldedex.zxx.utils.ImageLoader;

public class HealthServicesStationHolder extends BaseViewHolder<HealthServerceStationListItemBean> {

    ImageView health_services_station_iv;
    TextView health_services_station_title_tv;
    TextView health_services_station_pos_tv;
    ImageView health_services_station_pos_iv;
    private Context mContext;

    public HealthServicesStationHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_health_services_station);
        mContext = context;
    }

    @Override
    public void setData(HealthServerceStationListItemBean data) {
        super.setData(data);

        // The single picUrl is passed to the loader as is, with no null or empty check here.
        ImageLoader.loadImage(ZxxApplication.getInstance(),data.getPicUrl(),health_services_station_iv);
        health_services_station_title_tv.setText(data.getName());
        String province = data.getProvince();//省级
        String city = data.getCity();//市级
        // When the province equals the city, only one is shown: "A" and "A" give "A". Otherwise
        // they are joined with two spaces: "A" and "B" give "A  B". A null province throws here; a
        // null city does not.
        if(province.equals(city)){
            //省市相同时只显示一个
            health_services_station_pos_tv.setText(province);
        }else{
            health_services_station_pos_tv.setText(province+"  "+city);
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        health_services_station_iv = findViewById(R.id.health_services_station_iv);
        health_services_station_title_tv = findViewById(R.id.health_services_station_title_tv);
        health_services_station_pos_tv = findViewById(R.id.health_services_station_pos_tv);
        health_services_station_pos_iv = findViewById(R.id.health_services_station_pos_iv);
    }

    @Override
    public void onItemViewClick(HealthServerceStationListItemBean data) {
        super.onItemViewClick(data);
        // The detail screen receives the id and the display name as separate extras.
        Intent intent = new Intent(mContext,HospitalDetailActivity.class);
        intent.putExtra("hospitalId",data.getId());
        intent.putExtra("hospitalName",data.getName());
        // Started with the holder's context through plain startActivity, so no result comes back.
        mContext.startActivity(intent);
    }

}
