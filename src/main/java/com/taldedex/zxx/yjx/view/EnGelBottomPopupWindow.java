/*
 * A full-width bottom popup shows a fixed layout and closes from its close text. All setup happens
 * in the constructor, so callers only need to show it.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldedex.zxx.R;

public class EnGelBottomPopupWindow extends PopupWindow{
    private View mMenuView;	//实例化下面的布局对象
    public EnGelBottomPopupWindow(Context context){
        super(context);
        //获取LayoutInflater实例,作用是实例化布局文件
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //实例化布局文件
        mMenuView = inflater.inflate(R.layout.engel_bottom_popu_layout, null);
        // The close text is the only control wired here; the rest of the layout has no handlers in
        // this class.
        TextView closeText = (TextView)mMenuView.findViewById(R.id.engel_popup_close_tv);
        //popup窗口关闭事件
        closeText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置弹出窗口的View
        this.setContentView(mMenuView);
        //设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗口可获取焦点
        this.setFocusable(true);
        //设置弹出窗口动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //设置弹出窗口的背景
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setTouchable(true);	//设置弹出窗口可触摸
    }
}
