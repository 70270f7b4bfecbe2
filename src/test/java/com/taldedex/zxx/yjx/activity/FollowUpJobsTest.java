/*
 * Runs the records half's follow-up, questionnaire, check and assay, booking, community-activity,
 * mobile-clinic and nurse screens end to end under Robolectric. Most tests sign in first with
 * signInWithRecordsAccount and a phone number no other test here uses, build screens with
 * Robolectric.buildActivity, and wait for request replies with await. Every lambda passed to await
 * yields null until its condition holds and a non-null value once it does, and that value is what
 * await returns. A screen opened from another is built from the Intent that started returns, so it
 * gets the extras the app passes. The QuestionnairForm tests parse question JSON with Gson and
 * need no sign-in. writeReminder, firstRow and fillInTextItem wrap the reminder list, the history
 * tabs and the assay item dialogs.
 */
package com.taldedex.zxx.yjx.activity;

import static com.taldedex.zxx.yjx.activity.FollowUpJobs.await;
import static com.taldedex.zxx.yjx.activity.FollowUpJobs.installCamera;
import static com.taldedex.zxx.yjx.activity.FollowUpJobs.signInWithRecordsAccount;
import static com.taldedex.zxx.yjx.activity.FollowUpJobs.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.activity.QRActivitySignActivity;
import com.taldedex.zxx.activity.QrScanningActivityInfoActivity;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.yjx.adapter.LuAssayFpCheckItemListAdapter;
import com.taldedex.zxx.yjx.entity.AssayItemBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.entity.QuestionFormBean;
import com.taldedex.zxx.yjx.view.QuestionnairForm;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import cn.lemon.view.RefreshRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Follow-up, questionnaire and appointment jobs of the records half, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpJobsTest {

    @After
    public void leaveAFreshProcess() throws Exception {
        // Runs after every test, passed or failed, so the next test does not start from this one's
        // app state.
        FollowUpJobs.freshProcess();
    }

    @Test
    public void followUpReminderOpensItsQuestionnaireAndTheAnswersAreSaved() throws Exception {
        // Each test uses its own phone number, so records made by one test never share an account
        // with another test here.
        signInWithRecordsAccount("13800000201");
        SignFpRemindListActivity reminders = Robolectric.buildActivity(SignFpRemindListActivity.class).setup().get();
        RecyclerView list = ((RefreshRecyclerView) reminders.findViewById(R.id.sign_fp_remind_recycler_view)).getRecyclerView();
        // The reminder list fills from a request. The first row is taken only once the
        // RecyclerView has laid one out.
        View row = await(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        assertEquals("生活质量随访问卷", ((TextView) row.findViewById(R.id.item_fp_remind_title_tv)).getText().toString());
        row.findViewById(R.id.item_fp_remind_write_Layout).performClick();
        // The row's write area starts QuestionnaireWriteActivity. The returned Intent carries the
        // reminder's extras into the form built next.
        Intent write = started(reminders, QuestionnaireWriteActivity.class);

        QuestionnaireWriteActivity form = Robolectric.buildActivity(QuestionnaireWriteActivity.class, write).setup().get();
        View save = form.findViewById(R.id.questionnair_save_btn);
        // The form builds its questions after a request and gives each option's RadioButton the
        // option id as its view id. So view 9322 exists only once the form is built. findViewById
        // returns the first text field under the questionnaire layout, which gets 30.0.
        await(() -> form.findViewById(9322));
        ((RadioButton) form.findViewById(9322)).performClick();
        ((EditText) form.findViewById(R.id.questionnair_linearlayout).findViewById(R.id.questionnaire_text_edt)).setText("30.0");
        save.performClick();
        await(() -> form.isFinishing() ? Boolean.TRUE : null);
        // The form finishes with RESULT_OK only after its save reply has arrived.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // The member id is the temp user id stored at sign-in. That is the same member the
        // questionnaire was saved for.
        QuestionRecordListActivity records = Robolectric.buildActivity(QuestionRecordListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionRecordListActivity.class)
                        .putExtra("memberId", ZxxApplication.getInstance().getSpUtil().getTempUserId())).setup().get();
        RecyclerView answered = ((RefreshRecyclerView) records.findViewById(R.id.default_recycleView)).getRecyclerView();
        View record = await(() -> answered.getChildCount() > 0 ? answered.getChildAt(0) : null);
        assertEquals("生活质量随访问卷", ((TextView) record.findViewById(R.id.item_fp_history_record_title_tv)).getText().toString());
        // The answered record is dated today in yyyy/MM/dd form.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()),
                ((TextView) record.findViewById(R.id.item_fp_history_record_date_tv)).getText().toString());
    }

    @Test
    public void bookingIsListedAndCheckedInFromItsDetail() throws Exception {
        signInWithRecordsAccount("13800000202");
        BespeakActivity bookings = Robolectric.buildActivity(BespeakActivity.class).setup().get();
        // The recycler view is looked up and null-checked inside the lambda on every poll. An
        // early poll therefore yields null instead of throwing.
        View row = await(() -> {
            RefreshRecyclerView view = bookings.findViewById(R.id.my_bespeak_recycler_view);
            RecyclerView list = view == null ? null : view.getRecyclerView();
            return list != null && list.getChildCount() > 0 ? list.getChildAt(0) : null;
        });
        assertEquals("专科门诊", ((TextView) row.findViewById(R.id.my_bespeak_type)).getText().toString());
        row.performClick();
        Intent open = started(bookings, MyBespeakDetailActivity.class);

        MyBespeakDetailActivity detail = Robolectric.buildActivity(MyBespeakDetailActivity.class, open).setup().get();
        // The detail shows the booking's visit time to the minute, exactly as this text.
        assertEquals("2026-01-20 09:30", ((TextView) detail.findViewById(R.id.visit_time)).getText().toString());
        TextView checkIn = detail.findViewById(R.id.sign_bespeak_button);
        assertEquals("未签到", checkIn.getText().toString());
        // Checking in asks for confirmation first. The button text turns to 已签到 only after the
        // check-in reply, so it is polled.
        checkIn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_double_select_confirm).performClick();
        await(() -> "已签到".equals(checkIn.getText().toString()) ? Boolean.TRUE : null);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followUpCheckIsWrittenWithADateAndADescription() throws Exception {
        signInWithRecordsAccount("13800000203");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FpCheckWriteActivity.class)
                .putExtra("fpId", "9601").putExtra("groupId", "9401").putExtra("fpName", "足部检查");
        FpCheckWriteActivity check = Robolectric.buildActivity(FpCheckWriteActivity.class, open).setup().get();
        View done = check.findViewById(R.id.main_right_layout);
        // With nothing filled in, the check date is the first thing asked for.
        done.performClick();
        assertEquals("请选择检查时间", ShadowToast.getTextOfLatestToast());

        check.findViewById(R.id.check_double_eight_select_date_layout).performClick();
        // Confirms the date dialog without moving its wheels, accepting the date it opened with.
        ShadowDialog.getLatestDialog().findViewById(R.id.date_select_dialog_ok).performClick();
        done.performClick();
        // A date alone is not enough: the check also needs a photo or a description.
        assertEquals("请添加检查图片或输入描述", ShadowToast.getTextOfLatestToast());

        ((EditText) check.findViewById(R.id.check_add_edt)).setText("足背动脉搏动正常");
        // A description with no photo is enough to save. The screen then finishes with RESULT_OK
        // and the 保存成功 toast.
        done.performClick();
        await(() -> check.isFinishing() ? Boolean.TRUE : null);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentOnAnAttendedActivityIsListedWithItsComments() throws Exception {
        signInWithRecordsAccount("13800000204");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityRecordInfoActivity.class).putExtra("id", "9901");
        ActivityRecordInfoActivity activity = Robolectric.buildActivity(ActivityRecordInfoActivity.class, open).setup().get();
        TextView evaluate = activity.findViewById(R.id.up_info);
        // The button reads 评价 only after the activity's detail reply has arrived. The tap waits
        // for that text.
        await(() -> "评价".equals(evaluate.getText().toString()) ? Boolean.TRUE : null);
        evaluate.performClick();
        Intent comment = started(activity, AddCommentActivity.class);

        AddCommentActivity write = Robolectric.buildActivity(AddCommentActivity.class, comment).setup().get();
        ((EditText) write.findViewById(R.id.remark_tv)).setText("路线很好下次还来");
        // Saving the comment finishes the write screen with RESULT_OK once the reply arrives.
        write.findViewById(R.id.main_right_layout).performClick();
        await(() -> write.isFinishing() ? Boolean.TRUE : null);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());

        activity.findViewById(R.id.more_comments_tv).performClick();
        ActivityCommentListActivity comments = Robolectric.buildActivity(ActivityCommentListActivity.class,
                started(activity, ActivityCommentListActivity.class)).setup().get();
        RecyclerView list = ((RefreshRecyclerView) comments.findViewById(R.id.default_recycleView)).getRecyclerView();
        // The comment just written must be the first row of the comment list.
        View row = await(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        assertEquals("路线很好下次还来", ((TextView) row.findViewById(R.id.first_comment_tv)).getText().toString());
    }

    @Test
    public void moreCommentsTappedBeforeTheActivityDetailsArriveOpensTheComments() throws Exception {
        signInWithRecordsAccount("13800000212");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityRecordInfoActivity.class).putExtra("id", "9901");
        ActivityRecordInfoActivity activity = Robolectric.buildActivity(ActivityRecordInfoActivity.class, open).setup().get();
        // Tapped right after setup, before the detail reply can arrive. started must still find
        // the comment list's Intent.
        activity.findViewById(R.id.more_comments_tv).performClick();
        started(activity, ActivityCommentListActivity.class);
    }

    @Test
    public void commentPhotoTakenWithTheCameraIsUploadedAndListedWithTheComment() throws Exception {
        signInWithRecordsAccount("13800000210");
        // Installed before the photo cell is tapped, so the camera choice can start a capture.
        installCamera();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityRecordInfoActivity.class).putExtra("id", "9901");
        ActivityRecordInfoActivity activity = Robolectric.buildActivity(ActivityRecordInfoActivity.class, open).setup().get();
        TextView evaluate = activity.findViewById(R.id.up_info);
        await(() -> "评价".equals(evaluate.getText().toString()) ? Boolean.TRUE : null);
        evaluate.performClick();
        AddCommentActivity write = Robolectric.buildActivity(AddCommentActivity.class,
                started(activity, AddCommentActivity.class)).setup().get();

        GridView photos = write.findViewById(R.id.add_gridview);
        // Item 0 of the photo choice dialog is the camera. Its capture Intent is taken from the
        // started-for-result queue to get the EXTRA_OUTPUT address.
        photos.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent capture = shadowOf(write).getNextStartedActivityForResult().intent;
        // The camera writes its shot where the app's FileProvider address points (external_files: the external files dir).
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.taldedex.zxx.provider", output.getAuthority());
        // Strips the /external_files/ root from the provider path and resolves the rest under
        // getExternalFilesDir(null). For example, /external_files/Pictures/x.jpg becomes
        // Pictures/x.jpg in that directory.
        File file = new File(write.getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", ""));
        try (OutputStream shot = new FileOutputStream(file)) {
            // Writes a 40×40 ARGB_8888 bitmap as a JPEG at quality 90, a real image file at the
            // address the capture asked for.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, shot);
        }
        // The capture returns RESULT_OK with no data Intent, so the form must take the photo from
        // the output address it chose. One photo plus the add cell gives 2.
        shadowOf(write).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(2, photos.getAdapter().getCount());
        ((EditText) write.findViewById(R.id.remark_tv)).setText("合影留念");
        write.findViewById(R.id.main_right_layout).performClick();
        await(() -> write.isFinishing() ? Boolean.TRUE : null);

        activity.findViewById(R.id.more_comments_tv).performClick();
        ActivityCommentListActivity comments = Robolectric.buildActivity(ActivityCommentListActivity.class,
                started(activity, ActivityCommentListActivity.class)).setup().get();
        RecyclerView list = ((RefreshRecyclerView) comments.findViewById(R.id.default_recycleView)).getRecyclerView();
        View row = await(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
        GridView shown = row.findViewById(R.id.pics_grid);
        // The listed comment carries exactly one photo: the one taken above.
        assertEquals(1, shown.getAdapter().getCount());
        String address = ((FishBonePhotoBean) shown.getAdapter().getItem(0)).getAttachmentPath();
        // The address must point at the file server's comment folder, not at the local file
        // written above.
        assertTrue(address, address.startsWith("https://files.example/activity/comment/"));
        // withAppImageStyle turns the stored address into the one that is fetched. A 200 reply
        // with a non-empty body shows the upload was stored.
        HttpURLConnection stored = (HttpURLConnection) new URL(ServerUrls.withAppImageStyle(address)).openConnection();
        assertEquals(200, stored.getResponseCode());
        assertTrue(stored.getInputStream().readAllBytes().length > 0);
    }

    @Test
    public void questionnaireFilledInIsAddedToTheQuestionnaireRecords() throws Exception {
        signInWithRecordsAccount("13800000205");
        String memberId = ZxxApplication.getInstance().getSpUtil().getTempUserId();
        QuestionRecordListActivity records = Robolectric.buildActivity(QuestionRecordListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionRecordListActivity.class).putExtra("memberId", memberId))
                .setup().get();
        RecyclerView list = ((RefreshRecyclerView) records.findViewById(R.id.default_recycleView)).getRecyclerView();
        ImageView empty = records.findViewById(R.id.empty);
        // before is the row count shown once the first page has answered. Only its change is
        // checked later, so records the member already has do not matter.
        int before = await(() -> empty.getVisibility() != View.GONE ? list.getChildCount() : null); // the first page's reply shows the empty image (no records) or makes it invisible
        records.findViewById(R.id.main_right_layout).performClick();
        // The title action must start the questionnaire picker. The test then builds the write
        // form directly with fpId 9201 instead of picking in it.
        started(records, SelectQuestionFpActivity.class);

        Intent picked = new Intent(RuntimeEnvironment.getApplication(), FpQuestionnaireWriteActivity.class).putExtra("fpId", "9201");
        FpQuestionnaireWriteActivity form = Robolectric.buildActivity(FpQuestionnaireWriteActivity.class, picked).setup().get();
        View save = form.findViewById(R.id.questionnair_save_btn);
        // Option 9221's RadioButton exists only once the form has built its questions from the
        // reply.
        await(() -> form.findViewById(9221));
        ((RadioButton) form.findViewById(9221)).performClick();
        save.performClick();
        await(() -> form.isFinishing() ? Boolean.TRUE : null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // No result is handed back to the list here, yet it must grow by exactly one row after the
        // save.
        await(() -> list.getChildCount() == before + 1 ? Boolean.TRUE : null);
        assertTrue(RecordsSession.shows(records, "生活质量问卷"));

        // The first row opens the answer's detail. Its fill time reads 用户填写时间: followed by today
        // in yyyy年MM月dd日, and option 9221 shows as checked.
        list.getChildAt(0).performClick();
        QuestionnaireDetailLookActivity detail = Robolectric.buildActivity(QuestionnaireDetailLookActivity.class,
                started(records, QuestionnaireDetailLookActivity.class)).setup().get();
        TextView filled = detail.findViewById(R.id.questionnaire_detail_look_time);
        await(() -> filled.length() > 0 ? Boolean.TRUE : null);
        assertEquals("用户填写时间: " + new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), filled.getText().toString());
        assertTrue(((RadioButton) detail.findViewById(9221)).isChecked());
    }

    @Test
    public void followUpCheckReminderWrittenIsListedUnderChecksWithItsTitleAndTimeAndOpensItsDetail() throws Exception {
        signInWithRecordsAccount("13800000311");
        CheckRemindWriteActivity check = writeReminder("眼底检查", CheckRemindWriteActivity.class);
        TextView name = check.findViewById(R.id.check_add_details_name_txt);
        // The check name is loaded by request. Picking a date before it shows would race that
        // reply.
        await(() -> "眼底检查".equals(name.getText().toString()) ? Boolean.TRUE : null);
        check.findViewById(R.id.check_double_eight_select_date_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.date_select_dialog_ok).performClick();
        ((EditText) check.findViewById(R.id.check_add_edt)).setText("眼底未见出血");
        check.findViewById(R.id.main_right_layout).performClick();
        await(() -> check.isFinishing() ? Boolean.TRUE : null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        String memberId = ZxxApplication.getInstance().getSpUtil().getTempUserId();
        CheckAssayHistoryRecordActivity history = Robolectric.buildActivity(CheckAssayHistoryRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckAssayHistoryRecordActivity.class).putExtra("memberId", memberId)).setup().get();
        // CheckListFragment is the history's first tab, shown without selecting a tab.
        View checked = firstRow(history, com.taldedex.zxx.yjx.fragment.CheckListFragment.class);
        assertEquals("眼底检查", ((TextView) checked.findViewById(R.id.check_assary_list_name_tv)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) checked.findViewById(R.id.check_assary_list_date_tv)).getText().toString().trim());
        // Only a date is chosen on the form, and the row's time reads 00:00.
        assertEquals("00:00", ((TextView) checked.findViewById(R.id.check_assary_list_time_tv)).getText().toString());
        checked.performClick();
        CheckMergeDetailActivity detail = Robolectric.buildActivity(CheckMergeDetailActivity.class,
                started(history, CheckMergeDetailActivity.class)).setup().get();
        // The merged detail loads by request, so the description is polled before the name is
        // checked.
        await(() -> RecordsSession.shows(detail, "眼底未见出血") ? Boolean.TRUE : null);
        assertTrue(RecordsSession.shows(detail, "眼底检查"));
    }

    @Test
    public void joiningACurrentActivityAsksForAPhoneAndAtMostTenCompanions() throws Exception {
        signInWithRecordsAccount("13800000206");
        ActivityRecordActivity activities = Robolectric.buildActivity(ActivityRecordActivity.class).setup().get();
        View row = await(() -> {
            RefreshRecyclerView view = activities.findViewById(R.id.assary_recycler_view);
            RecyclerView list = view == null ? null : view.getRecyclerView();
            return list != null && list.getChildCount() > 0 ? list.getChildAt(0) : null;
        });
        assertEquals("血糖知识讲座", ((TextView) row.findViewById(R.id.item_live_bbs_title_tv)).getText().toString());
        row.performClick();
        ActivityRecordInfoActivity detail = Robolectric.buildActivity(ActivityRecordInfoActivity.class,
                started(activities, ActivityRecordInfoActivity.class)).setup().get();
        TextView join = detail.findViewById(R.id.activity_record_info_join_tv);
        // The button reads 立即报名 only once the detail reply has arrived.
        await(() -> "立即报名".equals(join.getText().toString()) ? Boolean.TRUE : null);

        join.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again (in later tests too) once the looper has run
        Dialog form = ShadowDialog.getLatestDialog();
        EditText companions = form.findViewById(R.id.accompanyEditText);
        // Confirming the empty join form asks for the phone number first.
        form.findViewById(R.id.confirmButton).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.phoneEditText)).setText("13800000206");
        // 11 companions is one over the limit of 10 and is refused; 2 is accepted.
        companions.setText("11");
        form.findViewById(R.id.confirmButton).performClick();
        assertEquals("陪同人数最多10人", ShadowToast.getTextOfLatestToast());
        companions.setText("2");
        form.findViewById(R.id.confirmButton).performClick();
        // A valid form closes the dialog at once. The button's 已报名 text follows the join reply.
        assertFalse(form.isShowing());
        await(() -> "已报名".equals(join.getText().toString()) ? Boolean.TRUE : null);
        assertEquals("社区活动室", ((TextView) detail.findViewById(R.id.activity_info_place_tv)).getText().toString());

        // A new list screen is built so the tabs load fresh after joining. Moving the pager to
        // item 2 is needed for all three tabs to report rows in the wait below.
        ActivityRecordActivity again = Robolectric.buildActivity(ActivityRecordActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(2);
        Map<String, String> firstRows = await(() -> {
            Map<String, String> rows = new java.util.TreeMap<>();
            // Keys each tab by its query argument, with its row count and first title as the
            // value. TreeMap sorts the keys, so toString gives a fixed order: current, history,
            // my.
            for (androidx.fragment.app.Fragment tab : again.getSupportFragmentManager().getFragments()) {
                RecyclerView list = tab.getView() == null ? null : ((RefreshRecyclerView) tab.getView().findViewById(R.id.assary_recycler_view)).getRecyclerView();
                if (list != null && list.getChildCount() > 0) {
                    rows.put(tab.getArguments().getString("query"), list.getChildCount() + " " + ((TextView) list.getChildAt(0).findViewById(R.id.item_live_bbs_title_tv)).getText());
                }
            }
            // Yields null until all three tabs have at least one row.
            return rows.size() == 3 ? rows : null;
        });
        // The joined lecture now appears under my as well as current, while history lists a
        // different activity.
        assertEquals("{current=1 血糖知识讲座, history=1 糖友健步走, my=1 血糖知识讲座}", firstRows.toString());
    }

    @Test
    public void scannedSignInCodeOpensItsActivityToSignIn() throws Exception {
        signInWithRecordsAccount("13800000211");
        // Camera permission is granted before the scanner screen starts, so its capture fragment
        // is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityRecordActivity activities = Robolectric.buildActivity(ActivityRecordActivity.class).setup().get();
        activities.findViewById(R.id.main_right_layout).performClick();
        QRActivitySignActivity scanner = Robolectric.buildActivity(QRActivitySignActivity.class,
                started(activities, QRActivitySignActivity.class)).setup().get();
        CaptureFragment camera = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.qr_scanning_content_layout);
        // Feeds decoded text straight to the capture fragment's handleDecode. The JSON names the
        // activity with id 9902, whose info screen the scanner must start.
        camera.handleDecode("{\"app\":\"taldedex\",\"type\":\"activity\",\"id\":\"9902\"}", null);
        QrScanningActivityInfoActivity info = Robolectric.buildActivity(QrScanningActivityInfoActivity.class,
                started(scanner, QrScanningActivityInfoActivity.class)).setup().get();
        TextView title = info.findViewById(R.id.qr_scanning_activity_title_tv);
        await(() -> "血糖知识讲座".equals(title.getText().toString()) ? Boolean.TRUE : null);
        info.findViewById(R.id.qr_scanning_activity_sign_btn).performClick();
        // The sign-in toast appears only after the reply, so the latest toast text is polled.
        await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null);
    }

    /**
     * Parses a JSON array into a list of QuestionFormBean. Gson's fromJson reads leniently, which
     * accepts the single-quoted, unquoted-key JSON used by these tests.
     */
    private static List<QuestionFormBean> questions(String json) {
        return new Gson().fromJson(json, new TypeToken<List<QuestionFormBean>>() { }.getType());
    }

    /** A questionnaire form of the given questions, on a plain screen of its own. */
    private static QuestionnairForm questionnaireForm(String json) {
        // The bare activity only gives the form a Context. The form's view is not attached to any
        // window here.
        return new QuestionnairForm(Robolectric.buildActivity(Activity.class).setup().get(), questions(json));
    }

    @Test
    public void questionnaireFormReportsUnansweredRequiredQuestionsAndSendsWholeNumbersWithoutDecimals() {
        QuestionnairForm form = questionnaireForm("[{id:'9411',title:'睡眠',type:'1',isRequired:'1',"
                + "options:[{id:9421,content:'好'},{id:9422,content:'差'}]},{id:'9412',title:'步行分钟',type:'4',isRequired:'0'},"
                + "{id:'9413',title:'体温',type:'4',isRequired:'0'}]");
        ViewGroup view = (ViewGroup) form.getView();
        // Only 9411 has isRequired '1', and it is unanswered, so it alone is missing. The two
        // type-4 questions are optional.
        assertEquals(Collections.singletonList("9411"), form.getMissingRequiredIds());

        ((RadioButton) view.findViewById(9422)).performClick();
        ((EditText) view.getChildAt(1).findViewById(R.id.questionnaire_text_edt)).setText("30.0");
        ((EditText) view.getChildAt(2).findViewById(R.id.questionnaire_text_edt)).setText("36.5");
        // Children of the form view follow question order: child 1 is 步行分钟 and child 2 is 体温.
        // Option 9422's RadioButton has 9422 as its view id.
        assertEquals(Collections.emptyList(), form.getMissingRequiredIds());
        Map<String, String> answers = form.getValue();
        // A choice question's answer is the chosen option's id.
        assertEquals("9422", answers.get("9411"));
        // 30.0 is sent as 30, while 36.5 keeps its decimal: only a whole number loses its .0.
        assertEquals("30", answers.get("9412"));
        assertEquals("36.5", answers.get("9413"));
    }

    @Test
    public void questionnaireFormWithANoteIsCheckedAndAnswered() {
        QuestionnairForm form = questionnaireForm("[{id:'9431',title:'填写说明',type:'9'},{id:'9432',title:'睡眠',"
                + "type:'1',isRequired:'1',options:[{id:9441,content:'好'}]}]");
        // The note 9431 has type 9 and no isRequired. Only the required question 9432 is listed as
        // missing.
        assertEquals(Collections.singletonList("9432"), form.getMissingRequiredIds());
        ((RadioButton) form.getView().findViewById(9441)).performClick();
        // After option 9441 is tapped, 9432 is answered with that option id.
        assertEquals("9441", form.getValue().get("9432"));
    }

    @Test
    public void questionnaireWeighingWithoutAStartQuestionWorksOutTheEnd() {
        QuestionnairForm form = questionnaireForm("[{id:'9501',title:'透析次数',type:'4',descn:'cycleNum'},"
                + "{id:'9502',title:'单次进液量',type:'4',descn:'perCycleVol'},{id:'9503',title:'超滤量',type:'4',descn:'ultraFiltrateVol'},"
                + "{id:'9504',title:'排',type:'4',descn:'end'}]");
        // The entries are typed out of order, ultrafiltration first, so the result must not depend
        // on fill order. No start question is present.
        ViewGroup view = (ViewGroup) form.getView();
        ((EditText) view.getChildAt(2).findViewById(R.id.questionnaire_text_edt)).setText("200");
        ((EditText) view.getChildAt(0).findViewById(R.id.questionnaire_text_edt)).setText("4");
        ((EditText) view.getChildAt(1).findViewById(R.id.questionnaire_text_edt)).setText("2000");
        // From 4 cycles, 2000 per cycle and 200 ultrafiltration, the end question must read 8.20,
        // with two decimals.
        assertEquals("8.20", form.getValue().get("9504"));
    }

    @Test
    public void questionnaireNumberWithAMinimumIsTypedDigitByDigitAndOneBelowItIsRefusedOnSave() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionnairForm form = new QuestionnairForm(screen, questions("[{id:'9451',title:'体重',type:'4',isRequired:'1',"
                + "extend:'{\"minValue\":\"50\",\"maxValue\":\"200\"}'}]"));
        // The form view is set as the screen's content so its EditText can take focus and get
        // typed input.
        screen.setContentView(form.getView());
        EditText weight = screen.findViewById(R.id.questionnaire_text_edt);
        weight.requestFocus();
        // Appending 1, 2, 0 passes through 1 and 12, both below minValue 50, before reaching 120.
        // Those partial values must not be refused while typing.
        for (String digit : new String[] {"1", "2", "0"}) weight.append(digit);
        assertEquals(Collections.emptyList(), form.getMissingRequiredIds());
        assertEquals("120", form.getValue().get("9451"));

        weight.requestFocus();
        weight.setText("30");
        // 30 is below minValue 50, so the required question counts as missing when checked on
        // save.
        assertEquals(Collections.singletonList("9451"), form.getMissingRequiredIds());
    }

    @Test
    public void questionnaireImageAnsweredBeforeIsSentAgainOnSave() {
        QuestionnairForm form = questionnaireForm("[{id:'9461',title:'伤口照片',type:'8',isRequired:'1',"
                + "answer:'seed/wound.png'}]");
        // An image question that already has an answer counts as answered, and its stored path is
        // sent unchanged.
        assertEquals(Collections.emptyList(), form.getMissingRequiredIds());
        assertEquals("seed/wound.png", form.getValue().get("9461"));
    }

    @Test
    public void questionnaireRequiredImageHiddenBehindAnOptionDoesNotBlockSaving() {
        QuestionnairForm form = questionnaireForm("[{id:'9481',title:'是否有伤口',type:'1',options:[{id:9491,content:'有'},"
                + "{id:9492,content:'无'}]},{id:'9482',title:'伤口照片',type:'8',isRequired:'1',"
                + "extend:'{\"optionQuestionMapping\":{\"9491\":\"9482\"}}'}]");
        ((RadioButton) form.getView().findViewById(9492)).performClick();
        // optionQuestionMapping shows question 9482 only for option 9491 (有). With 9492 (无)
        // chosen, the required image stays hidden and does not block saving.
        assertEquals(Collections.emptyList(), form.getMissingRequiredIds());
    }

    @Test
    public void mobileClinicVisitIsListedAndShowsItsPrescriptionWithTheDaysItLasts() throws Exception {
        signInWithRecordsAccount("13800000207");
        // The visit list fills from a request. The row lookup is null-checked on every poll, as in
        // the booking test.
        MobileClinicHistoryActivity visits = Robolectric.buildActivity(MobileClinicHistoryActivity.class).setup().get();
        View row = await(() -> {
            RefreshRecyclerView view = visits.findViewById(R.id.mobile_clinic_history_recycler_view);
            RecyclerView list = view == null ? null : view.getRecyclerView();
            return list != null && list.getChildCount() > 0 ? list.getChildAt(0) : null;
        });
        assertEquals("市第一人民医院", ((TextView) row.findViewById(R.id.mobile_clinic_history_hospital_name)).getText().toString());
        row.performClick();

        MobileClinicHistoryDetailActivity visit = Robolectric.buildActivity(MobileClinicHistoryDetailActivity.class,
                started(visits, MobileClinicHistoryDetailActivity.class)).setup().get();
        // The diagnosis is shown after a 诊断： label with a full-width colon and a space.
        assertEquals("诊断： 2型糖尿病", ((TextView) visit.findViewById(R.id.mobile_clinic_detail_diagnosis_tv)).getText().toString());
        RecyclerView medicines = visit.findViewById(R.id.mobile_clinic_detail_western_recycler_view);
        // Medicine rows are bound only after the detail request answers, so the first row is
        // polled.
        View medicine = await(() -> medicines.getChildCount() > 0 ? medicines.getChildAt(0) : null);
        assertEquals("二甲双胍片", ((TextView) medicine.findViewById(R.id.item_western_medicine_name)).getText().toString());
        // two boxes of 20 tablets, one tablet twice a day
        assertEquals("用药天数：20.0天", ((TextView) medicine.findViewById(R.id.item_western_medicine_take_day)).getText().toString());
    }

    @Test
    public void primaryNurseProfileShowsWhatTheAccountHasAndNoneForTheRest() throws Exception {
        signInWithRecordsAccount("13800000208");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PrimaryNurseActivity.class).putExtra("accountId", "9851");
        PrimaryNurseActivity nurse = Robolectric.buildActivity(PrimaryNurseActivity.class, open).setup().get();
        TextView name = nurse.findViewById(R.id.name_tv);
        // The name is polled because the profile arrives by request. The other fields are read
        // once it shows.
        await(() -> "张护士".equals(name.getText().toString()) ? Boolean.TRUE : null);
        assertEquals("责任护士", ((TextView) nurse.findViewById(R.id.account_role_name_tv)).getText().toString());
        assertEquals("36人", ((TextView) nurse.findViewById(R.id.member_num_tv)).getText().toString());
        assertEquals("糖尿病护理", ((TextView) nurse.findViewById(R.id.skill_content_tv)).getText().toString());
        // A field the account has no value for reads 无.
        assertEquals("无", ((TextView) nurse.findViewById(R.id.education_tv)).getText().toString());
        assertEquals("无", ((TextView) nurse.findViewById(R.id.department_tv)).getText().toString());

        // The same Intent with an unknown account id. The name stays empty, so education_tv's 无 is
        // what is waited on instead.
        PrimaryNurseActivity unknown = Robolectric.buildActivity(PrimaryNurseActivity.class,
                new Intent(open).putExtra("accountId", "no-such-account")).setup().get();
        TextView none = unknown.findViewById(R.id.education_tv);
        await(() -> "无".equals(none.getText().toString()) ? Boolean.TRUE : null);
        assertEquals("", ((TextView) unknown.findViewById(R.id.name_tv)).getText().toString());
    }

    /** The write screen of the seed plan's urine assay (尿常规), as its reminder opens it. */
    private static FpAssayWriteActivity urineAssayWrite() {
        // fpId, groupId and fpName are the extras the reminder row passes for the plan's urine
        // assay.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FpAssayWriteActivity.class)
                .putExtra("fpId", "9602").putExtra("groupId", "9401").putExtra("fpName", "尿常规");
        return Robolectric.buildActivity(FpAssayWriteActivity.class, open).setup().get();
    }

    @Test
    public void followUpAssayItemsOfThePlanAreFilledInAndSavedWithADate() throws Exception {
        signInWithRecordsAccount("13800000209");
        FpAssayWriteActivity assay = urineAssayWrite();
        // Fills a text item before the date, so that the date is the only thing still missing when
        // completing.
        fillInTextItem(assay, "尿糖", "阴性");

        View complete = assay.findViewById(R.id.assay_double_eight_complete_btn);
        complete.performClick();
        // Completing without a test date is refused. After the date dialog is confirmed, the save
        // goes through and the screen finishes.
        assertEquals("请选择化验时间", ShadowToast.getTextOfLatestToast());
        assay.findViewById(R.id.assay_double_eight_select_date_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.date_select_dialog_ok).performClick();
        complete.performClick();
        await(() -> assay.isFinishing() ? Boolean.TRUE : null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numberItemTakesAValueTypedBeforeAUnitIsPickedAndAUnitWithoutUpperBound() throws Exception {
        signInWithRecordsAccount("13800000213");
        FpAssayWriteActivity assay = urineAssayWrite();
        RecyclerView items = ((RefreshRecyclerView) assay.findViewById(R.id.default_recycleView)).getRecyclerView();
        LuAssayFpCheckItemListAdapter adapter = (LuAssayFpCheckItemListAdapter) items.getAdapter();
        // Waits for the plan's own items, so the added item lands after them and not in a list
        // that is then replaced.
        await(() -> adapter.getDataList().isEmpty() ? null : Boolean.TRUE);
        // An extra number item (typeFlag N) with two units. μmol/L has reference bounds and a
        // maxValue. mg/dL has only refLowValue and no upper bound.
        AssayItemBean uric = new Gson().fromJson("{\"id\": \"9613\", \"name\": \"尿酸\", \"englishName\": \"UA\", \"typeFlag\": \"N\", \"itemUnits\": ["
                + "{\"unit\": \"μmol/L\", \"isSi\": false, \"refLowValue\": \"150\", \"refHighValue\": \"420\", \"maxValue\": \"2000\", \"pricision\": 0, \"factor\": 1},"
                + "{\"unit\": \"mg/dL\", \"isSi\": false, \"refLowValue\": \"2.5\", \"pricision\": 1, \"factor\": 0.0168}]}",
                AssayItemBean.class);
        adapter.addAll(Collections.singletonList(uric));
        // Scrolling to the last position and idling the looper lets the RecyclerView bind the new
        // row, which is then found by its name.
        items.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = await(() -> {
            for (int i = 0; i < items.getChildCount(); i++) {
                TextView title = items.getChildAt(i).findViewById(R.id.assay_double_eight_item_name);
                if (title != null && "尿酸".equals(title.getText().toString())) return items.getChildAt(i);
            }
            return null;
        });
        row.findViewById(R.id.assay_double_eight_modify).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        EditText value = number.findViewById(R.id.assay_number_dialog_edit);
        // 6.5 is typed while the first unit is current. Picking mg/dL, the second child of the
        // unit layout, then typing 6.8 must store 6.8 with that unit, with no upper bound refusing
        // it.
        value.setText("6.5");
        ((ViewGroup) number.findViewById(R.id.dialog_assay_item_unit_layout)).getChildAt(1).performClick();
        value.setText("6.8");
        number.findViewById(R.id.assay_number_dialog_confirm_tv).performClick();
        // Confirming writes the value and unit straight into the bean added above.
        assertEquals("6.8", uric.getAnswer());
        assertEquals("mg/dL", uric.getUnit());
    }

    @Test
    public void assayReminderIsFilledInSavedAndListedWithItsDetail() throws Exception {
        signInWithRecordsAccount("13800000321");
        // The reminder row titled 尿常规化验提醒 opens AssayRemindWriteActivity. The saved record keeps
        // that title in the history.
        AssayRemindWriteActivity assay = writeReminder("尿常规化验提醒", AssayRemindWriteActivity.class);
        fillInTextItem(assay, "尿蛋白", "阴性");
        assay.findViewById(R.id.assay_double_eight_select_date_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.date_select_dialog_ok).performClick();
        assay.findViewById(R.id.assay_double_eight_complete_btn).performClick();
        await(() -> assay.isFinishing() ? Boolean.TRUE : null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        Intent open = new Intent(RuntimeEnvironment.getApplication(), CheckAssayHistoryRecordActivity.class)
                .putExtra("memberId", ZxxApplication.getInstance().getSpUtil().getTempUserId());
        // Tab 1 holds the assay list. firstRow then waits for the AssayListFragment's first row.
        CheckAssayHistoryRecordActivity history = Robolectric.buildActivity(CheckAssayHistoryRecordActivity.class, open).setup().get();
        ((com.google.android.material.tabs.TabLayout) history.findViewById(R.id.check_assay_history_tab_layout)).getTabAt(1).select();
        View assayRow = firstRow(history, com.taldedex.zxx.yjx.fragment.AssayListFragment.class);
        assertEquals("尿常规化验提醒", ((TextView) assayRow.findViewById(R.id.check_assary_list_name_tv)).getText().toString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) assayRow.findViewById(R.id.check_assary_list_date_tv)).getText().toString().trim());
        assayRow.performClick();
        AssayMergeDetailActivity detail = Robolectric.buildActivity(AssayMergeDetailActivity.class,
                started(history, AssayMergeDetailActivity.class)).setup().get();
        // The merged detail must show both the item name and the value typed for it.
        await(() -> RecordsSession.shows(detail, "尿蛋白") && RecordsSession.shows(detail, "阴性") ? Boolean.TRUE : null);
    }

    @Test
    public void assayReminderWithPhotosFromTheAlbumAsksBeforeTheTitleBackLeaves() throws Exception {
        signInWithRecordsAccount("13800000323");
        // Seeds one device image with media id 31, and read permission is granted, for the album
        // route below.
        MediaJobsTest.deviceImages(new Object[]{31L, "/sdcard/DCIM/d.jpg", "Camera", 100L});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AssayRemindWriteActivity assay = writeReminder("尿常规化验提醒", AssayRemindWriteActivity.class);
        // The add-image button opens a choice dialog; item 1 is the album, and the picked photo
        // shows the head grid.
        assay.findViewById(R.id.assay_double_eight_add_img_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        MediaJobsTest.pickFirstPhotoInTheAlbum(assay);
        assertEquals(View.VISIBLE, assay.findViewById(R.id.assay_add_image_head_gridview).getVisibility());

        // With an album photo on the form, the title back action asks for confirmation instead of
        // finishing.
        assay.main_left_layout.performClick();
        assertFalse(assay.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("确认退出吗?", ((TextView) ask.findViewById(R.id.dialog_content_title)).getText().toString());
    }

    @Test
    public void assayWriteAndQuestionnaireDetailReachedAgainWithAnotherRecordShowThatRecord() throws Exception {
        signInWithRecordsAccount("13800000322");
        Intent eyeCheck = new Intent(RuntimeEnvironment.getApplication(), AssayRemindWriteActivity.class).putExtra("id", "9303");
        ActivityController<AssayRemindWriteActivity> assay = Robolectric.buildActivity(AssayRemindWriteActivity.class, eyeCheck).setup();
        // Record 9303 gets a failure reply, shown as this toast. newIntent with 9302 must then
        // load that record into the same screen.
        await(() -> "数据获取失败,请重试".equals(ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null);
        assay.newIntent(new Intent(eyeCheck).putExtra("id", "9302"));
        fillInTextItem(assay.get(), "尿蛋白", "阴性");
        // After newIntent the type name comes from record 9302.
        assertEquals("尿常规", ((TextView) assay.get().findViewById(R.id.assay_double_eight_select_type_name)).getText().toString());

        String memberId = ZxxApplication.getInstance().getSpUtil().getTempUserId();
        String[] answered = new String[2];
        for (int i = 0; i < 2; i++) {
            JSONObject[] reply = new JSONObject[1];
            // Saves two answers through ApiRequests for questionnaire 9201, question 9211: the
            // first with option 9221, the second with 9222. data.id in each reply is that answer's
            // result id.
            ApiRequests.saveQuestionnaireAnswers("100101300000003", memberId, "", "9201", new String[] {"9211"},
                    new String[] {i == 0 ? "9221" : "9222"}, "", r -> reply[0] = r, e -> { });
            answered[i] = await(() -> reply[0]).getJSONObject("data").getString("id");
        }
        Intent first = new Intent(RuntimeEnvironment.getApplication(), QuestionnaireDetailLookActivity.class).putExtra("resultId", answered[0]);
        ActivityController<QuestionnaireDetailLookActivity> detail = Robolectric.buildActivity(QuestionnaireDetailLookActivity.class, first).setup();
        // The first answer shows 9221 checked. After newIntent with the second result id, the same
        // activity must show 9222 checked instead.
        await(() -> detail.get().findViewById(9221) != null && ((RadioButton) detail.get().findViewById(9221)).isChecked() ? Boolean.TRUE : null);
        detail.newIntent(new Intent(first).putExtra("resultId", answered[1]));
        await(() -> ((RadioButton) detail.get().findViewById(9222)).isChecked() ? Boolean.TRUE : null);
    }

    /** The screen that 填写 on the reminder list's row titled title opens, once that row is listed. */
    private static <T extends Activity> T writeReminder(String title, Class<T> screen) throws Exception {
        // Rows load by request and are matched by title text, so their order in the list does not
        // matter.
        SignFpRemindListActivity reminders = Robolectric.buildActivity(SignFpRemindListActivity.class).setup().get();
        RecyclerView list = ((RefreshRecyclerView) reminders.findViewById(R.id.sign_fp_remind_recycler_view)).getRecyclerView();
        View row = await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView shown = list.getChildAt(i).findViewById(R.id.item_fp_remind_title_tv);
                if (title.equals(shown.getText().toString())) return list.getChildAt(i);
            }
            return null;
        });
        row.findViewById(R.id.item_fp_remind_write_Layout).performClick();
        // The write screen is built from the Intent the row's write area started, with the extras
        // that row passes.
        return Robolectric.buildActivity(screen, started(reminders, screen)).setup().get();
    }

    /** The first row the check/assay history lists in its tab of the given list fragment, once listed. */
    private static View firstRow(CheckAssayHistoryRecordActivity history, Class<?> tabType) throws Exception {
        return await(() -> {
            for (androidx.fragment.app.Fragment tab : history.getSupportFragmentManager().getFragments()) {
                // Fragments of other types are skipped. The first fragment of tabType decides the
                // result, which is null until its list has a row.
                if (!tabType.isInstance(tab)) continue;
                RecyclerView rows = ((RefreshRecyclerView) tab.getView().findViewById(R.id.assary_recycler_view)).getRecyclerView();
                return rows.getChildCount() > 0 ? rows.getChildAt(0) : null;
            }
            return null;
        });
    }

    /** Types value into the assay form's text item called name, once the form's items have loaded. */
    private static void fillInTextItem(Activity assay, String name, String value) throws Exception {
        RecyclerView items = ((RefreshRecyclerView) assay.findViewById(R.id.default_recycleView)).getRecyclerView();
        View row = await(() -> {
            for (int i = 0; i < items.getChildCount(); i++) {
                TextView title = items.getChildAt(i).findViewById(R.id.assay_double_eight_item_name);
                if (title != null && name.equals(title.getText().toString())) return items.getChildAt(i);
            }
            return null;
        });
        // modify opens the item's text dialog. The value typed there is confirmed with the
        // dialog's confirm view.
        row.findViewById(R.id.assay_double_eight_modify).performClick();
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.assay_text_dialog_edit)).setText(value);
        text.findViewById(R.id.assay_text_dialog_confirm_tv).performClick();
        // Waits until some row shows the value, so the form holds it before the caller saves.
        await(() -> {
            for (int i = 0; i < items.getChildCount(); i++) {
                TextView shown = items.getChildAt(i).findViewById(R.id.assay_double_eight_item_value);
                if (shown != null && value.equals(shown.getText().toString())) return Boolean.TRUE;
            }
            return null;
        });
    }
}
