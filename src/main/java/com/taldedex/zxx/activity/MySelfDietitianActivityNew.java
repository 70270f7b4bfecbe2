package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldedex.zxx.R;

/**
 * 营养助手, the nutrition assistant of the 发现 tab: the entries to the week's food plan, the food
 * records and the nutrition profile (height, weight and the other data the plan is made from).
 */
public class MySelfDietitianActivityNew extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myself_dietitian_new_layout);
        showView(main_left_icon);
        main_title.setText("营养助手");
        // Only these three views get this listener, and onClick relies on that.
        findViewById(R.id.myself_dietitian_food_plan_tv).setOnClickListener(this);
        findViewById(R.id.myself_dietitian_food_record_tv).setOnClickListener(this);
        findViewById(R.id.myself_dietitian_profile_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id that is neither the plan nor the record entry opens the profile screen. A new
        // clickable view would fall through to the profile unless it is added here.
        Class<?> target = id == R.id.myself_dietitian_food_plan_tv ? FoodPlanActivity.class
                : id == R.id.myself_dietitian_food_record_tv ? MySelfFoodRecordActivity.class
                : PersonalInfoDietitianActivity.class;
        startActivity(new Intent(this, target));
    }
}
