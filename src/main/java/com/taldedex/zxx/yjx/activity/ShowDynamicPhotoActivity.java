/*
 * Shows photos full screen in a swipeable pager and reports changes to other screens over
 * EventBus. The "flag" extra selects one of three modes. Mode 0 shows a passed list and can delete
 * photos. Modes 1 and 2 show a folder's photos or a passed list, and let the user toggle photos
 * into a selection of at most 12. photoList, currentIndex, currentPath, selectedPhotos and
 * selectedCount are shared by the click handlers and are kept in step with the visible page by
 * onPageSelected. onCreate must fill photoList and currentIndex before initView builds the
 * adapter.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.view.photoview.HackyViewPager;
import com.taldedex.zxx.yjx.adapter.ImagePagerAdapter;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.entity.PhotoGroupSingleton;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.UpdateAlbumEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShowDynamicPhotoActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {

	@BindView(R.id.custom_top_layout)
	RelativeLayout customTopLayout;
	HackyViewPager viewPager;
	private ImagePagerAdapter pagerAdapter;
	/**
	 * Backs the pager adapter and is changed in place by delete and selection, so the adapter must
	 * be notified after a removal.
	 */
	private List<FishBonePhotoBean> photoList;

	@BindView(R.id.sure_button)
	Button sure_button;
	@BindView(R.id.text_count)
	TextView text_count;
	@BindView(R.id.addimage_button)
	Button addimage_button;
	@BindView(R.id.delete_button)
	Button delete_button;

	/**
	 * Denominator of the "n/total" counter, recomputed after each removal.
	 */
	int totalCount = 0;
	/**
	 * mode comes from the "flag" extra (0, 1 or 2). currentIndex is the visible page, updated on
	 * every page change.
	 */
	private int currentIndex = 0, mode = 0;
	/**
	 * From the "position" extra, default -1, and echoed in mode-0/1 selection events.
	 */
	private int originPosition;
	/**
	 * Assigned only in modes 1 and 2, from the "list_yu" extra.
	 */
	private List<FishBonePhotoBean> selectedPhotos;
	/**
	 * Starts from the "count" extra and is capped at 12 by addimage_button.
	 */
	private int selectedCount;
	/**
	 * Path of the visible photo, used by updateSelection and refreshed in onPageSelected.
	 */
	private String currentPath;

	/**
	 * Builds the adapter over photoList, opens at currentIndex, and registers this activity so
	 * swipes keep currentIndex current.
	 */
	private void initView() {
		this.viewPager = (HackyViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ImagePagerAdapter(this, photoList);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Toggles the visible photo. A selected photo is deselected and the count drops. An unselected
	 * one is added only while fewer than 12 are chosen: with 11 selected, the next pick makes 12,
	 * and a pick at 12 shows a toast and changes nothing.
	 */
	public void addimage_button(View view) {
		if (photoList.get(currentIndex).getIsSelect() == 1) {
			updateSelection(0);
			selectedCount = selectedCount - 1;
			addimage_button.setBackgroundResource(R.drawable.friends_sends_pictures_select_icon_unselected);
		} else {
			if (selectedCount < 12) {
				updateSelection(1);
				selectedCount = selectedCount + 1;
				addimage_button.setBackgroundResource(R.drawable.friends_sends_pictures_select_icon_selected);
			} else {
				showToast("最多选取12张");
			}
		}
		// Rebuilt on every tap, including the refused case, so the label always shows the current
		// selectedCount.
		StringBuffer buffer = new StringBuffer();
		buffer.append("确定").append("(").append(selectedCount).append(")");
		sure_button.setText(buffer.toString());
	}

	/**
	 * Removes the visible photo and reports its index. finish() does not return, so with an empty
	 * list the event and label update still run. Any exception, such as an out-of-range index, is
	 * swallowed.
	 */
	public void delete_button(View view) {
		if (photoList != null) {
			try {
				// Later items shift left, so the same index now shows the next photo: deleting
				// index 2 of 5 leaves "3/4".
				photoList.remove(currentIndex);
				totalCount = photoList.size();
				if (totalCount == 0) {
					this.finish();
				}
				EventBus.getDefault().post(
						new DelFishBonePhotoEvent("DEL", currentIndex));
				if (pagerAdapter != null) {
					pagerAdapter.notifyDataSetChanged();
				}

				if (text_count != null) {
					StringBuffer buffer = new StringBuffer();
					buffer.append(currentIndex + 1).append("/")
							.append(totalCount);
					text_count.setText(buffer.toString());
				}

			} catch (Exception e) {
			}
		}
	}

	public void dismiss_button(View view) {
		finish();
	}

	/**
	 * Removes only the first bean with a matching path. It returns right after the removal, so the
	 * loop never reads past the list's new end with the cached size. A null path does nothing.
	 */
	public void removeSelectedByPath(String path) {
		if (path == null) {
			return;
		}
		if (selectedPhotos != null) {
			int size = selectedPhotos.size();
			for (int i = 0; i < size; i++) {
				if (selectedPhotos.get(i).getAttachmentPath().equals(path)) {
					selectedPhotos.remove(i);
					return;
				}
			}
		}

	}

	// 更新图片选中状态
	public void updateSelection(int isselect) {
		// Both branches set the bean's flag, write it back, and add it to or remove it from
		// selectedPhotos. Mode 2 sends the bean's own position and index in the event. Other modes
		// send currentIndex and originPosition.
		if (mode == 2) {
			FishBonePhotoBean bean = photoList.get(currentIndex);
			if (isselect == 1) {
				bean.setIsSelect(1);
				photoList.set(currentIndex, bean);
				selectedPhotos.add(bean);
			} else {
				bean.setIsSelect(0);
				photoList.set(currentIndex, bean);
				// Matches by currentPath, which onPageSelected keeps equal to the visible photo's
				// path.
				removeSelectedByPath(currentPath);
			}
			EventBus.getDefault().post(
					new UpdateAlbumEvent("updateCount", bean.getPosition(),
							isselect, currentPath, bean.getIndex()));
		} else {
			if (isselect == 1) {
				selectedPhotos.add(photoList.get(currentIndex));
				FishBonePhotoBean bean = photoList.get(currentIndex);
				bean.setIsSelect(1);
				photoList.set(currentIndex, bean);
			} else {
				FishBonePhotoBean bean = photoList.get(currentIndex);
				bean.setIsSelect(0);
				photoList.set(currentIndex, bean);
				removeSelectedByPath(bean.getAttachmentPath());
			}
			EventBus.getDefault().post(
					new UpdateAlbumEvent("updateCount", currentIndex,
							isselect, currentPath, originPosition));
		}
	}

	/**
	 * Reads the mode and start index, loads photoList for the mode, configures buttons and labels,
	 * writes the counter, and only then calls initView.
	 */
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.showdynamicphoto);
		ButterKnife.bind(this);
		hideGone(top_main_layout);
		addStatusHeightDynamically(customTopLayout);
		mode = getIntent().getIntExtra("flag", 0);
		currentIndex = getIntent().getIntExtra("index", 0);
		if (mode == 0) {
			photoList = (List<FishBonePhotoBean>) getIntent()
					.getSerializableExtra("show_list");
			totalCount = photoList.size();
			// With flagFrom 2, a list of 4 entries whose last one is the add item shows 3 photos,
			// and totalCount becomes 3.
			int flagFrom = getIntent().getIntExtra("flagFrom", 0);
			// flagFrom 1：不显示删除按钮
			// 2：过滤掉最后一个添加项
			// 3：显示删除按钮
			if (flagFrom == 1) {
				delete_button.setVisibility(View.GONE);
			} else if (flagFrom == 2) {
				photoList.remove(totalCount - 1);
				totalCount = totalCount - 1;
			} else if (flagFrom == 3) {
				delete_button.setVisibility(View.VISIBLE);
			}
		} else if (mode == 1) {
			// A non-empty folder name looks up that folder's list in the PhotoGroupSingleton map.
			// An empty name gives an empty list.
			String folderName = getIntent().getStringExtra("folderName");
			if (!TextUtils.isEmpty(folderName)) {
				photoList = PhotoGroupSingleton.getInstance().getGroupMap()
						.get(folderName);
			} else {
				photoList = new ArrayList<FishBonePhotoBean>();
			}
			selectedPhotos = (List<FishBonePhotoBean>) getIntent()
					.getSerializableExtra("list_yu");
			selectedCount = getIntent().getIntExtra("count", 0);
			originPosition = getIntent().getIntExtra("position", -1);
			totalCount = photoList.size();
			addimage_button.setVisibility(View.VISIBLE);
			delete_button.setVisibility(View.GONE);
			sure_button.setVisibility(View.VISIBLE);

			StringBuffer buffer = new StringBuffer();
			buffer.append("确定").append("(").append(selectedCount).append(")");
			sure_button.setText(buffer.toString());

			// The start photo is read only when the list is not empty. The selected icon is set
			// only if that photo is already selected.
			if (totalCount > 0) {
				FishBonePhotoBean bean = photoList.get(currentIndex);
				currentPath = bean.getAttachmentPath();
				if ((bean.getIsSelect()) == 1) {
					addimage_button
							.setBackgroundResource(R.drawable.friends_sends_pictures_select_icon_selected);
				}
			}

		} else if (mode == 2) {
			photoList = (List<FishBonePhotoBean>) getIntent()
					.getSerializableExtra("show_list");
			selectedPhotos = (List<FishBonePhotoBean>) getIntent()
					.getSerializableExtra("list_yu");
			selectedCount = getIntent().getIntExtra("count", 0);
			originPosition = getIntent().getIntExtra("position", -1);
			totalCount = photoList.size();
			addimage_button.setVisibility(View.VISIBLE);
			delete_button.setVisibility(View.GONE);
			sure_button.setVisibility(View.VISIBLE);
			StringBuffer buffer = new StringBuffer();
			buffer.append("确定").append("(").append(selectedCount).append(")");
			sure_button.setText(buffer.toString());
			if (totalCount > 0) {
				FishBonePhotoBean bean = photoList.get(currentIndex);
				currentPath = bean.getAttachmentPath();
				if ((bean.getIsSelect()) == 1) {
					addimage_button
							.setBackgroundResource(R.drawable.friends_sends_pictures_select_icon_selected);
				}
			}
		}
		// The counter is one-based: start index 0 of 7 reads "1/7".
		StringBuffer buffer = new StringBuffer();
		buffer.append(currentIndex + 1).append("/").append(totalCount);
		text_count.setText(buffer.toString());
		initView();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (position < 0) {
			return;
		}
		// Refreshes the toggle icon and currentPath for the new page before updating currentIndex,
		// so toggling and deleting act on the photo now shown.
		int isSelect = photoList.get(position).getIsSelect();
		currentPath = photoList.get(position).getAttachmentPath();
		if (isSelect == 1) {
			addimage_button
					.setBackgroundResource(R.drawable.friends_sends_pictures_select_icon_selected);
		} else {
			addimage_button
					.setBackgroundResource(R.drawable.friends_sends_pictures_select_icon_unselected);
		}
		currentIndex = position;

		if (text_count != null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(position + 1).append("/").append(totalCount);
			text_count.setText(buffer.toString());
		}
	}

	/**
	 * Posts "dismiss" first, then hands the selection over with "add_sure", and closes.
	 */
	public void sure_button(View view) {
		EventBus.getDefault().post(new UpdateAlbumEvent("dismiss"));
		EventBus.getDefault().post(
				new AddFishBonePhotoEvent("add_sure", selectedPhotos));
		finish();
	}

}
