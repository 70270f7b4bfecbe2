package com.taldedex.zxx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import apistub.ApiStub;

/** The account and personal-centre jobs, through the app's own screens, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The records account of stubs/apistub/seed.json. */
    static final String SEED_ID_NO = "110101199001011234";
    static final String SEED_PASSWORD = "123456";

    /** Started from the test (not @BeforeClass): then its TLS server is made in the sandbox, as the app's client is. */
    @Before
    public void startServer() {
        ApiStub.start();
    }

    @Test
    public void forgottenPasswordIsResetThenSignsIn() throws Exception {
        String phone = "13800000101";
        signInBySms(phone);

        CheckIdentityValidationActivity check = Robolectric.buildActivity(CheckIdentityValidationActivity.class).setup().get();
        assertEquals(phone, check.mAccountEt.getText().toString());
        check.findViewById(R.id.identity_validation_next_tv).performClick();
        Intent toFind = await(() -> shadowOf(check).getNextStartedActivity());
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, toFind).setup().get();
        assertEquals(phone, find.mPhoneTv.getText().toString());
        find.findViewById(R.id.forget_verification_code_tv).performClick();
        find.mCodeEdt.setText(await(() -> ApiStub.smsCode(phone)));
        find.mPwdNewEdt.setText("newPass123");
        find.findViewById(R.id.find_pwd_ok_tv).performClick();
        await(() -> find.isFinishing() ? Boolean.TRUE : null);
        assertTrue(check.isFinishing());

        sp().setIsLogin(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mTabLayout.getTabAt(1).select();
        login.mAccountEt.setText(phone);
        login.mPasswordEt.setText("newPass123");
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_et)).setText("小明");
        dialog.findViewById(R.id.dialog_double_select_confirm).performClick();
        await(() -> dialog.isShowing() ? null : Boolean.TRUE);

        assertEquals("小明", info.name_tv.getText().toString());
        assertEquals("小明", serverUser().optString("nickName"));
    }

    @Test
    public void emailEditedOnBaseInfoIsSavedAndShown() throws Exception {
        String phone = "13800000103";
        signInBySms(phone);
        BaseInfoActivity base = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        await(() -> base.mMemberPhone.getText().length() > 0 ? Boolean.TRUE : null);
        assertEquals(phone, base.mMemberPhone.getText().toString());

        base.findViewById(R.id.member_base_info_email_layout).performClick();
        Intent toEdit = shadowOf(base).getNextStartedActivity();
        AddInfoTxtInfoActivity edit = Robolectric.buildActivity(AddInfoTxtInfoActivity.class, toEdit).setup().get();
        edit.mMemberTxtEdt.setText("ming@example.com");
        edit.main_right_layout.performClick();
        await(() -> edit.isFinishing() ? Boolean.TRUE : null);
        shadowOf(base).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("ming@example.com", base.mMemberEmail.getText().toString());

        BaseInfoActivity reopened = Robolectric.buildActivity(BaseInfoActivity.class).setup().get();
        await(() -> reopened.mMemberEmail.getText().length() > 0 ? reopened.mMemberEmail.getText().toString() : null);
        assertEquals("ming@example.com", reopened.mMemberEmail.getText().toString());
    }

    @Test
    public void signOutFromSettingsEndsTheSession() throws Exception {
        signInBySms("13800000104");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.login_out_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_double_select_confirm).performClick();
        await(() -> setting.isFinishing() ? Boolean.TRUE : null);

        assertEquals("退出成功 ", lastToast());
        assertFalse(sp().getIsLogin());
    }

    @Test
    public void boundRecordsAccountIsListedAndOpens() throws Exception {
        signInBySms("13800000105");
        bindAndSwitchToSeedAccount();
        assertFalse(sp().getTempToken().isEmpty());
    }

    @Test
    public void idCardAddedIsSavedToTheUser() throws Exception {
        signInBySms("13800000106");
        AddIdCardActivity add = Robolectric.buildActivity(AddIdCardActivity.class,
                new Intent().putExtra("title", "身份证").putExtra("type", "idCard")).setup().get();
        add.add_idcard_edt.setText("110105194912310021");
        add.main_right_layout.performClick();
        assertEquals("请填写正确的身份证号", lastToast());

        add.add_idcard_edt.setText("11010519491231002X");
        add.main_right_layout.performClick();
        await(() -> add.isFinishing() ? Boolean.TRUE : null);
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
        assertEquals(QuickLoginActivity.class.getName(),
                shadowOf(safe).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentWithItsCause() throws Exception {
        signInBySms("13800000108");
        bindAndSwitchToSeedAccount();
        ReplyAdviceActivity reply = Robolectric.buildActivity(ReplyAdviceActivity.class).setup().get();
        RecyclerView causes = reply.mCauseRecycleView;
        await(() -> causes.getAdapter().getItemCount() == 2 ? Boolean.TRUE : null);
        reply.mReplyAdviceEdt.setText("希望增加夜间模式");
        reply.mReplySubmitTxt.performClick();
        assertEquals("请选择反馈类型", lastToast());

        row(causes, 0).findViewById(R.id.reply_advice_item_layout).performClick();
        reply.mReplySubmitTxt.performClick();
        await(() -> reply.isFinishing() ? Boolean.TRUE : null);
        assertEquals("提交成功", lastToast());
    }

    /** Binds the seed records account from the patient account list, sees it listed, and switches to it. */
    static void bindAndSwitchToSeedAccount() throws Exception {
        YJXAccountListActivity list = Robolectric.buildActivity(YJXAccountListActivity.class).setup().get();
        list.findViewById(R.id.add_yjx_account_layout).performClick();
        AddYjxAccountActivity add = Robolectric.buildActivity(AddYjxAccountActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        add.mTagTv.performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("select", "本人"));
        add.mIdCardEdt.setText(SEED_ID_NO);
        add.mPasswordEdt.setText(SEED_PASSWORD);
        add.mAccountBindLayout.performClick();
        await(() -> add.isFinishing() ? Boolean.TRUE : null);

        RecyclerView rows = list.findViewById(R.id.yjx_account_recyclerView);
        await(() -> rows.getAdapter().getItemCount() > 0 ? Boolean.TRUE : null);
        View row = row(rows, 0);
        assertEquals("测试患者", ((TextView) row.findViewById(R.id.item_add_yjx_account_name)).getText().toString());
        assertEquals("本人", ((TextView) row.findViewById(R.id.item_add_yjx_account_tag)).getText().toString());
        row.findViewById(R.id.item_add_yjx_account_layout).performClick();
        await(() -> list.isFinishing() ? Boolean.TRUE : null);
    }

    /** The laid-out view of a list's row. */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static SharedPreferenceUtil sp() {
        return ZxxApplication.getInstance().getSpUtil();
    }

    /** The signed-in user as the server holds it. */
    static JSONObject serverUser() throws Exception {
        JSONObject[] reply = new JSONObject[1];
        ZxxRequests.fetchUserInfo(sp().getUserId(), r -> reply[0] = r, e -> { });
        return await(() -> reply[0]).getJSONObject("model");
    }

    static void signInBySms(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mPhoneEt.setText(phone);
        login.findViewById(R.id.verification_code_tv).performClick();
        login.mCodeEt.setText(await(() -> ApiStub.smsCode(phone)));
        login.checkBox.setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        await(() -> login.isFinishing() ? Boolean.TRUE : null);
    }

    static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the main looper deliver Volley's replies until value gives a result (10 s at most). */
    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        T result = value.call();
        assertNotNull(result);
        return result;
    }
}
