/*
 * Drives the past-medical-history (fishbone) screens under Robolectric, from a fresh SMS sign-in
 * through to saved records, the form's pickers and its validation messages. Each test first calls
 * chooseMember, which starts ApiStub, signs up a new phone number, binds the seed patient and
 * stores that member's temporary token and id in SharedPreferenceUtil. Screens are started through
 * open, which goes through RecordsSession and then lets the main looper and real time advance in
 * short steps so first requests can answer. A picker is opened as its own activity, and its result
 * code and Intent are handed back to the calling screen by hand with receiveResult. The @After
 * hook closes every screen RecordsSession opened.
 */
package com.taldedex.zxx.yjx.activity;

import static com.taldedex.zxx.yjx.activity.FollowUpJobs.await;
import static com.taldedex.zxx.yjx.activity.FollowUpJobs.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.AddFishboneDiagramOldActivity;
import com.taldedex.zxx.activity.LoginActivity;
import com.taldedex.zxx.activity.SelectDiseaseActivity;
import com.taldedex.zxx.activity.SelectTreatActivity;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.view.timechoose.view.DataChooseView;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.entity.TreatMethodBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apistub.ApiStub;

/** The disease fishbone diagram (既往病史): adding a record, the pickers, and the form's rules. */
@RunWith(RobolectricTestRunner.class)
public class FishboneDiagramTest {

    /**
     * Closes the screens the test opened, so that none of them takes a later test's events, and
     * runs what the last click left queued: ButterKnife re-enables its clicks (a static flag) in a
     * posted runnable, and a dropped one would leave every later test's clicks ignored.
     */
    @After
    public void idleMainLooper() {
        RecordsSession.closeAll();
    }

    @Test
    public void addedRecordsShowInTheMemberHistoryList() throws Exception {
        // The member id goes to the history list as the memberId extra, so the list shows the
        // member chosen by sign-in and binding.
        String memberId = chooseMember();
        MyFishboneDiagramActivity list = open(MyFishboneDiagramActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFishboneDiagramActivity.class).putExtra("memberId", memberId));
        // The list loads the treatment list into shared preferences. Waiting until that list is
        // non-empty ensures the add form opened later has its method and effect lists filled.
        await(() -> ZxxApplication.getInstance().getSpUtil().getTreatList().isEmpty() ? null : Boolean.TRUE);
        TextView cci = list.findViewById(R.id.my_fishbone_list_cci_tv);
        // The count field stays empty until its reply is shown. For a member bound a moment ago it
        // must then read "0".
        await(() -> cci.getText().length() > 0 ? Boolean.TRUE : null);
        assertEquals("0", cci.getText().toString());
        // Both records are made with a different method and effect, so that each row's tags can be
        // checked against the right record. The remarks returned, with their numeric suffix, are
        // what identify the rows.
        String first = addRecord(list, "药物治疗", "好转", "按时服药");
        String second = addRecord(list, "手术治疗", "治愈", "术后复查");

        View rows = list.findViewById(R.id.fish_bone_recycler_view);
        for (String[] record : new String[][]{{first, "药物治疗", "好转"}, {second, "手术治疗", "治愈"}}) {
            // Finds the row by its remark text and waits while the list reloads. The tag layout is
            // a sibling of the remark view inside the same parent, with the method tag first and
            // the effect tag second.
            View row = await(() -> withText(rows, record[0]));
            ViewGroup tags = (ViewGroup) ((View) row.getParent()).findViewById(R.id.method_treat_tag_layout);
            assertEquals(record[1], ((TextView) tags.getChildAt(0)).getText().toString());
            assertEquals(record[2], ((TextView) tags.getChildAt(1)).getText().toString());
        }
    }

    /** Adds a record from the history list's add form (first disease of the picker); returns its remark. */
    private static String addRecord(MyFishboneDiagramActivity list, String method, String effect, String remark) throws Exception {
        // The title bar's right action starts the add form. started returns that Intent so the
        // form is built with the same extras the list put in it.
        list.main_right_layout.performClick();
        Intent addIntent = started(list, AddFishBoneDiagramNewActivity.class);
        AddFishBoneDiagramNewActivity add = open(AddFishBoneDiagramNewActivity.class, addIntent);
        pickDisease(add);
        tapTitle(add.findViewById(R.id.method_listview), method);
        tapTitle(add.findViewById(R.id.effect_listview), effect);
        // A 0–999 suffix taken from System.nanoTime makes the remark something the test can look
        // up. For example, remark 按时服药 with nanoTime 1234567417 gives 按时服药417.
        String text = remark + System.nanoTime() % 1000;
        ((TextView) add.findViewById(R.id.remark_tv)).setText(text);
        add.main_right_layout.performClick();
        // The form finishes only after its save reply arrives, so it is polled rather than checked
        // once.
        await(() -> add.isFinishing() ? Boolean.TRUE : null);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Delivers the form's RESULT_OK to the list as a return would. The loop below then waits
        // for the list to show the record.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        return text;
    }

    @Test
    public void oldFormPickersReturnTheChosenDiseaseAndTreatment() throws Exception {
        chooseMember();
        AddFishboneDiagramOldActivity form = open(AddFishboneDiagramOldActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFishboneDiagramOldActivity.class).putExtra("type", "ADD"));

        // The old form starts SelectDiseaseActivity with the int extra type set to 3. The test
        // pins that exact value.
        form.findViewById(R.id.disease_ll).performClick();
        Intent diseaseIntent = started(form, SelectDiseaseActivity.class);
        assertEquals(3, diseaseIntent.getIntExtra("type", 0));
        Activity diseases = pick(form, diseaseIntent, "2型糖尿病");
        assertEquals("2型糖尿病", ((TextView) form.findViewById(R.id.disease_tv)).getText().toString());
        // Besides the name shown on the form, the picker's result Intent must carry a non-empty id
        // for the chosen disease.
        assertFalse(shadowOf(diseases).getResultIntent().getStringExtra("id").isEmpty());

        form.findViewById(R.id.effect_ll).performClick();
        Intent effectIntent = started(form, SelectTreatActivity.class);
        // The effect picker is the same SelectTreatActivity as the method picker, told apart by
        // its title extra 治疗效果.
        assertEquals("治疗效果", effectIntent.getStringExtra("title"));
        Activity effects = pick(form, effectIntent, "治愈");
        assertEquals("治愈", ((TextView) form.findViewById(R.id.effect_tv)).getText().toString());
        // The id returned for 治愈 must match this exact code from the effect list the picker loads.
        assertEquals("10050010020000001", shadowOf(effects).getResultIntent().getStringExtra("id"));

        // Opened again, the treatment picker marks the method already chosen.
        form.findViewById(R.id.method_ll).performClick();
        pick(form, started(form, SelectTreatActivity.class), "手术治疗");
        // The second start of the same picker is opened directly instead of through pick, so that
        // its rows can be inspected without tapping one.
        form.findViewById(R.id.method_ll).performClick();
        SelectTreatActivity again = open(SelectTreatActivity.class, started(form, SelectTreatActivity.class));
        View chosen = (View) withText(again.findViewById(R.id.select_item_lv), "手术治疗").getParent();
        // select_item_img is the mark on a row. Its being VISIBLE on 手术治疗 shows that the picker
        // knows the method chosen before.
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.select_item_img).getVisibility());
    }

    @Test
    public void oldFormTakesThePhotosChosenInTheAlbum() throws Exception {
        chooseMember();
        // Seeds one device image with media id 21 for the album to list. That id is what produces
        // the content URI asserted at the end.
        MediaJobsTest.deviceImages(new Object[]{21L, "/sdcard/DCIM/c.jpg", "Camera", 100L});
        // Storage permission is granted before the form opens, so the album route is not stopped
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddFishboneDiagramOldActivity form = open(AddFishboneDiagramOldActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddFishboneDiagramOldActivity.class).putExtra("type", "ADD"));
        GridView photos = form.findViewById(R.id.add_gridview);
        // Cell 0 of the photo grid opens a choice dialog; item 1 of that dialog's list is the
        // album, which the next step goes through.
        photos.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);

        MediaJobsTest.pickFirstPhotoInTheAlbum(form);

        // The grid holds one cell per photo plus the add cell. One picked photo therefore gives a
        // count of 2, with the photo at position 0.
        assertEquals(2, photos.getAdapter().getCount());
        // The photo is kept as its content URI, built from media id 21, rather than as the file
        // path seeded above.
        assertEquals("content://media/external/images/media/21", ((FishBonePhotoBean) photos.getAdapter().getItem(0)).getAttachmentPath());
    }

    @Test
    public void saveAsksForDiseaseMethodEffectAndAPlainRemark() throws Exception {
        AddFishBoneDiagramNewActivity add = openAddForm();
        // Each save below fills in one more field and expects the next message. This pins the
        // order of the checks: disease, then method, then effect, then remark.
        add.main_right_layout.performClick();
        assertEquals("请选择事件或疾病", ShadowToast.getTextOfLatestToast());

        pickDisease(add);
        add.main_right_layout.performClick();
        assertEquals("请选择治疗方式", ShadowToast.getTextOfLatestToast());

        tapTitle(add.findViewById(R.id.method_listview), "手术治疗");
        add.main_right_layout.performClick();
        assertEquals("请选择治疗效果", ShadowToast.getTextOfLatestToast());

        tapTitle(add.findViewById(R.id.effect_listview), "无效");
        ((TextView) add.findViewById(R.id.remark_tv)).setText("复查<script>");
        // A remark containing angle brackets is refused with the special-character message.
        add.main_right_layout.performClick();
        assertEquals("备注内容不能含有特殊字符", ShadowToast.getTextOfLatestToast());
        // A refused save must leave the form open, so nothing was sent.
        assertFalse(add.isFinishing());
    }

    @Test
    public void untreatedExcludesOtherMethodsAndOneEffectStaysChosen() throws Exception {
        AddFishBoneDiagramNewActivity add = openAddForm();
        ListView methods = add.findViewById(R.id.method_listview);
        // After two methods are chosen, 未治疗 clears every method chosen before it. A method chosen
        // after 未治疗 clears 未治疗 in turn.
        tapTitle(methods, "药物治疗");
        tapTitle(methods, "手术治疗");
        tapTitle(methods, "未治疗");
        assertEquals("未治疗", chosenTitles(methods));
        tapTitle(methods, "药物治疗");
        assertEquals("药物治疗", chosenTitles(methods));

        ListView effects = add.findViewById(R.id.effect_listview);
        // Effects allow one choice only: tapping 好转 after 治愈 leaves 好转 alone selected.
        tapTitle(effects, "治愈");
        tapTitle(effects, "好转");
        assertEquals("好转", chosenTitles(effects));
    }

    @Test
    public void aBeginDateAfterTodayIsRefused() throws Exception {
        AddFishBoneDiagramNewActivity add = openAddForm();
        TextView date = add.findViewById(R.id.beginDate_tv);
        String before = date.getText().toString();
        add.findViewById(R.id.beginDate_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        DataChooseView year = dialog.findViewById(R.id.date_select_dialog_year);
        // Moves the year wheel one item past its starting position. The form must treat that date
        // as later than today and refuse it.
        year.setCurrentItem(year.getCurrentItem() + 1);
        dialog.findViewById(R.id.date_select_dialog_ok).performClick();

        assertEquals("选择日期应小于或等于今天日期", ShadowToast.getTextOfLatestToast());
        // A refused date leaves the field's text as it was before the dialog opened.
        assertEquals(before, date.getText().toString());
    }

    /** The add form as the history list opens it, after the list has loaded the method and effect lists. */
    private static AddFishBoneDiagramNewActivity openAddForm() throws Exception {
        String memberId = chooseMember();
        MyFishboneDiagramActivity list = open(MyFishboneDiagramActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFishboneDiagramActivity.class).putExtra("memberId", memberId));
        // Without this wait, the add form could open before the method and effect lists exist, and
        // tapTitle would find no entries.
        await(() -> ZxxApplication.getInstance().getSpUtil().getTreatList().isEmpty() ? null : Boolean.TRUE);
        list.main_right_layout.performClick();
        // The add form is built from the Intent the list itself started, so it receives the same
        // extras as in the app.
        return open(AddFishBoneDiagramNewActivity.class, started(list, AddFishBoneDiagramNewActivity.class));
    }

    /** Picks the first disease of the first category in the yjx picker the add form opens. */
    private static void pickDisease(AddFishBoneDiagramNewActivity add) throws Exception {
        add.findViewById(R.id.disease_ll).performClick();
        Intent pickIntent = started(add, AddSelectDiseaseActivity.class);
        AddSelectDiseaseActivity picker = open(AddSelectDiseaseActivity.class, pickIntent);
        ListView diseases = picker.findViewById(R.id.add_patient_disease_rightlistview);
        // The right-hand disease list fills from a request. Tapping position 0 before it has rows
        // would click nothing.
        await(() -> diseases.getCount() > 0 ? Boolean.TRUE : null);
        diseases.performItemClick(null, 0, 0);
        // A disease tap opens a two-button dialog. Only confirming it makes the picker finish with
        // a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_double_select_confirm).performClick();
        assertTrue(picker.isFinishing());
        // Hands the picker's own result code and Intent back to the form, which must then show the
        // disease name checked next.
        shadowOf(add).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertFalse(((TextView) add.findViewById(R.id.disease_tv)).getText().toString().isEmpty());
    }

    /** Opens the picker the old form started, taps the entry shown as text and hands the result back. */
    private static Activity pick(Activity form, Intent pickIntent, String text) throws Exception {
        // The picker's class comes from the component of the started Intent, so one helper serves
        // both SelectDiseaseActivity and SelectTreatActivity.
        Class<? extends Activity> type = Class.forName(pickIntent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity picker = open(type, pickIntent);
        ListView items = picker.findViewById(R.id.select_item_lv);
        View row = await(() -> withText(items, text));
        // getPositionForView turns the visible row into its adapter position, which is passed as
        // both position and id. The picker finishes on this single tap.
        int position = items.getPositionForView(row);
        items.performItemClick(row, position, position);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /**
     * Clicks the first item whose TreatMethodBean title equals title, passing its index as both
     * position and id. If no title matches, it throws an AssertionError naming the title.
     */
    private static void tapTitle(ListView list, String title) {
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(((TreatMethodBean) list.getItemAtPosition(i)).getTitle())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    /**
     * Joins the titles of items whose select flag is set, in list order, with commas and no
     * spaces. For example, 药物治疗 and 手术治疗 chosen give "药物治疗,手术治疗"; with none chosen it returns "".
     */
    private static String chosenTitles(ListView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            TreatMethodBean bean = (TreatMethodBean) list.getItemAtPosition(i);
            if (bean.getSelectFlag()) {
                titles.append(titles.length() == 0 ? "" : ",").append(bean.getTitle());
            }
        }
        return titles.toString();
    }

    /** The TextView under root showing text, or null. */
    private static View withText(View root, String text) {
        // Searches depth-first: the root is tested before its children, and children in index
        // order, so the first match in layout order is returned. Any TextView subclass, EditText
        // included, can match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A new user signed in by SMS on the login screen, the seed patient bound and chosen; returns the member id. */
    private static String chooseMember() throws Exception {
        // Started before the login screen sends its first request.
        ApiStub.start();
        // "137" followed by eight zero-padded digits of nanoTime gives an 11-digit number that
        // differs between calls. For example, nanoTime 1234567 gives 13701234567.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100_000_000L);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_phone_tv)).setText(phone);
        login.findViewById(R.id.verification_code_tv).performClick();
        // The SMS code is read back from ApiStub once the send request has reached it. await polls
        // until smsCode returns non-null.
        String code = await(() -> ApiStub.smsCode(phone));
        ((TextView) login.findViewById(R.id.login_code_tv)).setText(code);
        ((CheckBox) login.findViewById(R.id.login_choose_ok)).setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        // The login screen finishes only after a successful sign-in reply.
        await(() -> login.isFinishing() ? Boolean.TRUE : null);

        SharedPreferenceUtil sp = ZxxApplication.getInstance().getSpUtil();
        JSONObject[] bound = new JSONObject[1];
        // Binds the seed patient to the newly signed-in user with these fixed details. Each
        // callback writes its reply into a one-element array, which the lambda can assign and
        // await can poll.
        ZxxRequests.bindCdmsAccount(sp.getUserId(), "自己", "110101199001011234", "123456", r -> bound[0] = r, e -> { });
        // model.refUserId in the bind reply is the member id returned to the test.
        String memberId = await(() -> bound[0]).getJSONObject("model").getString("refUserId");
        JSONObject[] token = new JSONObject[1];
        ZxxRequests.fetchCdmsAccountToken(memberId, r -> token[0] = r, e -> { });
        // A token is fetched for that member and stored as the temp token, alongside the member id
        // as the temp user id. The two are set together before any records screen opens.
        sp.setTempToken(await(() -> token[0]).getJSONObject("model").getString("token"));
        sp.setTempUserId(memberId);
        return memberId;
    }

    /** Starts a screen with the Intent its caller built and lets its first requests answer. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T activity = RecordsSession.open(type, intent);
        // Ten rounds of 50 ms of looper time plus 30 ms of real sleep, about 300 ms of real time
        // in all. This lets replies from other threads land and their posted callbacks run before
        // the screen is returned.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        return activity;
    }
}
