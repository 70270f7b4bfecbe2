package com.taldedex.zxx.activity;

import static com.taldedex.zxx.activity.LoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.html5.KBWebViewActivity;
import com.taldedex.zxx.service.StepEntity;
import com.taldedex.zxx.service.StepService;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.DbManager;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import apistub.ApiStub;

/** Reading jobs of the home, channel and find tabs, through their screens, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @BeforeClass
    public static void startServer() {
        ApiStub.start();
    }

    @Test
    public void homeArticleCollectedFromItsDetailIsInMyCollect() throws Exception {
        signIn("13800000101");
        MainActivity main = start(MainActivity.class, new Intent());
        main.mTabHost.getTabWidget().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        RefreshRecyclerView list = home.getView().findViewById(R.id.home_index_recycler_view);
        RecyclerAdapter<?> rows = (RecyclerAdapter<?>) list.getRecyclerView().getAdapter();
        await(() -> rows.getDataList().isEmpty() ? null : rows);

        RecyclerView.ViewHolder first = layOut(list.getRecyclerView()).findViewHolderForAdapterPosition(rows.isHasHeader() ? 1 : 0);
        first.itemView.performClick();
        HealthConsultDetailActivity detail = start(HealthConsultDetailActivity.class, shadowOf(main).getNextStartedActivity());
        settle();
        detail.findViewById(R.id.collection_rel).performClick();

        MyCollectActivity collect = start(MyCollectActivity.class, new Intent());
        RecyclerAdapter<?> collected = (RecyclerAdapter<?>) ((RefreshRecyclerView) collect.findViewById(R.id.my_collect_list_recycler_view)).getRecyclerView().getAdapter();
        await(() -> collected.getDataList().isEmpty() ? null : collected);
        assertEquals(1, collected.getDataList().size());
    }

    @Test
    public void searchedArticleOpensItsPage() throws Exception {
        signIn("13800000102");
        SearchArticleActivity search = start(SearchArticleActivity.class, new Intent());
        EditText box = search.findViewById(R.id.search_et);
        box.setText("感冒");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RefreshRecyclerView list = search.findViewById(R.id.search_article_recycler_view);
        RecyclerAdapter<?> rows = (RecyclerAdapter<?>) list.getRecyclerView().getAdapter();
        await(() -> rows.getDataList().isEmpty() ? null : rows);
        assertEquals(1, rows.getDataList().size());

        layOut(list.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(KBWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("htmlUrl").endsWith("&id=2001&type=4"));
        start(KBWebViewActivity.class, page);
    }

    @Test
    public void followedChannelShowsAsFollowed() throws Exception {
        signIn("13800000103");
        AllChannelListActivity channels = start(AllChannelListActivity.class, new Intent());
        RefreshRecyclerView list = channels.findViewById(R.id.default_recycleView);
        RecyclerAdapter<?> rows = (RecyclerAdapter<?>) list.getRecyclerView().getAdapter();
        await(() -> rows.getDataList().isEmpty() ? null : rows);

        assertEquals("+ 关注", followText(list.getRecyclerView()).getText().toString());
        followText(list.getRecyclerView()).performClick();
        await(() -> "已关注".equals(followText(list.getRecyclerView()).getText().toString()) ? rows : null);
    }

    @Test
    public void stepsCountedTodayShowOnHomeAndOnTheStepScreen() throws Exception {
        signIn("13800000104");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        StepService service = Robolectric.setupService(StepService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), service.onBind(null));
        await(() -> shadowOf(sensors).hasListener(service) ? service : null);
        for (float total : new float[]{5300, 5310, 5325}) {
            service.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).setTimestamp(1).build());
        }
        StepEntity today = DbManager.getInstance(app).queryOneByWhere(StepEntity.class, "curDate = ?", new Object[]{DateUtils.getTodayString()});
        assertEquals("25", today.getSteps());

        MainActivity main = start(MainActivity.class, new Intent());
        main.mTabHost.getTabWidget().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView homeList = ((RefreshRecyclerView) main.findViewById(R.id.home_index_recycler_view)).getRecyclerView();
        View header = layOut(homeList).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("25步", ((TextView) header.findViewById(R.id.text_step)).getText().toString());

        header.performClick();
        Intent stepScreen = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(HomeHealthStepActivity.class.getName(), stepScreen.getComponent().getClassName());
        HomeHealthStepActivity steps = start(HomeHealthStepActivity.class, stepScreen);
        RecyclerView stepList = ((RefreshRecyclerView) steps.findViewById(R.id.default_recycleView)).getRecyclerView();
        await(() -> text(layOut(stepList), R.id.text_step).startsWith("今日 25步") ? steps : null);
    }

    @Test
    public void foodChosenForBreakfastIsRecordedForTheDay() throws Exception {
        signIn("13800000105");
        MySelfFoodRecordActivity day = start(MySelfFoodRecordActivity.class, new Intent());
        day.findViewById(R.id.add_breakfast).performClick();
        Intent add = shadowOf(day).getNextStartedActivity();
        MySelfFoodSearchActivity search = start(MySelfFoodSearchActivity.class, add);
        EditText box = search.findViewById(R.id.search_et);
        box.setText("燕麦");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = findList(search.findViewById(R.id.search_food_view_result));
        await(() -> found.getCount() > 0 ? found : null);

        found.performItemClick(null, 0, 0);
        PopupWindow ruler = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ruler.getContentView().findViewById(R.id.select_bottom_popu_confirm).performClick();
        search.main_right_layout.performClick();
        await(() -> search.isFinishing() ? search : null);

        JSONObject[] record = new JSONObject[1];
        ZxxRequests.fetchDailyRecord(add.getStringExtra("date"), r -> record[0] = r, e -> { });
        JSONObject saved = await(() -> record[0]).getJSONObject("model");
        assertEquals("10110030040000001", saved.getString("typeCode"));
        assertEquals(1, saved.getJSONArray("recipesList").length());
        assertEquals("150", saved.getJSONArray("recipesList").getJSONObject(0).getString("intakeEnergy"));
    }

    @Test
    public void bodyAnalysisFromHistoryShowsItsResult() throws Exception {
        signIn("13800000106");
        HumanBodyAnalysisActivity analysis = start(HumanBodyAnalysisActivity.class, new Intent());
        analysis.main_right_layout.performClick();
        HumanBodyAnalysisResultsHistoryActivity history = start(HumanBodyAnalysisResultsHistoryActivity.class, shadowOf(analysis).getNextStartedActivity());
        RefreshRecyclerView list = history.findViewById(R.id.my_collect_list_recycler_view);
        RecyclerAdapter<?> rows = (RecyclerAdapter<?>) list.getRecyclerView().getAdapter();
        await(() -> rows.getDataList().isEmpty() ? null : rows);

        layOut(list.getRecyclerView()).findViewHolderForAdapterPosition(0).itemView.performClick();
        HumanBodyAnalysisResultsActivity result = start(HumanBodyAnalysisResultsActivity.class, shadowOf(history).getNextStartedActivity());
        View page = result.getWindow().getDecorView();
        await(() -> "健康评分:82".equals(text(page, R.id.text_analysis_result_score)) ? result : null);
        assertEquals("54.7", text(page, R.id.text_analysis_result_kg_2));
    }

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

    private static TextView followText(RecyclerView list) {
        return layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_all_channel_adapter_focus_tv);
    }

    static void signIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mPhoneEt.setText(phone);
        login.findViewById(R.id.verification_code_tv).performClick();
        String code = await(() -> ApiStub.smsCode(phone));
        login.mCodeEt.setText(code);
        login.checkBox.setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        await(() -> login.isFinishing() ? Boolean.TRUE : null);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Lets Volley's replies (and the requests they chain) arrive for about a second. */
    static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static RecyclerView layOut(RecyclerView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    static String text(View screen, int id) {
        View view = screen.findViewById(id);
        return view == null ? null : ((android.widget.TextView) view).getText().toString();
    }
}
