/*
 * Binds one disease record: the start date split into a year line and a month-day line, the
 * disease name with a marker drawable, a photo grid, treatment and effect tags, and a remark.
 * Tapping a photo opens ShowDynamicPhotoActivity at that photo's index. Unless the type is "look",
 * tapping the row opens AddFishBoneDiagramNewActivity to edit the record, and the hosting
 * MyFishboneDiagramActivity gets the result. The tags, photos, drawable and remark are rewritten
 * on every bind because the holder is recycled, and onInitializeView must have run first.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.FishBoneGridViewAdapter;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.flowtaglayout.FlowLayout;
import com.taldedex.zxx.yjx.activity.AddFishBoneDiagramNewActivity;
import com.taldedex.zxx.yjx.activity.MyFishboneDiagramActivity;
import com.taldedex.zxx.yjx.activity.ShowDynamicPhotoActivity;
import com.taldedex.zxx.yjx.entity.FishBoneDiagramBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FishBoneDiagramHolder extends BaseViewHolder<FishBoneDiagramBean> {


    private Context mContext;
    /**
     * Mode from the creator: "look" makes row taps do nothing; any other value, including null,
     * opens the editor.
     */
    private String mType;
    /**
     * Reused across binds; setData replaces its list each time.
     */
    private FishBoneGridViewAdapter dyncmicImageAdapter;
    private TextView date_year;
    private TextView month_day;
    private TextView sec;
    private TextView remark;
    private MyGridView myGridView;
    private FlowLayout mTagFlowLayout;

    public FishBoneDiagramHolder(ViewGroup parent, Context context, String type) {
        super(parent, R.layout.new_fishbone_diagram_item);
        mContext = context;
        mType = type;
        dyncmicImageAdapter = new FishBoneGridViewAdapter(mContext);
    }

    /**
     * Captures the bean, so a tap passes its whole attachment list plus the tapped position; the
     * list object must be Serializable at runtime, or the cast throws ClassCastException.
     */
    public void setPhotoClickListener(MyGridView myGridView, final FishBoneDiagramBean item) {
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(mContext, ShowDynamicPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("show_list", (Serializable) item.getAttachmentList());
                bundle.putInt("index", position);
                bundle.putInt("flag", 0);
                bundle.putInt("flagFrom", 1);//flagFrom是从哪个页面进入看大图的，1代表是从鱼骨图进入
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }


    // 代替onCreate(),初始化view
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        date_year = (TextView) findViewById(R.id.date_year);
        month_day = (TextView) findViewById(R.id.month_day);
        sec = (TextView) findViewById(R.id.diseaseSec);
        mTagFlowLayout = (FlowLayout) findViewById(R.id.method_treat_tag_layout);
        remark = (TextView) findViewById(R.id.remark);
        myGridView = (MyGridView) findViewById(R.id.child_grid);
    }

    //点击事件
    @Override
    public void onItemViewClick(FishBoneDiagramBean object) {
        super.onItemViewClick(object);
        if ("look".equals(mType)) {
            // 只读模式不可编辑
            return;
        } else {
            Intent intent = new Intent(mContext, AddFishBoneDiagramNewActivity.class);
            intent.putExtra("type", "modify");
            intent.putExtra("FishBoneDiagramBean", object);
            // Both casts require the holder to be built with a MyFishboneDiagramActivity as its
            // context; any other context throws ClassCastException here. The activity receives the
            // edit result under request code 101.
            intent.putExtra("memberId", (((MyFishboneDiagramActivity) mContext).getMemberId()));
            ((MyFishboneDiagramActivity) mContext).startActivityForResult(intent, 101);

        }
    }

    @Override
    public void setData(FishBoneDiagramBean object) {
        super.setData(object);
        if (object.getBeginDate() != null) {
            // Parses the stored yyyy-MM-dd text and reformats it with Chinese unit markers so it
            // can be cut just after 年: the year with its 年 goes to one view and the month and day
            // to the other. A parse failure is caught and leaves both views as the previous row
            // left them.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = formatter.parse(object.getBeginDate());
                SimpleDateFormat yearMonthDayFormatter = new SimpleDateFormat("yyyy年MM月dd日");

                String dateString = yearMonthDayFormatter.format(date);
                if (dateString != null) {
                    int indexInt = dateString.indexOf("年");
                    if (indexInt != -1) {
                        date_year.setText(dateString.subSequence(0, indexInt + 1));
                        month_day.setText(dateString.subSequence(indexInt + 1, dateString.length()));
                        date_year.setVisibility(View.VISIBLE);
                        month_day.setVisibility(View.VISIBLE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Without a date, placeholder text still sizes the views while INVISIBLE hides them,
            // so the row keeps the same layout as dated rows.
            date_year.setText("2018年");
            month_day.setText("01月01日");
            date_year.setVisibility(View.INVISIBLE);
            month_day.setVisibility(View.INVISIBLE);
        }

        setPhotoClickListener(myGridView, object);
        myGridView.setAdapter(dyncmicImageAdapter);
        myGridView.setHorizontalSpacing(DensityUtils.dip2px(mContext, 5.0f));
        dyncmicImageAdapter.setDy_list(object.getAttachmentList());
        dyncmicImageAdapter.notifyDataSetChanged();

        // Only the string "1" gets the green icon; any other value gets a white shape in the same
        // slot. setBounds is required because setCompoundDrawables draws a drawable at the bounds
        // it already has.
        if ("1".equals(object.getIsMainDis())) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.xing_green_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            sec.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_white_bg);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            sec.setCompoundDrawables(null, null, drawable, null);
        }
        sec.setText(object.getDiseaseName());

        // Cleared first, because the recycled layout still holds the previous row's tags.
        mTagFlowLayout.removeAllViews();

        // Each treatment title becomes a red tag in list order; null or empty titles are skipped,
        // and a null list adds no tags.
        List<FishBoneTreatMethodBean> treatMethodList = object.getTreatMethodList();
        if (treatMethodList != null) {
            for (FishBoneTreatMethodBean bean : treatMethodList) {
                if (!TextUtils.isEmpty(bean.getTreatMethodTitle())) {
                    TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.red_tag_text_layout, mTagFlowLayout, false);
                    tagView.setText(bean.getTreatMethodTitle());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins are 10 raw pixels, not dp, on each side.
                    layoutParams.setMargins(10, 10, 10, 10);
                    tagView.setLayoutParams(layoutParams);
                    mTagFlowLayout.addView(tagView);
                }
            }
        }
        // A non-empty effect title is added after all treatment tags as a single blue tag.
        if (!TextUtils.isEmpty(object.getTreatEffectTitle())) {
            TextView tagView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.blue_tag_text_layout, mTagFlowLayout, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 10, 10, 10);
            tagView.setLayoutParams(layoutParams);
            tagView.setText(object.getTreatEffectTitle());
            mTagFlowLayout.addView(tagView);
        }


        // With no tags the flow layout is set to GONE, so it leaves no empty gap in the row.
        if (mTagFlowLayout.getChildCount() == 0) {
            mTagFlowLayout.setVisibility(View.GONE);
        } else {
            mTagFlowLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(object.getRemark())) {
            remark.setText(object.getRemark());
            remark.setVisibility(View.VISIBLE);
        } else {
            remark.setText("");
            remark.setVisibility(View.GONE);
        }


    }
}
