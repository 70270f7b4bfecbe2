/*
 * Shows a body-composition breakdown. setData takes the fat, bone, protein and water strings from
 * the bean and prints them unchanged on the left. It divides each by the weight to get a share,
 * which sizes one bar and two label rows per component. The right labels show that share as a
 * percentage with one decimal. initView looks up every child view, so it must run before setData
 * or setBarHeight.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.HumanBodyAnalysisResultsBeanInfo;
import com.taldedex.zxx.utils.DensityUtils;

import java.text.DecimalFormat;

public class TextComponentContentView extends LinearLayout {

    /**
     * Set by initView in both constructors, and needed by dip2px to convert dp to pixels.
     */
    private Context mContext;
    /**
     * Bars in the slot order fat, bone, protein, water, as setData assigns them; each must sit in
     * a RelativeLayout because setBarHeight casts its layout params.
     */
    private View view_1;
    private View view_2;
    private View view_3;
    private View view_4;
    /**
     * Label rows beside each bar, in the same slot order; setLabelRowHeight resizes them to follow
     * the bar height.
     */
    private RelativeLayout rel_left_1;
    private RelativeLayout rel_left_2;
    private RelativeLayout rel_left_3;
    private RelativeLayout rel_left_4;
    private RelativeLayout rel_right_1;
    private RelativeLayout rel_right_2;
    private RelativeLayout rel_right_3;
    private RelativeLayout rel_right_4;
    private TextView text_left_value1;
    private TextView text_left_value2;
    private TextView text_left_value3;
    private TextView text_left_value4;
    private TextView text_right_value1;
    private TextView text_right_value2;
    private TextView text_right_value3;
    private TextView text_right_value4;

    public TextComponentContentView(Context context) {
        super(context);
        initView(context);
    }

    public TextComponentContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAtts(context,attrs);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        // Inflating with a null root discards the root's own layout_ attributes, so wrap-content
        // params are set explicitly before adding.
        RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_human_body_component_other_score_item, null);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(inflate);

        view_1 = inflate.findViewById(R.id.view_1);
        view_2 = inflate.findViewById(R.id.view_2);
        view_3 = inflate.findViewById(R.id.view_3);
        view_4 = inflate.findViewById(R.id.view_4);


        rel_left_1 = inflate.findViewById(R.id.rel_left_1);
        rel_left_2 = inflate.findViewById(R.id.rel_left_2);
        rel_left_3 = inflate.findViewById(R.id.rel_left_3);
        rel_left_4 = inflate.findViewById(R.id.rel_left_4);

        rel_right_1 = inflate.findViewById(R.id.rel_right_1);
        rel_right_2 = inflate.findViewById(R.id.rel_right_2);
        rel_right_3 = inflate.findViewById(R.id.rel_right_3);
        rel_right_4 = inflate.findViewById(R.id.rel_right_4);

        text_left_value1 = inflate.findViewById(R.id.text_left_value1);
        text_left_value2 = inflate.findViewById(R.id.text_left_value2);
        text_left_value3 = inflate.findViewById(R.id.text_left_value3);
        text_left_value4 = inflate.findViewById(R.id.text_left_value4);

        text_right_value1 = inflate.findViewById(R.id.text_right_value1);
        text_right_value2 = inflate.findViewById(R.id.text_right_value2);
        text_right_value3 = inflate.findViewById(R.id.text_right_value3);
        text_right_value4 = inflate.findViewById(R.id.text_right_value4);
    }

    public void initAtts(Context context, AttributeSet attrs){
        mContext = context;
    }

    // A share of 1.0 corresponds to a bar height of 205dp
    public void setBarHeight(View view,double persent){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The share is scaled and truncated to whole dp before conversion, so a share of 0.2 gives
        // 41dp.
        layoutParams.height = DensityUtils.dip2px(mContext,(int) (persent * 205));
        view.setLayoutParams(layoutParams);
    }

    public void setData(HumanBodyAnalysisResultsBeanInfo bean){
        // These are set before parsing. If any string is null or not numeric, the parse below
        // throws, and the left texts stay updated while the bars and percentages keep their old
        // values.
        text_left_value1.setText(bean.getFat());
        text_left_value2.setText(bean.getBone());
        text_left_value3.setText(bean.getProtein());
        text_left_value4.setText(bean.getWater());

        double weight = Double.parseDouble(bean.getWeight());
        double fat = Double.parseDouble(bean.getFat());
        double bone = Double.parseDouble(bean.getBone());
        double pro = Double.parseDouble(bean.getProtein());
        double water = Double.parseDouble(bean.getWater());

        // Shares are relative to the total weight, so fat 12 and weight 60 give 0.2.
        double fat_persent = fat / weight;
        double bone_persent = bone / weight;
        double pro_persent = pro / weight;
        double water_persent = water / weight;


        setBarHeight(view_1,fat_persent);
        setBarHeight(view_2,bone_persent);
        setBarHeight(view_3,pro_persent);
        setBarHeight(view_4,water_persent);

        // Only the bone share sets the flag, yet it applies to all eight label rows. With bone 3
        // and weight 60 the bone bar is 10dp, under 20, so is_small is 1.
        int is_small = ((int)(bone_persent * 205)) < 20 ? 1 : 0;

        // Continuing the example, the fat rows become 41 - 7 = 34dp and the bone rows are raised
        // to the 21dp floor.
        setLabelRowHeight(rel_left_1,fat_persent,is_small);
        setLabelRowHeight(rel_left_2,bone_persent,is_small);
        setLabelRowHeight(rel_left_3,pro_persent,is_small);
        setLabelRowHeight(rel_left_4,water_persent,is_small);

        setLabelRowHeight(rel_right_1,fat_persent,is_small);
        setLabelRowHeight(rel_right_2,bone_persent,is_small);
        setLabelRowHeight(rel_right_3,pro_persent,is_small);
        setLabelRowHeight(rel_right_4,water_persent,is_small);

        // The pattern gives one decimal and at least one integer digit, so a share of 0.05 prints
        // 5.0.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        text_right_value1.setText("脂肪:" + decimalFormat.format(fat_persent * 100) + "%");
        text_right_value2.setText("骨质:" + decimalFormat.format(bone_persent * 100) + "%");
        text_right_value3.setText("蛋白质:" + decimalFormat.format(pro_persent * 100) + "%");
        text_right_value4.setText("水分:" + decimalFormat.format(water_persent * 100) + "%");
    }

    // Label rows get at least 21dp; when the bone bar is small (is_small == 1) the others are shortened by 7dp
    public void setLabelRowHeight(View view,double persent,int is_small){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Truncated the same way as in setBarHeight, so the row starts at its bar's height before
        // the floor or the reduction applies.
        int i = (int) (persent * 205);
        if(i < 21){
            i = 21;
        }else if(is_small == 1){
            i -= 7;
        }
        layoutParams.height = DensityUtils.dip2px(mContext,i);
        view.setLayoutParams(layoutParams);
    }
}
