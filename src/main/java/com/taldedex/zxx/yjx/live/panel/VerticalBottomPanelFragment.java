/*
 * Manages the chat page's bottom area, switching between the button row and the text input panel.
 * Fields are bound in onCreateView, so the public methods depend on the view having been created
 * first. Opening the input is gated by login and ban state: without login it posts a
 * NeedLoginEvent on EventBus, and a ban is reported through the BanListener. Back and hide actions
 * collapse the input panel and restore the buttons.
 */
package com.taldedex.zxx.yjx.live.panel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.yjx.eventbus.NeedLoginEvent;
import com.taldedex.zxx.yjx.live.until.MessageLogUtil;
import com.taldedex.zxx.yjx.live.until.ChatBanUtil;

import de.greenrobot.event.EventBus;

/**
 * 聊天页底部操作区域面板的管理类<br>
 */
public class VerticalBottomPanelFragment extends Fragment {

    private final static String TAG = "BottomPanelFragment";

    private InputPanel inputPanel;   //输入文本面板

    private ViewGroup buttonPanel;   //底部按钮面板（不包括输入框）

    private View mLlOptions;   //底部选项区域

    private TextView btnInput;//点击直接发言

    private SharedPreferenceUtil spt;

    private BanListener banListener;

    /**
     * 检查是否登录
     */
    public boolean isLogin() {
        // Returns true without side effects when logged in; otherwise it posts
        // NeedLoginEvent(true) so a subscriber can prompt login.
        if (spt.getIsLogin()) {
            return true;
        }
        EventBus.getDefault().post(new NeedLoginEvent(true));
        return false;
    }
    
    /**
     * 检查是否登录，兼发言是否被禁的判断
     */
    public boolean isLoginAndCanInput() {
        if (spt.getIsLogin()) {

            // With a ban active, input stays closed; if no BanListener was set, the refusal is
            // silent.
            if (ChatBanUtil.isBanned()) {
                if (banListener != null) {
                    banListener.addBanWarn();
                }
                return false;
            }

            return true;
        }
        EventBus.getDefault().post(new NeedLoginEvent(true));
        return false;
    }

    /*****************************
     * 对外接口
     ******************************/

    public boolean onBackAction() {
        //先隐藏相关面板
        if (inputPanel.onBackAction()) {
            // The input panel handled the back press itself, so the fragment leaves its own
            // visibility unchanged.
            return true;
        }

        // Collapsing the visible input consumes the back press; returning false lets the host
        // handle it.
        if (inputPanel.getVisibility() == View.VISIBLE) {
            inputPanel.setVisibility(View.GONE);
            buttonPanel.setVisibility(View.VISIBLE);
            MessageLogUtil.hideKeyboard(getActivity(), inputPanel);
            return true;
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // spt must be set before the click handler can call isLoginAndCanInput, which reads it.
        spt = ZxxApplication.getInstance().getSpUtil();

        // The layout is not attached here; its host adds the returned view (the <fragment> tag
        // in activity_vertical_live_show passes a null container and gives its layout params).
        View view = inflater.inflate(R.layout.vertical_fragment_bottombar, container, false);
        buttonPanel = view.findViewById(R.id.button_panel);

        btnInput = view.findViewById(R.id.btn_input);
        inputPanel = view.findViewById(R.id.input_panel);
        mLlOptions = view.findViewById(R.id.ll_options);

        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoginAndCanInput()) {
                    inputPanel.setVisibility(View.VISIBLE);
                    buttonPanel.setVisibility(View.GONE);
                    inputPanel.setType(1);
                }

            }
        });

        return view;
    }

    public void onHideAction(){
        // Unlike onBackAction, its result is ignored and the panel is collapsed in the same call.
        inputPanel.onBackAction();
        if (inputPanel.getVisibility() == View.VISIBLE) {
            inputPanel.setVisibility(View.GONE);
            buttonPanel.setVisibility(View.VISIBLE);
            MessageLogUtil.hideKeyboard(getActivity(), inputPanel);
        }
    }

    public void setBanListener(BanListener banListener) {
        this.banListener = banListener;
    }

    /**
     * inputPanel is bound in onCreateView, so this must be called after the view exists.
     */
    public void setInputPanelListener(InputPanel.InputPanelListener l) {
        inputPanel.setPanelListener(l);
    }

    public void setOptionViewIsDisplay(boolean isDisplay) {
        // INVISIBLE, not GONE, keeps the options area's space in the layout when hidden.
        mLlOptions.setVisibility(isDisplay ? View.VISIBLE : View.INVISIBLE);
    }

    public interface BanListener {
        void addBanWarn();
    }

}
