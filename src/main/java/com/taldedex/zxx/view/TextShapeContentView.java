/*
 * A selectable box label that fills its parent. initAtts reads text color, size and text from the
 * TextLay attributes, and initView inflates the layout and applies them to its TextView. select
 * toggles the container's rounded background and switches the text color between the white
 * resource and the configured color.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;

public class TextShapeContentView extends LinearLayout {

    private Context mContext;
    private View view;
    private TextView textView;
    private int text_color;
    private int text_size;
    private int selectColor;
    private String text_text;

    /**
     * Skipping initAtts here leaves the color, size and highlight at 0 and the text null.
     */
    public TextShapeContentView(Context context) {
        super(context);
        initView(context);
    }

    public TextShapeContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAtts(context,attrs);
        initView(context);
    }


    private void initView(Context context){
        mContext = context;
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_human_body_shape_other_score_item, null);
        // Unlike the other labels, the inflated child matches the parent in both directions;
        // inflating with a null root drops the layout's own params, so they are set here.
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        addView(inflate);

        view = inflate.findViewById(R.id.linear);
        textView = inflate.findViewById(R.id.text_value);

        textView.setTextColor(text_color);
        textView.setTextSize(text_size);
        textView.setText(text_text);
    }

    public void initAtts(Context context, AttributeSet attrs){
        mContext = context;
        selectColor = context.getResources().getColor(R.color.white);

        // TextLay attributes: 0 = text color, 1 = text size, 2 = text
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TextLay);
        // Uses the same attribute indexes as TextLayContentView, but with a default size of 14 and
        // a different default color.
        text_size = typedArray.getInt(1, 14);
        text_color = typedArray.getColor(0, Color.parseColor("#C8CBD5"));
        text_text = typedArray.getString(2);

        typedArray.recycle();
    }

    public void select(boolean isSelect){
        if(isSelect){
            view.setBackgroundResource(R.drawable.shape_radius_4_select_bg);
            textView.setTextColor(selectColor);
        }else{
            textView.setTextColor(text_color);
            view.setBackgroundResource(R.drawable.shape_radius_4_bg);
        }
    }
}
