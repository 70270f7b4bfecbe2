/*
 * Binds one question row to a rating bar the user can change. Each change is written back into the
 * QuestionItem as text, and a satisfied label appears for ratings above three.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.QuestionItem;

public class EvaluateHolder extends BaseViewHolder<QuestionItem> {
    TextView title_tv;
    RatingBar show_rb;
    TextView free_tv;
    TextView college_first_time_tv;

    private Context mContext;

    public EvaluateHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_evaluate);
        mContext = context;
    }

    // 初始化view
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        show_rb = (RatingBar) findViewById(R.id.show_rb);
        free_tv = (TextView) findViewById(R.id.free_tv);
        college_first_time_tv = (TextView) findViewById(R.id.college_first_time_tv);
        title_tv = (TextView) findViewById(R.id.title_tv);
    }

    @Override
    public void onItemViewClick(QuestionItem object) {
        super.onItemViewClick(object);
    }

    @Override
    public void setData(final QuestionItem obj) {
        super.setData(obj);
        title_tv.setText(obj.getTitle());
        // The old listener is removed before setRating, so the programmatic update cannot fire a
        // listener still tied to the item this recycled row showed before.
        show_rb.setOnRatingBarChangeListener(null);
        float savedRating = 0f;
        // Null or empty text counts as 0; any other text must parse as a float, or
        // Float.parseFloat throws NumberFormatException.
        if (obj.getRating() != null && obj.getRating().length() > 0) {
            savedRating = Float.parseFloat(obj.getRating());
        }
        show_rb.setRating(savedRating);
        // Strictly above 3: a rating of 3.5 shows the label and 3.0 hides it; the listener below
        // applies the same rule.
        if (savedRating > 3) {
            free_tv.setVisibility(View.VISIBLE);
            free_tv.setText("满意");
        } else {
            free_tv.setVisibility(View.GONE);
        }
        show_rb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                show_rb.setRating(rating);
                // Stored as the float's text, e.g. 4.0 becomes "4.0", which setData parses back on
                // the next bind.
                obj.setRating(rating + "");
                if (rating > 3) {
                    free_tv.setVisibility(View.VISIBLE);
                    free_tv.setText("满意");
                } else {
                    free_tv.setVisibility(View.GONE);
                }
            }
        });
    }
}
