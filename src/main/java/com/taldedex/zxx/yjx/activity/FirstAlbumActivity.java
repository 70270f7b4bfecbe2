/*
 * First screen of a photo picker: it groups the device's JPEG and PNG images by folder and shows
 * one grid cell per folder. onCreate reads the already-chosen photos from the intent, and
 * initSelectedState records their paths. loadImages then scans MediaStore on a background thread,
 * fills the shared singleton groupMap and marks those paths as selected, and posts message 1 so
 * handler builds folderList and the adapter on the main thread. Tapping a folder opens
 * SecondAlbumActivity; UpdateAlbumEvent messages toggle selection in groupMap and selectedPhotos
 * or close the screen. The loader and onDestroy both lock groupMap.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.entity.ImageBean;
import com.taldedex.zxx.yjx.adapter.GroupAdapter;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.entity.PhotoGroupSingleton;
import com.taldedex.zxx.yjx.eventbus.UpdateAlbumEvent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirstAlbumActivity extends BaseActivity {
    private GridView gridView;
    private GroupAdapter groupAdapter;
    private TextView emptyView;
    /**
     * Folder name to that folder's photos; it is the singleton's map, so other users of
     * PhotoGroupSingleton see the same entries.
     */
    private HashMap<String, List<FishBonePhotoBean>> groupMap;
    /**
     * Rebuilt from groupMap on the main thread; grid positions and the posi of update events index
     * into it.
     */
    private List<ImageBean> folderList;
    /**
     * Number of chosen photos, sent on as the "count" extra and moved up or down by one per update
     * event.
     */
    private int selectedCount;
    public List<FishBonePhotoBean> selectedPhotos;
    /**
     * Set of initially chosen attachment paths (value always 1), read by the loader to pre-mark
     * photos.
     */
    private HashMap<String, Integer> selectedPaths;
    private Boolean addFlag;
    /**
     * Read and written only while holding the groupMap lock.
     */
    private boolean destroyed;

    @BindView(R.id.custom_top_layout)
    RelativeLayout customTopLayout;

    public FirstAlbumActivity() {
        groupMap = PhotoGroupSingleton.getInstance().getGroupMap();
        folderList = new ArrayList<>();
        selectedPaths = new HashMap<>();
    }

    /**
     * Shows emptyView while the scan runs, and only scans when external storage is mounted;
     * otherwise a toast is shown.
     */
    private void loadImages() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            emptyView.setVisibility(View.VISIBLE);
            // Only _ID and BUCKET_DISPLAY_NAME are read per row; DATE_MODIFIED is there for the
            // sort order.
            final String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media
                    .BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        // Newest first, so each folder's list starts with its most recent image,
                        // which buildFolderList uses as the cover.
                        Cursor cursor = getContentResolver().query(images, projection, "mime_type IN ('image/jpeg', 'image/png')", null, MediaStore.Images
                                .Media.DATE_MODIFIED + " DESC");
                        while (cursor.moveToNext()) {
                            long imageId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                            // The content URI string becomes the attachment path, so selectedPaths
                            // must hold URIs in this form to match.
                            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
                            String folderName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                            // Images with no bucket name are grouped under the key "0".
                            if (TextUtils.isEmpty(folderName)) {
                                folderName = "0";
                            }
                            // Checking destroyed under the same lock that onDestroy takes means no
                            // photo is added once the map has been cleared; the break still
                            // reaches cursor.close().
                            synchronized (groupMap) {
                                if (destroyed) {
                                    break;
                                }
                                if (!groupMap.containsKey(folderName)) {
                                    List<FishBonePhotoBean> list = new ArrayList<>();
                                    FishBonePhotoBean photoBean = new FishBonePhotoBean();
                                    photoBean.setAttachmentPath(uri.toString());
                                    if (selectedPaths.containsKey(uri.toString())) {
                                        photoBean.setIsSelect(1);
                                    }
                                    list.add(photoBean);
                                    groupMap.put(folderName, list);
                                } else {
                                    FishBonePhotoBean photoBean = new FishBonePhotoBean();
                                    photoBean.setAttachmentPath(uri.toString());
                                    if (selectedPaths.containsKey(uri.toString())) {
                                        photoBean.setIsSelect(1);
                                    }
                                    groupMap.get(folderName).add(photoBean);
                                }
                            }
                        }
                        // Message 1 is sent only after the whole scan; an exception skips it, only
                        // printing the trace, and emptyView stays visible.
                        cursor.close();
                        handler.sendEmptyMessage(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            showToast("sd卡不能使用");
        }
    }

    /**
     * Created during field initialisation without a Looper argument, so it is tied to the thread
     * that constructs the activity and handles messages there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Built from the whole groupMap, so folder order follows HashMap iteration, not
                // the query's date order.
                folderList = buildFolderList(groupMap);
                groupAdapter = new GroupAdapter(FirstAlbumActivity.this, folderList, gridView);
                gridView.setAdapter(groupAdapter);
                emptyView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Makes one ImageBean per non-empty folder with its name, photo count and first photo as
     * cover. For example, a folder with three photos newest first gives a count of 3 and the
     * newest photo's path as cover. Null or empty lists are skipped, and an empty map gives an
     * empty list.
     */
    private List<ImageBean> buildFolderList(HashMap<String, List<FishBonePhotoBean>> mGroupMap) {
        if (mGroupMap.size() == 0) {
            return new ArrayList<>();
        }

        List<ImageBean> list = new ArrayList<>();
        Iterator<Map.Entry<String, List<FishBonePhotoBean>>> it = mGroupMap.entrySet().iterator();
        FishBonePhotoBean photoBean = null;
        while (it.hasNext()) {
            ImageBean folder = new ImageBean();
            Map.Entry<String, List<FishBonePhotoBean>> entry = it.next();
            String key = entry.getKey();
            List<FishBonePhotoBean> value = entry.getValue();
            if (value == null || value.size() == 0) {
                continue;
            }
            photoBean = value.get(0);
            folder.setFolderName(key);
            folder.setImageCounts(value.size());
            folder.setTopImagePath(photoBean.getAttachmentPath());
            list.add(folder);
        }
        return list;
    }


    public void dismiss_button(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_image);
        ButterKnife.bind(this);
        hideGone(top_main_layout);
        addStatusHeightDynamically(customTopLayout);
        // Paired with unregister in onDestroy; events arrive through onEventMainThread.
        EventBus.getDefault().register(this);
        // May be null when the extra is absent; initSelectedState then replaces it with an empty
        // list.
        selectedPhotos = (List<FishBonePhotoBean>) getIntent().getSerializableExtra("list_yu");
        addFlag = getIntent().getBooleanExtra("addFlag", true);
        gridView = (GridView) findViewById(R.id.main_grid);
        emptyView = (TextView) findViewById(R.id.album_empty_layout);
        // Must run before loadImages so selectedPaths is filled before the background thread reads
        // it.
        initSelectedState();
        loadImages();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the folder's index in folderList, the same list that posi in update
                // events is resolved against.
                String folderName = folderList.get(position).getFolderName();
                Intent intent = new Intent(FirstAlbumActivity.this, SecondAlbumActivity.class);
                intent.putExtra("folderName", folderName);
                intent.putExtra("list_yu", (Serializable) selectedPhotos);
                intent.putExtra("position", position);
                intent.putExtra("count", selectedCount);
                startActivity(intent);
            }
        });
    }

    /**
     * Under the loader's lock, sets destroyed and calls clearGroupMap on the singleton, so a
     * running scan adds nothing more.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        synchronized (groupMap) {
            destroyed = true;
            PhotoGroupSingleton.getInstance().clearGroupMap();
        }
    }

    /**
     * Handles three messages: "dismiss" finishes, while "updateAlbum" and "updateCount" are
     * handled the same way and need posi, position and isSelect all other than -1. posi picks the
     * folder in folderList and position picks the photo in that folder's list. For example,
     * isSelect 1, posi 2 and position 5 mark the sixth photo of the third folder, store 2 and 5 on
     * it, append it to selectedPhotos and raise selectedCount from 3 to 4. isSelect 0 resets both
     * to 0, removes the photo by path and lowers the count.
     */
    public void onEventMainThread(UpdateAlbumEvent event) {
        if (event.getMsg() != null) {
            String msg = event.getMsg();
            int isSelect = event.getIsSelect();
            int position = event.getPosition();
            int posi = event.getPosi();
            String path = event.getPath();
            if (msg.equals("dismiss")) {
                finish();
            }
            if (msg.equals("updateAlbum") && posi != -1 && isSelect != -1 && position != -1) {
                List<FishBonePhotoBean> list = groupMap.get(folderList.get(posi).getFolderName());
                FishBonePhotoBean photoBean = list.get(position);
                photoBean.setIsSelect(isSelect);
                list.set(position, photoBean);
                if (isSelect == 1) {
                    photoBean.setIndex(posi);
                    photoBean.setPosition(position);
                    selectedPhotos.add(photoBean);
                } else {
                    photoBean.setIndex(0);
                    photoBean.setPosition(0);
                    removeSelectedPhoto(path);
                }
                if (isSelect == 1) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
            }
            if (msg.equals("updateCount") && posi != -1 && isSelect != -1 && position != -1) {
                List<FishBonePhotoBean> list = groupMap.get(folderList.get(posi).getFolderName());
                FishBonePhotoBean photoBean = list.get(position);
                photoBean.setIsSelect(isSelect);
                list.set(position, photoBean);
                if (isSelect == 1) {
                    photoBean.setIndex(posi);
                    photoBean.setPosition(position);
                    selectedPhotos.add(photoBean);
                } else {
                    photoBean.setIndex(0);
                    photoBean.setPosition(0);
                    removeSelectedPhoto(path);
                }
                if (isSelect == 1) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
            }
        }
    }

    /**
     * Removes only the first entry whose attachment path equals path; a null path or a null list
     * does nothing.
     */
    public void removeSelectedPhoto(String path) {
        if (path == null) {
            return;
        }
        if (selectedPhotos != null) {
            int count = selectedPhotos.size();
            for (int i = 0; i < count; i++) {
                if (selectedPhotos.get(i).getAttachmentPath().equals(path)) {
                    selectedPhotos.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * When addFlag is true, the last incoming entry is dropped before counting; for example, 4
     * incoming photos give a selectedCount of 3, remove index 3 and record 3 paths. A null or
     * empty list becomes a new empty list with a count of 0.
     */
    public void initSelectedState() {
        if (selectedPhotos != null) {
            int count = selectedPhotos.size();
            if (count > 0) {
                if (addFlag) {
                    selectedCount = count - 1;
                    selectedPhotos.remove(selectedCount);
                } else {
                    selectedCount = count;
                }
                // Loops over the remaining real photos, so every selected photo is marked in
                // selectedPaths.
                for (int i = 0; i < selectedCount; i++) {
                    selectedPaths.put(selectedPhotos.get(i).getAttachmentPath(), 1);
                }
            } else {
                selectedPhotos = new ArrayList<>();
            }
        } else {
            selectedPhotos = new ArrayList<>();
        }
    }


}
