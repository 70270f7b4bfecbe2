/*
 * Checks, under Robolectric, how the app's popup windows answer clicks and chart data. Picker and
 * consent popups are shown, clicked through their content views, and their answers are collected
 * into lists by the listeners. Delayed work runs only when the main looper's clock is moved on.
 * Chart popups are built from JSON that Gson parses into the same bean types, and the LineChart's
 * LineData shows which series and points were drawn.
 */
package com.taldedex.zxx.yjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.AssayItemCurveChartItemBean;
import com.taldedex.zxx.yjx.entity.StatisticalDiagramDataListBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YjxPopupWindowTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up Activity whose
     * window hosts the popups.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void recentCountPickerHandsOnTheRowCountAndCloses() {
        DownArrowSelectPopWindow popup = new DownArrowSelectPopWindow(activity);
        List<Integer> picked = new ArrayList<>();
        // Collects each count the picker reports, so the test can check both the value and that
        // exactly one report was made.
        popup.setOnItemSelectedListener(picked::add);
        // The Activity's content view serves as the anchor; the popup needs a view attached to a
        // window before it can show.
        View anchor = activity.findViewById(android.R.id.content);
        popup.showPopupWindow(anchor);
        assertTrue(popup.isShowing());

        // Clicking the 30 row must report 30 and also dismiss the popup.
        popup.getContentView().findViewById(R.id.ll_count_30).performClick();

        assertEquals(List.of(30), picked);
        assertFalse(popup.isShowing());
    }

    @Test
    public void agreeingToAuthorizationReportsOnlyAfterTheSyncDelay() {
        List<String> calls = new ArrayList<>();
        AgreeOrUnAgreeAuthorizationPopupWindow popup = shownConsent(calls);
        Button agree = popup.getContentView().findViewById(R.id.agree_author_Btn);

        agree.performClick();
        // The click disables the button and reports nothing yet; the answer waits for work posted
        // to the main looper.
        assertFalse(agree.isEnabled());
        assertTrue(calls.isEmpty());
        // Moving the paused main looper's clock forward runs the delayed callback; without this,
        // calls would stay empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(List.of("agree"), calls);
        assertTrue(agree.isEnabled());
        assertFalse(popup.isShowing());
        // Once the popup closes, the Activity window's alpha must be back to fully opaque.
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void refusingWhileTheAgreeSyncsReportsOnlyTheRefusal() {
        List<String> calls = new ArrayList<>();
        AgreeOrUnAgreeAuthorizationPopupWindow popup = shownConsent(calls);

        popup.getContentView().findViewById(R.id.agree_author_Btn).performClick();
        // The refusal comes before the delayed agree callback runs, and that callback must then
        // report nothing.
        popup.getContentView().findViewById(R.id.refuse_author_Btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(List.of("refuse"), calls);
    }

    /** The consent popup, shown, with each answer it reports added to calls. */
    private AgreeOrUnAgreeAuthorizationPopupWindow shownConsent(List<String> calls) {
        // The second argument is passed exactly as in this call.
        AgreeOrUnAgreeAuthorizationPopupWindow popup = new AgreeOrUnAgreeAuthorizationPopupWindow(activity, false);
        popup.setOnAuthorizationListener(new AgreeOrUnAgreeAuthorizationPopupWindow.OnAuthorizationListener() {
            @Override
            public void onAgree() {
                calls.add("agree");
            }

            @Override
            public void onRefuse() {
                calls.add("refuse");
            }
        });
        // The popup is already showing when it is returned, so callers can click it at once.
        popup.showAtActivityCenter();
        return popup;
    }

    /** The lines of a chart as the health summary reads them from its reply's data. */
    private static List<StatisticalDiagramDataListBean> lines(String json) {
        // The anonymous TypeToken subclass carries the generic list type, so Gson builds
        // StatisticalDiagramDataListBean items.
        return new Gson().fromJson(json, new TypeToken<List<StatisticalDiagramDataListBean>>() {
        }.getType());
    }

    /**
     * One point with all three fields. The tests reuse it so that only the presence of "list"
     * differs between lines.
     */
    private static final String POINT = "{\"xValue\":\"2024-05-01\",\"yValue\":\"0.45\",\"yAccuracy\":\"0\"}";

    @Test
    public void engelChartShowsTheSecondLineWhenTheFirstHasNoPoints() {
        // The first line has no "list" field at all. The second has two points, and one of them
        // lacks yValue.
        EnGelLineChartBottomPopupWindow popup = new EnGelLineChartBottomPopupWindow(activity, lines("[{\"title\":\"本人\"},"
                + "{\"title\":\"家庭\",\"list\":[" + POINT + ",{\"xValue\":\"2024-05-02\",\"yAccuracy\":\"0\"}]}]"));

        LineData data = ((LineChart) popup.getContentView().findViewById(R.id.engel_line_lineChart)).getData();
        assertEquals(1, data.getDataSetCount());
        assertEquals("家庭", data.getDataSetByIndex(0).getLabel());
        // Both points of the second line are drawn, including the one without a yValue.
        assertEquals(2, data.getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void lifeStateChartShowsTheLaterLinesWhenTheFirstHasNoPoints() {
        LifeStateLineChartBottomPopupWindow popup = new LifeStateLineChartBottomPopupWindow(activity, lines("[{\"title\":\"睡眠\"},"
                + "{\"title\":\"饮食\",\"list\":[" + POINT + "]},{\"title\":\"运动\",\"list\":[" + POINT + "]}]"));

        LineData data = ((LineChart) popup.getContentView().findViewById(R.id.life_state_line_lineChart)).getData();
        // The line without points is skipped and the other two keep their order, so the indexes
        // shift down by one.
        assertEquals(2, data.getDataSetCount());
        assertEquals("饮食", data.getDataSetByIndex(0).getLabel());
        assertEquals("运动", data.getDataSetByIndex(1).getLabel());
    }

    @Test
    public void bloodPressureChartOpensWhenTheFirstSeriesHasNoPointList() {
        BaseInfoBloodLineChartBottomPopupWindow popup = new BaseInfoBloodLineChartBottomPopupWindow(activity, "血压",
                lines("[{\"title\":\"收缩压\"},{\"title\":\"舒张压\",\"list\":[" + POINT + "]}]"));
        // Showing the popup is the whole check: a first series with no point list must not stop it
        // from opening.
        popup.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);

        assertTrue(popup.isShowing());
    }

    @Test
    public void assayItemChartCountsAPointWithoutAValueAsZero() {
        List<AssayItemCurveChartItemBean> points = new Gson().fromJson("[{\"xValue\":\"2024-05-01\",\"yAccuracy\":\"1\"}]",
                new TypeToken<List<AssayItemCurveChartItemBean>>() {
                }.getType());
        BaseInfoItemLineChartBottomPopupWindow popup = new BaseInfoItemLineChartBottomPopupWindow(activity, "体重", points, "kg");

        LineData data = ((LineChart) popup.getContentView().findViewById(R.id.base_info_item_line_lineChart)).getData();
        // The lone point has no yValue, and it must be plotted at y = 0.
        assertEquals(0f, data.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
    }
}
