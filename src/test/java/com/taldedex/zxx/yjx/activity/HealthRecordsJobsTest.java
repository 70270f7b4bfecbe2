/*
 * Drives a member's health-record screens end to end under Robolectric. Most tests choose or bind
 * a member through RecordsSession, open activities with that member's id, type values and click
 * the save controls. They then reopen list, history or summary screens to check that the saved
 * values come back. Navigation is followed by reading the next started intent, directly or through
 * started, and opening it with open. Results from picker screens are handed back by hand with
 * receiveResult, and asynchronous work is waited on with await, whose suppliers return null until
 * the expected view state appears.
 */
package com.taldedex.zxx.yjx.activity;

import static com.taldedex.zxx.activity.AccountJobsTest.await;
import static com.taldedex.zxx.yjx.activity.FollowUpJobs.started;
import static com.taldedex.zxx.yjx.activity.RecordsSession.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.MainActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.yjx.fragment.userdrugrecord.HistoryUseDrugFragment;
import com.taldedex.zxx.yjx.fragment.userdrugrecord.NowUseDrugFragment;
import com.taldedex.zxx.yjx.view.BaseInfoItemLineChartBottomPopupWindow;

import io.rong.imkit.RongIM;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The member's health-record jobs, through the yjx screens against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordsJobsTest {

    /**
     * Leaves the process as a test found it: the screens are closed (off the app-wide EventBus),
     * ButterKnife's posted re-enable of clicks runs, and the health tab's IM user is dropped.
     */
    @Before
    public void setUp() throws Exception {
        // ButterKnife's debouncing click listener turns all its clicks off after one click and
        // turns them back on from a posted task. Resetting that state here means the first click
        // of a test is not ignored when an earlier test left clicks turned off.
        RecordsSession.reopenButterKnifeClicks();
    }

    @After
    public void tearDown() {
        RecordsSession.closeAll();
        RongIM.getInstance().setCurrentUserInfo(null);
    }

    /**
     * Every record screen opened below is handed its member this way, through the "memberId" extra
     * of an explicit intent to the given class.
     */
    private static Intent intent(Class<?> screen, String memberId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("memberId", memberId);
    }

    /**
     * Switches MainActivity to tab index 2, waits for the patient name, and checks that the bound
     * member became the temporary user. It then follows every matching module tile and the three
     * fixed entries, checking that each launched screen receives the same memberId and can be
     * opened.
     */
    @Test
    public void healthTabChoosesTheBoundPatient() throws Exception {
        String memberId = RecordsSession.signInAndBind();
        MainActivity main = open(MainActivity.class, null);

        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);

        // The supplier yields null while the name view is missing or still empty, which await
        // treats as "not yet"; once text arrives, that text is the value compared with the
        // expected patient name.
        assertEquals("测试患者", await(() -> {
            TextView name = main.findViewById(R.id.acitivty_patient_home_name_tv);
            return name == null || name.getText().length() == 0 ? null : name.getText().toString();
        }));
        // The id returned by signInAndBind must be the one the app stored as its temporary user,
        // so the health tab acts on the bound patient and not some other member.
        assertEquals(memberId, ZxxApplication.getInstance().getSpUtil().getTempUserId());

        LinearLayout tiles = main.findViewById(R.id.module_content_layout);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            String title = ((TextView) tiles.getChildAt(i).findViewById(R.id.model_title_tv)).getText().toString();
            // A tile is followed when its title occurs anywhere in this space-separated string, so
            // "用药记录" matches as a substring. Tiles with other titles are skipped without a click.
            if ("基本信息 用药记录 生活记录 运动记录".contains(title)) {
                tiles.getChildAt(i).performClick();
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(memberId, next.getStringExtra("memberId"));
                // Opens the launched screen from the class named in the intent's component;
                // asSubclass throws ClassCastException if that class is not an Activity. Opening
                // it proves the screen starts with this intent.
                open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
        }
        // The blood sugar, blood pressure and health conclusion entries sit outside the tile list,
        // so they are clicked by id with the same memberId check.
        for (int entry : new int[] {R.id.blood_sugar_layout, R.id.blood_pressure_record_layout, R.id.health_conclusion_layout}) {
            main.findViewById(entry).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(memberId, next.getStringExtra("memberId"));
            open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
    }

    /** Chooses a member whose hospital-data consent is not answered yet, and gives its id. */
    private static String consentUnanswered() throws Exception {
        // Puts the chosen member's "hospitalDataAuth" parameter back to an empty value and waits
        // for the server's reply, so the consent popup appears again on the next checks-tile
        // click.
        String memberId = RecordsSession.chooseMember();
        // A one-element array lets the success lambda store the reply while the local reference
        // stays effectively final.
        JSONObject[] unanswered = new JSONObject[1];
        ApiRequests.updateMemberParam(memberId, "hospitalDataAuth", "", r -> unanswered[0] = r, e -> { });
        // Only the success callback fills the slot; the error callback does nothing, so on failure
        // this wait never receives a value.
        await(() -> unanswered[0]);
        return memberId;
    }

    @Test
    public void checksAndAssaysOpenAfterTheHospitalDataConsentIsAnswered() throws Exception {
        // Returns the member id, which is not needed here because MainActivity works on the member
        // chosen in the session.
        consentUnanswered();
        MainActivity main = open(MainActivity.class, null);
        View checksTile = checksTile(main);

        // With consent unanswered, the click must show the consent popup instead of starting the
        // checks screen, which the null next-started intent confirms.
        checksTile.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        PopupWindow consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        consent.getContentView().findViewById(R.id.agreeBtn).performClick();
        // Advances the main looper by 1.5 seconds so delayed work posted after agreeing can run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent checks = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CheckAssayHistoryRecordActivity.class.getName(), checks.getComponent().getClassName());

        // A fresh MainActivity opens the checks screen at once on the first click, with no popup,
        // showing that the agreement was kept.
        MainActivity later = open(MainActivity.class, null);
        checksTile(later).performClick();
        assertEquals(CheckAssayHistoryRecordActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Clicks agree and then refuse on the same popup before the looper runs the agree's follow-up.
     * The agree still opens the checks screen once, but the refusal must be what is stored for the
     * member.
     */
    @Test
    public void hospitalDataConsentRefusedWhileTheAgreeSyncsStaysRefused() throws Exception {
        String memberId = consentUnanswered();
        MainActivity main = open(MainActivity.class, null);

        checksTile(main).performClick();
        View consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        consent.findViewById(R.id.agreeBtn).performClick();
        consent.findViewById(R.id.refuseBtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent checks = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CheckAssayHistoryRecordActivity.class.getName(), checks.getComponent().getClassName());
        // Lets any remaining queued work finish, so a second start caused by the agree's sync
        // would be visible before the check below.
        RecordsSession.idle();

        // After the idle, no further screen may have been started; the stored show-hospital-data
        // flag for the member must read "0".
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("0", ZxxApplication.getInstance().getSpUtil().getIsShowHospitalData(memberId));
    }

    @Test
    public void assaySavedIsListedInTheAssayHistoryAndOpensItsMergeDetail() throws Exception {
        String memberId = RecordsSession.chooseMember();
        // Saving a blood sugar reading through AddBloodSugarActivity creates the assay entry that
        // the history's second tab is expected to list.
        AddBloodSugarActivity add = open(AddBloodSugarActivity.class, intent(AddBloodSugarActivity.class, memberId));
        ((TextView) add.findViewById(R.id.add_blood_sugar_edt)).setText("7.2");
        add.main_right_layout.performClick();
        // Finishing is the sign that the save was accepted; a refused save leaves the screen open
        // and this wait gets no value.
        assertTrue(await(() -> add.isFinishing() ? Boolean.TRUE : null));

        CheckAssayHistoryRecordActivity history = open(CheckAssayHistoryRecordActivity.class,
                intent(CheckAssayHistoryRecordActivity.class, memberId));
        ((TabLayout) history.findViewById(R.id.check_assay_history_tab_layout)).getTabAt(1).select();
        // Polls the fragments for the first AssayListFragment. It yields that fragment's first row
        // once one is bound, and null until then or while no such fragment exists.
        View row = await(() -> {
            for (androidx.fragment.app.Fragment tab : history.getSupportFragmentManager().getFragments()) {
                if (!(tab instanceof com.taldedex.zxx.yjx.fragment.AssayListFragment)) continue;
                RecyclerView rows = ((cn.lemon.view.RefreshRecyclerView) tab.getView().findViewById(R.id.assary_recycler_view)).getRecyclerView();
                // Returns on the first AssayListFragment found even if it has no rows yet, so a
                // later fragment of the same type is never checked.
                return rows.getChildCount() > 0 ? rows.getChildAt(0) : null;
            }
            return null;
        });
        row.performClick();
        // The row click must start AssayMergeDetailActivity, and that screen must come to show the
        // 7.2 value saved above.
        AssayMergeDetailActivity detail = open(AssayMergeDetailActivity.class, started(history, AssayMergeDetailActivity.class));
        await(() -> RecordsSession.shows(detail, "7.2") ? Boolean.TRUE : null);
    }

    /** The health tab's check/assay tile, once the chosen member's info has arrived. */
    private static View checksTile(MainActivity main) throws Exception {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Tiles depend on the chosen member's info, so the patient name showing is used as the
        // signal that the info has loaded.
        await(() -> {
            TextView name = main.findViewById(R.id.acitivty_patient_home_name_tv);
            return name == null || name.getText().length() == 0 ? null : Boolean.TRUE;
        });
        // Runs whatever work is still queued after the name appears, so the tile list is complete
        // before it is searched.
        RecordsSession.idle();
        LinearLayout tiles = main.findViewById(R.id.module_content_layout);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView title = tiles.getChildAt(i).findViewById(R.id.model_title_tv);
            // Returns the first tile titled "检查化验"; if none exists the AssertionError below fails
            // the calling test.
            if (title.getText().toString().equals("检查化验")) return tiles.getChildAt(i);
        }
        throw new AssertionError("no check/assay tile");
    }

    /**
     * Saves one blood pressure typed by hand (128 over 82) and one from a meter result page (126
     * over 78, heart rate 70). Both must be listed, the latest must head the list, and the history
     * must show the meter's values.
     */
    @Test
    public void pressureTypedAndFromAMeterIsListedWithItsValuesAndInTheHistory() throws Exception {
        String memberId = RecordsSession.chooseMember();
        BloodPressureRecordListActivity list = open(BloodPressureRecordListActivity.class,
                intent(BloodPressureRecordListActivity.class, memberId));
        // The list's right header control opens the add screen, which started reads from the
        // list's next started intent.
        list.main_right_layout.performClick();
        UpdateBaseBodyInfoBloodPressureActivity add = open(UpdateBaseBodyInfoBloodPressureActivity.class,
                started(list, UpdateBaseBodyInfoBloodPressureActivity.class));
        ((TextView) add.findViewById(R.id.base_body_info_shou_ruo_tv)).setText("128");
        ((TextView) add.findViewById(R.id.base_body_info_shu_zhang_tv)).setText("82");
        add.main_right_layout.performClick();
        assertTrue(await(() -> add.isFinishing() ? Boolean.TRUE : null));
        // Opens the meter result screen directly with the reading and device details as extras, as
        // the screen receives them after a measurement.
        BloodPressureResultActivity meter = open(BloodPressureResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BloodPressureResultActivity.class)
                        .putExtra("heightBlood", "126").putExtra("lowBlood", "78").putExtra("heartRate", "70")
                        .putExtra("source", "爱奥乐").putExtra("mac", "A4:C1:38:00:00:02").putExtra("sn", "BP7654321"));
        meter.findViewById(R.id.tv_save_pressure).performClick();
        assertTrue(await(() -> meter.isFinishing() ? Boolean.TRUE : null));

        BloodPressureRecordListActivity again = open(BloodPressureRecordListActivity.class,
                intent(BloodPressureRecordListActivity.class, memberId));
        await(() -> RecordsSession.shows(again, "126/78 mmHg") && RecordsSession.shows(again, "128/82 mmHg") ? Boolean.TRUE : null);
        // The top field shows the meter reading of 126 rather than the typed 128, so the reading
        // saved last is the one shown as the latest.
        assertEquals("126mmHg", ((TextView) again.findViewById(R.id.blood_history_shou_suo_tv)).getText().toString());
        again.findViewById(R.id.blood_history_line_chart_tv).performClick();
        BloodPressureHistoryRecordActivity history = open(BloodPressureHistoryRecordActivity.class,
                started(again, BloodPressureHistoryRecordActivity.class));
        // The history screen must carry both the meter's pressure pair and its heart rate of 70.
        await(() -> RecordsSession.shows(history, "126/78") && RecordsSession.shows(history, "70分/次") ? Boolean.TRUE : null);
    }

    @Test
    public void pressureHistoryOfAMemberWithNoReadingsOpens() throws Exception {
        String memberId = RecordsSession.chooseMember();
        BloodPressureHistoryRecordActivity history = open(BloodPressureHistoryRecordActivity.class,
                intent(BloodPressureHistoryRecordActivity.class, memberId));
        // Opening the history for a member with no readings must leave the screen running rather
        // than finishing it.
        assertFalse(history.isFinishing());
    }

    /**
     * Mirrors the pressure test for blood sugar: 6.3 is typed by hand and 5.8 comes from a meter
     * page, both must be listed, and the history must show the meter value under today's heading.
     */
    @Test
    public void sugarTypedAndFromAMeterIsListedAndInTheHistory() throws Exception {
        String memberId = RecordsSession.chooseMember();
        BloodSugarRecordListActivity list = open(BloodSugarRecordListActivity.class,
                intent(BloodSugarRecordListActivity.class, memberId));
        list.main_right_layout.performClick();
        AddBloodSugarActivity add = open(AddBloodSugarActivity.class, started(list, AddBloodSugarActivity.class));
        ((TextView) add.findViewById(R.id.add_blood_sugar_edt)).setText("6.3");
        add.main_right_layout.performClick();
        assertTrue(await(() -> add.isFinishing() ? Boolean.TRUE : null));
        // Only the value and device details are passed; the saved reading is expected to appear in
        // the list as "5.8 mmol/L".
        BloodSugarResultActivity meter = open(BloodSugarResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BloodSugarResultActivity.class)
                        .putExtra("sugarValue", "5.8").putExtra("source", "爱奥乐")
                        .putExtra("mac", "A4:C1:38:00:00:01").putExtra("sn", "BG1234567"));
        meter.findViewById(R.id.tv_save_sugar_tv).performClick();
        assertTrue(await(() -> meter.isFinishing() ? Boolean.TRUE : null));

        BloodSugarRecordListActivity again = open(BloodSugarRecordListActivity.class,
                intent(BloodSugarRecordListActivity.class, memberId));
        await(() -> RecordsSession.shows(again, "5.8 mmol/L") && RecordsSession.shows(again, "6.3 mmol/L") ? Boolean.TRUE : null);
        again.findViewById(R.id.blood_history_line_chart_tv).performClick();
        BloodSugarHistoryRecordActivity history = open(BloodSugarHistoryRecordActivity.class,
                started(again, BloodSugarHistoryRecordActivity.class));
        // LocalDate.now() prints in ISO year-month-day form, and the history must show that text
        // followed by "测量数据" for today's readings.
        await(() -> RecordsSession.shows(history, "5.8") && RecordsSession.shows(history, java.time.LocalDate.now() + "测量数据") ? Boolean.TRUE : null);
    }

    /**
     * Weight is item 78 with unit kg. A value saved by hand must become the list's latest, and
     * opening that record and saving it unchanged through the modify button must keep 65.5 both as
     * the latest and in the list.
     */
    @Test
    public void weightTypedByHandIsListedAndKeepsItsValueWhenSavedWithModify() throws Exception {
        String memberId = RecordsSession.chooseMember();
        // The same intent is reused to reopen the list, so every pass shows the same item, title
        // and unit.
        Intent weights = intent(BaseBodyInfoItemRecordListActivity.class, memberId)
                .putExtra("itemId", "78").putExtra("title", "体重").putExtra("unit", "kg");
        BaseBodyInfoItemRecordListActivity list = open(BaseBodyInfoItemRecordListActivity.class, weights);
        list.main_right_layout.performClick();
        UpdateBaseBodyInfoItemActivity add = open(UpdateBaseBodyInfoItemActivity.class,
                started(list, UpdateBaseBodyInfoItemActivity.class));

        ((TextView) add.findViewById(R.id.add_member_info_edt)).setText("65.5");
        add.main_right_layout.performClick();
        assertTrue(await(() -> add.isFinishing() ? Boolean.TRUE : null));

        // A fresh list screen reloads from the server, so the value shown at the top comes from
        // the saved record and not from the add screen.
        BaseBodyInfoItemRecordListActivity again = open(BaseBodyInfoItemRecordListActivity.class, weights);
        assertEquals("65.5", await(() -> {
            TextView latest = again.findViewById(R.id.base_body_item_history_top_answer_tv);
            return latest == null || latest.getText().length() == 0 ? null : latest.getText().toString();
        }));

        // The text view found for "65.5kg" is not itself clickable; the loop climbs to the nearest
        // ancestor with a click listener, which is the row. If no ancestor has one, casting the
        // window's non-View parent throws.
        View row = await(() -> RecordsSession.find(again.getWindow().getDecorView(), "65.5kg"));
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        UpdateBaseBodyInfoItemActivity record = open(UpdateBaseBodyInfoItemActivity.class,
                started(again, UpdateBaseBodyInfoItemActivity.class));
        // The row click went through ButterKnife's debounce, which keeps clicks turned off until
        // its posted task runs, so they are turned back on before the save button is clicked.
        RecordsSession.reopenButterKnifeClicks();
        record.findViewById(R.id.base_body_item_modify_save_btn).performClick();
        assertTrue(await(() -> record.isFinishing() ? Boolean.TRUE : null));

        BaseBodyInfoItemRecordListActivity after = open(BaseBodyInfoItemRecordListActivity.class, weights);
        assertEquals("65.5", await(() -> {
            TextView latest = after.findViewById(R.id.base_body_item_history_top_answer_tv);
            return latest == null || latest.getText().length() == 0 ? null : latest.getText().toString();
        }));
        // The list must still show the value once, as "65.5kg", after the unchanged save.
        assertTrue(RecordsSession.shows(after, "65.5kg"));
    }

    @Test
    public void baseInfoAndTheHealthConclusionShowTheLatestWeightSaved() throws Exception {
        // Follows the base info weight entry to get the list intent, then saves 65.5 and 66.0 in
        // that order. The base info and the health conclusion must both show 66.0, the value saved
        // last.
        String memberId = RecordsSession.chooseMember();
        BasePhysiologicalInfoActivity info = open(BasePhysiologicalInfoActivity.class, intent(BasePhysiologicalInfoActivity.class, memberId));
        info.findViewById(R.id.member_base_info_weight_layout).performClick();
        // The intent started by the weight entry is reused for both passes, so each opens the same
        // weight list.
        Intent weights = started(info, BaseBodyInfoItemRecordListActivity.class);
        for (String weight : new String[] {"65.5", "66.0"}) {
            BaseBodyInfoItemRecordListActivity list = open(BaseBodyInfoItemRecordListActivity.class, weights);
            list.main_right_layout.performClick();
            UpdateBaseBodyInfoItemActivity add = open(UpdateBaseBodyInfoItemActivity.class, started(list, UpdateBaseBodyInfoItemActivity.class));
            ((TextView) add.findViewById(R.id.add_member_info_edt)).setText(weight);
            add.main_right_layout.performClick();
            assertTrue(await(() -> add.isFinishing() ? Boolean.TRUE : null));
            // Each pass clicks the list and save controls; turning ButterKnife clicks back on
            // stops the next pass's first click from being ignored.
            RecordsSession.reopenButterKnifeClicks();
        }

        BasePhysiologicalInfoActivity again = open(BasePhysiologicalInfoActivity.class, intent(BasePhysiologicalInfoActivity.class, memberId));
        await(() -> RecordsSession.shows(again, "66.0kg") ? Boolean.TRUE : null);
        // The "type" extra "look" opens the conclusion in the mode these tests expect to show
        // saved values.
        HealthConclusionActivity conclusion = open(HealthConclusionActivity.class,
                intent(HealthConclusionActivity.class, memberId).putExtra("type", "look"));
        assertEquals("66.0", await(() -> {
            CharSequence weight = ((TextView) conclusion.findViewById(R.id.health_conclusion_base_info_weight)).getText();
            // The weight field is polled until it has text, then compared with the second saved
            // weight.
            return weight.length() == 0 ? null : weight.toString();
        }));
    }

    /**
     * A member with no weight points must still get the line chart popup from the conclusion's
     * weight entry, shown and of type BaseInfoItemLineChartBottomPopupWindow.
     */
    @Test
    public void healthSummaryWeightChartOpensWhenTheCurveHasNoPoints() throws Exception {
        String memberId = RecordsSession.chooseMember();
        HealthConclusionActivity conclusion = open(HealthConclusionActivity.class,
                intent(HealthConclusionActivity.class, memberId).putExtra("type", "look"));

        conclusion.findViewById(R.id.health_conclusion_base_info_weight_layout).performClick();
        // Runs queued work so the popup is shown before the latest popup window is read.
        RecordsSession.idle();

        PopupWindow chart = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(chart instanceof BaseInfoItemLineChartBottomPopupWindow && chart.isShowing());
    }

    @Test
    public void heartFunctionChosenFromTheBaseInfoIsSavedAndShownThere() throws Exception {
        // Follows the base info heart function entry, which must open the select-type list with a
        // non-empty itemId. It then saves option "心功能Ⅱ级" and expects the base info to show it.
        String memberId = RecordsSession.chooseMember();
        BasePhysiologicalInfoActivity info = open(BasePhysiologicalInfoActivity.class, intent(BasePhysiologicalInfoActivity.class, memberId));
        info.findViewById(R.id.member_base_info_heart_function_layout).performClick();
        Intent heart = started(info, BaseBodyInfoItemSelectTypeRecordListActivity.class);
        assertFalse(heart.getStringExtra("itemId").isEmpty());
        BaseBodyInfoItemSelectTypeRecordListActivity list = open(BaseBodyInfoItemSelectTypeRecordListActivity.class, heart);
        list.main_right_layout.performClick();
        UpdateBaseBodyInfoSelectTypeItemActivity add = open(UpdateBaseBodyInfoSelectTypeItemActivity.class,
                started(list, UpdateBaseBodyInfoSelectTypeItemActivity.class));
        // The option's text view is located first, then its clickable ancestor receives the click
        // that selects it.
        View option = await(() -> RecordsSession.find(add.getWindow().getDecorView(), "心功能Ⅱ级"));
        while (!option.hasOnClickListeners()) option = (View) option.getParent();
        option.performClick();
        add.main_right_layout.performClick();
        assertTrue(await(() -> add.isFinishing() ? Boolean.TRUE : null));

        BasePhysiologicalInfoActivity again = open(BasePhysiologicalInfoActivity.class, intent(BasePhysiologicalInfoActivity.class, memberId));
        await(() -> RecordsSession.shows(again, "心功能Ⅱ级") ? Boolean.TRUE : null);
    }

    @Test
    public void lifeRecordsOfTypesChosenInThePickerAreSavedAndListedOnceEachForTheirDay() throws Exception {
        // Saves a "睡眠" record and then a "饮食" record, each with its type chosen in the picker. The
        // list must then hold exactly one label per type, with the later record first.
        String memberId = RecordsSession.chooseMember();
        LifeRecordActivity records = open(LifeRecordActivity.class, intent(LifeRecordActivity.class, memberId));
        for (String type : new String[] {"睡眠", "饮食"}) {
            records.findViewById(R.id.life_record_add_tv).performClick();
            AddUpdateLifeRecordActivity add = open(AddUpdateLifeRecordActivity.class,
                    started(records, AddUpdateLifeRecordActivity.class));

            add.findViewById(R.id.add_life_record_type_layout).performClick();
            // The type entry starts the picker for a result, so that intent is kept to deliver the
            // picker's result later.
            Intent picker = started(add, SelectMemberInfoItemBackActivity.class);
            SelectMemberInfoItemBackActivity types = open(SelectMemberInfoItemBackActivity.class, picker);
            View chosen = await(() -> RecordsSession.find(types.getWindow().getDecorView(), type));
            while (!chosen.hasOnClickListeners()) chosen = (View) chosen.getParent();
            chosen.performClick();
            // Choosing a type must end the picker at once, without any further action.
            assertTrue(types.isFinishing());
            // Robolectric does not send a finished activity's result back to its caller, so the
            // picker's result code and intent are delivered to the add screen by hand.
            shadowOf(add).receiveResult(picker, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
            ((TextView) add.findViewById(R.id.add_life_record_remark_edt)).setText("午睡一小时");
            add.main_right_layout.performClick();
            assertTrue(await(() -> add.isFinishing() ? Boolean.TRUE : null));
        }

        // Waiting for the second type's text means the reopened list has loaded the later save
        // before the rows are counted.
        await(() -> RecordsSession.shows(records, "饮食") ? Boolean.TRUE : null);
        RecordsSession.idle();
        RecyclerView list = ((cn.lemon.view.RefreshRecyclerView) records.findViewById(R.id.default_recycleView)).getRecyclerView();
        // Measuring and laying the RecyclerView out at 1080 by 5000 pixels makes it bind a row for
        // each record; without a layout pass it may have no child views to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        java.util.List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without the label view are skipped, so only record rows add to the list of
            // labels.
            TextView label = list.getChildAt(i).findViewById(R.id.item_health_sport_record_label_tv);
            if (label != null) labels.add(label.getText().toString());
        }
        // Exactly two labels in this order: the record saved last ("饮食") comes first, and neither
        // type repeats.
        assertEquals(java.util.Arrays.asList("饮食", "睡眠"), labels);
    }

    @Test
    public void questionnairePickerListsThePlansOfItsClassesAndOpensTheChosenOne() throws Exception {
        // Opens the questionnaire picker from the record list, chooses the plan titled "生活質量问卷"
        // and expects the write screen to start with fpId "9201".
        String memberId = RecordsSession.chooseMember();
        QuestionRecordListActivity records = open(QuestionRecordListActivity.class, intent(QuestionRecordListActivity.class, memberId));
        records.main_right_layout.performClick();
        SelectQuestionFpActivity picker = open(SelectQuestionFpActivity.class, started(records, SelectQuestionFpActivity.class));
        View row = await(() -> RecordsSession.find(picker.getWindow().getDecorView(), "生活质量问卷"));
        while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
        android.widget.ListView plans = (android.widget.ListView) row.getParent();
        // performItemClick calls the item click listener with the row's adapter position, as a tap
        // on that item would.
        plans.performItemClick(row, plans.getPositionForView(row), 0);

        Intent write = started(picker, FpQuestionnaireWriteActivity.class);
        assertEquals("9201", write.getStringExtra("fpId"));
        open(FpQuestionnaireWriteActivity.class, write);
    }

    @Test
    public void sportOfATypeChosenIsSavedWithTheWeightOfTheBaseInfoAndListedForItsDay() throws Exception {
        String memberId = RecordsSession.chooseMember();
        // Saves 66.0 kg as the member's weight first, because the sport add screen takes its
        // weight from the base info.
        UpdateBaseBodyInfoItemActivity weight = open(UpdateBaseBodyInfoItemActivity.class,
                intent(UpdateBaseBodyInfoItemActivity.class, memberId).putExtra("flag", "add").putExtra("itemId", "78").putExtra("title", "体重"));
        ((TextView) weight.findViewById(R.id.add_member_info_edt)).setText("66.0");
        weight.main_right_layout.performClick();
        assertTrue(await(() -> weight.isFinishing() ? Boolean.TRUE : null));

        PatientSportRecordActivity records = open(PatientSportRecordActivity.class, intent(PatientSportRecordActivity.class, memberId));
        records.findViewById(R.id.sport_record_add_tv).performClick();
        AddUpdatePatientSportRecordActivity add = open(AddUpdatePatientSportRecordActivity.class,
                started(records, AddUpdatePatientSportRecordActivity.class));
        // The add screen must show the weight saved above before an activity type is chosen.
        await(() -> RecordsSession.shows(add, "66.0kg") ? Boolean.TRUE : null);
        View jog = await(() -> RecordsSession.find(add.getWindow().getDecorView(), "慢跑"));
        while (!jog.hasOnClickListeners()) jog = (View) jog.getParent();
        jog.performClick();
        add.main_right_layout.performClick();
        assertTrue(await(() -> add.isFinishing() ? Boolean.TRUE : null));

        PatientSportRecordActivity again = open(PatientSportRecordActivity.class, intent(PatientSportRecordActivity.class, memberId));
        await(() -> RecordsSession.shows(again, "慢跑") ? Boolean.TRUE : null);
        // 慢跑 (MET 7.0) for the hour the screen proposes at 66.0 kg: 7.0 × 66.0 × 1.
        assertTrue(RecordsSession.shows(again, "消耗：462kcal"));
        // The day heading must be today's, and the day's total must equal the single record's 462.
        assertTrue(RecordsSession.shows(again, "今日  消耗卡路里"));
        assertEquals("462", ((TextView) again.findViewById(R.id.sport_record_total_kcal_tv)).getText().toString());
    }

    /**
     * A check reminder opened by id "9301" must show that record's title, and the patient detail
     * must show the member's name.
     */
    @Test
    public void aCheckReminderAndThePatientDetailShowTheRecordsTheirIdsName() throws Exception {
        String memberId = RecordsSession.chooseMember();
        CheckRemindWriteActivity check = open(CheckRemindWriteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckRemindWriteActivity.class).putExtra("id", "9301"));
        TextView title = check.findViewById(R.id.check_add_details_name_txt);
        // The title is polled until it equals the expected text, since it arrives after the record
        // loads.
        await(() -> "生活质量随访问卷".equals(title.getText().toString()) ? Boolean.TRUE : null);

        PatientInfoDetailActivity patient = open(PatientInfoDetailActivity.class, intent(PatientInfoDetailActivity.class, memberId));
        TextView name = patient.findViewById(R.id.patient_name_tv);
        await(() -> "测试患者".equals(name.getText().toString()) ? Boolean.TRUE : null);
    }

    @Test
    public void noAllergyIsRecorded() throws Exception {
        // For a member with no allergies, the empty view shows at first. Recording "no allergy"
        // must change its text to "没有过敏史" and hide the button that recorded it.
        String memberId = RecordsSession.chooseMember();
        AllergyHistoryActivity allergies = open(AllergyHistoryActivity.class, intent(AllergyHistoryActivity.class, memberId));
        TextView empty = allergies.findViewById(R.id.allergy_history_empty_tv);
        assertEquals(View.VISIBLE, empty.getVisibility());

        allergies.findViewById(R.id.allergy_history_no_use_tv).performClick();

        assertEquals("没有过敏史", await(() -> empty.getText().toString().equals("没有过敏史") ? "没有过敏史" : null));
        assertEquals(View.GONE, allergies.findViewById(R.id.allergy_history_no_use_tv).getVisibility());
    }

    @Test
    public void recordsAreRefusedWithoutTheirRequiredValues() throws Exception {
        // Each screen is opened for member "1" and saved with a required value missing or invalid.
        // The test reads the latest toast and checks that the screen stays open.
        AddBloodSugarActivity sugar = open(AddBloodSugarActivity.class, intent(AddBloodSugarActivity.class, "1"));
        sugar.main_right_layout.performClick();
        assertEquals("血糖不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(sugar.isFinishing());

        UpdateBaseBodyInfoBloodPressureActivity pressure = open(UpdateBaseBodyInfoBloodPressureActivity.class,
                intent(UpdateBaseBodyInfoBloodPressureActivity.class, "1").putExtra("flag", "add"));
        ((TextView) pressure.findViewById(R.id.base_body_info_shou_ruo_tv)).setText("80");
        ((TextView) pressure.findViewById(R.id.base_body_info_shu_zhang_tv)).setText("120");
        pressure.main_right_layout.performClick();
        assertEquals("收缩压应大于舒张压", ShadowToast.getTextOfLatestToast());
        assertFalse(pressure.isFinishing());

        UpdateBaseBodyInfoItemActivity weight = open(UpdateBaseBodyInfoItemActivity.class,
                intent(UpdateBaseBodyInfoItemActivity.class, "1").putExtra("flag", "add").putExtra("itemId", "78")
                        .putExtra("title", "体重"));
        // An empty weight is refused with "体重不能为空"; this case does not check that the screen stays
        // open.
        weight.main_right_layout.performClick();
        assertEquals("体重不能为空", ShadowToast.getTextOfLatestToast());

        AddUpdateLifeRecordActivity life = open(AddUpdateLifeRecordActivity.class, intent(AddUpdateLifeRecordActivity.class, "1"));
        // Saving a life record before any type is chosen is refused with "请选择记录类型".
        life.main_right_layout.performClick();
        assertEquals("请选择记录类型", ShadowToast.getTextOfLatestToast());
        assertFalse(life.isFinishing());
    }

    @Test
    public void anExpiredMemberTokenIsRenewedAndTheRequestSentAgain() throws Exception {
        String memberId = RecordsSession.chooseMember();
        // Replacing the member token with "expired" makes the next member request fail
        // authorisation, so it has to be renewed.
        ZxxApplication.getInstance().getSpUtil().setTempToken("expired");

        AllergyHistoryActivity allergies = open(AllergyHistoryActivity.class, intent(AllergyHistoryActivity.class, memberId));
        allergies.findViewById(R.id.allergy_history_no_use_tv).performClick();

        TextView empty = allergies.findViewById(R.id.allergy_history_empty_tv);
        assertEquals("没有过敏史", await(() -> empty.getText().toString().equals("没有过敏史") ? "没有过敏史" : null));
        // The allergy change only succeeds after the token is renewed and the request sent again;
        // the stored token must no longer be "expired".
        assertNotEquals("expired", ZxxApplication.getInstance().getSpUtil().getTempToken());
    }

    /**
     * Finds a medicine by typing "硝苯" in search and takes the first hit. A save without usage is
     * refused, then usage, frequency, medication pattern and dose are filled in and saved. The
     * medicine must be listed as in use, not in history, and its instructions must open.
     */
    @Test
    public void medicineFoundBySearchIsSavedWithUsageAndFrequencyAndListedAsInUse() throws Exception {
        String memberId = RecordsSession.chooseMember();
        UseDrugRecordNewActivity records = open(UseDrugRecordNewActivity.class, intent(UseDrugRecordNewActivity.class, memberId));
        records.main_right_layout.performClick();
        AddUseDrugRecordActivity add = open(AddUseDrugRecordActivity.class, started(records, AddUseDrugRecordActivity.class));

        add.findViewById(R.id.add_modify_use_drug_medicine_name_layout).performClick();
        Intent searchIntent = started(add, AddSingleSearchUseDrugActivity.class);
        AddSingleSearchUseDrugActivity search = open(AddSingleSearchUseDrugActivity.class, searchIntent);
        ((TextView) search.findViewById(R.id.add_single_search_use_drug_edit)).setText("硝苯");
        RecyclerView found = search.findViewById(R.id.add_single_search_use_drug_recycler_view);
        await(() -> found.getChildCount() > 0 ? Boolean.TRUE : null);
        found.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // The search screen finishes with its result, which Robolectric does not deliver, so it is
        // passed to the add screen by hand.
        shadowOf(add).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        assertEquals("硝苯地平缓释片", ((TextView) add.findViewById(R.id.add_modify_use_drug_medicine_name_tv)).getText().toString());
        // Choosing the medicine also fills in its dose unit, "片".
        assertEquals("片", ((TextView) add.findViewById(R.id.add_modify_use_drug_dose_unit)).getText().toString());
        add.findViewById(R.id.add_use_drugs_save_btn).performClick();
        // Name and unit alone are not enough; the first missing choice reported is usage.
        assertEquals("请选择用法", ShadowToast.getTextOfLatestToast());

        // Runs ButterKnife's posted re-enable and any pending work, so the choice rows below
        // respond to clicks.
        RecordsSession.idle();
        add.findViewById(R.id.add_modify_use_drug_use_method_layout).performClick();
        // Each layout click opens a chooser, and RecordsSession.choose picks the option with the
        // given text.
        RecordsSession.choose("口服");
        add.findViewById(R.id.add_modify_use_drug_frequency_layout).performClick();
        RecordsSession.choose("每日一次");
        add.findViewById(R.id.add_modify_use_drug_medication_layout).performClick();
        RecordsSession.choose("规律");
        ((TextView) add.findViewById(R.id.add_modify_use_drug_dose_num_edt)).setText("1");
        add.findViewById(R.id.add_use_drugs_save_btn).performClick();
        assertTrue(await(() -> add.isFinishing() ? Boolean.TRUE : null));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        UseDrugRecordNewActivity again = open(UseDrugRecordNewActivity.class, intent(UseDrugRecordNewActivity.class, memberId));
        View now = null, history = null;
        for (androidx.fragment.app.Fragment tab : again.getSupportFragmentManager().getFragments()) {
            if (tab instanceof NowUseDrugFragment) now = tab.getView();
            if (tab instanceof HistoryUseDrugFragment) history = tab.getView();
        }
        // Copied into effectively final locals so the lambdas below can use the two fragment
        // views.
        View inUse = now, past = history;
        await(() -> RecordsSession.find(inUse, "硝苯地平缓释片"));
        // The history tab must show its empty view and must not contain the medicine just saved as
        // in use.
        await(() -> past.findViewById(R.id.empty).getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        assertNull(RecordsSession.find(past, "硝苯地平缓释片"));

        // The edit control in the in-use row opens the modify screen; its instructions entry leads
        // to the instruction list.
        inUse.findViewById(R.id.use_drug_now_record_edit_tv).performClick();
        ModifyUseDrugRecordActivity edit = open(ModifyUseDrugRecordActivity.class, started(again, ModifyUseDrugRecordActivity.class));
        await(() -> RecordsSession.shows(edit, "硝苯地平缓释片") ? Boolean.TRUE : null);
        edit.findViewById(R.id.drug_instructions_tv).performClick();
        DrugInstructionInfoActivity instructions = open(DrugInstructionInfoActivity.class, started(edit, DrugInstructionInfoActivity.class));
        RecyclerView rows = instructions.findViewById(R.id.drug_instruction_info_recyclerView);
        // Exactly two instruction rows are expected, and the first must be the indications with
        // its text, compared after trimming whitespace.
        await(() -> rows.getChildCount() == 2 ? Boolean.TRUE : null);
        assertEquals("适应症", ((TextView) rows.getChildAt(0).findViewById(R.id.item_drug_instruction_title_tv)).getText().toString());
        assertEquals("高血压、冠心病、慢性稳定型心绞痛。",
                ((TextView) rows.getChildAt(0).findViewById(R.id.item_drug_instruction_content_tv)).getText().toString().trim());
    }

    @Test
    public void meterReadingsAreRatedByTheirBands() throws Exception {
        // Sugar readings placed on each band edge. 4.3 is low, 4.4 and 7.0 are both normal so
        // normal includes both ends, 7.1 is already mildly high, and 10.1 and 15.1 open the
        // moderate and severe bands.
        String[][] sugars = {{"4.3", "低血糖"}, {"4.4", "血糖正常"}, {"7.0", "血糖正常"}, {"7.1", "血糖轻度偏高"},
                {"10.1", "血糖中度偏高"}, {"15.1", "血糖重度偏高"}};
        for (String[] sugar : sugars) {
            BloodSugarResultActivity page = open(BloodSugarResultActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BloodSugarResultActivity.class).putExtra("sugarValue", sugar[0]));
            // The reading itself is the failure message, so a wrong rating names the value that
            // produced it.
            assertEquals(sugar[0], sugar[1], ((TextView) page.findViewById(R.id.blood_sugar_status_tv)).getText().toString());
        }
        // Pressure pairs where either value can set the band. 145/85 is mild from the first value
        // alone and 120/95 from the second alone. 165/95 is moderate, and 120/112 is severe from
        // the second value alone.
        String[][] pressures = {{"85", "55", "低血压"}, {"120", "80", "血压正常"}, {"145", "85", "血压轻度偏高"},
                {"120", "95", "血压轻度偏高"}, {"165", "95", "血压中度偏高"}, {"120", "112", "血压重度偏高"}};
        for (String[] pressure : pressures) {
            BloodPressureResultActivity page = open(BloodPressureResultActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BloodPressureResultActivity.class)
                            .putExtra("heightBlood", pressure[0]).putExtra("lowBlood", pressure[1]));
            // Each page gets only the two pressure values; the failure message is the
            // "first/second" pair, for example "120/95".
            assertEquals(pressure[0] + "/" + pressure[1], pressure[2],
                    ((TextView) page.findViewById(R.id.blood_pressure_status_tv)).getText().toString());
        }
    }
}
