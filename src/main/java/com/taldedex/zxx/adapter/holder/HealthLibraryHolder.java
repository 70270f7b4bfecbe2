/*
 * Renders one search result in one of three sections, chosen by the bean's type string, and
 * highlights the search term in its title. Types "0" to "3" show an encyclopedia block with one
 * tab per child entry and the selected child's content. Type "5" shows a question-and-answer
 * block, and type "4" shows an information block with a picture, source and time. The search term
 * is kept in a field that setSearchStr can replace and is read on each setData. A click routes by
 * the same type codes: types "0" to "4" open web pages whose URLs carry the user id, id and type,
 * and type "5" opens a detail activity.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.QuestionsAnswersDetailActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.AllBeanTwoDataBean;
import com.taldedex.zxx.entity.AllChildrenBean;
import com.taldedex.zxx.html5.WebViewActivity;
import com.taldedex.zxx.http.Constant;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.KeywordHighlighter;
import com.google.android.material.tabs.TabLayout;

public class HealthLibraryHolder extends BaseViewHolder<AllBeanTwoDataBean> {
    RelativeLayout type1;
    TextView search_encyclopedias_title_tv;
    TextView search_encyclopedias_content_tv;
    ImageView empty_iv;
    RelativeLayout type2;
    TextView search_information_title_tv;
    ImageView search_information_iv;
    TextView search_information_content_tv;
    TextView search_information_source_tv;
    TextView search_information_time_tv;
    RelativeLayout type2_info1;
    RelativeLayout type2_info2;
    RelativeLayout type2_info3;
    RelativeLayout type3;
    TextView search_questions_and_answers_title_tv;
    TextView search_questions_and_answers_content_tv;
    TabLayout tab_layout;
    private Context mContext;
    /**
     * Term highlighted in the title of every section; it is read anew on each bind.
     */
    private String searchStr;

    public HealthLibraryHolder(ViewGroup parent, Context context,String search) {
        super(parent, R.layout.item_search_article);
        mContext = context;
        searchStr = search;
    }

    /**
     * Changing the term does not redraw the current row; the new term takes effect at the next
     * setData.
     */
    public void setSearchStr(String search) {
        searchStr = search;
    }

    @Override
    public void setData(AllBeanTwoDataBean bean) {
        super.setData(bean);
        // Each branch first calls setGone, so only one section is visible. A type outside "0" to
        // "5" matches no branch and leaves visibility as the previous binding set it.
        if("0".equals(bean.getType()) || "1".equals(bean.getType()) || "2".equals(bean.getType()) || "3".equals(bean.getType())){
            //健康百科
            setGone();
            type1.setVisibility(View.VISIBLE);
            // The highlighter receives the red2 color, the item name and the current search term,
            // and returns the styled title.
            SpannableString spannableString = KeywordHighlighter.highlightKeyword(mContext.getResources().getColor(R.color.red2), bean.getName(), searchStr);
            search_encyclopedias_title_tv.setText(spannableString);
            // The old listener and tabs are cleared first, because the tab layout is reused across
            // bound items. With an empty children list, the empty image is shown; a null list throws.
            tab_layout.clearOnTabSelectedListeners();
            tab_layout.removeAllTabs();
            if(bean.getChildren().size() > 0){
                // One tab per child, in list order, so tab position i matches child index i; the
                // listener below relies on that match.
                for (int i = 0;i < bean.getChildren().size();i++){
                    tab_layout.addTab(tab_layout.newTab().setText(bean.getChildren().get(i).getName()));
                }
                String tempContent = "";
                // With one child, its tab and content are shown. With two or more, the second
                // child is chosen: for example, three children select tab 1 and show
                // children.get(1)'s content.
                if(bean.getChildren().size() == 1){
                    tempContent = bean.getChildren().get(0).getContent();
                    TabLayout.Tab tab = tab_layout.getTabAt(0);
                    if(tab != null){
                        tab.select();
                    }
                }else{
                    tempContent = bean.getChildren().get(1).getContent();
                    TabLayout.Tab tab = tab_layout.getTabAt(1);
                    if(tab != null){
                        tab.select();
                    }
                }
                // Scrolls the tab strip back to its start so that the row opens at the first tabs.
                tab_layout.scrollTo(0,0);
                // Empty or null content shows the placeholder image instead of the text.
                if(!TextUtils.isEmpty(tempContent)){
                    search_encyclopedias_content_tv.setVisibility(View.VISIBLE);
                    empty_iv.setVisibility(View.GONE);
                    search_encyclopedias_content_tv.setText(tempContent);
                }else{
                    empty_iv.setVisibility(View.VISIBLE);
                    search_encyclopedias_content_tv.setVisibility(View.GONE);
                }
            }else{
                empty_iv.setVisibility(View.VISIBLE);
                search_encyclopedias_content_tv.setVisibility(View.GONE);
            }

            // The listener is attached after the initial tab selection, so that selection does not
            // fire it; that is why the first shown content is set directly above. The listener
            // captures this bean and is cleared at the next encyclopedia bind.
            tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab position indexes straight into the children list, relying on the
                    // one-tab-per-child order built above.
                    String tempContent = bean.getChildren().get(tab.getPosition()).getContent();
                    if(!TextUtils.isEmpty(tempContent)){
                        search_encyclopedias_content_tv.setVisibility(View.VISIBLE);
                        empty_iv.setVisibility(View.GONE);
                        search_encyclopedias_content_tv.setText(tempContent);
                    }else{
                        empty_iv.setVisibility(View.VISIBLE);
                        search_encyclopedias_content_tv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }else if("5".equals(bean.getType())){
            //问答
            setGone();
            type3.setVisibility(View.VISIBLE);
            SpannableString spannableString = KeywordHighlighter.highlightKeyword(mContext.getResources().getColor(R.color.red2), bean.getName(), searchStr);
            search_questions_and_answers_title_tv.setText(spannableString);
            search_questions_and_answers_content_tv.setText(bean.getContent());

        }else if("4".equals(bean.getType())){
            //资讯
            setGone();
            type2.setVisibility(View.VISIBLE);
            SpannableString spannableString = KeywordHighlighter.highlightKeyword(mContext.getResources().getColor(R.color.red2), bean.getName(), searchStr);
            search_information_title_tv.setText(spannableString);
            // The picture list may be null, as in the list holders.
            if(bean.getPicUrls() != null && bean.getPicUrls().size() > 0){
                ImageLoader.loadImage(ZxxApplication.getInstance(),bean.getPicUrls().get(0),search_information_iv);
            }
            search_information_content_tv.setText(bean.getContent());
            // TextUtils.isEmpty treats both null and "" as empty, and both give the fallback
            // source label.
            if(TextUtils.isEmpty(bean.getFromSource())){
                search_information_source_tv.setText("来源："+"未知");
            }else{
                search_information_source_tv.setText("来源："+bean.getFromSource());
            }

            search_information_time_tv.setText(bean.getCreateTime());
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        type1 = findViewById(R.id.type1);
        search_encyclopedias_title_tv = findViewById(R.id.search_encyclopedias_title_tv);
        search_encyclopedias_content_tv = findViewById(R.id.search_encyclopedias_content_tv);
        empty_iv = findViewById(R.id.empty_iv);
        type2 = findViewById(R.id.type2);
        search_information_title_tv = findViewById(R.id.search_information_title_tv);
        search_information_iv = findViewById(R.id.search_information_iv);
        search_information_content_tv = findViewById(R.id.search_information_content_tv);
        search_information_source_tv = findViewById(R.id.search_information_source_tv);
        search_information_time_tv = findViewById(R.id.search_information_time_tv);
        type3 = findViewById(R.id.type3);
        search_questions_and_answers_title_tv = findViewById(R.id.search_questions_and_answers_title_tv);
        search_questions_and_answers_content_tv = findViewById(R.id.search_questions_and_answers_content_tv);
        tab_layout = findViewById(R.id.tab_layout);

    }

    @Override
    public void onItemViewClick(AllBeanTwoDataBean data) {
        super.onItemViewClick(data);
        // The user id is added only when getIsLogin() is true; otherwise the URL gets an empty
        // userId.
        String tempUserId = "";
        if(ZxxApplication.getInstance().getSpUtil().getIsLogin()){
            tempUserId = ZxxApplication.getInstance().getSpUtil().getUserId();
        }
        // Uses the same type codes as setData. Types "0" to "3" and type "4" both open
        // WebViewActivity, but with different base URLs; type "5" opens the question detail with
        // the id and type; any other type opens nothing.
        if("0".equals(data.getType()) || "1".equals(data.getType()) || "2".equals(data.getType()) || "3".equals(data.getType())){
            //健康百科
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("title",data.getName());
            // For example, a logged-out user with id 9 and type 2 gives the base URL followed by
            // "?userId=&id=9&type=2".
            intent.putExtra("htmlUrl", Constant.ENCYCLOPEDIAS_HTML_URL+"?userId="+tempUserId+"&id="+data.getId()+"&type="+data.getType());
            // Started with plain startActivity, so no result comes back to the host.
            mContext.startActivity(intent);
        }else if("4".equals(data.getType())){
            //资讯
            Intent intent = new Intent(mContext,WebViewActivity.class);
            intent.putExtra("title",data.getName());
            intent.putExtra("htmlUrl", Constant.INFPMATION_HTML_URL+"?userId="+tempUserId+"&id="+data.getId()+"&type="+data.getType());
            mContext.startActivity(intent);
        }else if("5".equals(data.getType())){
            //问答
            Intent intent = new Intent(mContext,QuestionsAnswersDetailActivity.class);
            intent.putExtra("id",data.getId());
            intent.putExtra("type",data.getType());
            // The detail screen gets only the id and type, with no URL or title.
            mContext.startActivity(intent);
        }
    }

    /**
     * Hides all three sections; each setData branch then shows the one for the current type.
     */
    public void setGone(){
        type1.setVisibility(View.GONE);
        type2.setVisibility(View.GONE);
        type3.setVisibility(View.GONE);
    }
}
