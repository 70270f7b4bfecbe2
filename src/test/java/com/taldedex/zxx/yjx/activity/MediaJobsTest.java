/*
 * Drives the album picker, the study-video screens, the photo browser and the head-photo editor
 * under Robolectric, checking what each screen shows and what it starts, finishes or sends. The
 * album tests put rows into a content provider registered under the media store authority, open
 * the folder grid, click into a folder, tick photos and confirm. They then read what reached the
 * record screen from an EventBus subscriber. Several steps wait on work the screens finish later,
 * so the tests poll with await or run the main looper before asserting.
 */
package com.taldedex.zxx.yjx.activity;

import static com.taldedex.zxx.yjx.chat.activity.ImSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lemon.view.RefreshRecyclerView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import android.widget.Button;
import android.widget.GridView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.PhotoBrowserActivity;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Media jobs: picking photos from the album. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /**
     * JUnit runs this before every test method, so each test starts from what freshProcess sets
     * up.
     */
    @Before
    public void freshApp() throws Exception {
        freshProcess();
    }

    /** Stands where a record screen waits for the album's choice. */
    public static class PickedPhotos {
        /**
         * Paths are added in the order events and their photos arrive, and a test compares the
         * list's toString, so both order and duplicates show up in the assertion.
         */
        public final List<String> paths = new ArrayList<>();

        /**
         * EventBus 2 calls a method named onEventMainThread on the main thread once the object is
         * registered. Only events whose message is "add_sure" count, and every photo they carry
         * adds its attachment path.
         */
        public void onEventMainThread(AddFishBonePhotoEvent event) {
            if ("add_sure".equals(event.getMsg())) {
                for (FishBonePhotoBean photo : event.getList()) paths.add(photo.getAttachmentPath());
            }
        }
    }

    /** The device's media store: the images a test puts in it. */
    public static class DeviceImages extends ContentProvider {
        /**
         * Static, so rows added by deviceImages are seen by whichever provider instance
         * Robolectric builds. Each row must give id, file path, folder name and modification time,
         * in that column order.
         */
        static final MatrixCursor IMAGES = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED});

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, projection, selection and sort order and returns the same cursor for
         * every query, so rows come back unfiltered and in the order they were added.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return IMAGES;
        }

        /**
         * Read-only: the remaining operations return null or report zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts rows in the device's media store (as the album reads them) and mounts the storage. */
    static void deviceImages(Object[]... rows) {
        for (Object[] row : rows) DeviceImages.IMAGES.addRow(row);
        // Registers the provider under MediaStore.AUTHORITY, so content resolver queries on media
        // store URIs reach DeviceImages.
        Robolectric.buildContentProvider(DeviceImages.class).create(MediaStore.AUTHORITY);
        // Code that checks Environment.getExternalStorageState sees the storage as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** From a screen that has just opened the album: picks the first photo of its first folder and confirms. */
    static void pickFirstPhotoInTheAlbum(Activity from) throws Exception {
        // Takes the intent from used to start the album and opens the album with it.
        FirstAlbumActivity album = RecordsSession.open(FirstAlbumActivity.class, delivered(FollowUpJobs.started(from, FirstAlbumActivity.class)));
        GridView folders = album.findViewById(R.id.main_grid);
        // The folder grid has no adapter until the folders are loaded, so clicking earlier would
        // find nothing.
        FollowUpJobs.await(() -> folders.getAdapter());
        // A null view with position 0 and id 0 is all the grid's item click listener gets, and it
        // opens the first folder.
        folders.performItemClick(null, 0, 0);
        SecondAlbumActivity folder = RecordsSession.open(SecondAlbumActivity.class, delivered(FollowUpJobs.started(album, SecondAlbumActivity.class)));
        GridView pictures = folder.findViewById(R.id.child_grid);
        // Builds the first cell with a fresh view and clicks its checkbox. The selection is
        // therefore changed through the cell's listener, without the cell being laid out in the
        // grid.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.child_checkbox).performClick();
        folder.findViewById(R.id.sure_button2).performClick();
        // Runs what the confirm click posted, so the event is delivered and the screens finish
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photosPickedInAFolderReachTheRecordScreen() throws Exception {
        // Two images share the Camera folder and one is in Screenshots, so the grid should show 2
        // folders and the Camera folder 2 photos.
        deviceImages(new Object[]{11L, "/sdcard/DCIM/a.jpg", "Camera", 300L},
                new Object[]{12L, "/sdcard/DCIM/b.jpg", "Camera", 200L},
                new Object[]{13L, "/sdcard/Pictures/s.png", "Screenshots", 100L});
        PickedPhotos picked = new PickedPhotos();
        EventBus.getDefault().register(picked);
        // The album is opened with one blank bean already in list_yu.
        ArrayList<FishBonePhotoBean> withAddButton = new ArrayList<>(Arrays.asList(new FishBonePhotoBean()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FirstAlbumActivity.class).putExtra("list_yu", (Serializable) withAddButton);

        FirstAlbumActivity album = Robolectric.buildActivity(FirstAlbumActivity.class, delivered(open)).setup().get();
        GridView folders = album.findViewById(R.id.main_grid);
        await(() -> folders.getAdapter());
        // The test does not fix the folder order, so the Camera position is found by rendering
        // each cell and searching its text. It stays -1 if no cell matches.
        int camera = -1;
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (texts(folders.getAdapter().getView(i, null, folders)).toString().contains("Camera")) camera = i;
        }
        assertEquals(2, folders.getAdapter().getCount());
        folders.performItemClick(null, camera, camera);

        SecondAlbumActivity folder = Robolectric.buildActivity(SecondAlbumActivity.class, nextStarted()).setup().get();
        GridView photos = folder.findViewById(R.id.child_grid);
        assertEquals(2, photos.getAdapter().getCount());
        // Ticks the second photo in the folder. The assertion below shows it resolves to the row
        // with id 12.
        photos.getAdapter().getView(1, null, photos).findViewById(R.id.child_checkbox).performClick();
        Button sure = folder.findViewById(R.id.sure_button2);
        // The label counts ticked photos: one ticked gives 确定(1).
        assertEquals("确定(1)", sure.getText().toString());
        sure.performClick();
        idle();
        // Unregisters before asserting, so the subscriber is not left on the default bus.
        EventBus.getDefault().unregister(picked);

        // Paths are media store content URIs built from the row id (12), not the DATA column's
        // file path.
        assertEquals("[content://media/external/images/media/12]", picked.paths.toString());
        // Confirming closes both the folder list and the folder screen.
        assertTrue(album.isFinishing());
        assertTrue(folder.isFinishing());
    }

    @Test
    public void studyVideoChosenInItsClassificationOpensInThePlayer() throws Exception {
        signInWithRecords();
        StudyVideoActivity videos = Robolectric.buildActivity(StudyVideoActivity.class).setup().get();
        ViewGroup tags = videos.findViewById(R.id.study_video_flowLayout);
        // Waits for exactly two tags, the all tag plus one classification, before reading them.
        await(() -> tags.getChildCount() == 2 ? tags : null);
        assertEquals("[全部, 糖尿病]", texts(tags).toString());
        // Picking the second tag narrows the list to that classification.
        tags.getChildAt(1).performClick();
        RecyclerView list = ((RefreshRecyclerView) videos.findViewById(R.id.default_recycleView)).getRecyclerView();
        await(() -> list.getAdapter().getItemCount() > 0 ? list : null);
        // The list is laid out first so getChildAt returns real rows to read and click.
        layOut(list);
        assertTrue(texts(list).toString(), texts(list).contains("胰岛素注射方法"));
        list.getChildAt(0).performClick();

        StudyVideoDetailActivity detail = Robolectric.buildActivity(StudyVideoDetailActivity.class, nextStarted()).setup().get();
        TextView title = detail.findViewById(R.id.video_title);
        await(() -> title.getText().length() > 0 ? title : null);
        assertEquals("胰岛素注射方法", title.getText().toString());
        assertEquals("主讲人: 内分泌科", ((TextView) detail.findViewById(R.id.video_lecturer_name)).getText().toString());
        StandardGSYVideoPlayer player = detail.findViewById(R.id.video_player);
        assertEquals("胰岛素注射方法", player.getTitleTextView().getText().toString());
        // The introduction text arrives separately from the title, so it is awaited rather than
        // read at once.
        await(() -> "注射部位轮换，针头一次一换。".equals(((TextView) detail.findViewById(R.id.introduce_text_content)).getText().toString()) ? detail : null);

        detail.findViewById(R.id.footer_comment_content).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper has run
        ((android.widget.EditText) detail.findViewById(R.id.content_et2)).setText("学会了");
        detail.findViewById(R.id.send_tv2).performClick();
        RecyclerView comments = ((RefreshRecyclerView) detail.findViewById(R.id.default_recycleView)).getRecyclerView();
        await(() -> comments.getAdapter().getItemCount() > 0 ? comments : null);
        layOut(comments);
        View row = comments.getChildAt(0);
        // The comment just sent is the first row, with 刚刚 as its time.
        assertEquals("学会了 刚刚", ((TextView) row.findViewById(R.id.first_comment_tv)).getText() + " " + ((TextView) row.findViewById(R.id.first_time_tv)).getText());
    }

    @Test
    public void recordPhotosPageFromTheChosenOne() {
        // Index 1 opens the second of three photos, and the counter is one-based, so it reads 2/3.
        String[] photos = {"https://oss-files.example/a/1.jpg", "https://oss-files.example/a/2.jpg", "https://oss-files.example/a/3.jpg"};
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PhotoBrowserActivity.class).putExtra("imgList", photos).putExtra("index", 1);
        PhotoBrowserActivity browser = Robolectric.buildActivity(PhotoBrowserActivity.class, delivered(open)).setup().get();
        TextView order = browser.findViewById(R.id.photoOrderTv);
        assertEquals("2/3", order.getText().toString());

        ((ViewPager) browser.findViewById(R.id.pager)).setCurrentItem(2);
        // Paging updates the counter at once, with no looper idle needed.
        assertEquals("3/3", order.getText().toString());
        browser.findViewById(R.id.crossIv).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void headPhotoTakenWhileTheScreenIsRebuiltGoesOnToTheCrop() throws Exception {
        FollowUpJobs.installCamera();
        ArrayList<FishBonePhotoBean> head = new ArrayList<>(Arrays.asList(new FishBonePhotoBean()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditorOrLookPhotoActivity.class)
                .putExtra("memberId", "1").putExtra("show_list", head).putExtra("editorLookFlag", "editor");
        ActivityController<EditorOrLookPhotoActivity> screen = Robolectric.buildActivity(EditorOrLookPhotoActivity.class, delivered(open)).setup();
        // more_rel opens a choice dialog, and its first item starts a capture for result.
        screen.get().findViewById(R.id.more_rel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent capture = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI's path carries an external_files root segment. Stripping it gives the
        // matching file under getExternalFilesDir, where a 40x40 JPEG is written so the crop step
        // has an image to work on.
        File shot = new File(screen.get().getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", ""));
        try (OutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The phone is turned while the camera app is in front, so the screen is built anew from its saved state.
        screen.recreate();
        // The result reaches the recreated instance, which must have kept the capture target
        // through recreation to go on to the crop.
        shadowOf(screen.get()).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("com.android.camera.action.CROP", shadowOf(screen.get()).getNextStartedActivityForResult().intent.getAction());
    }
}
