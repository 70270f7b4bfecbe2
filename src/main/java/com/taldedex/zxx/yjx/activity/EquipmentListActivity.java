/*
 * Loads the list of measuring devices for the dictionary type passed in the intent extra "code"
 * and shows it with pull-to-refresh. Tapping a row opens the blood pressure or blood sugar screen,
 * chosen by the row's English title. onCreate binds the views and calls initView, which reads the
 * code, wires the refresh layout and the inner adapter, then starts the first load. getData sends
 * the request; its success listener either fills the adapter, shows the empty image or shows a
 * toast. Pull-to-refresh calls getData again, and both listeners clear the spinner.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.yjx.entity.EquipmentItemBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//选择测量设备的界面
public class EquipmentListActivity extends BaseActivity implements OnChartValueSelectedListener{
	
	private String logTag = "EquipmentListActivity=";

	@BindView(R.id.equipment_recyclerView)//设备列表
	RecyclerView myRecycleView;
	@BindView(R.id.empty)//数据空时显示的图片
	ImageView emptyTv;
	@BindView(R.id.refreshLayout)//刷新控件
	SwipeRefreshLayout mSwipeLayout;
	private EquipmentAdapter adapter;
	/**
	 * Read once in initView before the first getData, which sends it as the request parameter; it
	 * is null when the intent carries no "code" extra.
	 */
	private String code;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitivity_equipment_list_layout);
		ButterKnife.bind(this);

		initView();
	}
	
	/**
	 * Asynchronous: the list and the empty image change only inside the callbacks, never when this
	 * method returns.
	 */
	private void getData() {
		ApiRequests.listDictionaryByType(code, new Response.Listener<JSONObject>(){//根据code获取设备列表

			@Override
			public void onResponse(JSONObject response) {//获取当前需要测量的设备列表
					LogUtil.logDebug(logTag, response.toString());
					// Stopped before parsing so the spinner also ends on the early return and on a
					// JSONException.
					mSwipeLayout.setRefreshing(false);
					try {
						JSONObject json = new JSONObject(response.toString());
						String msg = json.optString("msg");
						String status = json.optString("status");
						// Only the status text "200" counts as success; any other status goes to
						// the message toast below.
						if (status != null&&status.equals("200")) {
							// getString throws when "data" is absent, which lands in the catch; a
							// JSON null comes back as the text "null" and is checked next.
							String dataString = json.getString("data");
							// A null payload returns here without touching the adapter or the
							// empty image, so the rows from the previous load stay visible.
							if (dataString==null||"null".equals(dataString)) {
								return;
							}
							// Throws, and ends in the catch, when "data" is present but is not an
							// array.
							JSONArray array = json.getJSONArray("data");
							Gson gson = new Gson();
							// The anonymous TypeToken subclass keeps the generic
							// ArrayList<EquipmentItemBean> type, so Gson builds beans rather than
							// maps.
							Type type = new TypeToken<ArrayList<EquipmentItemBean>>() {}.getType();//泛型
							List<EquipmentItemBean> list = gson.fromJson(array.toString(), type);
							if (list != null) {
							  // An empty result only shows the image; setData is not called, so
							  // the adapter keeps whatever rows it already holds.
							  if (list.size()==0) {
								 emptyTv.setVisibility(View.VISIBLE);//没数据显示空提示
							  }else {
								 emptyTv.setVisibility(View.GONE);
								 adapter.setData(list);
							  }
							}else {
								if (msg != null) {
									showToast(msg);
								}else {
									showToast("暂无数据");
								}
							}
						}else {			
							if (msg != null) {
								showToast(msg);
							}else {
								showToast("暂无数据");
							}
						}	
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}	
		},new Response.ErrorListener() {//获取网络数据失败的返回详情
			@Override
			public void onErrorResponse(VolleyError error) {//响应失败错误的返回信息
				// Network or HTTP failure: the spinner stops and a retry hint is shown, and the
				// current rows stay as they are.
				mSwipeLayout.setRefreshing(false);
				showToast("获取统计数据失败,请重试");
			}
		});
	}

	private void initView() {
		// Must run before getData below, which reads this field.
		code = getIntent().getStringExtra("code");
		showView(main_left_icon);
		setTopTitle("选择设备");//设备选择界面标题
		// The refresh spinner cycles through these three colors.
		mSwipeLayout.setColorSchemeColors(0xff437845, 0xffe44f98, 0xff2fac21);//刷新进度颜色
		mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {//执行刷新
				getData();
			}
		});
		// Draws R.drawable.divider between rows.
		myRecycleView.addItemDecoration(new MyDecoration(EquipmentListActivity.this,1,R.drawable.divider));
		final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);//线性布局
		myRecycleView.setLayoutManager(mLayoutManager);
		myRecycleView.setNestedScrollingEnabled(false);
		adapter = new EquipmentAdapter(this);
		myRecycleView.setAdapter(adapter);
		// Spinner start offset 0 and end offset 24 dp, converted to pixels for this screen's
		// density.
		mSwipeLayout.setProgressViewOffset(false, 0, DensityUtils.dip2px(this, 24.0F));
		// setRefreshing does not call the OnRefreshListener, so the first load is started by the
		// explicit getData call on the next line.
		mSwipeLayout.setRefreshing(true);
		getData();
	}
	
	
	/**
	 * Single view type adapter: every row is an ItemViewHolder built from
	 * item_equipment_list_layout. Clicks call the outer activity's startActivity and showToast.
	 */
	public class EquipmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * Starts empty, so getItemCount is 0 until the first successful setData.
		 */
		private List<EquipmentItemBean> items = new ArrayList<EquipmentItemBean>();//集合中数据类型EquipmentItemBean
		private Context context;

		public EquipmentAdapter(Context context) {
			this.context = context;
		}

		public class ItemViewHolder extends RecyclerView.ViewHolder {
			TextView titleTv;//文字
			ImageView iconImg;//图片
			LinearLayout itemLayout;

			public ItemViewHolder(View itemView) {
				super(itemView);
				titleTv = (TextView) itemView.findViewById(R.id.item_equipment_title_tv);//设备名称
				iconImg = (ImageView) itemView.findViewById(R.id.item_equipment_url_tv);//设备图标
				itemLayout = (LinearLayout) itemView.findViewById(R.id.item_equipment_layout);
			}
		}

		private EquipmentItemBean getItem(int position) {
			return items.get(position);
		}

		@Override
		public int getItemCount() {//得到数量的方法
			return items.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {//实现数据绑定
			final EquipmentItemBean item = getItem(position);
			ItemViewHolder mholder = (ItemViewHolder) holder;
			final String url = item.getUrl();
			
			// Only the two known titles load an icon, each with its own placeholder. Any other
			// title loads nothing into iconImg.
			if ("Bioland-BPM".equals(item.getTitleEn())) {//根据设备类型显示设备图标
				ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), url, mholder.iconImg, R.drawable.default_blood_icon);
			}else if ("Bioland-BGM".equals(item.getTitleEn())) {
				ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), url, mholder.iconImg, R.drawable.default_sugar_icon);
			}
			mholder.titleTv.setText(item.getTitle());//设置文字，这里的Title 是设备名称
			mholder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {//点击列表中的条目
					// The English title decides the target screen and is also passed on as the
					// "type" extra. For example, "Bioland-BGM" opens BloodSugarActivity with type
					// "Bioland-BGM".
					if ("Bioland-BPM".equals(item.getTitleEn())) {//血压
						Intent intent = new Intent(context,BloodPressureActivity.class);
						intent.putExtra("type", item.getTitleEn());
						startActivity(intent);
					}else if ("Bioland-BGM".equals(item.getTitleEn())) {//血糖
						Intent intent = new Intent(context,BloodSugarActivity.class);
						intent.putExtra("type", item.getTitleEn());
						startActivity(intent);
					}else {
						showToast("暂不支持此设备");
					}
				}
			});
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(context);
			// attachToRoot is false because RecyclerView adds the row itself; the parent is still
			// passed so the row's layout params resolve.
			View view = inflater.inflate(R.layout.item_equipment_list_layout, parent, false);
			return new ItemViewHolder(view);
		}

		/**
		 * Keeps the caller's list reference rather than a copy and redraws all rows; later changes
		 * to that list show up on the next bind.
		 */
		public void setData(List<EquipmentItemBean> datas) {
			this.items = datas;
			notifyDataSetChanged();
		}
	}

	@Override
	public void onValueSelected(Entry e, Highlight h) {

	}

	@Override
	public void onNothingSelected() {

	}
}
