/*
 * Static helpers that attach click listeners to views. One copies a button's label into a text
 * field. One opens a date picker that is seeded from the text field and writes back to it as
 * yyyy-MM-dd. One opens a multi-choice dialog that joins the checked labels with commas into the
 * text field and passes the matching ids to the shared static DiseaseListener. Each helper reads
 * the text field when it is clicked, so every dialog starts from the field's current contents. For
 * the multi-choice form, setDiseaseListener has to be called before the confirm button is pressed.
 */
package com.taldedex.zxx.yjx.untils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * @ Description: 全局通用的监听事件
 */
public class ListenEvent {
    /**
     * @Description: 要操作的view
     */
    public static void copyButtonTextOnClick(View preA, final View targetA){
        preA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both casts are preconditions: the target must be an EditText and the clicked
                // view a Button, or the click throws ClassCastException.
                EditText et = (EditText) targetA;
                et.setText(((Button)view).getText());
            }
        });
    }

    /**
     * @Description: 打开日期选择界面
     */
    public static void showDataPick(final Context context, View view, final EditText changeView,
                                    final int type){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
                final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                // An empty field leaves the calendar at the current date. Text that does not parse
                // as yyyy-MM-dd is printed and also leaves the current date.
                if(!changeView.getText().toString().equals("")){
                    try {
                        dateAndTime.setTime(df.parse(changeView.getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Only type 1 opens the picker; with any other value the click parses the field
                // and then does nothing.
                if(type==1){
                    new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePicker months are zero-based like Calendar months, so they pass
                            // straight through before being formatted back to yyyy-MM-dd.
                            dateAndTime.set(year, month, dayOfMonth);
                            changeView.setText(df.format(dateAndTime.getTime()));
                        }
                    }, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
        });
    }

    /**
     * @Description: 为科室选择创建一个Listener类
     */
    public interface DiseaseListener {
        void callBackSelectedDisease(String[] diseases);
    }

    /**
     * Static, so one callback is shared by every dialog opened from showSelectorsForm, even though
     * it is set through an instance method.
     */
    private static DiseaseListener diseaseListener;

    public void setDiseaseListener(DiseaseListener callback){
        diseaseListener = callback;
    }

    /**
     * @Description: 要操作的view
     */
    public static void showSelectorsForm(final Context context, View view, final EditText editText,
                                         List<String> listHList, List<String> ids){
        // 注意：listH和ids的顺序是关联的，他们的大小是一致的
        final int size = listHList.size();
        // Labels and ids are paired by index, and both are copied once at setup, so the dialog
        // uses these arrays rather than the passed lists.
        final String[] listH = listHList.toArray(new String[size]);
        final String[] ids1 = ids.toArray(new String[size]);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = editText.getText().toString();//要带进来的
                // An empty field splits into a single empty string, so no item starts checked
                // unless a label is itself empty. Example: text "A,C" with labels A,B,C checks A
                // and C, and seeds strList with A,C and their ids in label order.
                final String[] str = text.split(",");//带进来的转化为数组

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // 设置Title的内容
                builder.setTitle("可勾选多个");
                // 设置一个下拉的列表选择项
                final ArrayList<String> strList = new ArrayList<String>();
                final ArrayList<String> idsList = new ArrayList<String>();
                boolean[] b = new boolean[size];
                for(int i=0;i<size;i++){
                    b[i] = false;
                    for(int j=0;j<str.length;j++){
                        if(listH[i].equals(str[j])){
                            b[i] = true;
                            strList.add(listH[i]);
                            idsList.add(ids1[i]);
                            break;
                        }
                    }
                }

                builder.setMultiChoiceItems(listH, b, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked){
                            strList.add(listH[which]);
                            idsList.add(ids1[which]);
                        }else{
                            // remove(Object) drops only the first equal entry, so for duplicate
                            // labels or ids just one copy is removed.
                            strList.remove(listH[which]);
                            idsList.remove(ids1[which]);
                        }
                    }
                });

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = "";//加到string里面
                        Iterator<String> it = strList.iterator();
                        // A comma is appended after each label and the trailing one is trimmed
                        // below. For example, A and C give "A,C," and then "A,C". With nothing
                        // checked, the text stays empty and no trim is done.
                        while (it.hasNext())
                        {
                            text += it.next() + ",";
                        }
                        if(text.length()!=0){
                            String last = text.substring(text.length() - 1);
                            if(last.equals(",")){
                                text = text.substring(0,text.length() - 1);
                            }
                        }
                        // Ids follow click order, not list order: items checked in the dialog are
                        // appended after the pre-checked ones.
                        String[] ids = idsList.toArray(new String[idsList.size()]);

                        // The callback runs before the field is updated, so the listener gets the
                        // new ids while the field still shows the old text.
                        diseaseListener.callBackSelectedDisease(ids);//回调接口中的方法

                        editText.setText(text);
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }
}
