/*
 * Shows one day's diet record: a header with fat, protein, carbohydrate and calorie totals and a
 * calorie progress ring, above a list of food categories filled by MySelfFoodRecordAdapter. The
 * selected day is held in the dotted string date; setDate builds it and every request sends it
 * with dashes. Tapping the title opens a calendar popup, and picking a day reloads the list
 * through loadRecordList. The meal buttons open MySelfFoodSearchActivity with a meal type code.
 * showRulerForFood stores typeCode and opens a ruler popup, whose select and delete callbacks run
 * addFood and deleteFood; both reload the list when the server answers "200".
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.MySelfFoodRecordAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.DietitianFoodBean;
import com.taldedex.zxx.entity.MySelfAddFoodSubmitBean;
import com.taldedex.zxx.entity.MySelfAddFoodSubmitDetailBean;
import com.taldedex.zxx.entity.MySelfFoodRecordListBean;
import com.taldedex.zxx.eventbus.RefreshAddRecordFoodListEvent;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.CircleProgressView;
import com.taldedex.zxx.view.DatePopWindow;
import com.taldedex.zxx.view.SelectScaleRulerPopupWindow;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自行选择食物的 录入页面
 */
public class MySelfFoodRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag prefix passed to LogUtil.logDebug with each raw server response in this class.
     */
    private String logTag = "MySelfFoodRecordActivity==";
    /**
     * Gets its header view and adapter only once, in showRecordList, not in initView.
     */
    @BindView(R.id.health_food_book_recyclerView)
    ListView listView;

    /**
     * Placeholder image; tapping it in onViewClicked hides both placeholders and reloads.
     */
    private ImageView emptyView;
    /**
     * Hidden in initView and on a network error; made visible again by any response that reaches
     * onResponse in loadRecordList.
     */
    private View bottomLayout;
    /**
     * Shown only by the error listener of loadRecordList; tapping it retries the load.
     */
    private ImageView networkErrorView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Non-null from when toggleDatePicker opens it until a toggle, back press or onDestroy closes
     * it; its own dismiss listener only resets the title arrow.
     */
    private DatePopWindow datePopWindow;
    /**
     * Selected day as a zero-padded dotted string built by setDate; requests and intents replace
     * the dots with dashes.
     */
    private String date;

    private MySelfFoodRecordAdapter recordAdapter;

    private View headerView;

    private TextView fatText;
    private TextView proteinText;
    private TextView carbohydrateText;
    private TextView allCalText;
    private TextView calText;
    private TextView eatTitleView;
    private TextView eatMoreText;
    /**
     * Ring in the header; bindRecordData sets its percentage and switches its over-limit look.
     */
    private CircleProgressView progressView;

    /**
     * Last model parsed by loadRecordList; bindRecordData reads all its values from here.
     */
    private MySelfFoodRecordListBean foodRecordList;
    /**
     * Day of the last "200" load, compared with date so the list scrolls to the top only when the
     * day has changed.
     */
    private String lastDate;

    /**
     * Guards showRecordList so the header and adapter are attached once; adding the header on
     * every load would stack duplicate headers.
     */
    private boolean firstLoad = true;

    /**
     * True from dimBackground until the ruler popup's dismiss listener runs; showRulerForFood
     * reads it to decide whether to close or open.
     */
    private boolean popupShowing;
    private PopupWindow popupWindow;
    /**
     * Meal type code stored by showRulerForFood and sent by both addFood and deleteFood, so it
     * must be set before either runs.
     */
    private String typeCode;

    /**
     * Must run after popupWindow is assigned, because it installs the dismiss listener on that
     * instance. It dims the window to 70% alpha; the listener sets the alpha back to 1.0 and
     * clears the popup state.
     */
    private void dimBackground() {
        //设置Activity的背景色
        WindowManager.LayoutParams windowManagerParams = getWindow().getAttributes();
        //设置背景色灰度
        windowManagerParams.alpha = 0.7f;
        getWindow().setAttributes(windowManagerParams);
        //设置Popupwindow关闭时恢复背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clearing the flag and the reference lets the next showRulerForFood build a new
                // popup instead of dismissing a stale one.
                popupShowing = false;
                popupWindow = null;
                WindowManager.LayoutParams windowManagerParams = getWindow().getAttributes();
                //恢复背景
                windowManagerParams.alpha = 1.0f;
                getWindow().setAttributes(windowManagerParams);
            }
        });
        popupShowing = true;
    }


    private void showRulerPopup(DietitianFoodBean dietitianFoodBean, TextView parent,
                                String name, String unit, String value, String minStandard,
                                String maxStandard, String minInter, String maxInter, String interText) {

        // Empty arguments fall back to defaults: value "X", the four bounds 0 and the step 1. Any
        // other text goes through Float.parseFloat, which throws NumberFormatException when the
        // text is not a number.
        popupWindow = new SelectScaleRulerPopupWindow(dietitianFoodBean, this, name, unit,
                value.isEmpty() ? "X" : value,
                Float.parseFloat(minStandard.isEmpty() ? "0" : minStandard),
                Float.parseFloat(maxStandard.isEmpty() ? "0" : maxStandard),
                Float.parseFloat(minInter.isEmpty() ? "0" : minInter),
                Float.parseFloat(maxInter.isEmpty() ? "0" : maxInter),
                Float.parseFloat(interText.isEmpty() ? "1" : interText), new SelectScaleRulerPopupWindow.OnRulerSelectListener() {
            @Override
            public void OnSelectItem(DietitianFoodBean dietitianFoodBean) {
                // Saves the chosen amount using the typeCode stored by showRulerForFood.
                addFood(dietitianFoodBean);
            }

            @Override
            public void Delete(DietitianFoodBean dietitianFoodBean) {
                // Dismissing first runs the listener from dimBackground, so the background alpha
                // and popupShowing are reset before the delete request starts.
                popupWindow.dismiss();
                deleteFood(dietitianFoodBean);
            }
        });
        // 显示窗口
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
        //设置Activity的背景色
        dimBackground();

    }

    /**
     * Acts as a toggle: an open picker is closed and dropped, otherwise a new one is built for the
     * current date and dropped below top_main_layout.
     */
    private void toggleDatePicker() {
        if (datePopWindow != null && datePopWindow.isShowing()) {
            datePopWindow.dismiss();
            datePopWindow = null;

        } else {
            // 定义Drawable对象
            Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_white);
            // Swaps the title arrow to point up while the picker is open; the dismiss listener
            // below swaps it back.
            main_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // The page-change listener is empty, so paging through months changes nothing here;
            // only a single-day choice acts.
            datePopWindow = new DatePopWindow(top_main_layout, this, date,null, new OnPagerChangeListener() {
                @Override
                public void onPagerChanged(int[] date) {
                }
            }, new OnSingleChooseListener() {
                @Override
                public void onSingleChoose(View view, DateBean date) {
                    // getSolar returns year, month and day in that order, which is the layout
                    // setDate expects.
                    setDate(date.getSolar());
                    // Hides the placeholders and the list and shows the spinner, so the old day's
                    // data is not visible while the new day loads.
                    if (mSwipeLayout != null) {
                        networkErrorView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                        mSwipeLayout.setRefreshing(true);

                        loadRecordList();
                    }
                    // Title uses month and day without zero padding, unlike the padded date field.
                    main_title.setText(date.getSolar()[1] + "月" + date.getSolar()[2] + "日");
                }
            });
            datePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // 定义Drawable对象
                    Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_white);
                    main_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
            });
            datePopWindow.showAsDropDown(top_main_layout);
        }

    }

    /**
     * Extra-meal options map by position to type codes 3, 4 and 5; the fixed meal buttons in
     * onClick use 0, 1 and 2.
     */
    private void showMealTypeDialog() {
        final String[] returnInfo = {"上午加餐", "中午加餐", "晚上加餐",};
        PopDialog.showListDialog(this, "", returnInfo, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String info) {
                Intent intent = new Intent();
                intent.setClass(MySelfFoodRecordActivity.this, MySelfFoodSearchActivity.class);
                intent.putExtra("date", date.replace(".", "-"));
                // Choices are matched by exact text, so an answer that matches none of the three
                // labels starts no activity.
                if (returnInfo[0].equals(info)) {// 加餐 3(上午)4(中午)5(晚上)
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else if (returnInfo[1].equals(info)) {
                    intent.putExtra("type", 4);
                    startActivity(intent);
                } else if (returnInfo[2].equals(info)) {
                    intent.putExtra("type", 5);
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Asynchronous: it returns at once, and one of the two listeners below later stops the spinner
     * and sets which views are visible.
     */
    public void loadRecordList() {
        ZxxRequests.fetchDietaryRecord(date.replace(".", "-"),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // These run for every reply that arrives, including "201" and other codes,
                        // so the bottom bar shows even when no records are bound.
                        mSwipeLayout.setRefreshing(false);
                        bottomLayout.setVisibility(View.VISIBLE);
                        networkErrorView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        LogUtil.logDebug(logTag, response.toString());
                        try {
                            JSONObject object = new JSONObject(response.toString());
                            // "200" binds the record model, "201" asks the user to fill in
                            // personal data, and any other result shows the "mes" text as a toast.
                            if (object.getString("result").equals("200")) {
                                JSONObject model = object.getJSONObject("model");
                                Gson gson = new Gson();
                                // TypeToken here wraps a single bean, not a list, so the model
                                // parses as one MySelfFoodRecordListBean.
                                Type listType = new TypeToken<MySelfFoodRecordListBean>() {
                                }.getType();
                                foodRecordList = gson.fromJson(model.toString(), listType);
                                eatTitleView.setVisibility(View.VISIBLE);
                                // Must come before bindRecordData on the first load so the header
                                // and adapter are attached to the list.
                                showRecordList();
                                if (foodRecordList != null) {
                                    bindRecordData();
                                    // Scrolls to the top only after a day change; a refresh of the
                                    // same day keeps the scroll position.
                                    if (!lastDate.equals(date)) {
                                        //切换日期显示顶部
                                        listView.setSelection(0);
                                    }
                                }
                                // Updated after binding, so the next load can tell whether the day
                                // has changed.
                                lastDate = date;
                            } else if (object.getString("result").equals("201")) {
                                // Hides the header title and still attaches the list, then shows a
                                // dialog that cannot be dismissed with back. Both of its buttons
                                // finish this activity; confirm also opens
                                // PersonalInfoDietitianActivity first.
                                eatTitleView.setVisibility(View.GONE);
                                showRecordList();
                                final SimpleSelectDialog dialog = new SimpleSelectDialog(MySelfFoodRecordActivity.this,
                                        !object.optString("mes").isEmpty() ? object.optString("mes") : "个人信息未填写",
                                        "去填写",
                                        "取消");
                                dialog.setCancelable(false);
                                dialog.show();
                                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                                    @Override
                                    public void doCancel() {
                                        dialog.dismiss();
                                        finish();
                                    }

                                    @Override
                                    public void doConfirm() {
                                        //跳转到个人营养数据信息
                                        Intent intent = new Intent(MySelfFoodRecordActivity.this, PersonalInfoDietitianActivity.class);
                                        startActivity(intent);
                                        dialog.dismiss();
                                        finish();
                                    }
                                });

                            } else {
                                // On an unknown result the list stays as it was and only a toast
                                // appears.
                                showToast(object.optString("mes"));
                            }

                        } catch (Exception e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a request error the list and bottom bar are hidden and only the
                        // network placeholder remains, which the user can tap to retry.
                        bottomLayout.setVisibility(View.GONE);
                        mSwipeLayout.setRefreshing(false);
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        networkErrorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Copies the server's text totals straight into the header views, then computes the ring
     * percentage. A number format error here propagates up to the catch in loadRecordList, and the
     * rest of the binding is skipped.
     */
    public void bindRecordData() {
        fatText.setText(foodRecordList.getRecipesTotalFn());
        proteinText.setText(foodRecordList.getRecipesTotalPn());
        carbohydrateText.setText(foodRecordList.getRecipesTotalCn());
        carbohydrateText.setText(foodRecordList.getRecipesTotalCn());
        // The suggested intake is shown as a sentence; the eaten total is shown bare in calText.
        allCalText.setText("建议摄入量 " + foodRecordList.getIntakeTotalKcal() + " 千卡");
        calText.setText(foodRecordList.getRecipesTotalKcal());

        double allCal = Double.parseDouble(foodRecordList.getIntakeTotalKcal());
        double hadCal =Double.parseDouble(foodRecordList.getRecipesTotalKcal());
        // Percentage of the suggested intake already eaten, truncated toward zero. For example,
        // 1500 eaten of 2000 suggested gives 75, and 2600 of 2000 gives 130. The value is not
        // clamped, so the over-limit look comes from setOver(true) below.
        int progress = (int) (hadCal/allCal * 100);
        // Over-limit only when strictly greater; eating exactly the suggested amount gives 100
        // without the over-limit state.
        if (hadCal>allCal){
            progressView.setOver(true);
            // Builds today's date in the same padded dotted format as setDate, so the equals check
            // below compares like with like.
            int[] curDate = CalendarUtil.getCurrentDate();
            StringBuffer sb = new StringBuffer();
            sb.append(curDate[0]);
            if (curDate[1]<10){
                sb.append(".0").append(curDate[1]);
            }else {
                sb.append(".").append(curDate[1]);
            }
            if (curDate[2]<10){
                sb.append(".0").append(curDate[2]);
            }else {
                sb.append(".").append(curDate[2]);
            }

            // The eat-more hint appears only when the limit is exceeded and the selected day is
            // today; a past day over the limit shows only the ring state.
            if (date.equals(sb.toString())){
                eatMoreText.setVisibility(View.VISIBLE);
            }else {
                eatMoreText.setVisibility(View.GONE);
            }

        }else {
            progressView.setOver(false);
            eatMoreText.setVisibility(View.GONE);
        }
        progressView.setCurProcess(progress);

        // The adapter always exists once initView has run, so the guard matters only if this runs
        // before that.
        if (recordAdapter != null) {
            recordAdapter.setList(foodRecordList.getCategoryVoList());
        }

    }

    /**
     * Expects year, month and day. Month and day are padded to two digits, so month 3 and day 7
     * give ".03.07" after the year. This matches the string bindRecordData builds for today.
     */
    public void setDate(int[] date) {
        StringBuffer sb = new StringBuffer();
        sb.append(date[0]);
        if (date[1] < 10) {
            sb.append(".0" + date[1]);
        } else {
            sb.append("." + date[1]);
        }

        if (date[2] < 10) {
            sb.append(".0" + date[2]);
        } else {
            sb.append("." + date[2]);
        }

        this.date = sb.toString();
    }

    /**
     * The header must be added before setAdapter on a ListView; both happen only on the first
     * call.
     */
    public void showRecordList() {
        listView.setVisibility(View.VISIBLE);
        if (firstLoad) {
            firstLoad = false;
            listView.addHeaderView(headerView);
            listView.setAdapter(recordAdapter);
        }
    }


    /**
     * Stores typeCode before anything else, so add and delete use this food's meal type. If a
     * ruler popup is already open, this call only closes it; otherwise a new popup opens with
     * fixed label, unit and range strings.
     */
    public void showRulerForFood(DietitianFoodBean dietitianFoodBean, String typeCode) {
        this.typeCode = typeCode;
        if (popupShowing) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } else {
            // Drops a popup that still exists although the flag is false, before a new one
            // replaces the reference.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            showRulerPopup(dietitianFoodBean, main_title, "蛋白质", "克",
                    dietitianFoodBean.getContent(),
                    "10", "50", "0", "999", "1");
        }
    }

    /**
     * Needs ButterKnife binding and setDate to have run first, since it uses mSwipeLayout and
     * queues a load that reads date.
     */
    public void initView() {

        networkErrorView = (ImageView) findViewById(R.id.network);
        emptyView = (ImageView) findViewById(R.id.empty);
        bottomLayout = findViewById(R.id.lin_bottom);
        bottomLayout.setVisibility(View.GONE);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent so it can be added as a list header later in showRecordList.
        headerView = inflater.inflate(R.layout.add_self_food_record_layout_header, null);
        eatTitleView = (TextView) headerView.findViewById(R.id.text_eat_title);
        eatMoreText = (TextView) headerView.findViewById(R.id.text_eat_more);
        fatText = (TextView) headerView.findViewById(R.id.text_fat);
        proteinText = (TextView) headerView.findViewById(R.id.text_protein);
        carbohydrateText = (TextView) headerView.findViewById(R.id.text_carbohydrate);
        allCalText = (TextView) headerView.findViewById(R.id.text_all_cal);
        calText = (TextView) headerView.findViewById(R.id.text_cal);
        progressView = (CircleProgressView) headerView.findViewById(R.id.circle_progress_view);

        recordAdapter = new MySelfFoodRecordAdapter(this);

        int[] curDate = CalendarUtil.getCurrentDate();
        // Title starts at today to match the date set in onCreate.
        main_title.setText(curDate[1] + "月" + curDate[2] + "日");
        main_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDatePicker();
            }
        });
        mSwipeLayout.setColorSchemeColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Sets the spinner itself and then reloads, the same steps as every other reload
                // path in this class.
                mSwipeLayout.setRefreshing(true);
                loadRecordList();
            }

        });


        // Defers the first load to the first layout pass and removes the listener at once, so
        // later layout passes do not start new loads.
        mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                             ViewTreeObserver.OnGlobalLayoutListener() {

                                                                                 @Override
                                                                                 public void onGlobalLayout() {
                                                                                     mSwipeLayout.getViewTreeObserver()
                                                                                             .removeGlobalOnLayoutListener(this);
                                                                                     mSwipeLayout.setRefreshing(true);
                                                                                     loadRecordList();
                                                                                 }

                                                                             });

        // 定义Drawable对象
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_white);
        // Five dp between the title text and the arrow drawable, converted to pixels.
        main_title.setCompoundDrawablePadding(DensityUtils.dip2px(this, 5.0f));
        main_title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Back closes an open date picker first; only a second press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (datePopWindow != null && datePopWindow.isShowing()) {
            datePopWindow.dismiss();
            datePopWindow = null;
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Breakfast, lunch and dinner each open the food search for the dashed date with type 0, 1 or
     * 2. The extra-meal button first asks which extra meal it is.
     */
    @Override
    @OnClick({R.id.add_breakfast, R.id.add_lunch, R.id.add_dinner, R.id.add_morefood})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_breakfast:
                Intent intent = new Intent();
                intent.setClass(MySelfFoodRecordActivity.this, MySelfFoodSearchActivity.class);
                intent.putExtra("date", date.replace(".", "-"));
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.add_lunch:
                Intent intentLunch = new Intent();
                intentLunch.setClass(MySelfFoodRecordActivity.this, MySelfFoodSearchActivity.class);
                intentLunch.putExtra("date", date.replace(".", "-"));
                intentLunch.putExtra("type", 1);
                startActivity(intentLunch);
                break;
            case R.id.add_dinner:
                Intent intentDinner = new Intent();
                intentDinner.setClass(MySelfFoodRecordActivity.this, MySelfFoodSearchActivity.class);
                intentDinner.putExtra("date", date.replace(".", "-"));
                intentDinner.putExtra("type", 2);
                startActivity(intentDinner);
                break;
            case R.id.add_morefood:
                showMealTypeDialog();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before ButterKnife.bind so the bound views exist.
        setContentView(R.layout.add_self_food_record_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so reload events reach only a live
        // activity.
        EventBus.getDefault().register(this);
        setDate(CalendarUtil.getCurrentDate());
        // With lastDate equal to date, the first successful load does not force a scroll to the
        // top.
        lastDate = date;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a still-open picker so its popup does not outlive the activity window.
        if (datePopWindow != null && datePopWindow.isShowing()) {
            datePopWindow.dismiss();
            datePopWindow = null;
        }

        // 解绑注册事件
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread by the onEventMainThread naming rule of this EventBus. It
     * reloads the current day, keeping the list visible while the spinner runs.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(RefreshAddRecordFoodListEvent event) {
        if (mSwipeLayout != null) {
            networkErrorView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            mSwipeLayout.setRefreshing(true);
            loadRecordList();
        }

    }

    /**
     * Both placeholders act as a retry: they hide themselves, show the spinner and reload the same
     * date.
     */
    @OnClick({R.id.empty, R.id.network})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty:
                emptyView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.GONE);
                mSwipeLayout.setRefreshing(true);
                loadRecordList();
                break;
            case R.id.network:
                emptyView.setVisibility(View.GONE);
                networkErrorView.setVisibility(View.GONE);
                mSwipeLayout.setRefreshing(true);
                loadRecordList();
                break;
        }
    }


    /**
     * Sends one entry: the food id, its content as the intake amount and its energy, under the
     * stored typeCode and the dashed date. The bean is serialized with Gson and passed to
     * saveDietaryRecord as a JSON string.
     */
    public void addFood(DietitianFoodBean foodBean) {
        String recordDate = date.replace(".", "-");
        MySelfAddFoodSubmitBean submitBean = new MySelfAddFoodSubmitBean();
        submitBean.setTypeCode(typeCode);
        submitBean.setRecordDate(recordDate);

        List<MySelfAddFoodSubmitDetailBean> detailBeans = new ArrayList<>();
        MySelfAddFoodSubmitDetailBean detailBean = new MySelfAddFoodSubmitDetailBean();
        detailBean.setRecipesId(foodBean.getId());
        detailBean.setIntakeNum(foodBean.getContent());
        detailBean.setIntakeEnergy(foodBean.getEnergy());
        detailBeans.add(detailBean);
        submitBean.setRecipesList(detailBeans);
        Gson gson = new Gson();

        String foodListToServer = gson.toJson(submitBean);

        // Shown before the request and dismissed first in both callbacks.
        showLoading();
        ZxxRequests.saveDietaryRecord(foodListToServer, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("result").equals("200")) {
                        showToast("修改成功");
                        //刷新数据;
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(true);
                            loadRecordList();
                        }
                    } else {
                        // getString throws JSONException when "msg" is absent; the catch below
                        // then only prints the trace and no toast is shown.
                        String msg = object.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request shows the no-network string and leaves the list unchanged.
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });

    }

    /**
     * Deletion goes through deleteDietaryRecord with the same typeCode and dashed date as addFood.
     * The outcome is handled the same way: a toast, then a full reload on "200".
     */
    public void deleteFood(DietitianFoodBean foodBean) {
        // The loading indicator is shown before the request and dismissed first in both callbacks.
        showLoading();

        String recordDate = date.replace(".", "-");
        ZxxRequests.deleteDietaryRecord(foodBean, typeCode, recordDate, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();

                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("result").equals("200")) {
                        showToast("删除成功");
                        //刷新数据;
                        if (mSwipeLayout != null) {
                            mSwipeLayout.setRefreshing(true);
                            loadRecordList();
                        }
                    } else {
                        // As in addFood, a missing "msg" throws and goes to the catch, so no toast
                        // appears.
                        String msg = object.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed delete leaves the list unchanged apart from the toast.
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });

    }
}
