/*
 * Searches a list of follow-up plans by title and opens the matching form. onCreate copies the
 * "totalList" extra into allPlans and runs filter(""). filter rebuilds shownPlans and the
 * adapter's title strings in step with each other. Each text change re-runs filter, and a tap
 * indexes shownPlans by list position. openPlan chooses the form activity from the plan's type
 * code, and onActivityResult passes a successful result back up and finishes.
 */
package com.taldedex.zxx.yjx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.yjx.entity.SelectFollowUpPlanBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索随访计划: filters the plans handed over in the "totalList" extra by title. A picked plan
 * opens its form (questionnaire, assay or check, by the plan's type) with request code 101; a
 * form sent back with RESULT_OK ends this screen with RESULT_OK too, so the plan chooser that
 * started it with 101 closes as well.
 */
public class SearchFpResultActivity extends BaseActivity {

    /**
     * Set once in onCreate and never changed afterwards. It stays empty if the extra is missing.
     */
    private final List<SelectFollowUpPlanBean> allPlans = new ArrayList<>();
    /**
     * Index i here is the plan whose title is adapter item i. filter keeps the two in step, and
     * the click handler relies on that.
     */
    private final List<SelectFollowUpPlanBean> shownPlans = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_fp_result_layout);
        main_left_icon.setVisibility(View.VISIBLE);
        main_title.setText("搜索");
        List<SelectFollowUpPlanBean> totalList = (List<SelectFollowUpPlanBean>) getIntent().getSerializableExtra("totalList");
        if (totalList != null) {
            allPlans.addAll(totalList);
        }
        // The adapter holds only title strings. The plans they belong to live in shownPlans at the
        // same index.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = findViewById(R.id.search_fp_result_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is an index into the titles currently shown, which is why it is
                // looked up in shownPlans and not in allPlans.
                openPlan(shownPlans.get(position));
            }
        });
        EditText searchEdit = findViewById(R.id.search_fp_result_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leading and trailing spaces are trimmed, so typing only spaces shows every plan
                // again.
                filter(s.toString().trim());
            }
        });
        // An empty keyword matches every plan, because contains("") is always true. The full list
        // is therefore shown at start.
        filter("");
    }

    /**
     * Rebuilds both lists from allPlans on every call, keeping the original order.
     */
    private void filter(String keyword) {
        shownPlans.clear();
        adapter.clear();
        for (SelectFollowUpPlanBean plan : allPlans) {
            // Plans with a null title are never listed. The match is a case-sensitive substring
            // test: "复查" matches "术后复查" but "A" does not match "a".
            if (plan.getTitle() != null && plan.getTitle().contains(keyword)) {
                shownPlans.add(plan);
                adapter.add(plan.getTitle());
            }
        }
    }

    private void openPlan(SelectFollowUpPlanBean plan) {
        Intent intent = null;
        // Only these three type codes open a form. A plan with any other type, or a null type, is
        // tapped with no effect.
        if ("100100300000001".equals(plan.getType())) {
            intent = new Intent(this, FpQuestionnaireWriteActivity.class);
        } else if ("100100300000002".equals(plan.getType())) {
            intent = new Intent(this, FpAssayWriteActivity.class);
        } else if ("100100300000003".equals(plan.getType())) {
            intent = new Intent(this, FpCheckWriteActivity.class);
        }
        if (intent != null) {
            // The form receives the plan's id and title as "fpId" and "fpName".
            intent.putExtra("fpId", plan.getId());
            intent.putExtra("fpName", plan.getTitle());
            startActivityForResult(intent, 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of the form, leaves this screen open so
        // that another plan can be picked.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
