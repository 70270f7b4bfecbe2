/*
 * A selectable text label. The two-argument constructor reads color, size and text from the
 * TextLay attributes in initAtts. initView then inflates a marker view and a TextView and applies
 * those values, so the attributes must be read first. select swaps the marker background and
 * switches the text between the highlight color and the configured color.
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

public class TextLayContentView extends LinearLayout {

    private Context mContext;
    private View view;
    private TextView textView;

    private int text_color;
    private int text_size;
    private int selectColor;
    private String text_text;

    /**
     * This path skips initAtts, so the text color, size and highlight color stay 0 and the text
     * stays null.
     */
    public TextLayContentView(Context context) {
        super(context);
        initView(context);
    }

    public TextLayContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAtts(context,attrs);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_human_body_text_score_item, null);
        addView(inflate);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        view = inflate.findViewById(R.id.view);
        textView = inflate.findViewById(R.id.textView);

        textView.setTextColor(text_color);
        // The int is taken as a size in sp units.
        textView.setTextSize(text_size);
        textView.setText(text_text);
    }

    public void initAtts(Context context, AttributeSet attrs){
        mContext = context;
        selectColor = context.getResources().getColor(R.color.color_FC913A);

        // TextLay attributes: 0 = text color, 1 = text size, 2 = text
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TextLay);
        // Read as a plain integer, defaulting to 12.
        text_size = typedArray.getInt(1, 12);
        text_color = typedArray.getColor(0, Color.parseColor("#DDDFE6"));
        text_text = typedArray.getString(2);

        typedArray.recycle();
    }

    public void select(boolean isChectd){
        if(isChectd){
            view.setBackgroundResource(R.drawable.shape_radius_2_select_bg);
            textView.setTextColor(selectColor);
        }else{
            textView.setTextColor(text_color);
            view.setBackgroundResource(R.drawable.shape_radius_2_bg);
        }
    }
}
