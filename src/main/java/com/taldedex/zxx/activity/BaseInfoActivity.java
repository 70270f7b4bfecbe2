/*
 * Loads the user's profile once on create and fills each row, turning sex codes into words. A tap
 * routes by view id: the avatar row opens the gallery, and the text rows and the sex row open an
 * editor with a title, a field type and the current value. The phone row and any other id open
 * other screens. Editor results come back by request codes 1 to 5 and only replace the shown text.
 * A picked image goes to ImageLoadTask on a new thread, and uploadHeadImage then uploads it and
 * saves the returned address, with one shared error listener clearing the loading state at either
 * step.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The signed-in user's base info (avatar, nick name, user name, sex, birthday, phone, email, home
 * phone and address, bound records accounts), read from the server. Each editable row opens its
 * editor, which saves the field and hands the new value back; a picked avatar is encoded off the
 * UI thread (ImageLoadTask), uploaded and saved as the user's head picture.
 */
public class BaseInfoActivity extends BaseActivity {

    /**
     * Kept outside 1 to 5, the request codes of the field editors, so onActivityResult can tell a
     * picked image from an edited field.
     */
    private static final int REQUEST_PHOTO = 201;

    TextView mMemberSex;
    TextView mMemberBirthday;
    TextView mRelateMemberTv;
    TextView mMemberPhone;
    TextView mMemberEmail;
    TextView mMemberHomePhone;
    TextView mMemberHomeAddress;
    TextView mMemberNickName;
    TextView mMemberUserName;
    ImageView mMemberHeadImg;
    LinearLayout mMemberPhoneLayout;
    LinearLayout memberBaseInfoBirthdayLayout;

    /**
     * The picked avatar as Base64, written by ImageLoadTask.
     */
    String placeholderText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info_layout);
        ButterKnife.bind(this);
        showView(main_left_icon);
        main_title.setText("基本信息");
        loadInfo();
    }

    private void loadInfo() {
        showLoading();
        ZxxRequests.fetchUserInfo(spt.getUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                JSONObject user = response.optJSONObject("model");
                // A non-"200" result or a missing model shows the server message and leaves every
                // row as laid out.
                if (!"200".equals(response.optString("result")) || user == null) {
                    showToast(response.optString("mes"));
                    return;
                }
                mMemberNickName.setText(user.optString("nickName"));
                mMemberUserName.setText(user.optString("userName"));
                String sex = user.optString("sex");
                // The server sends sex as a code: "1" shows 男, "2" shows 女. Any other value,
                // including an empty one, is shown as it came.
                mMemberSex.setText("1".equals(sex) ? "男" : "2".equals(sex) ? "女" : sex);
                mMemberBirthday.setText(user.optString("birthday"));
                mMemberPhone.setText(user.optString("phone"));
                mMemberEmail.setText(user.optString("email"));
                mMemberHomePhone.setText(user.optString("homeTel"));
                mMemberHomeAddress.setText(user.optString("areaInfo"));
                // The avatar is loaded only when an address is present, so otherwise the layout's
                // image stays.
                if (!TextUtils.isEmpty(user.optString("headPic"))) {
                    ImageLoader.loadCircleAvatar(BaseInfoActivity.this, user.optString("headPic"), mMemberHeadImg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.member_base_info_head_pic_layout) {
            // ACTION_PICK on the external images collection lets the user choose one picture from
            // the gallery.
            Intent pick = new Intent(Intent.ACTION_PICK, null);
            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pick, REQUEST_PHOTO);
        } else if (id == R.id.member_base_info_nick_name_layout) {
            edit(AddInfoTxtInfoActivity.class, "昵称", "nickName", mMemberNickName, 1);
        } else if (id == R.id.member_base_info_sex_layout) {
            Intent intent = new Intent(this, AddInfoSelecItemActivity.class);
            // The sex editor is given its two choices. The chosen string comes back as select and
            // is shown as is.
            intent.putExtra("selectArray", new String[]{"男", "女"});
            editWith(intent, "性别", "sex", mMemberSex, 2);
        } else if (id == R.id.member_base_info_email_layout) {
            edit(AddInfoTxtInfoActivity.class, "邮箱", "email", mMemberEmail, 3);
        } else if (id == R.id.member_base_info_home_phone_layout) {
            edit(AddInfoTxtInfoActivity.class, "家庭电话", "homeTel", mMemberHomePhone, 4);
        } else if (id == R.id.member_base_info_home_address_layout) {
            // Request codes 1 to 5 here are indexes into the fields array in onActivityResult. A
            // new editor row needs a code here and a slot at the same index there.
            edit(AddInfoTxtInfoActivity.class, "家庭住址", "homeAddress", mMemberHomeAddress, 5);
        } else if (id == R.id.member_base_info_phone_layout) {
            // The phone row opens the account security screen instead of an editor, so no result
            // of it is written into the field table.
            goIntent(AccountSafeActivity.class);
        } else {
            // Any id not matched above ends here, opening the bound records account list.
            goIntent(YJXAccountListActivity.class);
        }
    }

    private void edit(Class<?> editor, String title, String type, TextView current, int requestCode) {
        editWith(new Intent(this, editor), title, type, current, requestCode);
    }

    private void editWith(Intent intent, String title, String type, TextView current, int requestCode) {
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        // The editor receives the text now on screen as its default value.
        intent.putExtra("default", current.getText().toString());
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or editor, or one returning no intent, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTO) {
            Uri uri = data.getData();
            // Converts the content Uri to a file path. Without a path nothing is uploaded and no
            // loading indicator is shown.
            String path = uri == null ? null : FileUtils.getPathFromUri(this, uri);
            if (!TextUtils.isEmpty(path)) {
                showLoading();
                // The suffix is the text after the last dot, so "/x/a.jpg" gives "jpg". With no
                // dot, lastIndexOf returns -1 and the whole path becomes the suffix. Loading stays
                // shown until uploadHeadImage ends the chain.
                new Thread(new ImageLoadTask(this, path, path.substring(path.lastIndexOf('.') + 1))).start();
            }
            return;
        }
        // Slot 0 is null because no editor uses code 0. Slots 1 to 5 line up with the codes passed
        // to edit and editWith; for example, code 3 writes the new email into mMemberEmail.
        TextView[] fields = {null, mMemberNickName, mMemberSex, mMemberEmail, mMemberHomePhone, mMemberHomeAddress};
        String select = data.getStringExtra("select");
        // The bound check drops any other code, and a missing select leaves the row untouched.
        if (requestCode < fields.length && select != null) {
            fields[requestCode].setText(select);
        }
    }

    /**
     * Uploads the encoded avatar, then saves its address as the user's head picture.
     */
    void uploadHeadImage(String fileSuffix, String base64) {
        ZxxRequests.uploadBase64(base64, fileSuffix, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The upload answers with an array in model whose first entry is the stored
                // image's address. An empty or absent array gives "", so the check below stops.
                JSONArray urls = response.optJSONArray("model");
                final String url = urls == null ? "" : urls.optString(0);
                if (!"200".equals(response.optString("result")) || TextUtils.isEmpty(url)) {
                    dismissLoading();
                    showToast(response.optString("mes"));
                    return;
                }
                // Second step: the address is saved as the user's head picture. Loading is
                // dismissed only here or on a failure, so the indicator covers both requests.
                ZxxRequests.updateHeadPic(spt.getUserId(), url, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject saved) {
                        dismissLoading();
                        if ("200".equals(saved.optString("result"))) {
                            // The address is stored locally and shown at once, but only after the
                            // server accepted it.
                            spt.setHeadImage(url);
                            ImageLoader.loadCircleAvatar(BaseInfoActivity.this, url, mMemberHeadImg);
                        } else {
                            showToast(saved.optString("mes"));
                        }
                    }
                }, error);
            }
        }, error);
    }

    /**
     * Shared by the image upload and the head picture save, so either network failure clears the
     * loading state and shows the no-network text.
     */
    private final Response.ErrorListener error = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            dismissLoading();
            showToast(getResources().getString(R.string.no_network));
        }
    };
}
