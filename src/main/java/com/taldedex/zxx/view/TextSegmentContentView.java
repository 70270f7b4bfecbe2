/*
 * A three-part text cell with title, value and type TextViews. initAtts reads the color, size and
 * text for each from the TextSeg attributes, and initView, which must run after it, inflates the
 * layout and applies them. After that only the value changes, either as given through setText or
 * through setTextAdd, which puts a plus sign on positive numbers.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;

import java.text.DecimalFormat;

public class TextSegmentContentView extends LinearLayout {

    private Context mContext;
    private TextView text_title;
    private TextView text_value;
    private TextView text_type;

    private int text_title_color;
    private int text_title_size;
    private int text_type_color;
    private int text_type_size;
    private int text_value_color;
    private int text_value_size;
    private int selectColor;
    private String text_type_text;
    private String text_value_text;
    private String text_title_text;

    /**
     * Without attributes every color and size stays 0 and every text stays null.
     */
    public TextSegmentContentView(Context context) {
        super(context);
        initView(context);
    }

    public TextSegmentContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAtts(context,attrs);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_human_body_text_segment_score_item, null);
        addView(inflate);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        text_title = inflate.findViewById(R.id.text_title);
        text_value = inflate.findViewById(R.id.text_value);
        text_type = inflate.findViewById(R.id.text_type);

        text_title.setTextColor(text_title_color);
        text_title.setTextSize(text_title_size);
        text_title.setText(text_title_text);

        text_value.setTextColor(text_value_color);
        text_value.setTextSize(text_value_size);
        text_value.setText(text_value_text);

        text_type.setTextColor(text_type_color);
        text_type.setTextSize(text_type_size);
        text_type.setText(text_type_text);
    }

    public void initAtts(Context context, AttributeSet attrs){
        mContext = context;
        selectColor = context.getResources().getColor(R.color.color_FC913A);

        // TextSeg attributes: title 0-2, type 3-5, value 6-8 (color, size, text each)
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.TextSeg);
        // Sizes are read as plain integers and default to 12; all three colors share one default.
        text_value_size = typedArray.getInt(7, 12);
        text_value_color = typedArray.getColor(6, Color.parseColor("#DDDFE6"));
        text_value_text = typedArray.getString(8);

        text_title_size = typedArray.getInt(1, 12);
        text_title_color = typedArray.getColor(0, Color.parseColor("#DDDFE6"));
        text_title_text = typedArray.getString(2);

        text_type_size = typedArray.getInt(4, 12);
        text_type_color = typedArray.getColor(3, Color.parseColor("#DDDFE6"));
        text_type_text = typedArray.getString(5);

        typedArray.recycle();
    }

    public void setText(String str){
        text_value.setText(str);
    }

    public void setTextAdd(String str){
        // Throws NumberFormatException for non-numeric input and NullPointerException for null,
        // before the value text changes.
        double aDouble = Double.parseDouble(str);
        // Positive values are reformatted to one decimal with a leading plus, so "1.26" becomes
        // "+1.3". Zero and negatives keep the caller's string, so "-1.26" stays as given.
        if(aDouble > 0){
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            text_value.setText("+"+decimalFormat.format(aDouble));
        }else{
            text_value.setText(str);
        }
    }
}
