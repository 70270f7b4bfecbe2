/*
 * Shows recipe suggestions for one food type in a pull-to-refresh list that has up to two
 * sections, a recommended list and a recently eaten list, each holding its own nested list of
 * foods. The constructor wires the views, and loadNewsList fetches the data by typeCode when the
 * layout is first drawn, on pull, and on a tap of the empty or network image. A successful
 * response is parsed into the shared mySelfSearchFoodBean field and the section count. The outer
 * adapter reads both of these to build sections, and hands each section's food list to an inner
 * adapter. A tap on a food passes its bean back to the owning activity.
 */
package com.taldedex.zxx.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.MySelfFoodSearchActivity;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.DietitianFoodBean;
import com.taldedex.zxx.entity.MySelfSearchFoodBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class MySelfFoodSearchRecommend {
    private String TAG = "MySelfFoodSearchRecommend==";
    private MySelfFoodSearchActivity context;
   private LayoutInflater inflater;
   private ImageView empty;
   private ImageView network;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private SearchRecommendAdapter searchRecommendAdapter;
    View  search_food_view_recommend;
    /**
     * Sent with every fetch to choose which recipes the server returns.
     */
    private String typeCode;
    /**
     * Number of non-empty recipe lists in the last successful response, 0 to 2; the outer adapter
     * reports it as its row count.
     */
    private int count;
   /**
    * Appended to the title of the recommended section.
    */
   private String typeName;


    /**
     * The given view must contain the empty, network, refreshLayout and listRecommend ids. The
     * list starts hidden and stays so until a response with at least one non-empty list arrives.
     */
    public MySelfFoodSearchRecommend(View view, MySelfFoodSearchActivity context, String typeName,String typeCode){
          this.search_food_view_recommend=view;
        this.typeName=typeName;
        this.typeCode=typeCode;
        this.context=context;
              inflater = LayoutInflater.from(context);
              empty=(ImageView)search_food_view_recommend.findViewById(R.id.empty);
              network=(ImageView)search_food_view_recommend.findViewById(R.id.network);
               swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
               listView=(ListView)view.findViewById(R.id.listRecommend);
               listView.setVisibility(View.GONE);
               searchRecommendAdapter=new SearchRecommendAdapter();
                listView.setAdapter(searchRecommendAdapter);

               // Three ARGB colors that the refresh spinner cycles through.
               swipeRefreshLayout.setColorSchemeColors(0xff437845, 0xffe44f98, 0xff2fac21);
               swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                   @Override
                   public void onRefresh() {
                       swipeRefreshLayout.setRefreshing(true);
                       loadNewsList();
                   }
               });
               // Starts the first load only after the layout has been drawn, so the spinner can
               // show. The listener removes itself so later layout passes do not fetch again.
               swipeRefreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                swipeRefreshLayout.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                swipeRefreshLayout.setRefreshing(true);
                loadNewsList();
            }
        });

               // Both retry images hide themselves and reload, so a failed or empty load can be
               // retried by a tap as well as by a pull.
               empty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        empty.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(true);
                        loadNewsList();
                    }
                });
               network.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       network.setVisibility(View.GONE);
                       swipeRefreshLayout.setRefreshing(true);
                       loadNewsList();
                   }
               });

    }
    /**
     * Callers turn the spinner on first; both callbacks turn it off again. When result is not
     * "200", only the spinner and network image change, so the list keeps what it showed before.
     */
    public void loadNewsList(){
        ZxxRequests.fetchRecipesSearchIndex(typeCode,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                swipeRefreshLayout.setRefreshing(false);
                network.setVisibility(View.GONE);
                LogUtil.logDebug(TAG,response.toString());
                try {
                    // Parses the text again into a new object, which is then read for the result
                    // code and the model.
                    JSONObject root = new JSONObject(response.toString());
                    if(root.getString("result").equals("200")){
                        // The list is hidden and cleared before parsing; it shows again only when
                        // a section is found below.
                        listView.setVisibility(View.GONE);
                        // Setting count to 0 and notifying makes the adapter report no rows while
                        // the new bean is being parsed and checked.
                        count=0;
                        searchRecommendAdapter.notifyDataSetChanged();
                       JSONObject jsonObject= root.getJSONObject("model");
                       Gson gson=new Gson();
                        Type type = new TypeToken<MySelfSearchFoodBean>(){}.getType();
                        // The bean is stored in the shared field before any check, so the adapter
                        // reads this response even on the early returns below.
                        mySelfSearchFoodBean =gson.fromJson(jsonObject.toString(),type);
                        if(mySelfSearchFoodBean==null){
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }

                        // Both lists being absent is treated as empty, the same as in the size
                        // check that follows.
                        if(mySelfSearchFoodBean.getRecommendRecipesList()==null&&mySelfSearchFoodBean.getOftenRecipesList()==null){
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        // An empty result is one where each list is missing or of size 0.
                        if((mySelfSearchFoodBean.getOftenRecipesList()==null||mySelfSearchFoodBean.getOftenRecipesList().size()==0)&&(mySelfSearchFoodBean.getRecommendRecipesList()==null||mySelfSearchFoodBean.getRecommendRecipesList().size()==0)){
                            empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        // one list section per non-empty recipe list
                        count=0;
                        if(mySelfSearchFoodBean.getRecommendRecipesList()!=null&&mySelfSearchFoodBean.getRecommendRecipesList().size()!=0){
                            count++;
                        }
                        if(mySelfSearchFoodBean.getOftenRecipesList()!=null&&mySelfSearchFoodBean.getOftenRecipesList().size()!=0){
                            count++;

                        }
                        // Only reached when count is 1 or 2.
                        listView.setVisibility(View.VISIBLE);
                        if(searchRecommendAdapter!=null){
                            searchRecommendAdapter.notifyDataSetChanged();
                        }

                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Hides the empty image so that only the network image shows; tapping it retries.
                listView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                empty.setVisibility(View.GONE);
                network.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Caches a section row's title and nested list together with the nested list's adapter, so a
     * recycled row reuses the adapter it already set.
     */
    public class ViewHolder {
        private TextView text_type;
        private MyListView myListView;
        private SearchRecommendItemAdapter searchRecommendItemAdapter;

    }

    public class SearchRecommendAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the field set by loadNewsList, so it reflects only the latest successful
            // response.
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not a recipe; nothing here looks items up through it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            View view = null;
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.add_self_food_search_recommend_layout_item,
                        parent, false);

                holder.text_type = (TextView) view.findViewById(R.id.text_type);
                holder.myListView = (MyListView) view.findViewById(R.id.myListview);

                holder. searchRecommendItemAdapter=new SearchRecommendItemAdapter();
              holder.myListView.setAdapter(holder. searchRecommendItemAdapter);
               view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            if (position == 0) {
                if(mySelfSearchFoodBean!=null&&mySelfSearchFoodBean.getRecommendRecipesList()!=null&&mySelfSearchFoodBean.getRecommendRecipesList().size()!=0){
                    holder. searchRecommendItemAdapter.setData(mySelfSearchFoodBean.getRecommendRecipesList());
                    holder.text_type.setTextColor(context.getResources().getColor(R.color.green));
                    holder.text_type.setText("推荐" + typeName);
                }else if(mySelfSearchFoodBean!=null&&mySelfSearchFoodBean.getOftenRecipesList()!=null&&mySelfSearchFoodBean.getOftenRecipesList().size()!=0){
                    holder. searchRecommendItemAdapter.setData(mySelfSearchFoodBean.getOftenRecipesList());
                    holder.text_type.setTextColor(context.getResources().getColor(R.color.c3_1));
                    holder.text_type.setText("最近常吃");
                }

            }else{
                // The null check covers only setData; the title and color below are set either
                // way.
                if(mySelfSearchFoodBean!=null)
                holder. searchRecommendItemAdapter.setData(mySelfSearchFoodBean.getOftenRecipesList());
                holder.text_type.setTextColor(context.getResources().getColor(R.color.c3_1));
                holder.text_type.setText("最近常吃");

            }
            return view;
        }

    }
    /**
     * Binds one section's foods. The field is named for the often list, but setData also passes
     * the recommended list to it.
     */
    public class SearchRecommendItemAdapter extends BaseAdapter {
        List<DietitianFoodBean> oftenRecipesList;

        @Override
        public int getCount() {
            // Returns zero until setData gives a non-null list.
            if(oftenRecipesList==null){
                return 0;
            }
            return oftenRecipesList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewItemHolder holder = null;
            View view = null;
            if (convertView == null) {
                holder = new ViewItemHolder();
                view = inflater.inflate(R.layout.add_self_food_search_recommend_layout_detail_item,
                        parent, false);

                holder.textName = (TextView) view.findViewById(R.id.text_name);
                holder.textCal = (TextView) view.findViewById(R.id.text_cal);
                holder.image = (ImageView) view.findViewById(R.id.image);
                holder.text_value1=(TextView) view.findViewById(R.id.text_value1);
                holder.text_value2=(TextView) view.findViewById(R.id.text_value2);
                 holder.linear=view.findViewById(R.id.linear);
                view.setTag(holder);
            } else {
                holder = (ViewItemHolder) convertView.getTag();
                view = convertView;
            }
          // The position is always below the list size, because getCount returns that size.
          final DietitianFoodBean dietitianFoodBean=oftenRecipesList.get(position);

            // Shows the placeholder drawable until the cover image loads.
            ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), dietitianFoodBean.getCoverUrl(), holder.image, R.drawable.default_120_120);
            holder.textName.setText( dietitianFoodBean.getTitle() );
            // The content is shown with "g" appended, so "100" is displayed as "100g".
            holder.textCal.setText(dietitianFoodBean.getContent()+"g");

            // A new listener is set on every bind, so a recycled row reports the food it shows
            // now, not the one it was built for.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   context.onSelectedFoodClicked(dietitianFoodBean);
                }
            });
            // The expand field is a JSON string parsed on every bind; a null result takes the
            // hidden-row branch below.
            Gson gson=new Gson();
            Type type = new TypeToken<SelectScaleRulerPopupWindow.expandBean>(){}.getType();
           SelectScaleRulerPopupWindow.expandBean expandBean = gson.fromJson(dietitianFoodBean.getExpand(),type);

            // When expand is missing or both statuses are "1" the whole tag row is hidden;
            // otherwise each tag is set on its own, because recycled rows keep their earlier
            // visibility.
            if(expandBean==null||("1".equals(expandBean.getGi_status())&&"1".equals(expandBean.getPurine_status()))){
                holder.linear.setVisibility(View.GONE);
            }else{
                holder.linear.setVisibility(View.VISIBLE);

                // A GI status of "1" hides the GI tag and "0" shows the low label. Any other
                // value, null included, shows the high label. Purine below follows the same rule
                // using text_value1.
                if("1".equals(expandBean.getGi_status())){
                    holder.text_value2.setVisibility(View.GONE);
                }else{
                    holder.text_value2.setVisibility(View.VISIBLE);
                    if("0".equals( expandBean.getGi_status())){
                        holder.text_value2.setText("低GI");
                    }else{
                        holder.text_value2.setText("高GI");
                    }
                }
                if("1".equals(expandBean.getPurine_status())){
                    holder.text_value1.setVisibility(View.GONE);

                }else{
                    holder.text_value1.setVisibility(View.VISIBLE);
                    if("0".equals( expandBean.getPurine_status())){
                        holder.text_value1.setText("低嘌呤");
                    }else{
                        holder.text_value1.setText("高嘌呤");
                    }

                }
            }
            return view;
        }

        /**
         * Keeps a reference to the given list rather than a copy, and notifies so the nested list
         * redraws.
         */
        public void setData(List<DietitianFoodBean> oftenRecipesList) {
            this.oftenRecipesList = oftenRecipesList;
            notifyDataSetChanged();
        }

        /**
         * linear is the container of the two tag views, text_value1 for purine and text_value2 for
         * GI.
         */
        public class ViewItemHolder {
            private TextView textName;
            private TextView textCal;
            private ImageView image;
            private TextView text_value1;
            private TextView text_value2;
            private View linear;

        }

    }
    /**
     * Written by each "200" response before its emptiness checks and read by the section adapter
     * when binding rows.
     */
    private MySelfSearchFoodBean mySelfSearchFoodBean;

}
