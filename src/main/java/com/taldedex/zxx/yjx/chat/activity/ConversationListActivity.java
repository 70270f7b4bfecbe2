/*
 * Sets up the header of a conversation list screen. It makes the status bar transparent, titles
 * the screen "消息" with an icon drawn at the title's right end, wires the back button and pads the
 * header for the status bar. A touch-down on that icon calls IMManager's markAllConversationsRead;
 * other touches on the title pass through.
 */
package com.taldedex.zxx.yjx.chat.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.im.IMManager;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.LogUtil;

public class ConversationListActivity extends FragmentActivity{

    private static final String TAG = ConversationListActivity.class.getSimpleName();

    @BindView(R.id.common_main_title)
    TextView mTitle;
    @BindView(R.id.common_left_icon)
    ImageView mCommonLeftIcon;
    @BindView(R.id.top_bar_linear_back)
    LinearLayout backLayout;
    @BindView(R.id.im_top_bar_layout)
    RelativeLayout top_main_layout;

    /**
     * Same lookup as in ConversationActivity: the platform dimension when found, otherwise 24dp in
     * pixels.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        }
        return result;
    }

    /**
     * Hit-tests ACTION_DOWN against the right compound drawable, index 2 in left, top, right,
     * bottom order. The zone starts at the drawable padding left of the icon: width 300, right
     * padding 20, icon 40 and padding 15 give x from 225 to 280. Returning true consumes the
     * touch, while false lets the TextView handle it normally.
     */
    private boolean clearUnreadOnIconTouch(View v, MotionEvent event) {
        final int DRAWABLE_RIGHT = 2;
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            Drawable right = mTitle.getCompoundDrawables()[DRAWABLE_RIGHT];
            if (right != null) {
                int iconLeft = mTitle.getWidth() - mTitle.getPaddingRight() - right.getIntrinsicWidth() - mTitle.getCompoundDrawablePadding();
                int iconRight = mTitle.getWidth() - mTitle.getPaddingRight();
                int top = mTitle.getPaddingTop();
                int bottom = mTitle.getHeight() - mTitle.getPaddingBottom();
                float x = event.getX();
                float y = event.getY();
                if(x >= iconLeft && x <= iconRight && y >= top && y <= bottom) {
                    IMManager.getInstance().markAllConversationsRead();
                    return true;
                }
            }
        }
        return false;
    }

    private void initView() {
        mTitle.setText("消息");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.move_pop_in, R.anim.move_pop_out);
            }
        });

        // The icon and its 5dp padding must be set before touches arrive, since the hit test reads
        // both from mTitle.
        Drawable drawable= getResources().getDrawable(R.drawable.clear_unread_msg_icon);
        mTitle.setCompoundDrawablePadding(DensityUtils.dip2px(this, 5f));
        mTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        mTitle.setOnTouchListener((v, event) -> ConversationListActivity.this.clearUnreadOnIconTouch(v, event));

        handleHeaderLayout();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // 设置状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            // lay out content behind the status bar
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
    }

    /**
     * Adds the status bar height as top padding and to the header height, e.g. 120 px plus 72 px
     * gives 192 px, keeping the header content below the transparent bar.
     */
    protected void handleHeaderLayout() {
        int statusBarHeight = getStatusBarHeight(this);
        if (top_main_layout != null) {
            top_main_layout.setPadding(0, statusBarHeight, 0, 0);
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams)top_main_layout.getLayoutParams();
            int height = l.height;
            l.height = (height + statusBarHeight);
            top_main_layout.setLayoutParams(l);
            LogUtil.logDebug(TAG,"statusBarHeight: "+  statusBarHeight +"topLayout height: " + top_main_layout.getHeight());
        }
    }

    /**
     * The window flags are set before the layout is inflated, and binding must happen before
     * initView uses the fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.conversationlist_layot);
        ButterKnife.bind(this);
        initView();
    }
}
