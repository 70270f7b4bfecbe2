/*
 * Builds the search-history panel in code inside the container it is given: a title, a list of
 * saved search words and a clear button. The constructor replaces the container's children and
 * wires the clicks, but the list stays empty until setData reads the database. Tapping a word
 * passes it to performSearch on the owning activity. Clearing deletes all SearchFoodBean rows and
 * then reloads through setData, which hides the clear button when nothing is left.
 */
package com.taldedex.zxx.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldedex.zxx.activity.MySelfFoodSearchActivity;
import com.taldedex.zxx.entity.SearchFoodBean;
import com.taldedex.zxx.utils.DbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 食物搜索页的搜索历史面板：列出本地保存的搜索词（新的在前），点一项即按它搜索，可清空历史
 */
public class MySelfFoodSearchHistory {

    /**
     * Upper bound on how many saved words one refresh reads.
     */
    private static final int MAX_ITEMS = 20;

    private final DbManager dbHelper;
    private final ArrayAdapter<String> adapter;
    private final TextView clearView;

    public MySelfFoodSearchHistory(View view, DbManager dbHelper, final MySelfFoodSearchActivity context) {
        this.dbHelper = dbHelper;
        // The given view must be a ViewGroup; its old children are removed so this panel is its
        // only content.
        ViewGroup container = (ViewGroup) view;
        container.removeAllViews();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 12dp converted to pixels with the screen density, e.g. 36px at density 3.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView title = new TextView(context);
        title.setText("搜索历史");
        title.setPadding(padding, padding, padding, padding);
        layout.addView(title);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // The word is read back from the adapter, so the search uses the text of the row that was
        // tapped.
        listView.setOnItemClickListener((parent, item, position, id) -> context.performSearch(adapter.getItem(position)));
        // Height 0 with weight 1 gives the list only the space between the title and the clear
        // button, so the button stays visible below it.
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        clearView = new TextView(context);
        clearView.setText("清空搜索历史");
        clearView.setPadding(padding, padding, padding, padding);
        clearView.setOnClickListener(v -> {
            // Deletes every stored SearchFoodBean; setData then queries again so the list and the
            // button reflect the empty table.
            this.dbHelper.deleteAll(SearchFoodBean.class);
            setData();
        });
        layout.addView(clearView);
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 重新读取历史 */
    public void setData() {
        // Reads at most MAX_ITEMS rows starting at offset 0; a null result is treated like an
        // empty list.
        List<SearchFoodBean> list = dbHelper.queryPage(SearchFoodBean.class, 0, MAX_ITEMS);
        // Clearing first means repeated calls replace the rows instead of appending to them.
        adapter.clear();
        if (list != null) {
            for (SearchFoodBean bean : list) {
                adapter.add(bean.getName());
            }
        }
        // The clear button is shown only while at least one word is listed.
        clearView.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
