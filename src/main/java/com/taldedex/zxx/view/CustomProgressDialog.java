/*
 * Changes ProgressDialog's labels after its views exist. It hides the number label and restyles
 * the percent label through reflection on the superclass's private mProgressNumber and
 * mProgressPercent fields. Any reflection failure is ignored, leaving the default labels.
 */
package com.taldedex.zxx.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taldedex.zxx.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CustomProgressDialog extends ProgressDialog{

    private Context mContext;

    public CustomProgressDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    private void hideNumerShowPercent() {
        try {
            Method setVisibility = TextView.class.getMethod("setVisibility", int.class);
            // getSuperclass of the runtime class finds ProgressDialog only while this class is
            // instantiated directly, so a further subclass would look in the wrong class.
            Field mProgressNumber = this.getClass().getSuperclass().getDeclaredField("mProgressNumber");
            mProgressNumber.setAccessible(true);
            // INVISIBLE hides the number but keeps its layout space.
            setVisibility.invoke((TextView)mProgressNumber.get(this), View.INVISIBLE);

            Field mProgressPercent = this.getClass().getSuperclass().getDeclaredField("mProgressPercent");
            mProgressPercent.setAccessible(true);
            TextView mProgressPercentValue = (TextView)mProgressPercent.get(this);
            mProgressPercentValue.setTextColor(mContext.getResources().getColor(R.color.default_text));
            // setTextSize(float) uses scaled pixels, so this is 13sp.
            mProgressPercentValue.setTextSize(13);
            setVisibility.invoke(mProgressPercentValue, View.VISIBLE);

        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The label views are created in super.onCreate, so the reflection must run after it.
        super.onCreate(savedInstanceState);
        hideNumerShowPercent();
    }
}
