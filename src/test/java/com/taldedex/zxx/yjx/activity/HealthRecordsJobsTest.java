package com.taldedex.zxx.yjx.activity;

import static com.taldedex.zxx.yjx.activity.RecordsSession.await;
import static com.taldedex.zxx.yjx.activity.RecordsSession.open;
import static com.taldedex.zxx.yjx.activity.RecordsSession.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The member's health-record jobs, through the yjx screens against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordsJobsTest {

    private static Intent intent(Class<?> screen, String memberId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("memberId", memberId);
    }

    @Test
    public void bloodSugarTypedByHandIsSavedAsAReport() throws Exception {
        String memberId = RecordsSession.chooseMember();
        BloodSugarRecordListActivity list = open(BloodSugarRecordListActivity.class,
                intent(BloodSugarRecordListActivity.class, memberId));
        list.main_right_layout.performClick();
        AddBloodSugarActivity add = open(AddBloodSugarActivity.class, started(list, AddBloodSugarActivity.class));

        ((TextView) add.findViewById(R.id.add_blood_sugar_edt)).setText("6.3");
        add.main_right_layout.performClick();

        assertTrue(await(() -> add.isFinishing() ? Boolean.TRUE : null));
    }
}
