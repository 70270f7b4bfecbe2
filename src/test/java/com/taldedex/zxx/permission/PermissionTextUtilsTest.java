/*
 * Checks that PermissionTextUtils.getPermissionsMessage, given five permissions, returns one
 * description line per group in order, with both storage permissions sharing a single line.
 */
package com.taldedex.zxx.permission;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.taldedex.zxx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionTextUtilsTest {

    @Test
    public void permissionDialogExplainsEachGroupOnce() {
        Context context = RuntimeEnvironment.getApplication();
        String message = PermissionTextUtils.getPermissionsMessage(context, new String[]{
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE"});

        // Five permissions give three lines joined by newlines: READ_PHONE_STATE adds none, and
        // the read and write storage permissions add the storage text only once.
        assertEquals(context.getString(R.string.common_permission_camera_description) + "\n"
                + context.getString(R.string.common_permission_storage_description) + "\n"
                + context.getString(R.string.common_permission_microphone_description), message);
    }
}
