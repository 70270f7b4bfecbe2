/*
 * Shows one blood glucose reading with a status label and advice text, and lets the user tag it
 * with a meal-time slot before uploading it. onCreate binds the views and then calls initView,
 * which reads the intent. With type "look" it shows a stored history bean read-only. Otherwise it
 * takes a fresh reading plus mac and sn from extras and preselects the slot that matches the
 * current time. The slot adapter and the activity share itemId and itemTitle: a slot tap
 * overwrites them, and the save button sends them in the upload map.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.BloodSugarHistoryItemBean;
import com.taldedex.zxx.entity.SugarTimeStatusBean;
import com.taldedex.zxx.utils.DateUtils2;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.eventbus.CloseBleActivityEvent;
import com.taldedex.zxx.yjx.view.BluetoothSugarDesPopupWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodSugarResultActivity extends BaseActivity {
  @BindView(R.id.blood_sugar_value_tv)
  TextView bloodSugarValueTv;
  @BindView(R.id.blood_sugar_status_tv)
  TextView bloodSugarStatusTv;
  @BindView(R.id.blood_sugar_data_des_tv)
  TextView bloodSugarDataDesTv;
  @BindView(R.id.blood_sugar_time_tv)
  TextView bloodSugarTimeTv;
  @BindView(R.id.blood_sugar_source_tv)
  TextView bloodSugarSourceTv;
  @BindView(R.id.blood_sugar_time_des_tv)
  TextView bloodSugarTimeDesTv;
  @BindView(R.id.blood_sugar_time_record_recyclerView)
  RecyclerView sugarTimeRecycleView;
  @BindView(R.id.blood_sugar_bottom_layout)
  LinearLayout bloodSugarBottomLayout;

  private SugarTimeAdapter sugarTimeAdapter;
  private String sugarValue;
  /**
   * Set either by the time-based preselection in initView or by a slot tap. If no slot title
   * matched the current meal tag and the user never taps one, both stay empty in the upload map.
   */
  private String itemId = "";
  private String itemTitle = "";
  private String source;
  private String recordTime;
  /**
   * mac and sn are read only in new-reading mode; in "look" mode they stay null, which is harmless
   * there because saving is hidden.
   */
  private String mac;
  private String sn;
  /**
   * Only the exact value "look" selects read-only mode; any other value, including null from a
   * missing extra, is treated as a new unsaved reading.
   */
  private String openType = "";

  private void showSugarDescPopup() {
    BluetoothSugarDesPopupWindow popupWindow = new BluetoothSugarDesPopupWindow(this);
    // The value view only supplies the window to attach to; Gravity.CENTER with zero offsets
    // centers the popup in that window.
    popupWindow.showAtLocation(bloodSugarValueTv, Gravity.CENTER, 0, 0);
  }

  private void initView() {
    showView(main_left_icon);
    main_title.setText("血糖");
    main_left_layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A stored reading has nothing to lose, so it closes at once; a new reading asks for
        // confirmation first.
        if("look".equals(openType)) {
          finish();
        }else {
          SimpleSelectDialog dialog = new SimpleSelectDialog(BloodSugarResultActivity.this,
              "血糖未保存,确认退出吗?", "确定", "取消");
          dialog.show();
          dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
              dialog.dismiss();
            }

            @Override
            public void doConfirm() {
              finish();
              dialog.dismiss();
            }
          });
        }
      }
    });
    // Four columns, so the eight slots from buildSugarTimeOptions fill exactly two rows.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
    sugarTimeRecycleView.setLayoutManager(gridLayoutManager);
    sugarTimeRecycleView.setNestedScrollingEnabled(false);
    sugarTimeRecycleView.addItemDecoration(new MyDecoration(this, 1, 10, R.color.white));
    sugarTimeRecycleView.addItemDecoration(new MyDecoration(this, 0, 10, R.color.white));
    sugarTimeAdapter = new SugarTimeAdapter(this);
    sugarTimeRecycleView.setAdapter(sugarTimeAdapter);

    // The back listener above reads openType only when it is clicked, so setting openType after
    // installing that listener still works.
    openType = getIntent().getStringExtra("type");
    if("look".equals(openType)) {
      // Read-only mode turns off the right header action and hides up_info and the bottom layout.
      // With the bottom layout gone, no save happens, so itemId and itemTitle are never needed
      // here.
      main_right_layout.setEnabled(false);
      hideGone(up_info);
      bloodSugarBottomLayout.setVisibility(View.GONE);
      BloodSugarHistoryItemBean itemBean = (BloodSugarHistoryItemBean) getIntent()
          .getSerializableExtra("bean");
      // Without a bean, sugarValue stays null and showSugarStatus leaves the value and status
      // views untouched.
      if(itemBean != null) {
        sugarValue = itemBean.getAnswer();
        source = itemBean.getSsTitle();
        recordTime = itemBean.getRecordTime();
        String timeId = itemBean.getItemId();
        List<SugarTimeStatusBean> timeStatusBeanList = buildSugarTimeOptions();
        for(SugarTimeStatusBean statusBean : timeStatusBeanList) {
          // A null item id on the bean makes equals return false for every slot, so no slot is
          // highlighted.
          if(statusBean.getItemId().equals(timeId)) {
            statusBean.setSelectFlag(true);
          }
        }
        sugarTimeAdapter.setData(timeStatusBeanList);
      }
    }else {
      // Each extra is read twice; a missing extra becomes an empty string, or the fixed default
      // name for source.
      sugarValue = getIntent().getStringExtra("sugarValue") == null ?
          "" : getIntent().getStringExtra("sugarValue");
      source = getIntent().getStringExtra("source") == null ?
          "爱奥乐" : getIntent().getStringExtra("source");
      mac = getIntent().getStringExtra("mac") == null ?
          "" : getIntent().getStringExtra("mac");
      sn = getIntent().getStringExtra("sn") == null ?
          "" : getIntent().getStringExtra("sn");
      //处理测量时间
      recordTime = DateUtils2.nowDateTime();
      String currentTimeTag = DateUtils2.getMealTimeTag(recordTime);
      List<SugarTimeStatusBean> timeStatusBeanList = buildSugarTimeOptions();
      for (SugarTimeStatusBean statusBean : timeStatusBeanList) {
        // A slot is selected only when its title equals the meal tag exactly; at most one of the
        // eight titles can match, since they are all distinct.
        if (statusBean.getTitle().equals(currentTimeTag)) {
          statusBean.setSelectFlag(true);
          // Slot "2070" gets the bare suffix as its item title, and every other slot prefixes its
          // own title. For example, "午餐前" becomes "午餐前血糖".
          if ("2070".equals(statusBean.getItemId())) {
            itemTitle = "血糖";
          } else {
            itemTitle = statusBean.getTitle() + "血糖";
          }
          itemId = statusBean.getItemId();
          bloodSugarTimeDesTv.setText(statusBean.getTitle());
        }
      }
      sugarTimeAdapter.setData(timeStatusBeanList);
    }
    // This also covers a stored bean whose source title is empty, and it keeps the label from
    // showing "null".
    if (TextUtils.isEmpty(source)) {
      source = "爱奥乐";
    }
    bloodSugarSourceTv.setText("来源:" + source);
    bloodSugarTimeTv.setText("测量于:" + recordTime);

    // Runs after both branches so that it sees the sugarValue chosen by whichever branch ran.
    showSugarStatus();

    bloodSugarValueTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });
  }

  /**
   * Builds a fresh list on every call with all flags false. Callers set flags on it directly, so
   * sharing one list would carry a selection over. The add order is the grid order.
   */
  private List<SugarTimeStatusBean> buildSugarTimeOptions() {
    List<SugarTimeStatusBean> timeStatusBeans = new ArrayList<>();
    SugarTimeStatusBean emptyBean = new SugarTimeStatusBean();
    emptyBean.setTitle("空腹");
    emptyBean.setSelectFlag(false);
    emptyBean.setItemId("2070");
    timeStatusBeans.add(emptyBean);

    SugarTimeStatusBean earlyMeal = new SugarTimeStatusBean();
    earlyMeal.setTitle("早餐后");
    earlyMeal.setItemId("6039");
    earlyMeal.setSelectFlag(false);
    timeStatusBeans.add(earlyMeal);

    SugarTimeStatusBean middle = new SugarTimeStatusBean();
    middle.setTitle("午餐前");
    middle.setItemId("6040");
    middle.setSelectFlag(false);
    timeStatusBeans.add(middle);

    SugarTimeStatusBean middleMeal = new SugarTimeStatusBean();
    middleMeal.setTitle("午餐后");
    middleMeal.setItemId("6041");
    middleMeal.setSelectFlag(false);
    timeStatusBeans.add(middleMeal);

    SugarTimeStatusBean eveMeal = new SugarTimeStatusBean();
    eveMeal.setTitle("晚餐前");
    eveMeal.setItemId("6042");
    eveMeal.setSelectFlag(false);
    timeStatusBeans.add(eveMeal);

    SugarTimeStatusBean eveMeal2 = new SugarTimeStatusBean();
    eveMeal2.setTitle("晚餐后");
    eveMeal2.setItemId("6043");
    eveMeal2.setSelectFlag(false);
    timeStatusBeans.add(eveMeal2);

    SugarTimeStatusBean beforeSleep = new SugarTimeStatusBean();
    beforeSleep.setTitle("睡前");
    beforeSleep.setItemId("6044");
    beforeSleep.setSelectFlag(false);
    timeStatusBeans.add(beforeSleep);

    SugarTimeStatusBean morning = new SugarTimeStatusBean();
    morning.setTitle("凌晨");
    morning.setItemId("6045");
    morning.setSelectFlag(false);
    timeStatusBeans.add(morning);
    return timeStatusBeans;
  }

  /**
   * Shows loading and uploads mac, sn, the temp user id, the current time and the map. On status
   * "200" it broadcasts a close event, confirms and finishes; on any other status it shows the
   * server's message.
   */
  private void saveSugarResult(HashMap<String, String> sugarMap) {
    showLoading();
    ApiRequests.uploadBiolandBgm(mac, sn, spt.getTempUserId(),
        DateUtils2.nowDateTime(), sugarMap, new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
            LogUtil.logDebug("BloodSugarResultAct---", response.toString());
            dismissLoading();
            String status, message;
            try {
              JSONObject jsonObject = new JSONObject(response.toString());
              // getString throws when "msg" is absent, which jumps to the catch with no message
              // shown. optString gives "" for a missing status, which counts as failure.
              message = jsonObject.getString("msg");
              status = jsonObject.optString("status");
              if (status.equals("200")) {
                // Posted on the default EventBus before finishing, so any screen subscribed to
                // CloseBleActivityEvent can close together with this one.
                EventBus.getDefault().post(new CloseBleActivityEvent("finish"));
                showToast("保存成功");
                finish();
              } else {
                Toast.makeText(BloodSugarResultActivity.this, message, Toast.LENGTH_SHORT).show();
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            // A network failure only hides the loading view, and the screen stays open so the user
            // can retry.
            dismissLoading();
          }
        });
  }

  /**
   * A non-static inner class, so its click handler can write the activity's itemId, itemTitle and
   * bloodSugarTimeDesTv and read openType directly.
   */
  public class SugarTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    public class SugarTimeViewHolder extends RecyclerView.ViewHolder {
      TextView titleView;
      LinearLayout itemLayout;
      public SugarTimeViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.item_sugar_time_layout);
        titleView = itemView.findViewById(R.id.item_sugar_title_tv);
      }
    }

    /**
     * setData replaces this reference with the caller's list, so flag changes made here are
     * visible to whoever built that list.
     */
    List<SugarTimeStatusBean> items = new ArrayList<>();

    public SugarTimeAdapter(Context context) {
      this.context = context;
    }

    private SugarTimeStatusBean getItemAt(int position) {
      return items.get(position);
    }

    public List<SugarTimeStatusBean> getData() {
      return items;
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SugarTimeViewHolder(LayoutInflater.from(context)
          .inflate(R.layout.item_grid_sugar_time_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      final SugarTimeStatusBean statusBean = getItemAt(position);
      SugarTimeViewHolder viewHolder = (SugarTimeViewHolder) holder;
      String title = statusBean.getTitle();
      viewHolder.titleView.setText(title);
      // Both states set colour and background on every bind, because recycled holders still carry
      // the previous item's styling.
      if (statusBean.getSelectFlag()) {
        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
        viewHolder.itemLayout.setBackground(context.getResources()
            .getDrawable(R.drawable.shape_blue_5radius_bg));
      } else {
        viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.c3));
        viewHolder.itemLayout.setBackground(context.getResources()
            .getDrawable(R.drawable.shape_gray_5radius_bg));
      }
      viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Stored readings keep the slot they were saved with.
          if("look".equals(openType)) {
            return;
          }
          // Clears every flag first, so exactly one slot is selected after the tap.
          for (SugarTimeStatusBean statusBean : getData()) {
            statusBean.setSelectFlag(false);
          }
          itemId = statusBean.getItemId();
          itemTitle = statusBean.getTitle();
          if ("2070".equals(statusBean.getItemId())) {
            itemTitle = "血糖";
          } else {
            itemTitle = statusBean.getTitle() + "血糖";
          }
          statusBean.setSelectFlag(true);
          // Restyles the tapped cell at once; the notifyDataSetChanged below then rebinds every
          // cell, which repaints the old selection grey.
          viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.white));
          viewHolder.itemLayout.setBackground(context.getResources()
              .getDrawable(R.drawable.shape_blue_5radius_bg));
          bloodSugarTimeDesTv.setText(statusBean.getTitle());
          notifyDataSetChanged();
        }
      });
    }

    public void setData(List<SugarTimeStatusBean> datas) {
      this.items = datas;
      notifyDataSetChanged();
    }
  }

  /**
   * Thresholds in ascending order: under 4.4 is low, 4.4 to 7.0 is normal, above 7.0 to 10.0 is
   * mild, above 10.0 to 15.0 is moderate, and above 15.0 is severe. For example, 7.0 is normal and
   * 7.01 is mild. A negative or non-numeric value matches no branch, so the status text stays as
   * laid out.
   */
  private void showSugarStatus() {
    if (!TextUtils.isEmpty(sugarValue)) {
      bloodSugarValueTv.setText(sugarValue);
      // After the early return below, bloodSugarValueTv already shows the raw text even when it
      // cannot be parsed.
      Double sugarLevel;
      try {
        sugarLevel = Double.valueOf(sugarValue);
      } catch (NumberFormatException e) {
        return;
      }
      if (sugarLevel >= 0 && sugarLevel <4.4) {//如果是血糖低
        bloodSugarStatusTv.setText("低血糖");
        bloodSugarStatusTv.setTextColor(Color.parseColor("#73ccf6"));
        bloodSugarDataDesTv.setText("你的血糖偏低，请立即进食并停止运动，建议经常随身携带小糖块以备不时之需！");
      } else if (sugarLevel >= 4.4 && sugarLevel <= 7.0) { //如果是正常血糖
        bloodSugarStatusTv.setText("血糖正常");
        bloodSugarStatusTv.setTextColor(Color.parseColor("#41c457"));
        bloodSugarDataDesTv.setText("血糖正常，请继续保持现有的生活方式，定期复查，关注血糖变化！");
      } else if (sugarLevel > 7.0 && sugarLevel <= 10.0) { //如果是血糖偏高
        bloodSugarStatusTv.setTextColor(Color.parseColor("#fcc56a"));
        bloodSugarStatusTv.setText("血糖轻度偏高");
        bloodSugarDataDesTv.setText("你的血糖偏高，疑似糖尿病前期，该阶段以生活方式干预为主，" +
            "建议你每天少食多餐，以4~6餐为宜，每次定时定量，不能过饱，以免血糖太高！");
      } else if (sugarLevel > 10.0 && sugarLevel <= 15.0) {
        bloodSugarStatusTv.setTextColor(Color.parseColor("#ef7c69"));
        bloodSugarStatusTv.setText("血糖中度偏高");
        bloodSugarDataDesTv.setText("你的血糖已达糖尿病，现阶段你可在餐后适当进行健步走、太极拳、" +
            "跳舞等运动积极调节血糖，避免血糖太高，建议及时就医明确诊断。");
      } else if (sugarLevel > 15.0) {
        bloodSugarStatusTv.setTextColor(Color.parseColor("#d63c24"));
        bloodSugarStatusTv.setText("血糖重度偏高");
        bloodSugarDataDesTv.setText("你的血糖已达糖尿病，现阶段你可在餐后适当进行健步走、太极拳、" +
            "跳舞等运动积极调节血糖，避免血糖太高，建议及时就医明确诊断。");
      }
    }
  }

  /**
   * One handler for three bound views; the binding class routes each of them here.
   */
  @OnClick({R.id.tv_save_sugar_tv, R.id.tv_restart_sugar_tv, R.id.sugar_des_img})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_restart_sugar_tv:
        //重新检测
        finish();
        break;
      case R.id.tv_save_sugar_tv:
        //保存结果
        HashMap<String, String> sugarResult = new HashMap<>();
        // The map holds the slot chosen last plus the raw reading text, which may be "" when the
        // sugarValue extra was missing.
        sugarResult.put("itemId", itemId);
        sugarResult.put("itemTitle", itemTitle);
        sugarResult.put("answer", sugarValue);
        saveSugarResult(sugarResult);
        break;
      case R.id.sugar_des_img:
        showSugarDescPopup();
        break;
    }
  }

  @Override
  public void onBackPressed() {
    if("look".equals(openType)) {
      finish();
    }else {
      SimpleSelectDialog dialog = new SimpleSelectDialog(BloodSugarResultActivity.this,
          "血糖结果未保存,确认退出吗?", "确定", "取消");
      dialog.show();
      dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
        @Override
        public void doCancel() {
          dialog.dismiss();
        }

        @Override
        public void doConfirm() {
          finish();
          dialog.dismiss();
        }
      });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_blood_sugar_result_layout);
    // Must come before initView, which uses every bound field and the recycler view.
    ButterKnife.bind(this);
    initView();
  }
}
