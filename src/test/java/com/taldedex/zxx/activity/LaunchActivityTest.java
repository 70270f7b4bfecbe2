/*
 * Drives LaunchActivity through both answers to the privacy dialog it shows on start. The agree
 * path checks the stored consent flag, that the launcher finishes and starts MainActivity, and
 * then builds MainActivity from that same intent to check its five tabs. The refuse path checks
 * that no consent is stored, that the launcher finishes, and that no activity is started.
 */
package com.taldedex.zxx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStub;

/**
 * The app's start: the launcher asks for privacy consent; agreeing stores it and opens
 * MainActivity, refusing closes the app without consent.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, before either test builds an activity.
        ApiStub.start();
    }

    @Test
    public void agreeingStoresConsentAndOpensMainActivity() {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dialog_double_select_confirm).performClick();
        // The looper is drained after the click so the stored flag and the next intent are in
        // place before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ZxxApplication.getInstance().getSpUtil().getAppPrivacy());
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the launcher's own intent, so anything the launcher put in it
        // reaches MainActivity as it would on a device.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.get().mTabHost);
        // Five tabs can only be counted if the framework TabHost adds its indicators to the
        // TabWidget, which the RealTabHost shadow lets happen.
        assertEquals(5, main.get().mTabHost.getTabWidget().getTabCount());
        assertNull(ShadowToast.getLatestToast()); // no share-SDK version toast (UMConfigure)
    }

    @Test
    public void refusingClosesTheAppWithoutConsent() {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_double_select_cancel).performClick();

        // Only cancel was clicked, so consent stays false, the launcher still finishes, and no
        // next activity is queued.
        assertFalse(ZxxApplication.getInstance().getSpUtil().getAppPrivacy());
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
