/*
 * Lets the user pick a diagnosis disease, either from server-supplied categories or from a paged
 * text search, and hands the choice back to the caller as an activity result. On creation the
 * views are bound, the two category lists and the search list are wired up, and the common
 * categories are fetched. The first category starts selected and its diseases fill the right list.
 * Tapping the search box swaps the category layout for the search layout. Each search or
 * pull-to-refresh restarts at page 1 while load-more advances pageIndex, and every fetch goes
 * through refreshList, which posts to the main-thread handler. A confirmed pick returns name and
 * icdCode with RESULT_OK.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.IconCenterEditText;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.adapter.DiseaseDiagnosisSearchAdapter;
import com.taldedex.zxx.yjx.entity.AssociateDiseaseBean;
import com.taldedex.zxx.yjx.entity.AssociateDiseaseItemBean;
import com.taldedex.zxx.yjx.entity.DiseaseDiagnosisSearchBean;
import com.taldedex.zxx.yjx.entity.SearchDiseaseDiagnosisBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSelectDiseaseActivity extends BaseActivity {

    @BindView(R.id.add_patient_disease_leftlistview)
    ListView leftListview;
    @BindView(R.id.add_patient_disease_rightlistview)
    ListView rightListview;
    @BindView(R.id.add_disease_right_layout)
    RelativeLayout cancelLayout;//取消

    @BindView(R.id.search_disease_content_layout)
    FrameLayout searchDiseaseLayout;//搜索诊断疾病layout
    @BindView(R.id.select_add_disease_layout)
    LinearLayout selectDiseaseLayout;//选择常见搜索疾病layout
    @BindView(R.id.add_disease_search)
    IconCenterEditText seareEdit;//搜索
    @BindView(R.id.network)
    ImageView mNoNetWorkView;//无网络图片
    @BindView(R.id.empty)
    ImageView mEmptyView;//无数据

    private DiseaseCategoryAdapter leftAdapter;
    private DiseaseItemAdapter rightAdapter;

    private String logTag = "AddSelectDiseaseActivity==";
    /**
     * Category list parsed from the server; leftAdapter holds this same list instance, so
     * selection flags changed here show once the left adapter is notified.
     */
    private List<AssociateDiseaseBean> associateDiseases;
    private String memberId;
    /**
     * Created in initView on the thread running onCreate, so refreshList work runs on the UI
     * thread in the order it was posted.
     */
    private Handler handler;
    private InputMethodManager inputMethodManager;

    private RefreshRecyclerView recyclerView;
    private DiseaseDiagnosisSearchAdapter searchAdapter;
    /**
     * 1-based page number that the next searchDiseases call requests; a refresh resets it to 1,
     * load-more raises it, and failures roll it back.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last successful search response, compared with pageIndex to tell when
     * the last page has been loaded.
     */
    private int totalPages;
    /**
     * Advanced by every refresh; answers to requests sent before the latest refresh are ignored.
     */
    private int requestGeneration = 0;
    Boolean searchActive = false;//是否为在搜索状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_patient_select_disease_layout);
        main_right_layout.setEnabled(true);
        // Binding needs the content view set just above, and both init methods use the bound
        // fields.
        ButterKnife.bind(this);
        // initView must run before loadAssociateDiseases because the response callback fills
        // leftAdapter and rightAdapter. It must also run before any search, since refreshList
        // posts to the handler created there.
        initView();
        initListeners();
        loadAssociateDiseases();
    }

    private void initView() {
        showView(main_left_icon);
        main_title.setText("选择诊断疾病");
        memberId = getIntent().getStringExtra("memberId");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        handler = new Handler();

        leftAdapter = new DiseaseCategoryAdapter(this);
        leftListview.setAdapter(leftAdapter);
        leftListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the tapped category's diseases on the right; if its list is null, the
                // right side keeps the previous category's items. All flags are then cleared and
                // only the tapped one set, so one row gets the highlighted background on redraw.
                AssociateDiseaseBean diseaseBean = (AssociateDiseaseBean) leftListview.getItemAtPosition(position);
                List<AssociateDiseaseItemBean> diseases = diseaseBean.getDiseasesList();
                if (diseases != null) {
                    rightAdapter.setItems(diseases);
                }
                for (AssociateDiseaseBean associateDisease : associateDiseases) {
                    associateDisease.setSelectFlag(false);
                }
                diseaseBean.setSelectFlag(true);
                leftAdapter.notifyDataSetChanged();
            }
        });

        rightAdapter = new DiseaseItemAdapter(this);
        rightListview.setAdapter(rightAdapter);
        rightListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only asks for confirmation. Confirm returns the row's title as name and
                // its extend value as icdCode with RESULT_OK; cancel just closes the dialog and
                // leaves the page open.
                final AssociateDiseaseItemBean itemBean = (AssociateDiseaseItemBean) rightListview.getItemAtPosition(position);
                final SimpleSelectDialog dialog = new SimpleSelectDialog(AddSelectDiseaseActivity.this, "确认添加吗?", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("name", itemBean.getTitle());
                        intent.putExtra("icdCode", itemBean.getExtend());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }
                });

            }
        });
    }

    /**
     * Fetches the common categories at startup under a loading indicator, dismissed on both
     * success and error. Status 200 means data holds a JSON array parsed by Gson; any other status
     * shows the server's msg. An empty list shows a no-data toast and leaves both lists empty. A
     * missing status or data key raises JSONException, which is only printed and leaves the lists
     * unchanged.
     */
    private void loadAssociateDiseases() {
        showLoading();
        ApiRequests.listCommonDiseases(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("status").equals("200")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<AssociateDiseaseBean>>() {
                        }.getType();
                        associateDiseases = gson.fromJson(data.toString(), type);
                        if (associateDiseases != null && associateDiseases.size() > 0) {
                            // Marks only the first category selected, so the left list opens
                            // highlighted on the same category whose diseases fill the right list
                            // below.
                            for (int i = 0; i < associateDiseases.size(); i++) {
                                if (i == 0) {
                                    associateDiseases.get(0).setSelectFlag(true);
                                }
                            }
                            leftAdapter.setItems(associateDiseases);
                            if (associateDiseases.get(0).getDiseasesList() != null) {
                                rightAdapter.setItems(associateDiseases.get(0).getDiseasesList());
                            }
                        } else {
                            showToast("暂无数据");
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("暂无数据");
            }
        });
    }

    /**
     * Wires the cancel button, the search box, the paged search list and the no-network image.
     * Search mode is shown by swapping the visibility of searchDiseaseLayout and
     * selectDiseaseLayout and toggling cancelLayout.
     */
    private void initListeners() {
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchActive = true;
                // Returns to the category picker and closes the keyboard; the search list and its
                // results are left as they are.
                selectDiseaseLayout.setVisibility(View.VISIBLE);
                searchDiseaseLayout.setVisibility(View.GONE);
                cancelLayout.setVisibility(View.INVISIBLE);
                inputMethodManager.hideSoftInputFromWindow(seareEdit.getApplicationWindowToken(), 0);
            }
        });
        seareEdit.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // A query that is blank after trimming only closes the keyboard and warns; no
                // request is made and the current results stay.
                if (seareEdit.getText().toString().trim().isEmpty()) {
                    inputMethodManager.hideSoftInputFromWindow(seareEdit.getApplicationWindowToken(), 0);
                    showToast("搜索不能为空");
                    return;
                }
                inputMethodManager.hideSoftInputFromWindow(seareEdit.getApplicationWindowToken(), 0);
                // The refresh is posted to the recycler view, then refreshList posts again to the
                // handler, so the search starts only after work already queued on the UI thread.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshList(true);
                    }
                });
            }

            @Override
            public void onSearched(View v, boolean hasFocus) {
                // Switches to search mode when the box gains focus and search mode is not already
                // on.
                if (!searchActive & hasFocus) {
                    searchActive = true;
                    searchDiseaseLayout.setVisibility(View.VISIBLE);
                    selectDiseaseLayout.setVisibility(View.GONE);
                    cancelLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        seareEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchActive = true;
                searchDiseaseLayout.setVisibility(View.VISIBLE);
                selectDiseaseLayout.setVisibility(View.GONE);
                cancelLayout.setVisibility(View.VISIBLE);
            }
        });

        searchAdapter = new DiseaseDiagnosisSearchAdapter(this);
        // Looked up here rather than bound, so any search path that touches recyclerView works
        // only after initListeners has run.
        recyclerView = findViewById(R.id.search_disease_recycler_view);
        recyclerView.setItemSpace(0, 0, 0, 1);
        recyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchAdapter);

        // Pull-to-refresh reloads the current query from page 1.
        recyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                refreshList(true);
            }
        });
        recyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // refreshList only posts the search, so when this action runs on the UI thread the
                // increment below happens first. The search then asks for the next page: pageIndex
                // 1 becomes 2 before searchDiseases reads it.
                refreshList(false);
                pageIndex++;
            }
        });
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a failed load: shows the refresh spinner and reloads from page 1,
                // and the success callback hides this image again.
                recyclerView.showSwipeRefresh();
                refreshList(true);
            }
        });
    }

    /**
     * Left-hand adapter for categories. It keeps the list reference passed to setItems, so callers
     * pass only non-null lists, because getCount reads the list's size.
     */
    class DiseaseCategoryAdapter extends BaseAdapter {
        private Context context;
        private List<AssociateDiseaseBean> items = new ArrayList<>();

        public DiseaseCategoryAdapter(Context context) {
            this.context = context;
        }

        public void setItems(List<AssociateDiseaseBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows through the holder stored in the view tag. A selected category
            // gets the bg_color fill and the others the selector drawable, so every bound row
            // resets its background.
            CategoryViewHolder viewHolder = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_select_disease_left_listview, null);
                viewHolder = new CategoryViewHolder();
                viewHolder.title = (TextView) convertView.findViewById(R.id.select_disease_left_listview_txt);
                viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.item_select_disease_left_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CategoryViewHolder) convertView.getTag();
            }

            AssociateDiseaseBean item = (AssociateDiseaseBean) getItem(position);
            if (item != null) {
                if (item.getSelectFlag()) {
                    viewHolder.layout.setBackgroundColor(getResources().getColor(R.color.bg_color));
                } else {
                    viewHolder.layout.setBackground(getResources().getDrawable(R.drawable.white_gray_bg_selector));
                }
                viewHolder.title.setText(item.getTitle());
            }
            return convertView;
        }

        private class CategoryViewHolder {
            TextView title;
            RelativeLayout layout;
        }
    }

    /**
     * Right-hand list of the diseases in the chosen category, with the same setItems contract as
     * the category adapter.
     */
    class DiseaseItemAdapter extends BaseAdapter {
        private Context context;
        private List<AssociateDiseaseItemBean> items = new ArrayList<>();

        public DiseaseItemAdapter(Context context) {
            this.context = context;
        }

        public void setItems(List<AssociateDiseaseItemBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Same holder reuse as the category rows; only the title is bound.
            ItemViewHolder viewHolder = null;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_select_disease_right_listview, null);
                viewHolder = new ItemViewHolder();
                viewHolder.title = (TextView) convertView.findViewById(R.id.select_item_text);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.select_item_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }

            AssociateDiseaseItemBean item = (AssociateDiseaseItemBean) getItem(position);
            if (item != null) {
                viewHolder.title.setText(item.getTitle());
            }

            return convertView;
        }

        private class ItemViewHolder {
            TextView title;
            ImageView icon;
        }
    }

    /**
     * Requests page pageIndex of the base disease list, filtered by the trimmed search text, and
     * appends the results to searchAdapter. Both callbacks compare the generation captured at send
     * time: a search sent at generation 3 whose reply arrives after a refresh raised it to 4 is
     * dropped, so stale rows never land in the just-cleared list.
     */
    private void searchDiseases() {
        String searchvalid = seareEdit.getText().toString().trim();
        final int generation = requestGeneration;
        ApiRequests.listBaseDiseases("", "", pageIndex, searchvalid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }
                Log.d(logTag, response.toString());
                recyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("status").equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        SearchDiseaseDiagnosisBean resp = JsonUtil.fromJson(data.toString(), SearchDiseaseDiagnosisBean.class);
                        if (resp != null) {
                            totalPages = resp.getPages();
                            List<DiseaseDiagnosisSearchBean> list = resp.getList();
                            // The empty image is decided only on page 1: shown for an empty list
                            // and hidden for a non-empty one, while a null list changes neither.
                            if (pageIndex == 1 && list != null && list.size() > 0) {
                                mEmptyView.setVisibility(View.INVISIBLE);
                            }
                            if (pageIndex == 1 && list != null && list.size() == 0) {
                                mEmptyView.setVisibility(View.VISIBLE);
                            }

                            if (list != null && list.size() > 0) {
                                searchAdapter.addAll(list);
                                // Once the fetched page reaches the reported total, such as
                                // pageIndex 3 of 3 pages, UnShowNoMore is called.
                                if (pageIndex >= totalPages) {
                                    recyclerView.UnShowNoMore();
                                }
                                if (list.size() == 0) {
                                    recyclerView.UnShowNoMore();
                                    showToast("暂无数据");
                                }
                            } else {
                                showToast("暂无数据");
                            }
                        } else {
                            showToast("数据获取失败,请重试");
                        }
                    } else {
                        // A non-200 status undoes a load-more increment, such as page 3 back to 2,
                        // so the next load-more asks for the same page again; page 1 stays 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        showToast("暂无数据");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != requestGeneration) {
                    return;
                }
                // A network failure clears all results, resets to page 1 and swaps the empty image
                // for the no-network image, which can be tapped to retry.
                recyclerView.dismissSwipeRefresh();
                showToast("数据获取失败,请重试");
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                searchAdapter.clear();
                pageIndex = 1;
            }
        });
    }

    /**
     * Every search goes through here on the handler. A refresh resets to page 1, raises
     * requestGeneration so answers already in flight are ignored, and empties the adapter before
     * fetching; otherwise it fetches pageIndex as it currently stands.
     */
    public void refreshList(final boolean refresh) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    pageIndex = 1;
                    requestGeneration++;
                    searchAdapter.clear();
                    searchDiseases();
                } else {
                    searchDiseases();
                }
            }
        });
    }


}
