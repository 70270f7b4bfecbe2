/*
 * Checks, under Robolectric with a plain Application, that DeniedPermissionsHelper.handleDenied
 * shows an AlertDialog whose message includes the camera description string. It then checks that
 * the dialog's positive button starts the app-details settings screen for this very package.
 */
package com.taldedex.zxx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.taldedex.zxx.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A permission request that the user refused in full: the dialog names what was refused and
 * leads to the app's settings page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeniedPermissionsHelperTest {

    @Test
    public void refusedPermissionsAreNamedAndLeadToTheAppSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // A single refused permission is enough here, and the message is matched against the
        // string resource, so the check follows whatever text that resource holds.
        DeniedPermissionsHelper.handleDenied(activity, Collections.singletonList(Manifest.permission.CAMERA));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains(activity.getString(R.string.common_permission_camera_description)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so any work the click posts has run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The data is a package: URI built from this app's own package name, so the settings
        // screen opened is this app's page.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }
}
