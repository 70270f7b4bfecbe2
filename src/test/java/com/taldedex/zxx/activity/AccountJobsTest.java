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
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;

import org.json.JSONObject;
import org.junit.BeforeClass;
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

    @BeforeClass
    public static void startServer() {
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
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertEquals("测试患者", ((TextView) row.itemView.findViewById(R.id.item_add_yjx_account_name)).getText().toString());
        assertEquals("本人", ((TextView) row.itemView.findViewById(R.id.item_add_yjx_account_tag)).getText().toString());
        row.itemView.findViewById(R.id.item_add_yjx_account_layout).performClick();
        await(() -> list.isFinishing() ? Boolean.TRUE : null);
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
