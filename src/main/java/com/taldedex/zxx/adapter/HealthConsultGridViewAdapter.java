/*
 * Shows up to three image thumbnails from an array of URLs in a three-column grid. Each cell is
 * sized from a column width computed once in the constructor, with an 11:7 width-to-height ratio.
 * setImgList only stores the array, so callers set it before the grid queries the adapter or
 * refresh the grid themselves.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.utils.DensityUtils;

public class HealthConsultGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private static final String TAG="HealthConsultGridViewAdapter=";

    private LayoutInflater inflater;
    private String[] imgList;

    /**
     * Pixel width of one thumbnail cell, fixed at construction.
     */
    private int width  ;

    public HealthConsultGridViewAdapter(Context mContext){
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);

        // Removes four 12dp gaps from the screen width and divides by three. At 1080px and 3x
        // density that is (1080 - 36*4) / 3 = 312px.
        width = (ScreenUtils.getScreenWidth(mContext)-DensityUtils.dip2px(mContext, 12)*4)/3;

        LogUtil.logDebug(TAG,"ScreenUtils.getScreenWidth(context)=" + ScreenUtils.getScreenWidth(mContext) +
                   "DemiUitls.dip2px(context, 24)=="+DensityUtils.dip2px(mContext, 24)+"width==" +width);
    }

    @Override
    public int getCount() {
        // With no array set yet, the grid shows no cells.
        if(imgList == null){
            return 0 ;
        }else{
            // More than two URLs are capped at three cells, so later images are never shown. For
            // example, five URLs give 3, two give 2, and an empty array gives 0.
            if(imgList.length > 2){
                return 3 ;
            }
            return imgList.length;
        }
    }

    @Override
    public Object getItem(int position) {
        return imgList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_health_consult_gridview_adapter,parent,false);
             viewHolder = new ViewHolder();
             viewHolder.image = (ImageView) convertView.findViewById(R.id.item_health_consult_girdview_img);
             // 按照11:7去设置item大小
            LogUtil.logDebug(TAG,"convertView");
             // The size is applied only when a cell is first inflated, and recycled cells keep it.
             // With a width of 312 the height is 312*7/11 = 198 after integer division.
             convertView.setLayoutParams(new  AbsListView.LayoutParams(width, width*7/11));
            convertView.setTag(R.string.health_consult_name,viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag(R.string.health_consult_name);
        }

        String imageUrl = imgList[position] ;
        // The image is reloaded on every bind, so a recycled cell always gets the URL for its
        // current position, with the placeholder drawable passed along.
        ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(),imageUrl,viewHolder.image , R.drawable.default_110_70);
        return convertView;
    }

    class  ViewHolder{
       ImageView image;

    }

    public void setImgList(String [] imgList){
        this.imgList = imgList;
    }
}
