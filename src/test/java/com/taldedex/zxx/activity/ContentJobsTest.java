/*
 * Exercises the reading features by building activities under Robolectric, following the intents
 * each screen starts and waiting for replies with AccountJobsTest.await. These are home articles,
 * channels, courses, search, steps, diet, body analysis and training videos. Most tests sign in
 * first through signIn, which also starts ApiStub; start builds an activity and idles the main
 * looper, layOut gives a RecyclerView a fixed 1080 by 4000 size so its rows get view holders, and
 * text reads a TextView by id. After each test the replies still pending are let through so they
 * cannot reach the next test. Step tests reopen the step database through freshStepDb because
 * DbManager keeps one instance open.
 */
package com.taldedex.zxx.activity;

import static com.taldedex.zxx.activity.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.FindBean;
import com.taldedex.zxx.fragment.HomeFragment;
import com.taldedex.zxx.html5.KBWebViewActivity;
import com.taldedex.zxx.service.StepEntity;
import com.taldedex.zxx.service.StepService;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.DbManager;
import com.taldedex.zxx.utils.voiceutils.PlayService;
import com.taldedex.zxx.yjx.activity.FollowUpJobs;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import apistub.ApiStub;

/** Reading jobs of the home, channel and find tabs, through their screens, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /** Lets the replies still in flight arrive (the next test's /browse/record/save stayed unsent behind one). */
    @After
    public void letRepliesInFlightArrive() throws Exception {
        FollowUpJobs.letRepliesInFlightArrive();
    }

    @Test
    public void homeArticleCollectedFromItsDetailIsInMyCollect() throws Exception {
        signIn("13800000101");
        HealthConsultDetailActivity detail = homeArticle();
        // settle lets the detail's follow-up requests finish before the collect click.
        settle();
        detail.findViewById(R.id.collection_rel).performClick();

        // Started fresh, the collect screen loads its list from the server.
        MyCollectActivity collect = start(MyCollectActivity.class, new Intent());
        RecyclerView rows = ((RefreshRecyclerView) collect.findViewById(R.id.my_collect_list_recycler_view)).getRecyclerView();
        RecyclerAdapter<?> collected = (RecyclerAdapter<?>) rows.getAdapter();
        // await returns as soon as the list is non-empty; the size check then makes sure only this
        // one article was collected.
        await(() -> collected.getDataList().isEmpty() ? null : collected);
        assertEquals(1, collected.getDataList().size());
        assertEquals("冬季如何预防感冒", text(layOut(rows).findViewHolderForAdapterPosition(0).itemView, R.id.item_health_consult_no_pic_content_tv));
    }

    @Test
    public void courseCollectedReopensCollectedAndIsCancelledThere() throws Exception {
        signIn("13800000401");
        AllChannelListActivity channels = start(AllChannelListActivity.class, new Intent());
        RecyclerView channelList = ((RefreshRecyclerView) channels.findViewById(R.id.default_recycleView)).getRecyclerView();
        // Waits for the channel list reply before laying the list out.
        await(() -> channelList.getAdapter().getItemCount() > 0 ? channelList : null);
        layOut(channelList).findViewHolderForAdapterPosition(0).itemView.performClick(); // 康复训练
        DiseaseProjectDetailActivity channel = start(DiseaseProjectDetailActivity.class, shadowOf(channels).getNextStartedActivity());
        await(() -> channel.healthClassroomRecycleView.getAdapter().getItemCount() > 0 ? channel : null); // its 健康课堂 shows, with its courses
        channel.findViewById(R.id.health_classroom_more_tv).performClick();
        HealthClassroomListActivity classroom = start(HealthClassroomListActivity.class, shadowOf(channel).getNextStartedActivity());
        RecyclerView courses = ((RefreshRecyclerView) classroom.findViewById(R.id.my_collect_list_recycler_view)).getRecyclerView();
        await(() -> courses.getAdapter().getItemCount() > 1 ? courses : null);
        assertEquals("慢病管理入门", text(layOut(courses).findViewHolderForAdapterPosition(0).itemView, R.id.item_health_classroom_type_content_tv));
        layOut(courses).findViewHolderForAdapterPosition(1).itemView.performClick(); // 胰岛素注射方法, id 2001 as the article 冬季如何预防感冒
        Intent course = shadowOf(classroom).getNextStartedActivity();

        HealthClassroomDetailActivity detail = start(HealthClassroomDetailActivity.class, course);
        // shown compares drawable resource ids: collect_icon is the uncollected state and
        // collect_icon2 the collected one.
        await(() -> shown(detail.collection_iv) == R.drawable.collect_icon ? detail : null);
        detail.findViewById(R.id.collection_rel).performClick();
        await(() -> shown(detail.collection_iv) == R.drawable.collect_icon2 ? detail : null);
        // A thumbs-up likewise switches its icon to praise_icon2.
        detail.findViewById(R.id.thumbs_up_rel).performClick();
        await(() -> shown(detail.thumbs_up_iv) == R.drawable.praise_icon2 ? detail : null);

        // Reopening with the same intent fetches the state from the server, and both icons must
        // come back set.
        HealthClassroomDetailActivity reopened = start(HealthClassroomDetailActivity.class, course);
        await(() -> shown(reopened.collection_iv) == R.drawable.collect_icon2 && shown(reopened.thumbs_up_iv) == R.drawable.praise_icon2 ? reopened : null);
        HealthConsultDetailActivity article = homeArticle();
        // Waits past 0, meaning no drawable yet; the article shares id 2001 with the course but
        // must show the uncollected icon, so the two are kept apart.
        assertEquals(R.drawable.collect_icon, (int) await(() -> shown(article.collection_iv) == 0 ? null : shown(article.collection_iv))); // not collected with the course
        // A second click on the reopened course cancels the collection.
        reopened.findViewById(R.id.collection_rel).performClick();
        await(() -> shown(reopened.collection_iv) == R.drawable.collect_icon ? reopened : null);
    }

    @Test
    public void searchedArticleOpensItsPage() throws Exception {
        signIn("13800000102");
        SearchArticleActivity search = searched("感冒");
        // The word matches exactly one result.
        assertEquals(1, ((RecyclerAdapter<?>) results(search).getAdapter()).getDataList().size());

        View row = layOut(results(search)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.getHeight() < 4000); // a row, not the whole list
        assertTrue(row.findViewById(R.id.search_information_title_tv).isShown());
        assertFalse(row.findViewById(R.id.like_type_1_title_tv).isShown()); // another type's text
        row.performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(KBWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page URL ends with the article's id and type 4, taken from the result row.
        assertTrue(page.getStringExtra("htmlUrl").endsWith("&id=2001&type=4"));
        // Starts the web page with that intent to check it opens.
        start(KBWebViewActivity.class, page);
    }

    @Test
    public void searchedQuestionOpensWithItsAnswer() throws Exception {
        signIn("13800000112");
        SearchArticleActivity search = searched("咖啡");
        layOut(results(search)).findViewHolderForAdapterPosition(0).itemView.performClick();
        QuestionsAnswersDetailActivity answer = start(QuestionsAnswersDetailActivity.class, shadowOf(search).getNextStartedActivity());
        // The question text fills after the detail reply; the answer is loaded into the WebView as
        // data, read back through the shadow's last loadDataWithBaseURL call.
        await(() -> "高血压患者能喝咖啡吗".equals(text(answer.getWindow().getDecorView(), R.id.question_content_tv)) ? answer : null);
        assertTrue(shadowOf(answer.mWebView).getLastLoadDataWithBaseURL().data.contains("每天一杯以内"));
    }

    @Test
    public void followedChannelShowsAsFollowed() throws Exception {
        signIn("13800000103");
        MainActivity main = start(MainActivity.class, new Intent());
        // Tab 1 is the channel tab, and the idle lets its fragment attach.
        main.mTabHost.getTabWidget().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabList = ((RefreshRecyclerView) main.findViewById(R.id.channel_recycle_view)).getRecyclerView();
        RecyclerAdapter<?> articles = (RecyclerAdapter<?>) tabList.getAdapter();
        // The header row exists once the channel data has arrived; its all-channels layout starts
        // the channel list.
        await(() -> articles.isHasHeader() ? articles : null);
        layOut(tabList).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.channel_all_layout).performClick();

        AllChannelListActivity channels = start(AllChannelListActivity.class, shadowOf(main).getNextStartedActivity());
        RefreshRecyclerView list = channels.findViewById(R.id.default_recycleView);
        RecyclerAdapter<?> rows = (RecyclerAdapter<?>) list.getRecyclerView().getAdapter();
        await(() -> rows.getDataList().isEmpty() ? null : rows);
        assertEquals("康复训练", text(layOut(list.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView, R.id.item_all_channel_adapter_title_tv));
        // followText lays the list out and returns the first row's follow label.
        assertEquals("+ 关注", followText(list.getRecyclerView()).getText().toString());
        followText(list.getRecyclerView()).performClick();
        // The label changes only after the follow reply.
        await(() -> "已关注".equals(followText(list.getRecyclerView()).getText().toString()) ? rows : null);

        // A new list screen reads the follow from the server, and a second click unfollows,
        // turning the label back.
        AllChannelListActivity reopened = start(AllChannelListActivity.class, new Intent());
        RefreshRecyclerView again = reopened.findViewById(R.id.default_recycleView);
        RecyclerAdapter<?> rowsAgain = (RecyclerAdapter<?>) again.getRecyclerView().getAdapter();
        await(() -> rowsAgain.getDataList().isEmpty() ? null : rowsAgain);
        assertEquals("已关注", followText(again.getRecyclerView()).getText().toString());
        followText(again.getRecyclerView()).performClick();
        await(() -> "+ 关注".equals(followText(again.getRecyclerView()).getText().toString()) ? rowsAgain : null);
    }

    @Test
    public void stepsCountedTodayShowOnHomeAndOnTheStepScreen() throws Exception {
        signIn("13800000104");
        // Reopens the database for this test's application before the service writes to it.
        freshStepDb();
        Application app = RuntimeEnvironment.getApplication();
        // Granted so the service can register for the step counter.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        StepService service = Robolectric.setupService(StepService.class);
        // Binding to StepService then hands out this instance's binder, so screens that bind talk
        // to this service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
        // Waits until the service has registered itself as a listener on the sensor manager.
        await(() -> shadowOf(sensors).hasListener(service) ? service : null);
        // Running counter totals: 5300 is the starting point, then 5310 and 5325 add 10 and 15, so
        // today's steps are 5325 - 5300 = 25.
        for (float total : new float[]{5300, 5310, 5325}) {
            service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).setTimestamp(1).build());
        }
        StepEntity today = DbManager.getInstance(app).queryOneByWhere(StepEntity.class, "curDate = ?", new Object[]{DateUtils.getTodayString()});
        assertEquals("25", today.getSteps());

        MainActivity main = start(MainActivity.class, new Intent());
        // Tab 0 is the home tab, whose first row is the step header.
        main.mTabHost.getTabWidget().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView homeList = ((RefreshRecyclerView) main.findViewById(R.id.home_index_recycler_view)).getRecyclerView();
        View header = layOut(homeList).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("25步", ((TextView) header.findViewById(R.id.text_step)).getText().toString());

        header.performClick();
        // await polls until the step screen has been started.
        Intent stepScreen = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(HomeHealthStepActivity.class.getName(), stepScreen.getComponent().getClassName());
        HomeHealthStepActivity steps = start(HomeHealthStepActivity.class, stepScreen);
        RecyclerView stepList = ((RefreshRecyclerView) steps.findViewById(R.id.default_recycleView)).getRecyclerView();
        // text on the laid-out list finds the first text_step in it, which is the day's header.
        await(() -> text(layOut(stepList), R.id.text_step).startsWith("今日 25步") ? steps : null);
        View ranked = await(() -> stepList.getAdapter().getItemCount() > 1 ? layOut(stepList).findViewHolderForAdapterPosition(1).itemView : null);
        // The ranking row joins name, rank, steps and praise: rank 1 with 25 steps and 0 praise.
        assertEquals("用户0104 1 25 0", text(ranked, R.id.text_name) + " " + text(ranked, R.id.text_rank) + " " + text(ranked, R.id.text_step) + " " + text(ranked, R.id.text_praise));
    }

    @Test
    public void daysStepsAreSharedToWeChatAndSavedToTheAlbum() throws Exception {
        signIn("13800000110");
        JSONObject[] saved = new JSONObject[1];
        // Saves 1234 steps for today straight through ZxxRequests, so the step screen reads them
        // from the server.
        ZxxRequests.saveStepRecord(DateUtils.getTodayString(), "1234", "1.9", "37", r -> saved[0] = r, e -> { });
        await(() -> saved[0]);
        HomeHealthStepActivity steps = start(HomeHealthStepActivity.class, new Intent());
        RecyclerView stepList = ((RefreshRecyclerView) steps.findViewById(R.id.default_recycleView)).getRecyclerView();
        await(() -> text(layOut(stepList), R.id.text_step).startsWith("今日 1234步") ? steps : null);
        steps.main_right_layout.performClick();
        HomeHealthStepShareActivity screen = start(HomeHealthStepShareActivity.class, shadowOf(steps).getNextStartedActivity());
        assertEquals("1234", text(screen.getWindow().getDecorView(), R.id.step_share_today_step_tv_include));
        // Installing a package with that name lets the share screen find the app installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(screen.getPackageManager()).installPackage(weChat);

        screen.findViewById(R.id.step_share_button).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the share board, after which the wait is for the success toast.
        shadowOf(board).clickOnItem(0);
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()) ? board : null);

        ((GridView) screen.findViewById(R.id.step_share_grid_view)).performItemClick(null, 0, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // The save toast carries the file path after its first newline, and that file must not be
        // empty.
        String toast = await(() -> ShadowToast.getTextOfLatestToast().startsWith("图片保存成功") ? ShadowToast.getTextOfLatestToast() : null);
        assertTrue(new File(toast.substring(toast.indexOf('\n') + 1)).length() > 0);
    }

    @Test
    public void foodChosenForBreakfastIsRecordedForTheDay() throws Exception {
        signIn("13800000105");
        // Opens the find tab entry whose FindBean id is 3.
        MySelfDietitianActivityNew dietitian = start(MySelfDietitianActivityNew.class, fromFindTab(3));
        dietitian.findViewById(R.id.myself_dietitian_food_record_tv).performClick();
        MySelfFoodRecordActivity day = start(MySelfFoodRecordActivity.class, shadowOf(dietitian).getNextStartedActivity());
        day.findViewById(R.id.add_breakfast).performClick();
        Intent add = shadowOf(day).getNextStartedActivity();
        MySelfFoodSearchActivity search = start(MySelfFoodSearchActivity.class, add);
        EditText box = search.findViewById(R.id.search_et);
        box.setText("燕麦");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The result view is searched for the ListView inside it.
        ListView found = findList(search.findViewById(R.id.search_food_view_result));
        await(() -> found.getCount() > 0 ? found : null);

        found.performItemClick(null, 0, 0);
        // Picking a food opens a popup to type the amount, taken from the application's latest
        // popup window.
        PopupWindow ruler = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) ruler.getContentView().findViewById(R.id.select_scale_value)).setText("200");
        ruler.getContentView().findViewById(R.id.select_bottom_popu_confirm).performClick();
        // The right action saves the choice and finishes the search screen.
        search.main_right_layout.performClick();
        await(() -> search.isFinishing() ? search : null);

        ListView meals = day.findViewById(R.id.health_food_book_recyclerView);
        // Waits until the header row built by getView at position 0 shows 310 calories; breakfast
        // is the first row after the header views.
        View header = await(() -> meals.getAdapter() != null && "310".equals(text(meals.getAdapter().getView(0, null, meals), R.id.text_cal)) ? meals.getAdapter().getView(0, null, meals) : null);
        View breakfast = meals.getAdapter().getView(meals.getHeaderViewsCount(), null, meals);
        assertEquals("早餐 310千卡", text(breakfast, R.id.text_type) + " " + text(breakfast, R.id.text_cal));
        assertEquals("建议摄入量 370 千卡", text(header, R.id.text_all_cal));
    }

    @Test
    public void foodPlanListsTheDaysMeals() throws Exception {
        signIn("13800000110");
        MySelfDietitianActivityNew dietitian = start(MySelfDietitianActivityNew.class, fromFindTab(3));
        dietitian.findViewById(R.id.myself_dietitian_food_plan_tv).performClick();
        FoodPlanActivity plan = start(FoodPlanActivity.class, shadowOf(dietitian).getNextStartedActivity());
        // The meals sit in one of the plan's fragments; the first fragment view whose
        // recycler_view has rows is used.
        RecyclerView meals = await(() -> plan.getSupportFragmentManager().getFragments().stream()
                .map(f -> f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.recycler_view))
                .filter(r -> r != null && r.getAdapter().getItemCount() > 0).findFirst().orElse(null));
        View breakfast = layOut(meals).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("早餐 150千卡", text(breakfast, R.id.item_food_plan_name) + " " + text(breakfast, R.id.text_cal));
    }

    @Test
    public void conferenceBannerOpensItsPage() throws Exception {
        signIn("13800000111");
        ConferenceServiceActivity conferences = start(ConferenceServiceActivity.class, new Intent());
        RecyclerView list = ((RefreshRecyclerView) conferences.findViewById(R.id.recycler_view)).getRecyclerView();
        RecyclerAdapter<?> rows = (RecyclerAdapter<?>) list.getAdapter();
        // isHasHeader turns true once the banner header has been added.
        await(() -> rows.isHasHeader() ? rows : null);
        ViewGroup banner = layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner_iv);
        // Two levels down inside the banner is the first image, whose click starts the page.
        View image = ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        image.performClick();
        Intent page = shadowOf(conferences).getNextStartedActivity();
        assertEquals("社区健康讲座报名", page.getStringExtra("title"));
    }

    @Test
    public void bodyAnalysisFromHistoryShowsItsResult() throws Exception {
        signIn("13800000106");
        // Opens the find tab entry whose FindBean id is 4.
        HumanBodyAnalysisActivity analysis = start(HumanBodyAnalysisActivity.class, fromFindTab(4));
        // The right action opens the history screen.
        analysis.main_right_layout.performClick();
        HumanBodyAnalysisResultsHistoryActivity history = start(HumanBodyAnalysisResultsHistoryActivity.class, shadowOf(analysis).getNextStartedActivity());
        RefreshRecyclerView list = history.findViewById(R.id.my_collect_list_recycler_view);
        RecyclerAdapter<?> rows = (RecyclerAdapter<?>) list.getRecyclerView().getAdapter();
        await(() -> rows.getDataList().isEmpty() ? null : rows);

        layOut(list.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        HumanBodyAnalysisResultsActivity result = start(HumanBodyAnalysisResultsActivity.class, shadowOf(history).getNextStartedActivity());
        View page = result.getWindow().getDecorView();
        // The score label fills after the result reply; the weight field is checked after it.
        await(() -> "健康评分:82".equals(text(page, R.id.text_analysis_result_score)) ? result : null);
        assertEquals("54.7", text(page, R.id.text_analysis_result_kg_2));
    }

    @Test
    public void bodyAnalysisScanOpensTheScanner() throws Exception {
        signIn("13800000110");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HumanBodyAnalysisActivity analysis = start(HumanBodyAnalysisActivity.class, fromFindTab(4));
        analysis.findViewById(R.id.human_body_analysis_qr_btn).performClick();
        QRActivity scanner = start(QRActivity.class, shadowOf(analysis).getNextStartedActivity());
        CaptureFragment camera = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.qr_scanning_content_layout);
        // handleDecode is called directly with empty text and no bitmap, as a finished scan would
        // be; the scanner must finish with result_type 2.
        camera.handleDecode("", null);
        assertTrue(scanner.isFinishing());
        assertEquals(2, shadowOf(scanner).getResultIntent().getIntExtra("result_type", 0));
    }

    @Test
    public void trainingVideoOpensInThePlayer() throws Exception {
        TrainingVideoListActivity training = trainingVideos("13800000107");
        layOut(videoRows(training)).findViewHolderForAdapterPosition(0).itemView.performClick();
        HealthClassroomDetailActivity detail = start(HealthClassroomDetailActivity.class, shadowOf(training).getNextStartedActivity());
        // Title and lecturer are filled separately, so each is awaited on its own.
        await(() -> "胰岛素注射方法".equals(detail.detailPlayer.getTitleTextView().getText().toString()) ? detail : null);
        await(() -> "主讲人: 内分泌科".equals(text(detail.getWindow().getDecorView(), R.id.introduce_text_lecturer_name)) ? detail : null);

        detail.findViewById(R.id.comment_content_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper has run
        ((EditText) detail.findViewById(R.id.content_et)).setText("讲得很清楚");
        detail.findViewById(R.id.send_tv).performClick();
        // The comments sit in one of the detail's fragments; the first with rows holds the sent
        // comment at position 0.
        RecyclerView comments = await(() -> detail.getSupportFragmentManager().getFragments().stream()
                .map(f -> f.getView() == null ? null : (RefreshRecyclerView) f.getView().findViewById(R.id.recycler_view))
                .filter(r -> r != null && r.getRecyclerView().getAdapter().getItemCount() > 0).map(RefreshRecyclerView::getRecyclerView).findFirst().orElse(null));
        assertEquals("讲得很清楚", text(layOut(comments).findViewHolderForAdapterPosition(0).itemView, R.id.first_comment_tv));
    }

    @Test
    public void trainingVideoRowTakesThePlayCountItsDetailReports() throws Exception {
        TrainingVideoListActivity training = trainingVideos("13800000113");
        RecyclerView rows = videoRows(training);
        // The row first shows the list's count of 5; after the detail opens, the count of 3 must
        // replace it in the same row.
        assertEquals("播放次数:5", text(layOut(rows).findViewHolderForAdapterPosition(0).itemView, R.id.item_health_classroom_type_content_read_num_tv));
        layOut(rows).findViewHolderForAdapterPosition(0).itemView.performClick();
        start(HealthClassroomDetailActivity.class, shadowOf(training).getNextStartedActivity()); // the course's detail counts 3
        await(() -> "播放次数:3".equals(text(layOut(rows).findViewHolderForAdapterPosition(0).itemView, R.id.item_health_classroom_type_content_read_num_tv)) ? rows : null);
    }

    @Test
    public void trainingVideosPulledDownToRefreshListEachVideoOnce() throws Exception {
        TrainingVideoListActivity training = trainingVideos("13800000114");
        RecyclerView rows = videoRows(training);
        List<?> videos = ((RecyclerAdapter<?>) rows.getAdapter()).getDataList();
        // Size before the pull; once page 1 has loaded again the list must be the same size, not
        // doubled.
        int listed = videos.size();
        SwipeRefreshLayout pull = (SwipeRefreshLayout) rows.getParent();
        ShadowView.setUseRealViewAnimations(true); // the spinner's animation runs in the frames drawn, and its end starts the refresh
        try {
            // Down at y 10, moves to 60 and 900, up at 900: a pull long enough to start a refresh.
            for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
                pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], pull.getWidth() / 2f, step[1], 0));
            }
            assertTrue(pull.isRefreshing());
            // Each poll draws a frame, so the spinner animation advances until its end starts the
            // refresh and the reply stops it.
            FollowUpJobs.await(() -> {
                drawFrame(pull);
                return pull.isRefreshing() ? null : pull; // page 1 came again
            });
        } finally {
            // Reset in finally because the flag is static and would carry into later tests.
            ShadowView.setUseRealViewAnimations(false);
        }
        assertEquals(listed, videos.size());
    }

    /**
     * Draws the view as the screen's next frame would (this host draws none of its own), so the
     * view animations in it run on the looper's clock and end.
     */
    private static void drawFrame(View view) throws Exception {
        // Reflection sets the private mAttachInfo.mDrawingTime to the looper clock's uptime, the
        // time that view animations read while drawing.
        Field attachInfo = View.class.getDeclaredField("mAttachInfo");
        attachInfo.setAccessible(true);
        Object info = attachInfo.get(view);
        Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
        drawingTime.setAccessible(true);
        drawingTime.setLong(info, SystemClock.uptimeMillis());
        // Draws into an offscreen bitmap of the view's size; a zero width or height would make
        // createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The training channel's screen, signed in with a records account, once its first category lists its videos. */
    private static TrainingVideoListActivity trainingVideos(String phone) throws Exception {
        FollowUpJobs.signInWithRecordsAccount(phone);
        TrainingVideoListActivity training = start(TrainingVideoListActivity.class, new Intent().putExtra("channelId", "27"));
        // videoRows gives null until the category fragment has a view, so that is checked before
        // its adapter.
        await(() -> videoRows(training) != null && videoRows(training).getAdapter().getItemCount() > 0 ? training : null);
        return training;
    }

    /** The video rows of the training screen's category page. */
    private static RecyclerView videoRows(TrainingVideoListActivity training) {
        // The first fragment whose view holds default_recycleView, or null if there is none yet.
        return training.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().findViewById(R.id.default_recycleView) != null)
                .map(f -> ((RefreshRecyclerView) f.getView().findViewById(R.id.default_recycleView)).getRecyclerView()).findFirst().orElse(null);
    }

    @Test
    public void stepCountCarriesOverAServiceRestartAndAPhoneReboot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DbManager db = freshStepDb();
        StepEntity stored = new StepEntity();
        stored.setCurDate(DateUtils.getTodayString());
        stored.setSteps("25");
        // Stored state: 25 steps today, last counter total 5325, submit flag 2.
        stored.setTempStep(5325);
        stored.setIsSubmit("2");
        db.insert(stored);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);

        // A new service sees 5400: 5400 - 5325 = 75 more steps on top of 25 gives 100.
        assertEquals("100", stepsAfter(sensors, counter, 5400));
        // The counter then reports 40, below the stored total, as after a reboot that counts from
        // zero; reaching 50 adds 50 in all, so 100 + 50 = 150.
        assertEquals("150", stepsAfter(sensors, counter, 40, 50));
        // Exactly one row has submit flag 1 after the new readings, while the stored row started
        // at 2.
        assertEquals(1, db.queryByWhere(StepEntity.class, "isSubmit = ?", new Object[]{"1"}).size());
    }

    @Test
    public void earlierDaysPendingStepsAreUploadedAndMarkedSubmitted() throws Exception {
        signIn("13800000108");
        DbManager db = freshStepDb();
        // An earlier day with 3000 steps and today with 10, both with submit flag 1.
        for (String[] day : new String[][]{{"2026-01-02", "3000"}, {DateUtils.getTodayString(), "10"}}) {
            StepEntity row = new StepEntity();
            row.setCurDate(day[0]);
            row.setSteps(day[1]);
            row.setIsSubmit("1");
            db.insert(row);
        }
        MainActivity main = start(MainActivity.class, new Intent());
        main.mTabHost.getTabWidget().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home")).uploadTodaySteps(false);
        // Waits until some row has flag 2, then settle lets the remaining replies land before
        // counting.
        await(() -> db.queryByWhere(StepEntity.class, "isSubmit = ?", new Object[]{"2"}).isEmpty() ? null : db);
        settle();
        List<StepEntity> submitted = db.queryByWhere(StepEntity.class, "isSubmit = ?", new Object[]{"2"});
        // Only the earlier day ends up marked 2; today's row is not.
        assertEquals(1, submitted.size());
        assertEquals("2026-01-02", submitted.get(0).getCurDate());
    }

    /** The step database of this test's application (DbManager keeps one open across tests). */
    private static DbManager freshStepDb() {
        // closeDb drops the open instance, so getInstance opens the database of this test's
        // application.
        DbManager.closeDb();
        return DbManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts the step service afresh (as after it was killed or the phone restarted), feeds it counter readings and returns today's stored steps. */
    private static String stepsAfter(SensorManager sensors, Sensor counter, float... totals) throws Exception {
        // setupService runs onCreate; the wait is for the counter listener to be registered.
        StepService service = Robolectric.setupService(StepService.class);
        await(() -> shadowOf(sensors).hasListener(service) ? service : null);
        for (float total : totals) {
            service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).setTimestamp(1).build());
        }
        // Reads today's row from the database the service uses.
        return DbManager.getInstance(service).queryOneByWhere(StepEntity.class, "curDate = ?", new Object[]{DateUtils.getTodayString()}).getSteps();
    }

    /** Taps the find tab's entry with the given id; returns the screen it starts. */
    private static Intent fromFindTab(int entry) {
        MainActivity main = start(MainActivity.class, new Intent());
        // Tab 3 is the find tab.
        main.mTabHost.getTabWidget().getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = main.findViewById(R.id.find_fragment_list_view);
        // Clicks each entry whose FindBean id matches; with no match nothing is started and null
        // is returned.
        for (int i = 0; i < entries.getCount(); i++) {
            if (((FindBean) entries.getItemAtPosition(i)).getId() == entry) {
                entries.performItemClick(null, i, i);
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Depth-first: the view itself if it is a ListView, else the first match among its children in
     * order, else null.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    /** Opens the home tab's first article (冬季如何预防感冒, id 2001) in its detail. */
    /** The search screen once the words searched there list their results. */
    private static SearchArticleActivity searched(String words) throws Exception {
        SearchArticleActivity search = start(SearchArticleActivity.class, new Intent());
        EditText box = search.findViewById(R.id.search_et);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits until the results hold at least one item.
        await(() -> ((RecyclerAdapter<?>) results(search).getAdapter()).getDataList().isEmpty() ? null : search);
        return search;
    }

    /** The search screen's result rows. */
    private static RecyclerView results(SearchArticleActivity search) {
        return ((RefreshRecyclerView) search.findViewById(R.id.search_article_recycler_view)).getRecyclerView();
    }

    /**
     * Opens the first article of the home tab's list in its detail screen.
     */
    private static HealthConsultDetailActivity homeArticle() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.mTabHost.getTabWidget().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment tagged home holds the list.
        RefreshRecyclerView list = main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.home_index_recycler_view);
        RecyclerAdapter<?> rows = (RecyclerAdapter<?>) list.getRecyclerView().getAdapter();
        await(() -> rows.getDataList().isEmpty() ? null : rows);
        // Position 1 when there is a header row, else 0, so the first article row is clicked.
        layOut(list.getRecyclerView()).findViewHolderForAdapterPosition(rows.isHasHeader() ? 1 : 0).itemView.performClick();
        return start(HealthConsultDetailActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The drawable resource an image view shows (0 for none). */
    private static int shown(ImageView view) {
        // getCreatedFromResId gives the resource the drawable was loaded from.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The follow label of the first channel row, read after laying the list out.
     */
    private static TextView followText(RecyclerView list) {
        return layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_all_channel_adapter_focus_tv);
    }

    /** Signs in by SMS code on the login screen, against the API server stand-in. */
    @Test
    public void searchedVoiceEntryPlays() throws Exception {
        signIn("13800000109");
        String url = "https://oss-files.example/seed/voice1.mp3";
        // Registers a 60000 ms length for the URL so ShadowMediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        PlayService player = Robolectric.setupService(PlayService.class);
        // Binding PlayService hands out this instance, so the player checked below is the one the
        // voice screen uses.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), player.onBind(null));
        SearchArticleActivity search = searched("居家护理");
        layOut(results(search)).findViewHolderForAdapterPosition(0).itemView.performClick();
        VoiceDetailActivity voice = start(VoiceDetailActivity.class, shadowOf(search).getNextStartedActivity());
        // The play button becomes selected once playback has started.
        await(() -> voice.voice_player_iv.isSelected() ? voice : null);
        assertTrue(player.isPlaying());
    }

    static void signIn(String phone) throws Exception {
        ApiStub.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mPhoneEt.setText(phone);
        login.findViewById(R.id.verification_code_tv).performClick();
        String code = await(() -> ApiStub.smsCode(phone));
        login.mCodeEt.setText(code);
        login.checkBox.setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        await(() -> login.isFinishing() ? Boolean.TRUE : null);
    }

    /**
     * Idles the main looper after setup so work posted during creation runs before the caller
     * inspects the screen.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lets Volley's replies (and the requests they chain) arrive for about a second. */
    static void settle() throws Exception {
        // 20 runs with a 50 ms sleep give about one second of idling, with pauses for network
        // threads.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * EXACTLY specs of 1080 by 4000 pixels and a layout at that size, so the rows within 4000
     * pixels get view holders.
     */
    static RecyclerView layOut(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /**
     * Gives null when no view has that id, and throws ClassCastException if the view is not a
     * TextView.
     */
    static String text(View screen, int id) {
        View view = screen.findViewById(id);
        return view == null ? null : ((android.widget.TextView) view).getText().toString();
    }
}
