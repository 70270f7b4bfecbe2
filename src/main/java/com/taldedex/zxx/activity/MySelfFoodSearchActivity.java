/*
 * Lets the user search for foods, collect a selection for one meal of a given date, and submit
 * that selection to the server. Three panels (recommendations, search history and results) share
 * one area, and showOnly switches between them as the user touches, types, searches or cancels.
 * Chosen foods live in selectedFoods, and every change goes through refreshSelectedFoods. That
 * method rebuilds the chip row, animates its strip open or shut and updates the count on the right
 * header button. Tapping a chip opens a ruler popup that edits or deletes that food, and the
 * header button posts the whole list and closes the screen on success.
 */
package com.taldedex.zxx.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.DietitianFoodBean;
import com.taldedex.zxx.entity.MySelfAddFoodSubmitBean;
import com.taldedex.zxx.entity.MySelfAddFoodSubmitDetailBean;
import com.taldedex.zxx.entity.SearchFoodBean;
import com.taldedex.zxx.eventbus.RefreshAddRecordFoodListEvent;
import com.taldedex.zxx.utils.DbManager;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MySelfFoodSearchHistory;
import com.taldedex.zxx.view.MySelfFoodSearchRecommend;
import com.taldedex.zxx.view.MySelfFoodSearchResult;
import com.taldedex.zxx.view.SelectScaleRulerPopupWindow;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself in init as the text watcher, touch listener and editor-action listener of
 * searchEt.
 */
public class MySelfFoodSearchActivity extends BaseActivity implements TextWatcher,
    View.OnTouchListener, TextView.OnEditorActionListener {
  @BindView(R.id.linear) LinearLayout linear;
  @BindView(R.id.search_et) EditText searchEt;
  @BindView(R.id.clear_iv) ImageView clearIv;
  @BindView(R.id.text_cancle) TextView textCancle;
  @BindView(R.id.add_food_scroll) HorizontalScrollView addFoodScroll;
  @BindView(R.id.add_day_food_scroll_ll) LinearLayout addDayFoodScrollLl;
  private String logTag = "MySelfFoodSearchActivity==";
  private View recommendView;
  private View historyView;
  private View resultView;
  private MySelfFoodSearchRecommend recommendPanel;
  private MySelfFoodSearchHistory historyPanel;
  private MySelfFoodSearchResult resultPanel;
  private DbManager dbHelper;
  private int mealType;
  /**
   * Indexed by mealType together with mealTypeCodes, so position i in both arrays is the same
   * meal. The title and the recommend panel use the name, and the submit request uses the code.
   */
  private String[] mealNames = { "早餐", "午餐", "晚餐", "上午加餐", "中午加餐", "晚上加餐" };
  private Handler handler = null;
  private ArrayList<DietitianFoodBean> selectedFoods = new ArrayList<>();
  private String[] mealTypeCodes = {
      "10110030040000001",
      "10110030040000003",
      "10110030040000005",
      "10110030040000002",
      "10110030040000004",
      "10110030040000006",
  };
  private String mealTypeCode;
  private String recordDate;
  /**
   * Full height in pixels of the selected-food strip, set in init; showAddFoodScroll animates up
   * to it.
   */
  private int scrollHeight;

  private void hideAddFoodScroll() {
    // Starts from the current measured height, so a hide that begins mid-show shrinks from where
    // the strip is.
    ValueAnimator hideAnimator = createHeightAnimator(addFoodScroll.getHeight(), 0);
    hideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // After the animation finishes, ensure the view is gone
        addFoodScroll.setVisibility(View.GONE);
      }
    });
    // Apply the height change animation
    hideAnimator.start();
  }

  private void showAddFoodScroll() {
    addFoodScroll.setVisibility(View.VISIBLE); // Make sure the view is visible before animating

    // Create and apply the animation to expand the HorizontalScrollView's height
    ValueAnimator showAnimator = createHeightAnimator(0, scrollHeight);
    showAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
      }
    });

    // Apply the height change animation
    showAnimator.start();
  }

  /**
   * Changes the strip's height from startHeight to endHeight by rewriting its layout params on
   * every frame; calling setLayoutParams makes the new height take effect. With scrollHeight 120,
   * showing runs 0 → 120 and hiding runs from the current height to 0.
   */
  private ValueAnimator createHeightAnimator(int startHeight, int endHeight) {
    ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, endHeight);
    heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animator) {
        int animatedValue = (int) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = addFoodScroll.getLayoutParams();
        layoutParams.height = animatedValue;
        addFoodScroll.setLayoutParams(layoutParams);
      }
    });
    return heightAnimator;
  }

  private PopupWindow scalePopup;
  /**
   * True from dimWindowForPopup until the popup's dismiss listener runs; onSelectedFoodClicked
   * reads it to choose between opening and closing.
   */
  private boolean isPopupShowing;

  /**
   * Must run after scalePopup is assigned, because it installs the dismiss listener on that
   * instance. The window is dimmed to 70% opacity while the popup is up. On dismiss, full opacity
   * is restored and the popup reference and flag are cleared.
   */
  private void dimWindowForPopup() {
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = 0.7f;
    getWindow().setAttributes(lp);
    scalePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        isPopupShowing = false;
        scalePopup = null;
        // 窗口背景颜色变换
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
      }
    });
    isPopupShowing = true;
  }

  private void refreshSelectedFoods() {
    // Chips are rebuilt from scratch, so the row always mirrors selectedFoods in list order.
    addDayFoodScrollLl.removeAllViews();

    for (final DietitianFoodBean probeFood : selectedFoods) {
      View probeView = LayoutInflater.from(this).inflate(R.layout.item_mass_msg_selected,
          addFoodScroll, false);
      ImageView iv = (ImageView) probeView.findViewById(R.id.item_food_iv);
      // The bean is stored in the view tag so the click handler can read the food from the tapped
      // view.
      probeView.setTag(probeFood);
      ImageLoader.loadCircleAvatar(ZxxApplication.getInstance(), probeFood.getCoverUrl(), iv);
      probeView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          DietitianFoodBean foodTapped = (DietitianFoodBean) view.getTag();
          onSelectedFoodClicked(foodTapped);
        }
      });
      addDayFoodScrollLl.addView(probeView);
    }
    // With 3 foods the button reads "完成(3)" in white and the strip is shown; with 0 it reads "完成"
    // in dimmed white and the strip collapses. The isShown checks keep a strip that is already
    // open or closed from animating again.
    int foodSize = selectedFoods.size();
    if (foodSize > 0) {
      addDayFoodScrollLl.setVisibility(View.VISIBLE);
      if (!addFoodScroll.isShown()) {
        showAddFoodScroll();
      }
      up_info.setText("完成(" + foodSize + ")");
      up_info.setTextColor(getResources().getColor(R.color.white));
    } else {
      addDayFoodScrollLl.setVisibility(View.GONE);
      if (addFoodScroll.isShown()) {
        hideAddFoodScroll();
      }
      up_info.setText("完成");
      up_info.setTextColor(getResources().getColor(R.color.white_60));
    }
    // The scroll to the right end is posted to the main-thread handler, so it runs after this
    // method returns and the new chips are in place, bringing the newest chip into view.
    new Thread(new Runnable() {
      @Override
      public void run() {
        handler.post(new Runnable() {
          @Override
          public void run() {
            addFoodScroll.fullScroll(View.FOCUS_RIGHT);
          }
        });
      }
    }).start();
  }

  /**
   * Empty string arguments fall back to defaults: "X" for the value text, 0 for the reference
   * range and limits, and 1 for precision. Other strings must parse as floats or Float.parseFloat
   * throws.
   */
  private void showScaleRulerPopup(final DietitianFoodBean dietitianFoodBean, final TextView textview, String guijiaming, String jiliang, String zhi, String refLow, String refHigh, String min, String max, String precision) {
    scalePopup =
        new SelectScaleRulerPopupWindow(dietitianFoodBean, this, guijiaming, jiliang, zhi.isEmpty() ? "X" : zhi,
            Float.parseFloat(refLow.isEmpty() ? "0" : refLow),
            Float.parseFloat(refHigh.isEmpty() ? "0" : refHigh),
            Float.parseFloat(min.isEmpty() ? "0" : min), Float.parseFloat(max.isEmpty() ? "0" : max),
            Float.parseFloat(precision.isEmpty() ? "1" : precision),
            new SelectScaleRulerPopupWindow.OnRulerSelectListener() {
              // Delete removes the food, redraws the chips and closes the popup.
              @Override
              public void Delete(DietitianFoodBean dietitianFoodBean) {
                removeFoodFromSelection(dietitianFoodBean);
                refreshSelectedFoods();
                scalePopup.dismiss();
              }

              // Removing by id before appending means a re-confirmed food moves to the end and
              // never appears twice.
              @Override
              public void OnSelectItem(DietitianFoodBean dietitianFoodBean) {
                removeFoodFromSelection(dietitianFoodBean);
                selectedFoods.add(dietitianFoodBean);
                refreshSelectedFoods();
              }
            });
    // showAtLocation uses the anchor view only to reach its window; the popup sits centered at the
    // bottom of the screen.
    scalePopup.showAtLocation(textview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    dimWindowForPopup();
  }

  @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  /**
   * Shows the clear icon only while there is text. Emptying the box while results are visible
   * falls back to the history panel, which is created on first need.
   */
  @Override public void afterTextChanged(Editable editable) {
    if (TextUtils.isEmpty(editable)) {
      clearIv.setVisibility(View.GONE);
    } else {
      clearIv.setVisibility(View.VISIBLE);
    }
    if (resultView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editable)) {
      showOnly(historyView);
      if (historyPanel == null) {
        historyPanel = new MySelfFoodSearchHistory(historyView, dbHelper, this);
      }
      historyPanel.setData();
    }
  }

  /**
   * Requires ButterKnife.bind and mealType and mealTypeCode to be set first, since it uses the
   * bound views and mealNames[mealType]; onCreate calls it in that order.
   */
  public void init() {
    showView(up_info);
    up_info.setText("完成");
    up_info.setTextColor(getResources().getColor(R.color.white_60));
    main_right_layout.setEnabled(true);
    main_right_layout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // An empty selection makes the button do nothing, although the button stays enabled.
        if (selectedFoods.size() == 0) {
          return;
        }
        submitRecords();
      }
    });
    // Converts 60dp to pixels; at density 2.0 this gives 120.
    scrollHeight = (int) (60 * getResources().getDisplayMetrics().density);
    handler = new Handler();
    dbHelper = DbManager.getInstance(this);
    searchEt.addTextChangedListener(this);
    searchEt.setOnTouchListener(this);
    searchEt.setOnEditorActionListener(this);
    recommendView = findViewById(R.id.search_food_view_recommend);
    historyView = findViewById(R.id.search_food_view_history);
    resultView = findViewById(R.id.search_food_view_result);
    showOnly(recommendView);
    recommendPanel = new MySelfFoodSearchRecommend(recommendView, this, mealNames[mealType], mealTypeCode);
    resultPanel = new MySelfFoodSearchResult(resultView, this);
  }

  /**
   * From the results panel, back clears the query and returns to recommendations instead of
   * leaving the screen.
   */
  @Override public void onBackPressed() {
    if (resultView.getVisibility() == View.VISIBLE) {
      searchEt.setText("");
      textCancle.setVisibility(View.GONE);
      showOnly(recommendView);
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_self_food_search_layout);
    ButterKnife.bind(this);
    Intent args = getIntent();
    // type must be 0 to 5 because it indexes both meal arrays; a missing extra means 0. date goes
    // unchanged into the submit request and is null if absent.
    mealType = args.getIntExtra("type", 0);
    recordDate = args.getStringExtra("date");
    mealTypeCode = mealTypeCodes[mealType];
    main_title.setText(mealNames[mealType]);

    init();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    searchEt.removeTextChangedListener(this);
  }

  // Capture what user input for search
  @Override public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    // Only the search action is handled. False is returned in every case, so the editor's default
    // handling still runs.
    if (i == EditorInfo.IME_ACTION_SEARCH) {
      String input = searchEt.getText().toString().trim();

      if (TextUtils.isEmpty(input)) {
        showToast("搜索内容不能为空！");
        return false;
      }
      hideSoftKeyboard();

      // A term is stored in the history table only if no row with the same name exists, so
      // repeated searches add no duplicate entries.
      SearchFoodBean selectedBean = dbHelper.queryOneByWhere(SearchFoodBean.class, "name = ?", new Object[] { input });
      if (selectedBean == null) {
        SearchFoodBean bean = new SearchFoodBean();
        bean.setName(input);
        dbHelper.insert(bean);
      }
      showOnly(resultView);
      if (resultPanel == null) {
        resultPanel = new MySelfFoodSearchResult(resultView, this);
      }
      resultPanel.setData(input);
    }
    return false;
  }

  /**
   * When the finger lifts, the cancel text appears, and the history panel replaces recommendations
   * unless results are already showing. Returning false lets the EditText still handle the touch
   * for focus and cursor placement.
   */
  @Override public boolean onTouch(View v, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      textCancle.setVisibility(View.VISIBLE);
      if (resultView.getVisibility() == View.VISIBLE) {
        return false;
      }
      showOnly(historyView);
      if (historyPanel == null) {
        historyPanel = new MySelfFoodSearchHistory(historyView, dbHelper, this);
      }
      historyPanel.setData();
    }
    return false;
  }

  @OnClick({ R.id.text_cancle, R.id.add_day_food_clear_iv_rel, R.id.add_day_food_search_editext_layout })
  public void onViewClicked(View view) {
    switch(view.getId()) {
      // Cancel resets the whole search: empty text, no focus, no keyboard, and recommendations
      // shown.
      case R.id.text_cancle: {
        searchEt.setText("");
        searchEt.clearFocus();
        clearIv.setVisibility(View.GONE);
        hideSoftKeyboard();
        showOnly(recommendView);
        textCancle.setVisibility(View.GONE);
        break;
      }
      // Clearing the text fires afterTextChanged, which hides the clear icon and, if results were
      // visible, switches to history.
      case R.id.add_day_food_clear_iv_rel:
        searchEt.setText("");
        break;
    }
  }

  /**
   * Each selected food becomes one detail holding its id, its content as the intake amount and its
   * energy. The request is then serialized with Gson and sent.
   */
  public void submitRecords() {
    MySelfAddFoodSubmitBean restfulRequest = new MySelfAddFoodSubmitBean();
    restfulRequest.setTypeCode(mealTypeCode);
    restfulRequest.setRecordDate(recordDate);
    int totalFoodToSubmit = selectedFoods.size();
    List<MySelfAddFoodSubmitDetailBean> detailItems = new ArrayList<>();
    for (int i = 0; i < totalFoodToSubmit; i++) {
      DietitianFoodBean foodItem = selectedFoods.get(i);
      MySelfAddFoodSubmitDetailBean detailBean = new MySelfAddFoodSubmitDetailBean();

      detailBean.setRecipesId(foodItem.getId());
      detailBean.setIntakeNum(foodItem.getContent());

      detailBean.setIntakeEnergy(foodItem.getEnergy());
      detailItems.add(detailBean);
    }
    restfulRequest.setRecipesList(detailItems);

    showLoading();

    String requestDetails = new Gson().toJson(restfulRequest);

    // The button stays disabled until one of the two listeners runs, so a second tap cannot send
    // the same list twice.
    main_right_layout.setEnabled(false);
    ZxxRequests.saveDietaryRecord(requestDetails, new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject jsonObject) {
            LogUtil.logDebug(logTag, jsonObject.toString());
            dismissLoading();
            main_right_layout.setEnabled(true);
            try {
              JSONObject result = new JSONObject(jsonObject.toString());
              String json_result = result.getString("result");
              // Only a result of "200" counts as success: it posts a RefreshAddRecordFoodListEvent
              // so listeners can reload, then closes the screen. Any other result shows msg. A
              // missing result or msg key raises JSONException, which is only printed.
              if (json_result.equals("200")) {
                showToast("添加成功");
                EventBus.getDefault().post(new RefreshAddRecordFoodListEvent("ADD"));
                finish();
              } else {
                String message = result.getString("msg");
                if (message != null) {
                  showToast(message);
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError volleyError) {
            // Network or server errors re-enable the button so the user can try again.
            main_right_layout.setEnabled(true);
            dismissLoading();
            showToast(getResources().getString(R.string.no_network));
          }
    });
  }

  /**
   * Makes the given panel visible and hides the other two; a view that is none of the three
   * changes nothing.
   */
  public void showOnly(View view) {
    if (view.equals(recommendView)) {
      recommendView.setVisibility(View.VISIBLE);
      historyView.setVisibility(View.GONE);
      resultView.setVisibility(View.GONE);
    } else if (view.equals(historyView)) {
      recommendView.setVisibility(View.GONE);
      historyView.setVisibility(View.VISIBLE);
      resultView.setVisibility(View.GONE);
    } else if (view.equals(resultView)) {
      recommendView.setVisibility(View.GONE);
      historyView.setVisibility(View.GONE);
      resultView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Removes every entry whose id equals the given food's id; the iterator makes removal during the
   * loop allowed. The given food's id must not be null.
   */
  public void removeFoodFromSelection(DietitianFoodBean dietitianFoodBean) {
    Iterator<DietitianFoodBean> iterator = selectedFoods.iterator();
    while (iterator.hasNext()) {
      DietitianFoodBean food = iterator.next();
      if (dietitianFoodBean.getId().equals(food.getId())) {
        iterator.remove();
      }
    }
  }

  /**
   * Acts as a toggle. With no popup showing, any leftover popup is dismissed and a new ruler opens
   * for the food, prefilled from its content. With a popup showing, the tap only dismisses it.
   */
  public void onSelectedFoodClicked(final DietitianFoodBean foodTapped) {
    hideSoftKeyboard();
    if (!isPopupShowing) {
      if (scalePopup != null) {
        scalePopup.dismiss();
      }
      showScaleRulerPopup(foodTapped, main_title, "蛋白质", "克", foodTapped.getContent(), "10", "50", "0", "999", "1");
    } else {
      if (scalePopup != null) {
        scalePopup.dismiss();
      }
    }
  }

  /**
   * Runs a search for a given term without the keyboard action: it fills the box, moves the cursor
   * to the end and shows results. Unlike onEditorAction, it does not add the term to history. A
   * null name skips the cursor move.
   */
  public void performSearch(String name) {
    searchEt.setText(name);
    if (name != null) {
      searchEt.setSelection(name.length());
    }
    hideSoftKeyboard();
    showOnly(resultView);
    if (resultPanel == null) {
      resultPanel = new MySelfFoodSearchResult(resultView, this);
    }
    resultPanel.setData(name);
  }
}
