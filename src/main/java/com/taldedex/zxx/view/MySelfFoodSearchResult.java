/*
 * Builds the search-result panel in code inside the given container: a message line above a list
 * of food names. setData sends the keyword to the recipe search request. Both callbacks refill
 * foods and call show, which copies the titles into the adapter and shows or hides the message.
 * foods and the adapter are kept in the same order, so a tapped row's position picks the matching
 * food for onSelectedFoodClicked on the owning activity.
 */
package com.taldedex.zxx.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldedex.zxx.activity.MySelfFoodSearchActivity;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.DietitianFoodBean;
import com.taldedex.zxx.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 食物搜索页的结果面板：按关键词搜索食物，列出名称，点一项交给页面选择份量
 */
public class MySelfFoodSearchResult {

    /**
     * Tag for the debug log of each raw response.
     */
    private static final String TAG = "MySelfFoodSearchResult";
    /**
     * Only the first page of this many results is requested; later pages are never loaded.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Foods parsed from the latest response; list row positions index straight into it.
     */
    private final List<DietitianFoodBean> foods = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private final TextView emptyView;

    public MySelfFoodSearchResult(View view, final MySelfFoodSearchActivity context) {
        // The given view must be a ViewGroup; its old children are removed first.
        ViewGroup container = (ViewGroup) view;
        container.removeAllViews();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        emptyView = new TextView(context);
        emptyView.setPadding(padding, padding, padding, padding);
        // Stays hidden until show receives a message.
        emptyView.setVisibility(View.GONE);
        layout.addView(emptyView);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // Indexing foods by position holds because show fills the adapter from foods in the same
        // order.
        listView.setOnItemClickListener((parent, item, position, id) -> context.onSelectedFoodClicked(foods.get(position)));
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 搜索 keyword 并显示结果；无结果或网络失败时显示提示 */
    public void setData(String keyword) {
        // Page number "1" and page size 50 are both passed as strings.
        ZxxRequests.searchRecipes(keyword, "1", String.valueOf(PAGE_SIZE), response -> {
            LogUtil.logDebug(TAG, response.toString());
            // Cleared before parsing, so a failed or empty reply leaves no foods from the previous
            // search.
            foods.clear();
            // Only a result of "200" counts as success; optString also turns a numeric 200 into
            // "200". Any other code falls through to the not-found message.
            if ("200".equals(response.optString("result"))) {
                JSONObject model = response.optJSONObject("model");
                // A missing model or list is handled the same as an empty result.
                JSONArray list = model == null ? null : model.optJSONArray("list");
                if (list != null) {
                    // The TypeToken carries the generic List type, so Gson maps each JSON object
                    // in the list to a DietitianFoodBean.
                    List<DietitianFoodBean> parsed = new Gson().fromJson(list.toString(),
                            new TypeToken<List<DietitianFoodBean>>() { }.getType());
                    foods.addAll(parsed);
                }
            }
            // A null message hides the message line; an empty result shows the not-found text
            // instead.
            show(foods.isEmpty() ? "没有找到相关食物" : null);
        }, error -> {
            // A failed request also drops the old results, so the error message is not shown above
            // foods from an earlier search.
            foods.clear();
            show("网络异常，请稍后重试");
        });
    }

    /**
     * Example: with 3 foods and a null message, the list shows 3 titles and the message line is
     * hidden; with 0 foods and a message, the list is empty and the message is shown.
     */
    private void show(String message) {
        // The adapter is rebuilt from foods on every call, so row positions always line up with
        // foods.
        adapter.clear();
        for (DietitianFoodBean food : foods) {
            adapter.add(food.getTitle());
        }
        emptyView.setText(message);
        emptyView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}
