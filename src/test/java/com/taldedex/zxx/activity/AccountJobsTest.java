/*
 * Drives the account and personal-centre screens end to end under Robolectric. Most tests first
 * sign in through signInBySms, then build each next activity from the intent the previous screen
 * started, fill its fields and click, and check both the screen and the server's copy read back
 * through ZxxRequests. Replies reach the app on the main looper, so each wait goes through await,
 * which idles the looper and polls a Callable until it gives a non-null value. ApiStub.start runs
 * before each test, and each test uses its own phone number. The helpers are public static so
 * other test classes can reuse them.
 */
package com.taldedex.zxx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.yjx.activity.ModifyYjxBindPwdActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import apistub.ApiStub;
import cn.fly.verify.FlyVerify;

/** The account and personal-centre jobs, through the app's own screens, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The records account of stubs/apistub/seed.json. */
    static final String SEED_ID_NO = "110101199001011234";
    /**
     * Password of that seed account; the bound-account password test changes it and restores it in
     * its finally block, so later binds with this value still succeed.
     */
    static final String SEED_PASSWORD = "123456";

    /**
     * Runs before each test so the requests the screens send reach ApiStub.
     */
    @Before
    public void startServer() {
        ApiStub.start();
    }

    @Test
    public void forgottenPasswordIsResetThenSignsIn() throws Exception {
        String phone = "13800000101";
        // Signing in stores the phone in preferences, and the identity check screen prefills its
        // account field from there, as the next assertion shows.
        signInBySms(phone);

        CheckIdentityValidationActivity check = Robolectric.buildActivity(CheckIdentityValidationActivity.class).setup().get();
        assertEquals(phone, check.mAccountEt.getText().toString());
        check.findViewById(R.id.identity_validation_next_tv).performClick();
        // The next button sends a request first, so the started intent appears only after the
        // reply; await polls getNextStartedActivity until it is non-null.
        Intent toFind = await(() -> shadowOf(check).getNextStartedActivity());
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, toFind).setup().get();
        assertEquals(phone, find.mPhoneTv.getText().toString());
        find.findViewById(R.id.forget_verification_code_tv).performClick();
        // The code button makes the server issue a code; smsCode is polled until that code exists
        // and is then typed into the form.
        find.mCodeEdt.setText(await(() -> ApiStub.smsCode(phone)));
        find.mPwdNewEdt.setText("newPass123");
        find.findViewById(R.id.find_pwd_ok_tv).performClick();
        // Finishing the reset screen must also finish the identity check screen that led to it,
        // which is asserted right after.
        await(() -> find.isFinishing() ? Boolean.TRUE : null);
        assertTrue(check.isFinishing());

        // Clears the login flag so that the password sign-in below is what sets it again.
        sp().setIsLogin(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tab 1 switches the login screen to the account-and-password fields filled in below.
        login.mTabLayout.getTabAt(1).select();
        login.mAccountEt.setText(phone);
        login.mPasswordEt.setText("newPass123");
        // Ticked before the login click, as in every sign-in in this class.
        login.checkBox.setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        await(() -> login.isFinishing() ? Boolean.TRUE : null);
        assertTrue(sp().getIsLogin());
        assertEquals(phone, sp().getLoginName());
    }

    @Test
    public void nickNameEditedOnPersonalInfoIsSaved() throws Exception {
        signInBySms("13800000102");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        info.findViewById(R.id.personal_editor_layout).performClick();
        // The edit layout opens a dialog, and getLatestDialog returns the most recent dialog
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_et)).setText("小明");
        dialog.findViewById(R.id.dialog_double_select_confirm).performClick();
        // The dialog closes only after the save reply, so once it is gone both the label and the
        // server record must carry the new name.
        await(() -> dialog.isShowing() ? null : Boolean.TRUE);

        assertEquals("小明", info.name_tv.getText().toString());
        assertEquals("小明", serverUser().optString("nickName"));
    }

    @Test
    public void aPhotoTakenWhileThePersonalInfoScreenWasRecreatedGoesOnToTheCrop() throws Exception {
        signInBySms("13800000116");
        // Both permissions are granted and external storage is mounted beforehand so the picker
        // can start the camera intent directly.
        shadowOf(ZxxApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        controller.get().findViewById(R.id.personal_login_head_iv).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the picker starts the camera for a result, and its EXTRA_OUTPUT Uri is where
        // the photo is to be written.
        ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // recreate rebuilds the activity from its saved state, so the result below reaches an
        // instance that never started the camera, yet the crop must still get the same photo Uri.
        PersonalInfoActivity info = controller.recreate().get();
        // An empty result intent, as a camera that wrote to EXTRA_OUTPUT returns, so the Uri can
        // only come from the activity's own saved state.
        info.onActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent());
        assertEquals(photo, shadowOf(info).getNextStartedActivity().getData());
    }

    @Test
    public void emailAndSexEditedOnBaseInfoAreSavedAndShown() throws Exception {
        String phone = "13800000103";
        signInBySms(phone);
        BaseInfoActivity base = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        // The phone label fills only after the user info reply, so the test waits for non-empty
        // text before comparing.
        await(() -> base.mMemberPhone.getText().length() > 0 ? Boolean.TRUE : null);
        assertEquals(phone, base.mMemberPhone.getText().toString());

        base.findViewById(R.id.member_base_info_email_layout).performClick();
        Intent toEdit = shadowOf(base).getNextStartedActivity();
        AddInfoTxtInfoActivity edit = Robolectric.buildActivity(AddInfoTxtInfoActivity.class, toEdit).setup().get();
        edit.mMemberTxtEdt.setText("ming@example.com");
        edit.main_right_layout.performClick();
        await(() -> edit.isFinishing() ? Boolean.TRUE : null);
        // Robolectric does not send setResult back to the caller by itself, so the edit screen's
        // result intent is handed to base together with the intent that started it.
        shadowOf(base).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("ming@example.com", base.mMemberEmail.getText().toString());

        base.findViewById(R.id.member_base_info_sex_layout).performClick();
        Intent toSex = shadowOf(base).getNextStartedActivity();
        AddInfoSelecItemActivity sex = Robolectric.buildActivity(AddInfoSelecItemActivity.class, toSex).setup().get();
        // Confirming before any sex is chosen is refused with a toast.
        sex.main_right_layout.performClick();
        assertEquals("请选择性别", lastToast());
        // Position 1 is picked; the label that follows is the one the base screen must show
        // afterwards.
        sex.listview.performItemClick(null, 1, 1);
        sex.main_right_layout.performClick();
        await(() -> sex.isFinishing() ? Boolean.TRUE : null);
        shadowOf(base).receiveResult(toSex, Activity.RESULT_OK, shadowOf(sex).getResultIntent());
        assertEquals("女", base.mMemberSex.getText().toString());

        // A fresh screen loads from the server, so these checks prove the values were saved and
        // not only shown.
        BaseInfoActivity reopened = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        await(() -> reopened.mMemberEmail.getText().length() > 0 ? reopened.mMemberEmail.getText().toString() : null);
        assertEquals("ming@example.com", reopened.mMemberEmail.getText().toString());
        assertEquals("女", reopened.mMemberSex.getText().toString());
    }

    @Test
    public void heightEditedOnTheDietProfileIsSavedAndShown() throws Exception {
        signInBySms("13800000114");
        PersonalInfoDietitianActivity profile = Robolectric.buildActivity(PersonalInfoDietitianActivity.class).setup().get();
        // The placeholder text means the profile reply has arrived with no height yet; the editor
        // is opened only after that.
        await(() -> "请填写".equals(profile.height.getText().toString()) ? Boolean.TRUE : null);
        profile.findViewById(R.id.dietitian_personal_info_height_tv_layout).performClick();
        Intent toEdit = shadowOf(profile).getNextStartedActivity();
        AddInfoTxtInfoActivity2 edit = Robolectric.buildActivity(AddInfoTxtInfoActivity2.class, toEdit).setup().get();
        // A value with a letter in it is refused with a toast.
        edit.mMemberTxtEdt.setText("17a");
        edit.main_right_layout.performClick();
        assertEquals("请填写整数", lastToast());

        edit.mMemberTxtEdt.setText("170");
        edit.main_right_layout.performClick();
        await(() -> edit.isFinishing() ? Boolean.TRUE : null);
        shadowOf(profile).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The profile shows the returned value with cm appended.
        assertEquals("170cm", profile.height.getText().toString());
        PersonalInfoDietitianActivity reopened = Robolectric.buildActivity(PersonalInfoDietitianActivity.class).setup().get();
        assertEquals("170cm", await(() -> reopened.height.getText().toString().endsWith("cm") ? reopened.height.getText().toString() : null));
    }

    @Test
    public void aWeightTooLongForANumberIsRefusedOnTheDietProfile() throws Exception {
        signInBySms("13800000115");
        PersonalInfoDietitianActivity profile = Robolectric.buildActivity(PersonalInfoDietitianActivity.class).setup().get();
        profile.findViewById(R.id.dietitian_personal_info_weight_tv_layout).performClick();
        AddInfoTxtInfoActivity2 edit = Robolectric.buildActivity(AddInfoTxtInfoActivity2.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // 12345678901 is larger than Integer.MAX_VALUE (2147483647); the editor must answer with
        // its weight toast and stay open.
        edit.mMemberTxtEdt.setText("12345678901");
        edit.main_right_layout.performClick();
        assertEquals("请输入正确的体重", lastToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aNameIsEditedWithTextInputAndAWeightWithTheNumberKeyboard() throws Exception {
        signInBySms("13800000117");
        // The name editor is opened directly with the extras a caller passes: title, type, user id
        // and a default value.
        Intent toName = new Intent(ZxxApplication.getInstance(), AddInfoTxtInfoActivity2.class)
                .putExtra("title", "姓名").putExtra("type", "name").putExtra("id", sp().getUserId()).putExtra("default", "张三");
        AddInfoTxtInfoActivity2 name = Robolectric.buildActivity(AddInfoTxtInfoActivity2.class, toName).setup().get();
        // Only the class bits are compared, since flags may be combined with the text class.
        assertEquals(InputType.TYPE_CLASS_TEXT, name.mMemberTxtEdt.getInputType() & InputType.TYPE_MASK_CLASS);

        PersonalInfoDietitianActivity profile = Robolectric.buildActivity(PersonalInfoDietitianActivity.class).setup().get();
        profile.findViewById(R.id.dietitian_personal_info_weight_tv_layout).performClick();
        AddInfoTxtInfoActivity2 weight = Robolectric.buildActivity(AddInfoTxtInfoActivity2.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // The weight editor's input type is compared whole, so it must be the number class with no
        // flags.
        assertEquals(InputType.TYPE_CLASS_NUMBER, weight.mMemberTxtEdt.getInputType());
    }

    @Test
    public void signOutFromSettingsEndsTheSession() throws Exception {
        signInBySms("13800000104");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.login_out_tv).performClick();
        // Confirms in the two-button dialog that the sign-out button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_double_select_confirm).performClick();
        await(() -> setting.isFinishing() ? Boolean.TRUE : null);

        // The expected toast text ends with a space.
        assertEquals("退出成功 ", lastToast());
        assertFalse(sp().getIsLogin());
    }

    @Test
    public void boundRecordsAccountIsListedAndOpens() throws Exception {
        signInBySms("13800000105");
        bindAndSwitchToSeedAccount();
        // Switching to the bound account stores its temporary token in preferences.
        assertFalse(sp().getTempToken().isEmpty());
    }

    @Test
    public void idCardAddedIsSavedToTheUser() throws Exception {
        signInBySms("13800000106");
        AddIdCardActivity add = Robolectric.buildActivity(AddIdCardActivity.class,
                new Intent().putExtra("title", "身份证").putExtra("type", "idCard")).setup().get();
        // Differs from the accepted number only in its last character, so the refusal turns on
        // that character.
        add.add_idcard_edt.setText("110105194912310021");
        add.main_right_layout.performClick();
        assertEquals("请填写正确的身份证号", lastToast());

        add.add_idcard_edt.setText("11010519491231002X");
        add.main_right_layout.performClick();
        await(() -> add.isFinishing() ? Boolean.TRUE : null);
        // The number comes back under the key select, the same key the tag picker result uses in
        // bindAndSwitchToSeedAccount.
        assertEquals("11010519491231002X", shadowOf(add).getResultIntent().getStringExtra("select"));
        assertEquals("11010519491231002X", serverUser().optString("idcard"));
    }

    @Test
    public void accountDeletedFromAccountSafetyEndsTheSession() throws Exception {
        signInBySms("13800000107");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safe.findViewById(R.id.delete_account_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_double_select_confirm).performClick();
        await(() -> safe.isFinishing() ? Boolean.TRUE : null);

        assertFalse(sp().getIsLogin());
        // After deletion the screen starts QuickLoginActivity as its next activity.
        assertEquals(QuickLoginActivity.class.getName(),
                shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentWithItsCause() throws Exception {
        signInBySms("13800000108");
        bindAndSwitchToSeedAccount();
        ReplyAdviceActivity reply = Robolectric.buildActivity(ReplyAdviceActivity.class).setup().get();
        RecyclerView causes = reply.mCauseRecycleView;
        // The cause list loads from the server, and the wait ends when it holds two causes.
        await(() -> causes.getAdapter().getItemCount() == 2 ? Boolean.TRUE : null);
        reply.mReplyAdviceEdt.setText("希望增加夜间模式");
        reply.mReplySubmitTxt.performClick();
        // Text alone is refused while no feedback cause is chosen.
        assertEquals("请选择反馈类型", lastToast());

        // row lays the list out first, so the first cause has a view holder to click.
        row(causes, 0).findViewById(R.id.reply_advice_item_layout).performClick();
        reply.mReplySubmitTxt.performClick();
        await(() -> reply.isFinishing() ? Boolean.TRUE : null);
        assertEquals("提交成功", lastToast());
    }

    @Test
    public void passwordChangedInAccountSafetyReplacesTheOldOne() throws Exception {
        String phone = "13800000109";
        signInBySms(phone);
        // A one-slot array lets the callback lambda store the reply, since a lambda can capture
        // only effectively final locals.
        JSONObject[] reply = new JSONObject[1];
        // Gives the account a known old password through a reset, which needs an SMS code, so the
        // sendCode reply is awaited before smsCode is read.
        ZxxRequests.sendCode(phone, r -> reply[0] = r, e -> { });
        await(() -> reply[0]);
        // Cleared so the next await waits for the reset reply and not the sendCode one.
        reply[0] = null;
        ZxxRequests.resetPassword(phone, ApiStub.smsCode(phone), "oldPass123", r -> reply[0] = r, e -> { });
        assertEquals("200", await(() -> reply[0]).optString("result"));
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        safe.findViewById(R.id.modify_pwd_ll).performClick();
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class,
                shadowOf(safe).getNextStartedActivity()).setup().get();
        modify.old_password.setText("oldPass123");
        modify.new_password.setText("newPass456");
        modify.mConfirmNewPassword.setText("newPass456");
        modify.findViewById(R.id.up_passowrd_button).performClick();
        // A successful change also signs the user out, so the wait covers both the finish and the
        // cleared login flag.
        await(() -> modify.isFinishing() && !sp().getIsLogin() ? Boolean.TRUE : null);

        // The server then accepts only the new password: 200 for it and 500 for the old one.
        assertEquals("200", passwordSignIn(phone, "newPass456"));
        assertEquals("500", passwordSignIn(phone, "oldPass123"));
    }

    @Test
    public void newPasswordRules() throws Exception {
        // Each case reads its toast right after the click with one looper run, so these refusals
        // are decided on the screen without a server reply.
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class,
                new Intent().putExtra("phone", "13800000110")).setup().get();
        // Pairs of input and expected toast: empty, 7 characters, 21 characters, letters only and
        // digits only, which bounds the accepted length to 8 to 20 with both letters and digits.
        String[][] refused = {{"", "设置密码不能为空"}, {"abc1234", "新密码长度至少8位!"},
                {"abcdefghij1234567890x", "新密码最大长度为20位!"}, {"abcdefgh", "新密码必须包含数字和字母！"},
                {"12345678", "新密码必须包含数字和字母！"}};
        for (String[] each : refused) {
            find.mPwdNewEdt.setText(each[0]);
            find.findViewById(R.id.find_pwd_ok_tv).performClick();
            // The input is passed as the assertion message, so a failure names its case.
            assertEquals(each[0], each[1], lastToast());
        }

        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // Rows of old, new, confirm and toast: new equal to old, a confirm that differs, a
        // 6-character new password, and an empty old one.
        String[][] changes = {{"oldPass123", "oldPass123", "oldPass123", "新密码与旧密码一样!"},
                {"oldPass123", "newPass456", "newPass457", "新密码与确认密码不一致!"},
                {"oldPass123", "short1", "short1", "新密码长度至少8位!"}, {"", "newPass456", "newPass456", "密码不能为空"}};
        for (String[] each : changes) {
            modify.old_password.setText(each[0]);
            modify.new_password.setText(each[1]);
            modify.mConfirmNewPassword.setText(each[2]);
            modify.findViewById(R.id.up_passowrd_button).performClick();
            assertEquals(each[3], lastToast());
        }
        // None of the refused inputs may have closed either screen.
        assertFalse(find.isFinishing() || modify.isFinishing());
    }

    @Test
    public void oneTapSignInSignsTheCarrierNumberIn() throws Exception {
        shadowOf(ZxxApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // FlyVerify is given a number and carrier; the quick login screen must sign that number in
        // and finish.
        FlyVerify.setCarrierSupport("13800000111", "CMCC");
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        await(() -> quick.isFinishing() ? Boolean.TRUE : null);
        assertTrue(sp().getIsLogin());
        assertEquals("13800000111", sp().getLoginName());

        // With no number set, the screen shows its failure text and stays open.
        FlyVerify.setCarrierSupport(null, null);
        QuickLoginActivity unsupported = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        TextView phoneText = unsupported.findViewById(R.id.tv_quick_login_phone);
        await(() -> phoneText.getText().toString().startsWith("获取本机号码失败") ? Boolean.TRUE : null);
        assertFalse(unsupported.isFinishing());
    }

    @Test
    public void mineTabShowsTheSignedInUserAndOpensTheirInfo() throws Exception {
        signInBySms("13800000112");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.mTabHost.setCurrentTabByTag("mine");
        // Called only for its looper run, which lets the mine fragment bind the user; the toast
        // text is dropped.
        lastToast();
        TextView name = main.findViewById(R.id.personal_fragment_name_tv);
        assertEquals(sp().getNickName(), name.getText().toString());
        main.findViewById(R.id.personal_fragment_head_layout).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.personal_fragment_setting_layout).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.login_out_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_double_select_confirm).performClick();
        await(() -> setting.isFinishing() ? Boolean.TRUE : null);
        // Switching to home and back to mine is what makes the same name view show the signed-out
        // label.
        main.mTabHost.setCurrentTabByTag("home");
        main.mTabHost.setCurrentTabByTag("mine");
        lastToast();
        assertEquals("登录/注册", name.getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void boundAccountPasswordIsChangedThenTheAccountUnbound() throws Exception {
        signInBySms("13800000113");
        bindAndSwitchToSeedAccount();
        // Kept before unbinding because the finally block needs it to restore the seed password.
        String memberId = sp().getTempUserId();
        YJXAccountManageListActivity manage = Robolectric.buildActivity(YJXAccountManageListActivity.class).setup().get();
        await(() -> manage.listview.getCount() == 1 ? Boolean.TRUE : null);
        // The row view is built straight from the adapter; clicks on it act on the list's data
        // without the row being laid out.
        View row = manage.listview.getAdapter().getView(0, null, manage.listview);
        row.findViewById(R.id.item_add_yjx_account_manage_modify_pwd).performClick();
        ModifyYjxBindPwdActivity modify = Robolectric.buildActivity(ModifyYjxBindPwdActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        ((EditText) modify.findViewById(R.id.old_password)).setText(SEED_PASSWORD);
        ((EditText) modify.findViewById(R.id.new_password)).setText("654321");
        ((EditText) modify.findViewById(R.id.up_password_confirm_pw)).setText("654321");
        modify.findViewById(R.id.up_passowrd_button).performClick();
        await(() -> modify.isFinishing() ? Boolean.TRUE : null);

        // The same row view is used to unbind once the password change has finished.
        row.findViewById(R.id.item_add_yjx_account_manage_unbind_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_double_select_confirm).performClick();
        await(() -> manage.listview.getCount() == 0 ? Boolean.TRUE : null);
        // After unbinding, a bind with the old password gets 500 and with the new one 200, which
        // proves the change reached the server.
        try {
            assertEquals("500", bind(SEED_PASSWORD).optString("result"));
            assertEquals("200", bind("654321").optString("result"));
        } finally {
            // One slot per reply, so the second await cannot return the first reply.
            JSONObject[] back = new JSONObject[2];
            ZxxRequests.fetchCdmsAccountToken(memberId, r -> back[0] = r, e -> { });
            sp().setTempToken(await(() -> back[0]).getJSONObject("model").getString("token"));
            sp().setTempUserId(memberId);
            ApiRequests.changePassword(memberId, "654321", SEED_PASSWORD, r -> back[1] = r, e -> { });
            assertEquals("200", await(() -> back[1]).optString("status"));
        }
    }

    /**
     * Binds the seed id number under the tag 本人 with the given password and returns the raw reply,
     * whose result field holds the code.
     */
    private static JSONObject bind(String password) throws Exception {
        JSONObject[] reply = new JSONObject[1];
        ZxxRequests.bindCdmsAccount(sp().getUserId(), "本人", SEED_ID_NO, password, r -> reply[0] = r, e -> { });
        return await(() -> reply[0]);
    }

    /** Binds the seed records account from the patient account list, sees it listed, and switches to it. */
    public static void bindAndSwitchToSeedAccount() throws Exception {
        YJXAccountListActivity list = Robolectric.buildActivity(YJXAccountListActivity.class).setup().get();
        list.findViewById(R.id.add_yjx_account_layout).performClick();
        AddYjxAccountActivity add = Robolectric.buildActivity(AddYjxAccountActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The tag field starts a picker for a result; the test skips building it and hands back
        // select=本人 to the add screen.
        add.mTagTv.performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("select", "本人"));
        add.mIdCardEdt.setText(SEED_ID_NO);
        add.mPasswordEdt.setText(SEED_PASSWORD);
        add.mAccountBindLayout.performClick();
        await(() -> add.isFinishing() ? Boolean.TRUE : null);

        // After the add screen finishes, the list reloads from the server, and the wait covers
        // that reply.
        RecyclerView rows = list.findViewById(R.id.yjx_account_recyclerView);
        await(() -> rows.getAdapter().getItemCount() > 0 ? Boolean.TRUE : null);
        View row = row(rows, 0);
        assertEquals("测试患者", ((TextView) row.findViewById(R.id.item_add_yjx_account_name)).getText().toString());
        assertEquals("本人", ((TextView) row.findViewById(R.id.item_add_yjx_account_tag)).getText().toString());
        // Clicking the row switches to the account and closes the list.
        row.findViewById(R.id.item_add_yjx_account_layout).performClick();
        await(() -> list.isFinishing() ? Boolean.TRUE : null);
    }

    /** The laid-out view of a list's row. */
    public static View row(RecyclerView list, int position) {
        // measure(0, 0) passes UNSPECIFIED specs; layout at 1000 by 2000 pixels then creates view
        // holders only for the rows that fit, and a position outside that area gives null, so
        // itemView would throw.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The result code of a password sign-in through the app's request. */
    static String passwordSignIn(String name, String password) throws Exception {
        JSONObject[] reply = new JSONObject[1];
        ZxxRequests.loginByPassword(name, password, r -> reply[0] = r, e -> { });
        // optString gives an empty string when the reply has no result field.
        return await(() -> reply[0]).optString("result");
    }

    public static SharedPreferenceUtil sp() {
        // Preferences are read through the application instance that the screens also use.
        return ZxxApplication.getInstance().getSpUtil();
    }

    /** The signed-in user as the server holds it. */
    static JSONObject serverUser() throws Exception {
        JSONObject[] reply = new JSONObject[1];
        ZxxRequests.fetchUserInfo(sp().getUserId(), r -> reply[0] = r, e -> { });
        // The user's fields sit under model, and getJSONObject throws if it is missing.
        return await(() -> reply[0]).getJSONObject("model");
    }

    /**
     * Signs in as a user would: asks for a code, reads it from ApiStub once issued, ticks the
     * checkbox, logs in and waits for the login screen to finish.
     */
    public static void signInBySms(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mPhoneEt.setText(phone);
        login.findViewById(R.id.verification_code_tv).performClick();
        login.mCodeEt.setText(await(() -> ApiStub.smsCode(phone)));
        login.checkBox.setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        await(() -> login.isFinishing() ? Boolean.TRUE : null);
    }

    public static String lastToast() {
        // One looper run lets a toast posted by the last click be shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the main looper deliver Volley's replies until value gives a result (10 s at most). */
    public static <T> T await(Callable<T> value) throws Exception {
        // 200 tries with a 50 ms sleep give about 10 seconds; each try first runs the main looper
        // so the replies posted there are delivered.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            if (result != null) {
                return result;
            }
            // The sleep gives network threads time between looper runs.
            Thread.sleep(50);
        }
        // One last call after the loop; if it is still null, assertNotNull fails the test.
        T result = value.call();
        assertNotNull(result);
        return result;
    }
}
