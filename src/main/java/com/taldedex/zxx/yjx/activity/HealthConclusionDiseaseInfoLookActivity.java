/*
 * Displays one disease record, passed in as a Serializable "bean" extra, for reading only.
 * initView sets up a three-column photo grid. It then fills the year, name, treatment effect,
 * remark and treatment methods from the bean, with placeholder text for blank values. Attachment
 * photos go to the inner PhotoAdapter, whose cells load images and, on tap, open
 * ShowDynamicPhotoActivity with the whole list and the tapped index.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.adapter.holder.FishBoneTreatMethodBean;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.view.MyDecoration2;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.entity.HealthConclusionDiseaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *       类名         : com.taldedex.zxx.yjx.activity.HealthConclusionDiseaseInfoLookActivity
 *       类描述         :   健康结论  诊断分析  疾病详情
 */
public class HealthConclusionDiseaseInfoLookActivity extends BaseActivity {
    @BindView(R.id.health_conclusion_disease_detail_year)
    TextView mYearTxt;
    @BindView(R.id.health_conclusion_disease_detail_title)
    TextView mDiseaseTxt;
    @BindView(R.id.health_conclusion_disease_detail_method)
    TextView mMethodTxt;
    @BindView(R.id.health_conclusion_disease_detail_effect)
    TextView mEffectTv;
    @BindView(R.id.health_conclusion_disease_detail_remark)
    TextView mRemarkTv;
    @BindView(R.id.health_conclusion_disease_detail_fish_bone_recyclerView)
    RecyclerView mFishBoneRecycleView;
    private HealthConclusionDiseaseInfoLookActivity.PhotoAdapter photoAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_conclusion_diesease_detail_look_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     *  获取控件
     */
    private void initView() {
        // Null when the extra is absent. Then only the title and the empty grid appear, and the
        // text views keep their layout text.
        HealthConclusionDiseaseBean bean= (HealthConclusionDiseaseBean) getIntent().getSerializableExtra("bean");
        showView(main_left_icon);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mFishBoneRecycleView.setLayoutManager(layoutManager);
        mFishBoneRecycleView.setNestedScrollingEnabled(false);
        // There are two decorations, one per orientation, each with spacing 10 and white colour,
        // so cells are spaced both between rows and between columns.
        mFishBoneRecycleView.addItemDecoration(new MyDecoration2(this, GridLayoutManager.VERTICAL, 10, R.color.white));
        mFishBoneRecycleView.addItemDecoration(new MyDecoration2(this, GridLayoutManager.HORIZONTAL, 10, R.color.white));
        photoAdapter=new HealthConclusionDiseaseInfoLookActivity.PhotoAdapter(this);
        mFishBoneRecycleView.setAdapter(photoAdapter);
        main_title.setText("疾病详情");
        if(bean != null){
            String  diseaseTxt=bean.getDiseaseName();
            String  effectTxt=bean.getTreatEffectTitle();
            String  remarkTxt=bean.getRemark();
            String  yearTxt=bean.getBeginDate();
            mDiseaseTxt.setText(diseaseTxt);
            if(!TextUtils.isEmpty(effectTxt)){
                mEffectTv.setText(effectTxt);
            }else {
                mEffectTv.setText("未填写");
            }
            if(!TextUtils.isEmpty(remarkTxt)){
                mRemarkTv.setText(remarkTxt);
            }else {
                mRemarkTv.setText("未填写");
            }
            // An empty date and the value "0" both show the unfilled placeholder.
            if(!TextUtils.isEmpty(yearTxt)){
                if(!"0".equals(yearTxt)) {
                    mYearTxt.setText(yearTxt);
                }else {
                    mYearTxt.setText("未填写");
                }
            }else {
                mYearTxt.setText("未填写");
            }
           // Each non-empty title is followed by "、" and the last separator is cut off. For
           // example, the titles A, empty and B build "A、B、" and show "A、B". If every title is
           // empty the text is "无"; a null list leaves the layout text.
           List<FishBoneTreatMethodBean>  list=bean.getTreatMethodList();
            if(list!=null){
                StringBuffer sb=new StringBuffer();
                for (FishBoneTreatMethodBean methodBean:list  ){
                    String  title=methodBean.getTreatMethodTitle();
                    if(!TextUtils.isEmpty(title)){
                        sb.append(title);
                        sb.append("、");
                    }
                }
                if(sb.toString().length() > 0){
                    String  selectMethod=sb.toString().substring(0,sb.toString().length()-1);
                    mMethodTxt.setText(selectMethod);
                }else {
                    mMethodTxt.setText("无");
                }

            }
            List<FishBonePhotoBean> photoBeanList=bean.getAttachmentList();
            // Only a non-empty list replaces the adapter's initial empty list.
            if(photoBeanList != null && photoBeanList.size() > 0){
                photoAdapter.setData(photoBeanList);

            }


        }

    }
    /**
     * Grid adapter over FishBonePhotoBean attachments. It keeps the activity context for inflating
     * cells and for starting the photo viewer.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public class PhotoViewHolder extends RecyclerView.ViewHolder {
            ImageView image;  //图片
            public PhotoViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.item_image);
            }
        }

        /**
         * Starts empty, so getItemCount is 0 until setData is called.
         */
        List<FishBonePhotoBean> photos = new ArrayList<>();
        Context context;
        public PhotoAdapter(Context context) {
            this.context = context;

        }
        @Override
        public int getItemCount() {
            return photos.size();
        }
        private FishBonePhotoBean getItem(int position) {
            return photos.get(position);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final FishBonePhotoBean photo = getItem(position);
            // The cast holds because onCreateViewHolder only ever creates PhotoViewHolder.
            HealthConclusionDiseaseInfoLookActivity.PhotoAdapter.PhotoViewHolder photoViewHolder = (HealthConclusionDiseaseInfoLookActivity.PhotoAdapter.PhotoViewHolder) holder;
            String   path=photo.getAttachmentPath();
            // Images are loaded with the application context from ZxxApplication rather than the
            // adapter's context.
            ImageLoader.loadImage(ZxxApplication.getInstance(), ServerUrls.withMaxImageStyle(path), photoViewHolder.image);
            photoViewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShowDynamicPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast needs the list instance to be Serializable, which is true for
                    // ArrayList. The whole list is passed with the bind-time position so the
                    // viewer can start at the tapped photo.
                    bundle.putSerializable("show_list", (Serializable) photos);
                    bundle.putInt("index", position);
                    bundle.putInt("flag", 0);
                    bundle.putInt("flagFrom", 1);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            holder = new HealthConclusionDiseaseInfoLookActivity.PhotoAdapter.PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image2, parent, false));
            return holder;
        }
        public void setData(List<FishBonePhotoBean> data) {
            // Keeps the caller's list object itself, so later changes to that list show after the
            // next notify.
            this.photos = data;
            notifyDataSetChanged();
        }


    }
}
