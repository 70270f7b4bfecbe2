/*
 * Builds the personal tab's view once and refreshes the name and avatar from shared preferences
 * each time the fragment resumes or becomes visible again. Clicks on the four entry layouts come
 * to onClick, which opens settings directly and, for the other three, either opens the chosen
 * screen or hands it to LoginRouter depending on the stored login flag.
 */
package com.taldedex.zxx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.MyCollectActivity;
import com.taldedex.zxx.activity.MyLikeActivity;
import com.taldedex.zxx.activity.PersonalInfoActivity;
import com.taldedex.zxx.activity.SettingActivity;
import com.taldedex.zxx.api.LoginRouter;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.ImageLoader;

/**
 * MainActivity's "我的" tab: the user's avatar and name (or a login prompt) and the entries to the
 * personal info, collections, likes and settings screens. Entries that need an account send a
 * logged-out user to login.
 */
public class PersonalFragment extends Fragment implements View.OnClickListener {

    /**
     * Cached across onCreateView calls so the layout is inflated and wired only the first time.
     */
    private View mView;
    private ImageView headImg;
    private TextView nameTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_personal_layout, container, false);
            headImg = mView.findViewById(R.id.personal_fragment_head_iv);
            nameTv = mView.findViewById(R.id.personal_fragment_name_tv);
            // All four entry layouts share this fragment as listener; onClick picks the action by
            // view id.
            int[] entries = {R.id.personal_fragment_head_layout, R.id.personal_fragment_collect_layout,
                    R.id.personal_fragment_like_layout, R.id.personal_fragment_setting_layout};
            for (int id : entries) {
                mView.findViewById(id).setOnClickListener(this);
            }
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a hide/show transaction reveals the fragment, since onResume does not fire
        // then.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        SharedPreferenceUtil spt = ZxxApplication.getInstance().getSpUtil();
        // Logged out: only the name text changes; any avatar shown earlier stays as it was.
        if (spt.getIsLogin()) {
            nameTv.setText(spt.getNickName());
            // An empty stored head image skips the load, keeping whatever image headImg already
            // shows.
            if (!TextUtils.isEmpty(spt.getHeadImage())) {
                ImageLoader.loadCircleAvatar(getActivity(), spt.getHeadImage(), headImg);
            }
        } else {
            nameTv.setText("登录/注册");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.personal_fragment_setting_layout) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
            return;
        }
        // Collect and like layouts map to their screens; any other id, here the head layout, falls
        // through to PersonalInfoActivity.
        Class<?> target = id == R.id.personal_fragment_collect_layout ? MyCollectActivity.class
                : id == R.id.personal_fragment_like_layout ? MyLikeActivity.class
                : PersonalInfoActivity.class;
        if (ZxxApplication.getInstance().getSpUtil().getIsLogin()) {
            startActivity(new Intent(getActivity(), target));
        } else {
            // Not logged in: LoginRouter receives the intended target class instead of it being
            // started here.
            LoginRouter.getInstance().routeToTarget(getActivity(), target);
        }
    }
}
