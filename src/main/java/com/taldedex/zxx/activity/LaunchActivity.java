/*
 * Opens MainActivity straight away once privacy consent is stored. Otherwise it first shows a
 * privacy dialog that the user cannot dismiss. Agreeing stores the consent, starts IM and the
 * sign-in warm-up, then opens MainActivity; refusing finishes without storing anything, so the
 * dialog returns on the next launch.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.taldedex.zxx.api.LoginRouter;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.im.IMManager;
import com.taldedex.zxx.view.AppPrivacyDialog;

/**
 * The launcher: asks for privacy consent until the user agrees, stores it, runs what
 * ZxxApplication starts only after consent (IM, one-tap sign-in warm-up) and opens MainActivity.
 * Refusing closes the app.
 */
public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SharedPreferenceUtil spt = ZxxApplication.getInstance().getSpUtil();
        // Consent stored on an earlier launch skips the dialog and the start-up calls made on
        // agreeing.
        if (spt.getAppPrivacy()) {
            openMain();
            return;
        }
        final AppPrivacyDialog dialog = new AppPrivacyDialog(this, "用户协议和隐私政策", "", "同意", "不同意");
        // Not cancelable, so the back key or an outside tap cannot close the dialog without a
        // choice.
        dialog.setCancelable(false);
        dialog.setClickListener(new AppPrivacyDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                // Stored before the start-up calls, so a later launch goes straight to openMain.
                spt.setAppPrivacy(true);
                IMManager.getInstance().initRongIM(ZxxApplication.getInstance());
                LoginRouter.getInstance().warmUpPreVerify();
                openMain();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
                // Nothing is stored, so the next launch shows the dialog again.
                finish();
            }
        });
        dialog.show();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finished after starting MainActivity, so back from MainActivity does not return to this
        // screen.
        finish();
    }
}
