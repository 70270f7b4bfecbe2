/*
 * Shows the photos of one album folder in a grid, lets the user tick photos, and returns the
 * ticked list through EventBus. The folder's photos come from the PhotoGroupSingleton map. The
 * running selection, its count and the group position arrive as intent extras. Selection changes
 * come either through updateSelection or as "updateCount" events, and both paths keep count,
 * selectedList and the "确定(n)" button text in step. Confirming posts a "dismiss" event and the
 * selection, then closes.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.yjx.adapter.ChildAdapter;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.entity.PhotoGroupSingleton;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.UpdateAlbumEvent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SecondAlbumActivity extends BaseActivity {

    private GridView gridView;
    private Button sureButton;

    public List<FishBonePhotoBean> photoList;//传进来的相片数据源
    /**
     * Starts as the caller's "list_yu" extra and is posted back on confirm. Photos selected here
     * are appended to whatever was already in it.
     */
    public List<FishBonePhotoBean> selectedList;//新穿一个选中的集合
    /**
     * Seeded from the "count" extra and moved by one per select or deselect. It is never
     * recomputed from selectedList, so the two agree only as long as every change goes through the
     * paths below.
     */
    public int count;
    /**
     * Group index from the "position" extra, or -1 when absent. It is stamped on each photo
     * selected here and used to filter "updateCount" events.
     */
    public int position;
    private ChildAdapter childAdapter;

    @BindView(R.id.custom_top_layout)
    RelativeLayout customTopLayout;

    public void dismiss_button(View view) {
        this.finish();
    }

    /**
     * 修改图片是否选中
     *
     * @param isSelect 1 为选中
     * @param posi 在相册中的位置
     * @param path 图片路径
     * @param fishBonePhotoBean 图片数据
     */
    public void updateSelection(int isSelect, int posi, String path, FishBonePhotoBean fishBonePhotoBean) {
        // 此判断就是判断是否选中
        if (isSelect == 1) {
            // isSelect 1 counts up, and any other value counts down. Example: count 2 and a select
            // gives 3, so the button reads 确定(3).
            count++;
        } else {
            count--;
        }
        if (isSelect == 1) {
            // The group index goes into index, and posi, the place in this album, goes into
            // position.
            fishBonePhotoBean.setIndex(position);//设置第几份
            fishBonePhotoBean.setPosition(posi);//设置第几个选中
            selectedList.add(fishBonePhotoBean);
        } else {
            fishBonePhotoBean.setIndex(0);
            fishBonePhotoBean.setPosition(0);
            // A deselected photo is found in the selection by its attachment path, not by object
            // identity.
            removeSelectedPath(path);
        }
        StringBuffer buffer = new StringBuffer();
        sureButton.setText(buffer.append("确定").append("(").append(count).append(")").toString());
    }

    public void initView() {
        hideGone(top_main_layout);
        addStatusHeightDynamically(customTopLayout);
        // GridLayout配置
        gridView = (GridView) findViewById(R.id.child_grid);
        sureButton = (Button) findViewById(R.id.sure_button2);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
        // This is the caller's running selection. This activity adds to and removes from this same
        // list, not a fresh one.
        selectedList = (List<FishBonePhotoBean>) this.getIntent().getSerializableExtra("list_yu");
        Intent intent = getIntent();
        position = intent.getIntExtra("position", -1);
        String folderName = intent.getStringExtra("folderName");
        // With no folder name the grid is simply empty, and the singleton map is not consulted.
        if (!TextUtils.isEmpty(folderName)) {
            PhotoGroupSingleton instance = PhotoGroupSingleton.getInstance();
            Map<String, List<FishBonePhotoBean>> groupMap = instance.getGroupMap();
            photoList = groupMap.get(folderName);
        } else {
            photoList = new ArrayList<FishBonePhotoBean>();
        }

        // The field starts at 0, so a missing "count" extra leaves the counter at 0.
        count = intent.getIntExtra("count", count);
        childAdapter = new ChildAdapter(SecondAlbumActivity.this, photoList, position, ScreenUtils.getScreenWidth(SecondAlbumActivity.this));
        gridView.setAdapter(childAdapter);
        StringBuffer buffer = new StringBuffer();
        sureButton.setText(buffer.append("确定").append("(").append(count).append(")").toString());

        // 点击预览图
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long arg3) {
                // 这边加可预览图的时候进行跳转看图页
                Intent intent = new Intent(SecondAlbumActivity.this, ShowDynamicPhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("folderName", folderName);
                bundle.putSerializable("list_yu", (Serializable) selectedList);
                // pos is the grid index, which is also the photo's index in photoList.
                bundle.putInt("index", pos);//当前的是第几个
                bundle.putInt("flag", 1);
                bundle.putInt("count", count);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });

    }

    //去除没有被选中的

    public void removeSelectedPath(String path) {
        // A null path has nothing to match against, so nothing is removed.
        if (path == null) {
            return;
        }
        if (selectedList != null) {
            int size = selectedList.size();
            // Only the first entry whose path matches is removed. Returning right after the remove
            // also keeps the loop from using the old size once the list has shrunk.
            for (int i = 0; i < size; i++) {
                if ((selectedList.get(i).getAttachmentPath()).equals(path)) {
                    selectedList.remove(i);
                    return;
                }
            }
        }
    }

    // 发送选中的照片并关闭
    public void confirmSelection() {
        // 发通知
        EventBus.getDefault().post(new UpdateAlbumEvent("dismiss"));
        // "dismiss" goes out first, and the "dismiss" branch of onEventMainThread below also
        // closes this screen. The selection travels with the "add_sure" message.
        EventBus.getDefault().post(new AddFishBonePhotoEvent("add_sure", selectedList));
        LogUtil.logDebug("666", "list_yu=长度="+selectedList.size());
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_image_layout1);
        ButterKnife.bind(this);
        initView();
        // Registering after initView means no event handler runs before photoList, selectedList
        // and sureButton are set.
        EventBus.getDefault().register(this);   //订阅
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep the finished activity as a subscriber.
        EventBus.getDefault().unregister(this);  //取消订阅
    }

    /**
     * Handles two messages. "dismiss" closes the screen. "updateCount" applies one photo's select
     * change, but only when the event's posi equals this screen's group position.
     */
    public void onEventMainThread(UpdateAlbumEvent event) {
        if (event.getMsg() != null) {
            String msg = event.getMsg();
            int posi = event.getPosi();
            int isSelect = event.getIsSelect();
            int position = event.getPosition();
            String path = event.getPath();
            if (msg.equals("dismiss")) {
                finish();
            }
            if (msg.equals("updateCount")) {
                if (this.position == posi) {
                    // An event with any of these fields at -1 is ignored. The local position is
                    // the photo's index in photoList and shadows the field.
                    if (posi == -1 || isSelect == -1 || position == -1) {
                        return;
                    }
                    // 修改数据
                    FishBonePhotoBean photoBean = photoList.get(position);
                    photoBean.setIsSelect(isSelect);
                    photoList.set(position, photoBean);
                    childAdapter.notifyDataSetChanged();

                    if (isSelect == 1) {
                        // posi equals this.position here, so index and position are stamped the
                        // same way as in updateSelection.
                        photoBean.setIndex(posi);//设置第几份
                        photoBean.setPosition(position);//设置第几个选中
                        selectedList.add(photoBean);
                    } else {
                        photoBean.setIndex(0);
                        photoBean.setPosition(0);
                        removeSelectedPath(path);
                    }
                    // Same rule as updateSelection: 1 adds one to the count, and anything else
                    // takes one away.
                    if (isSelect == 1) {
                        count++;
                    } else {
                        count--;
                    }
                    StringBuffer buffer = new StringBuffer();

                    sureButton.setText(buffer.append("确定").append("(").append(count).append(")").toString());
                }
            }
        }
    }

    public void preview(View view) {
        // With nothing selected, a toast is shown and no preview is opened.
        if (selectedList == null || selectedList.size() == 0) {
            Toast.makeText(this, "请选择照片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(SecondAlbumActivity.this, ShowDynamicPhotoActivity.class);
        Bundle bundle = new Bundle();
        // The same list goes under both keys. flag 2 here, against flag 1 for a grid tap, lets the
        // receiving screen tell the two entry points apart.
        bundle.putSerializable("show_list", (Serializable) selectedList);  //点击进去是传过来的最新的集合
        bundle.putSerializable("list_yu", (Serializable) selectedList);
        bundle.putInt("flag", 2);
        bundle.putInt("count", count);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
