/*
 * Shows a form for recording emergency symptoms with a start date, an end date and a remark. The
 * start date is today's date at first. Tapping either date row opens a DateSelectDialog that
 * starts on the current start date. Its confirm callback rejects any date after today and writes
 * an accepted date into whichever TextView the row targets. The activity registers with the
 * default EventBus in onCreate and unregisters in onDestroy.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.view.DateSelectDialog;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AddEmergencyRecordActivity extends BaseActivity {

    @BindView(R.id.add_emergency_record_start_time_tv)
    TextView recordTimeTv;
    @BindView(R.id.add_emergency_record_end_time_layout)
    TextView endTimeTv;
    @BindView(R.id.add_emergency_record_remark_edt)
    EditText remarkEdt;

    private String memberId;

    private String logTag = "AddEmergencyRecordActivity==";

    /**
     * Shared by both date rows: beginDate only seeds the dialog, and textView is where an accepted
     * date is written. The dialog stays open until a date passes the today check, so the user can
     * pick again after a rejection.
     */
    private void selectDate(final String beginDate, final TextView textView) {
        final DateSelectDialog dialog = new DateSelectDialog(this, beginDate, true);
        dialog.show();
        dialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String startTime) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Both the chosen date and today are parsed with the same pattern, so each
                    // becomes midnight of its day and the comparison works per day. Picking today
                    // gives equal values and is accepted; picking tomorrow is greater, so the
                    // toast shows.
                    long dateChoose = dateFormat.parse(startTime).getTime();
                    if (dateChoose > dateFormat.parse(DateUtils.getTodayString()).getTime()) {
                        showToast("选择开始日期应小于或等于今天日期");
                        // Returning here skips both setText and dismiss, so a rejected date leaves
                        // the field unchanged and the dialog on screen.
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                textView.setText(startTime);
                dialog.dismiss();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_emergency_record_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        main_left_icon.setVisibility(View.VISIBLE);
        // Null when the launching intent has no "memberId" extra.
        memberId = getIntent().getStringExtra("memberId");
        main_title.setText("急症症状记录");
        // Seeding the start field with today means the first picker opens on today, and the
        // end-time picker also uses this value as its starting date.
        recordTimeTv.setText(DateUtils.getTodayString());
    }

    @OnClick({R.id.add_emergency_record_end_time_layout, R.id.add_emergency_record_start_time_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_emergency_record_start_time_layout:
                selectDate(recordTimeTv.getText().toString(),recordTimeTv);
                break;
            case R.id.add_emergency_record_end_time_layout:
                // The end-time picker opens on the chosen start date and writes into endTimeTv.
                selectDate(recordTimeTv.getText().toString(),endTimeTv);
                break;
            default:
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus drops its reference to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
