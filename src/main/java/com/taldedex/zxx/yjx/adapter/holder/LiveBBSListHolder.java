/*
 * Binds a live-lecture item to a card and, on tap, decides whether and how to enter its live room.
 * setData fills in the type, title, lecturer and a date range. It also sizes the cover image to
 * half the screen width less margins and loads it with rounded corners. A tap first makes sure the
 * RongIM client is connected; enterRoomIfLive then asks the server for the chat room's status, and
 * only a 200 status with a 200 data code leads on to goIntent. goIntent either opens
 * RoomVerticalActivity as a viewer at once or, for password-protected rooms, prompts for a
 * password and lets verifyPassword fetch the room details before opening it. The Context is cast
 * to LiveBBSActivity for toasts and loading, so it must be that activity.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lemon.view.adapter.BaseViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleInputDialog;
import com.taldedex.zxx.yjx.activity.LiveBBSActivity;
import com.taldedex.zxx.yjx.adapter.LiveBBSListAdapter;
import com.taldedex.zxx.yjx.entity.LiveBBSItemBean;
import com.taldedex.zxx.yjx.live.act.RoomVerticalActivity;
import com.taldedex.zxx.yjx.live.bean.ChatroomInfo;
import com.taldedex.zxx.yjx.live.bean.RoleType;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveBBSListHolder extends BaseViewHolder<LiveBBSItemBean> {
    private String TAG="ScheduleRecordListHolder===";
    private ImageView leftImg;
    private TextView titleTv;
    private TextView typeTv;
    private TextView dateTv;
    private TextView speakerTv;

    private Context mContext;
    private LiveBBSListAdapter mAdapter;
    /**
     * The formatted start time, kept between the start and end steps of setData so the end branch
     * can append to it.
     */
    private String startTimeStr;
    /**
     * The base class inflates item_live_bbs_layout; the context is kept for the casts, intents and
     * sizing below.
     */
    public LiveBBSListHolder(ViewGroup parent, Context context, LiveBBSListAdapter adapter) {
        super(parent, R.layout.item_live_bbs_layout);
        this.mContext = context;
        this.mAdapter = adapter;


    }

    /**
     * Looks up the room by its RTC room id. A non-200 status, a non-200 data code, any exception
     * while parsing and a network error all show the same 直播未开始 toast, and no loading indicator is
     * used here.
     */
    private void enterRoomIfLive(final LiveBBSItemBean object) {
        ApiRequests.getChatRoomInfo(object.getRtcRoomId(),new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());

                try {
                    JSONObject json = new JSONObject(response.toString());
                    String msg=json.optString("msg");
                    String status=json.optString("status");
                    if("200".equals(status)){
                        // getJSONObject throws if "data" is missing or is not an object; the catch
                        // below turns that into the not-started toast.
                        JSONObject result=json.getJSONObject("data");
                        String code=result.optString("code");
                        if("200".equals(code)){
                            goIntent(object);
                        }else {
                            ((LiveBBSActivity) mContext).showToast("直播未开始");
                        }
                    }else {
                        ((LiveBBSActivity) mContext).showToast("直播未开始");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    ((LiveBBSActivity) mContext).showToast("直播未开始");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((LiveBBSActivity) mContext).showToast("直播未开始");
            }
        });
    }

    /**
     * Compares the RongIMClient's current status with CONNECTED. Any other state, including one
     * still connecting, counts as not connected and makes onItemViewClick call connect again.
     */
    public static boolean isImConnected() {
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIMClient.getInstance().getCurrentConnectionStatus();
        return status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    /**
     * Sends the entered password with the lecture id. On status 200 the room details come from the
     * response's data rather than from the list item. A non-200 status shows the server's msg as a
     * toast, and JSON errors are only printed.
     */
    private void verifyPassword(final LiveBBSItemBean object, String text) {
        ((LiveBBSActivity) mContext).showLoading();
        ApiRequests.getVideoUrl(object.getId(),text,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                ((LiveBBSActivity) mContext).dismissLoading();

                JSONObject json = null;
                try {
                    json = new JSONObject(response.toString());
                    String msg=json.optString("msg");
                    String status=json.optString("status");
                    if(status.equals("200")){

                        JSONObject jsonObject = json.getJSONObject("data");
                        if (jsonObject == null) {
                            return;
                        }

                        // If JsonUtil yields null, the method returns quietly; the loader is
                        // already hidden at that point.
                        LiveBBSItemBean bean = JsonUtil.fromJson(jsonObject.toString(), LiveBBSItemBean.class);
                        if (bean == null) {
                            return;
                        }

                        // The room is described by a ChatroomInfo built from the response bean,
                        // with the role fixed to VIEWER, and both are passed under the keys
                        // "roominfo" and "roletype".
                        Intent intent = new Intent(mContext, RoomVerticalActivity.class);

                        ChatroomInfo info = new ChatroomInfo();
                        info.setRoomId(bean.getRtcRoomId());
                        String mcuUrl = bean.getRtcLiveUrl();
                        info.setMcuUrl(mcuUrl);
                        info.setRoomName(bean.getName());
                        info.setPubUserId(bean.getCreateId());

                        intent.putExtra("roominfo", info);
                        intent.putExtra("roletype", RoleType.VIEWER);
                        mContext.startActivity(intent);
                    }else {
                        ((LiveBBSActivity) mContext).showToast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((LiveBBSActivity) mContext).dismissLoading();
                ((LiveBBSActivity) mContext).showToast("网络错误，请稍候重试");
            }
        });
    }

    public void goIntent(final LiveBBSItemBean object){
        // A passwordStatus of exactly "1" requires a password; any other value, including null,
        // opens the room straight from the list item's own fields.
        if("1".equals(object.getPasswordStatus())){
            SimpleInputDialog dialog = new SimpleInputDialog(mContext, "房间密码");
            dialog.show();
            dialog.setClickListener(new SimpleInputDialog.ClickListenerInterface() {
                @Override
                public void doConfirm(String text) {
                    // An empty entry keeps the dialog open with a toast so the user can retry;
                    // only a non-empty password closes the dialog and is sent for checking.
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(mContext, "输入内容不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    verifyPassword(object,text);
                }
                @Override
                public void doCancel() {
                    dialog.dismiss();
                }
            });
        }else {
            // Uses the same extras as verifyPassword, but fills them from the list item instead of
            // a server response.
            Intent intent = new Intent(mContext, RoomVerticalActivity.class);

            ChatroomInfo info = new ChatroomInfo();
            info.setRoomId(object.getRtcRoomId());
            String mcuUrl = object.getRtcLiveUrl();
            info.setMcuUrl(mcuUrl);
            info.setRoomName(object.getName());
            info.setPubUserId(object.getCreateId());

            intent.putExtra("roominfo", info);
            intent.putExtra("roletype", RoleType.VIEWER);
            mContext.startActivity(intent);
        }
    }


    @Override
    public void onInitializeView() {
        // Looks up the card's views once per holder; setData and the image sizing depend on these
        // fields.
        super.onInitializeView();
        leftImg= (ImageView) findViewById(R.id.item_live_bbs_left_img);
        titleTv = (TextView) findViewById(R.id.item_live_bbs_title_tv);
        typeTv = (TextView) findViewById(R.id.item_live_bbs_type_tv);
        dateTv = (TextView) findViewById(R.id.item_live_bbs_date_tv);
        speakerTv = (TextView) findViewById(R.id.item_live_bbs_speaker_tv);
    }

    @Override
    public void onItemViewClick(final LiveBBSItemBean object) {
        super.onItemViewClick(object);
        // Once connected, the live-status check runs. The connect path below runs the same check
        // after connecting. A connect error is only logged, so the user sees nothing.
        if (isImConnected()) {
            enterRoomIfLive(object);
        }else {
            //连接融云init
            String ImToken = ZxxApplication.getInstance().getSpUtil().getTempImId();
            IMCenter.getInstance().connect(ImToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.logErrorWithCaller(TAG,"——onSuccess—"+s);
                    enterRoomIfLive(object);
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    LogUtil.logErrorWithCaller(TAG,"——onError—"+connectionErrorCode.toString());
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }
            });
        }

    }

    @Override
    public void setData(LiveBBSItemBean object) {
        // The start string is rewritten as yyyy年MM月dd日 HH:mm, and when an end time also parses,
        // its HH:mm is appended after a dash. For example, a start at 19:00 and an end at 20:30
        // give "…日 19:00-20:30".
        super.setData(object);
        if(object!=null){
            typeTv.setText(object.getTypeTitle());

            titleTv.setText(object.getName());
            speakerTv.setText("主讲人：  "+object.getLecturerName());

            String startTime=object.getStartTimeString();
            String endTime=object.getEndTimeString();
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat format1=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            if(!TextUtils.isEmpty(startTime)){
                Date date= null;
                try {
                    date = format.parse(startTime);
                    startTimeStr=format1.format(date);
                    dateTv.setText(startTimeStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            SimpleDateFormat format2=new SimpleDateFormat("HH:mm");
            if(!TextUtils.isEmpty(endTime)){
                Date date= null;
                try {
                    date = format.parse(endTime);
                    Calendar calendar=Calendar.getInstance();
                    calendar.setTime(date);
                    String da=format2.format(date);
                    // Concatenates with startTimeStr from the start branch above, so that branch
                    // must run first.
                    dateTv.setText(startTimeStr+"-"+da);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            String coverPic=object.getCoverPic();
            String coverParam=object.getCoverParam();
            if(!TextUtils.isEmpty(coverParam)){
                // coverParam holds width and height joined by "_", as in "800_600", and both parts
                // must parse as integers.
                String [] size=coverParam.split("_");
                Integer value1=Integer.valueOf(size[0]);
                Integer value2=Integer.valueOf(size[1]);
                if(value1> value2){


                    // The card width is half the screen width less four 5dp gaps; a 1080px screen
                    // where 5dp is 15px gives (1080 − 60) / 2 = 510.
                    int dimension=(ScreenUtils.getScreenWidth(mContext)-DensityUtils.dip2px(mContext,5.0F)*4)/2;
                    ViewGroup.LayoutParams params=leftImg.getLayoutParams();
                    // The height keeps the cover's aspect ratio: "800_600" on a 510px card gives
                    // 600 × 510 / 800 = 382 after integer division.
                    params.height=value2*dimension/value1;
                    params.width=dimension;
                    leftImg.setLayoutParams(params);
                }else {
                    int dimension=(ScreenUtils.getScreenWidth(mContext)-DensityUtils.dip2px(mContext,5.0F)*4)/2;
                    ViewGroup.LayoutParams params=leftImg.getLayoutParams();
                    params.height=value2*dimension/value1;
                    params.width=dimension;
                    leftImg.setLayoutParams(params);

                }
            }else {

                int dimension=(ScreenUtils.getScreenWidth(mContext)-DensityUtils.dip2px(mContext,5.0F)*4)/2;
                ViewGroup.LayoutParams params=leftImg.getLayoutParams();
                // Without size information a 1024:640 ratio is assumed, so a 510px card gets 510 ×
                // 640 / 1024 = 318.
                params.height=dimension*640/1024;
                params.width=dimension;
                leftImg.setLayoutParams(params);
            }

            // Loads the cover URL, passed through ServerUrls.withMaxImageStyle, into the resized
            // view with 5dp rounded corners, using the application context.
            ImageLoader.loadRoundedImage(ZxxApplication.getInstance(), ServerUrls.withMaxImageStyle(coverPic),leftImg, DensityUtils.dip2px(mContext, 5.0F));

        }
    }

}
