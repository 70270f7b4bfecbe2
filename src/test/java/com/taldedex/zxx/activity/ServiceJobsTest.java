/*
 * Service jobs (conference evaluation, conference sign-up, evaluating a service, and the
 * self-diagnosis questionnaire) are run through their screens under Robolectric. Sign-in, waiting
 * and reading the next started intent come from the FollowUpJobs helpers. Each test signs in with
 * its own phone number, and freshProcess runs after every test. The tests follow the app's own
 * hand-offs: the intent that one screen starts is used to build the next screen. Results are
 * checked in the UI, in toasts and dialogs, or by querying the server again through ZxxRequests.
 */
package com.taldedex.zxx.activity;

import static com.taldedex.zxx.yjx.activity.FollowUpJobs.await;
import static com.taldedex.zxx.yjx.activity.FollowUpJobs.signInWithRecordsAccount;
import static com.taldedex.zxx.yjx.activity.FollowUpJobs.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.yjx.activity.EvaluationResultActivity;
import com.taldedex.zxx.yjx.activity.FollowUpJobs;

import cn.lemon.view.RefreshRecyclerView;

import org.json.JSONArray;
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

/** Conference, evaluation and self-diagnosis service jobs, through the app's screens, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @After
    public void leaveAFreshProcess() throws Exception {
        FollowUpJobs.freshProcess();
    }

    /** The seed's ended conference that the user took part in and has not yet evaluated. */
    private static final String ENDED_CONFERENCE = "9101";

    @Test
    public void evaluatingAnEndedConferenceSavesTheRatedQuestions() throws Exception {
        signInWithRecordsAccount("13800000101");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConferenceServiceDetailActivity.class)
                .putExtra("id", ENDED_CONFERENCE);
        ConferenceServiceDetailActivity detail = Robolectric.buildActivity(ConferenceServiceDetailActivity.class, open)
                .setup().get();
        // getStatus yields null until the detail reply has loaded, so the comment button is only
        // clicked on a filled-in screen.
        await(detail::getStatus);
        detail.findViewById(R.id.go_comment_tv).performClick();
        Intent evaluate = started(detail, EvaluateConferenceServiceActivity.class);

        EvaluateConferenceServiceActivity screen = Robolectric.buildActivity(EvaluateConferenceServiceActivity.class, evaluate)
                .setup().get();
        RecyclerView questions = screen.findViewById(R.id.question_rv);
        // First wait for the adapter to hold both questions, then for both rows to be laid out,
        // because getChildAt only returns laid-out children.
        await(() -> questions.getAdapter().getItemCount() == 2 ? Boolean.TRUE : null);
        await(() -> questions.getChildCount() == 2 ? Boolean.TRUE : null);
        ((RatingBar) questions.getChildAt(0).findViewById(R.id.show_rb)).setRating(5);
        ((RatingBar) questions.getChildAt(1).findViewById(R.id.show_rb)).setRating(3);
        ((EditText) screen.findViewById(R.id.evaluate_et)).setText("讲得很清楚");
        // main_right_layout is the submit control on this screen.
        screen.findViewById(R.id.main_right_layout).performClick();
        await(() -> screen.isFinishing() ? Boolean.TRUE : null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        JSONObject[] listed = new JSONObject[1];
        // The saved evaluation is read back from the server rather than from the UI.
        ZxxRequests.listEvaluations(ENDED_CONFERENCE, 1, 10, r -> listed[0] = r, e -> { });
        JSONArray evaluations = await(() -> listed[0]).getJSONObject("model").getJSONArray("result");
        assertEquals(1, evaluations.length());
        JSONObject mine = evaluations.getJSONObject(0);
        assertEquals("讲得很清楚", mine.getString("evaluate"));
        // evaluateItms arrives as JSON text inside the string field, so it is parsed a second
        // time.
        JSONArray rated = new JSONArray(mine.getString("evaluateItms"));
        assertEquals("会议内容", rated.getJSONObject(0).getString("title"));
        // Ratings come back as float text, so setRating(5) reads as "5.0" and setRating(3) as
        // "3.0".
        assertEquals("5.0", rated.getJSONObject(0).getString("rating"));
        assertEquals("3.0", rated.getJSONObject(1).getString("rating"));
        assertTrue(mine.has("qId"));
    }

    @Test
    public void conferenceLeftBeforeItsEvaluationsArriveClosesQuietly() throws Exception {
        signInWithRecordsAccount("13800000105");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ConferenceServiceDetailActivity.class)
                .putExtra("id", "9102"); // 慢病用药讲座, open for sign-up
        ActivityController<ConferenceServiceDetailActivity> screen = Robolectric.buildActivity(ConferenceServiceDetailActivity.class, open).setup();
        ConferenceServiceDetailActivity detail = screen.get();
        await(detail::getStatus);
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(3).select(); // 评价: its evaluations are asked for next
        // Posting to the main looper makes the back press and the teardown run as queued work,
        // ahead of the pending reply.
        new Handler(Looper.getMainLooper()).post(() -> { // and the user goes back before they arrive
            detail.onBackPressed();
            screen.pause().stop().destroy();
        });
        FollowUpJobs.letRepliesInFlightArrive();
        // The test only passes if the late reply arrives at a destroyed screen without throwing.
        assertTrue(detail.isDestroyed());
    }

    @Test
    public void serviceEvaluationNeedsATextAndOpensTheEvaluationResults() throws Exception {
        signInWithRecordsAccount("13800000102");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddEvaluationActivity.class).putExtra("id", "9801");
        AddEvaluationActivity evaluation = Robolectric.buildActivity(AddEvaluationActivity.class, open).setup().get();
        View submit = evaluation.findViewById(R.id.main_right_layout);
        // Submitting with no text must be refused with a toast before any request is made.
        submit.performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());

        View attitude = evaluation.findViewById(R.id.show_rb3);
        // The width is zero until layout has run, and a touch at x = 0 would hit the bar's edge.
        await(() -> attitude.getWidth() > 0 ? Boolean.TRUE : null);
        // The touch lands at half the bar's width, a middle rating, and the label beside the bar
        // is checked for the matching text.
        float third = attitude.getWidth() * 0.5f;
        attitude.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, third, 5, 0));
        assertEquals("一般", ((TextView) evaluation.findViewById(R.id.show_rb3_tv)).getText().toString());
        ((EditText) evaluation.findViewById(R.id.replay_et)).setText("医生很耐心");
        submit.performClick();
        await(() -> evaluation.isFinishing() ? Boolean.TRUE : null);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Intent results = started(evaluation, EvaluationResultActivity.class);
        EvaluationResultActivity listed = Robolectric.buildActivity(EvaluationResultActivity.class, results).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = listed.findViewById(R.id.activity_evaluation_result_recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1 ? Boolean.TRUE : null);
    }

    @Test
    public void selfDiagnosisAnswersEachQuestionOfTheChosenSymptomThenOpensTheResult() throws Exception {
        signInWithRecordsAccount("13800000103");
        SelfDiagnosisContactActivity symptoms = Robolectric.buildActivity(SelfDiagnosisContactActivity.class).setup().get();
        ListView list = symptoms.findViewById(R.id.school_friend_member);
        // The row view is built straight from the adapter with getView, so the list does not need
        // to have laid out its children.
        View row = await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                ? list.getAdapter().getView(0, null, list) : null);
        assertEquals("头痛", ((TextView) row.findViewById(R.id.contact_title)).getText().toString());
        row.findViewById(R.id.contact_content).performClick();
        Intent questions = started(symptoms, SelfDiagnosisQuestionnaireActivity.class);

        SelfDiagnosisQuestionnaireActivity diagnosis = Robolectric.buildActivity(SelfDiagnosisQuestionnaireActivity.class, questions)
                .setup().get();
        TextView next = diagnosis.findViewById(R.id.self_diagnosis_btn_next);
        TextView progress = diagnosis.findViewById(R.id.self_diagnosis_tv_sum_tv);
        await(() -> "1/2".equals(progress.getText().toString()) ? Boolean.TRUE : null);
        // Pressing next with no answer chosen must show the empty-choice toast and keep the
        // progress at 1/2.
        next.performClick();
        assertEquals("选择不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click once the looper has run

        ((RadioButton) diagnosis.findViewById(9722)).performClick();
        // Choosing an answer moves the questionnaire on, so the progress reads 2/2, and on the
        // last question the next button shows the finish text.
        await(() -> "2/2".equals(progress.getText().toString()) ? Boolean.TRUE : null);
        assertEquals("完成", next.getText().toString());
        ((RadioButton) diagnosis.findViewById(9731)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        // peekNextStartedActivity is null until the result screen has been started.
        await(() -> shadowOf(diagnosis).peekNextStartedActivity());
        SelfDiagnosisResultActivity result = Robolectric.buildActivity(SelfDiagnosisResultActivity.class, started(diagnosis, SelfDiagnosisResultActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = result.findViewById(R.id.diagnosis_result_recyclerView);
        StringBuilder shown = new StringBuilder();
        // Each row is created and bound by hand through the adapter, so its text can be read
        // without a layout pass; row 0 uses one title view id and every later row uses the second.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(i));
            rows.getAdapter().bindViewHolder(holder, i);
            View title = holder.itemView.findViewById(i == 0 ? R.id.item_self_diagnosis_result_title_tv : R.id.item_self_diagnosis_result_title_tv2);
            shown.append(((TextView) title).getText()).append(' ');
        }
        // Every title is followed by one space, which leaves a trailing space after the last
        // diagnosis.
        assertEquals("西医诊断结果 上呼吸道感染 偏头痛 ", shown.toString());
    }

    @Test
    public void conferenceOpenForSignUpIsFoundInTheListAndSignedUpFor() throws Exception {
        signInWithRecordsAccount("13800000104");
        ConferenceServiceActivity conferences = Robolectric.buildActivity(ConferenceServiceActivity.class).setup().get();
        // Only laid-out rows are searched, so the block returns null and is polled again until the
        // matching title appears.
        View row = await(() -> {
            RecyclerView list = ((RefreshRecyclerView) conferences.findViewById(R.id.recycler_view)).getRecyclerView();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.title_tv);
                if (title != null && "慢病用药讲座".equals(title.getText().toString())) return list.getChildAt(i);
            }
            return null;
        });
        row.performClick();
        ConferenceServiceDetailActivity detail = Robolectric.buildActivity(ConferenceServiceDetailActivity.class,
                started(conferences, ConferenceServiceDetailActivity.class)).setup().get();
        await(detail::getStatus);
        detail.findViewById(R.id.sign_up_tv).performClick();
        // The wait lasts until a dialog exists and has its content view, whose text confirms the
        // sign-up.
        TextView message = await(() -> ShadowDialog.getLatestDialog() == null ? null
                : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_title));
        assertEquals("您已经报名成功，请等待审核通过", message.getText().toString());
    }
}
