/*
 * Shows one audio item passed in the intent and drives its playback through a shared PlayService.
 * onCreate reads the item, list and origin, then either starts and binds the service (listeners
 * are attached in PlayServiceConnection once it connects) or, when PlayServiceManager already
 * holds an instance, attaches them at once. The attached PlaybackListener pushes progress,
 * buffering, play/pause and track changes back into the views, while showMusic measures the item's
 * length on a worker thread. A browse record is posted on creation and again after an OK result
 * for request code 4; onDestroy unbinds, drops the listener and stops the service.
 */
package com.taldedex.zxx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.voiceutils.Music;
import com.taldedex.zxx.utils.voiceutils.NetworkChecker;
import com.taldedex.zxx.utils.voiceutils.PlayService;
import com.taldedex.zxx.utils.voiceutils.PlayServiceManager;
import com.taldedex.zxx.utils.voiceutils.PlaybackListener;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceDetailActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through VoiceDetailActivity_ViewBinding, so none of
     * these views may be touched before that call.
     */
    @BindView(R.id.iv_play)
    ImageView voice_player_iv;
    @BindView(R.id.sb_progress)
    SeekBar mSeekbar;
    @BindView(R.id.tv_total_time)
    TextView mEnd;
    @BindView(R.id.tv_current_time)
    TextView mStart;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.sourse_tv)
    TextView sourse_tv;
    @BindView(R.id.bg_iv)
    ImageView bg_iv;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.iv_prev)
    ImageView iv_prev;
    @BindView(R.id.iv_next)
    ImageView iv_next;
    @BindView(R.id.back_rel)
    RelativeLayout backLayout;

    private ServiceConnection serviceConnection;//服务连接
    private Music music = new Music();
    /**
     * Playback position in milliseconds at which mStart was last rewritten; onProgress compares
     * against it so the label changes at most once per second of progress.
     */
    private int lastProgress;
    private List<Music> musicList;
    /**
     * Set by the completion listener and cleared by the next play click, which first resets the
     * time label to 00:00.
     */
    private boolean playbackCompleted;
    protected Handler handler = new Handler(Looper.getMainLooper());
    private String musicId;
    private String currentTitle;
    private String from,isCollect;
    /**
     * Length of the current item in milliseconds, written on the worker thread in showMusic and
     * then applied to the seek bar on the UI thread.
     */
    long duration;
    private String collectId;

    /**
     * Posts a browse record for the current item; when nobody is logged in, the user id, name and
     * type go out as empty strings. The response is only logged, with a "result" of "200" counted
     * as success, and network errors are ignored.
     */
    private void collectionRecord() {
        String userId = "";
        String userName = "";
        String uType = "";
        if(spt.getIsLogin()){
            userId = spt.getUserId();
            userName = spt.getNickName();
            uType = spt.getRoleType();
        }

        ZxxRequests.saveBrowseRecord(musicId, currentTitle, "100001", userId, userName,
                uType, "0", new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("VoiceDetailActivity-----", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            if (jsonObject.optString("result").equals("200")) {
                                LogUtil.logDebug("------收集成功", jsonObject.optString("mes"));
                            } else {
                                LogUtil.logDebug("------收集失败", jsonObject.optString("mes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    private void initData() {
        collectionRecord();
    }

    /**
     * Reads the collect state and ids from the intent and styles the screen; it relies on from
     * having been set in onCreate, since that decides whether prev/next show.
     */
    private void initView() {
        musicId = getIntent().getStringExtra("id");
        isCollect = getIntent().getStringExtra("isCollect");
        collectId = getIntent().getStringExtra("collectId");
        hideGone(top_main_layout);
        addStatusHeightDynamically(backLayout);
        // Only "0" and "1" pick an icon; any other value, including a missing extra, keeps the
        // layout's default image.
        if("0".equals(isCollect)){
            iv_like.setImageResource(R.drawable.my_collection_icon);
        }else if("1".equals(isCollect)){
            iv_like.setImageResource(R.drawable.collection_ok);
        }
        if("SearchLikeListFlag".equals(from)){
            // INVISIBLE rather than GONE keeps the space these buttons take in the layout.
            iv_prev.setVisibility(View.INVISIBLE);
            iv_next.setVisibility(View.INVISIBLE);
        }else {
            iv_prev.setVisibility(View.VISIBLE);
            iv_next.setVisibility(View.VISIBLE);
        }
    }

    //绑定服务
    private void bindPlayService() {
        Intent intent = new Intent();
        intent.setClass(this, PlayService.class);
        serviceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE creates the service if needed, but the connection callback arrives
        // later on the main thread, so listeners are attached in PlayServiceConnection rather than
        // here.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    //确保播放服务
    private void ensurePlayService() {
        // Starting before binding keeps the service alive after this activity unbinds, until
        // stopService runs in onDestroy.
        if (PlayServiceManager.getInstance() == null) {
            startPlayService();
            bindPlayService();
        }
    }

    private String formatTime(long time) {
        return formatTimeWithPattern("mm:ss", time);
    }

    /**
     * Splits milliseconds into whole minutes and seconds, each zero-padded to two digits, and
     * substitutes them for mm and ss. Minutes do not wrap at an hour: 125000 ms gives 02:05,
     * 3900000 ms gives 65:00.
     */
    public static String formatTimeWithPattern(String pattern, long time) {
        int min = (int) (time / (1000 * 60));
        int sec = (int) ((time / 1000) % 60);
        String minStr = String.format(Locale.getDefault(), "%02d", min);
        String secStr = String.format(Locale.getDefault(), "%02d", sec);
        return pattern.replace("mm", minStr).replace("ss", secStr);
    }

    private long loadDuration(Music music) {
        // Prepares a throwaway MediaPlayer synchronously only to read the length, then releases
        // it; prepare() blocks while the source is opened, which is why showMusic calls this off
        // the UI thread. Exceptions are only printed.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(music.getUrl());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long durationTime = mediaPlayer.getDuration();
        mediaPlayer.release();
        LogUtil.logDebug("VoiceDetailActivity-----", "-----duration" + durationTime);
        return durationTime;
    }

    /**
     * Attaches UI callbacks, the current item, the origin and the completion hook to the play
     * service. It expects getPlayService() to be usable already, so it is called only from the
     * connection callback or when an instance exists in onCreate.
     */
    private void bindPlayerListeners() {
        if (music == null) {
            showToast("音乐播放地址失效");
            return;
        }

        //监听播放进度
        getPlayService().setPlaybackListener(new PlaybackListener() {
            @Override
            public void onMusicChanged(Music music) {
                LogUtil.logDebug("VoiceDetailActivity-----", "播放监听-onChange" + music.toString());
                showMusic(music);
            }

            @Override
            public void onProgress(int progress) {
                mSeekbar.setProgress(progress);
                // The seek bar moves on every callback but the text only once progress is 1000 ms
                // past lastProgress: from 0, a report of 999 leaves 00:00 and 1000 shows 00:01.
                if (progress - lastProgress >= 1000) {
                    mStart.setText(formatTime(progress));
                    lastProgress = progress;
                }
            }

            @Override
            public void onPlay() {
                voice_player_iv.setSelected(true);
            }

            @Override
            public void onPause() {
                voice_player_iv.setSelected(false);
            }

            //缓冲进度
            @Override
            public void onBufferingUpdate(int percent) {
                // Maps the buffered percent onto the bar's scale: with max 200000 and 40 percent,
                // secondary progress becomes 80000. A zero report is skipped, so it never clears
                // the buffered mark.
                if (percent != 0)
                    mSeekbar.setSecondaryProgress(mSeekbar.getMax() * percent / 100);
            }
        });
        getPlayService().setMusic(music);
        getPlayService().setFrom(from);
        //监听播放完成
        getPlayService().setCompletionListener(new PlayService.PlayCompletionListener() {
            @Override
            public void onCompletion() {
                playbackCompleted = true;
            }
        });
        //拖动滚动条 播放音乐数据
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the player is playing or prepared; otherwise the bar keeps the
                // dragged position without moving the player. With no service the bar snaps back
                // to 0.
                if (getPlayService() != null) {
                    if (getPlayService().isPlaying() || getPlayService().isPrepared()) {
                        int progress = seekBar.getProgress();
                        getPlayService().seekTo(progress);
                        mStart.setText(formatTime(progress));
                        // Resetting lastProgress restarts the one-second throttle from the new
                        // position, so after a backward seek the label still updates.
                        lastProgress = progress;
                    }
                } else {
                    seekBar.setProgress(0);
                }
            }
        });

    }

    //展示音乐
    private void showMusic(final Music music) {
        if (music == null) {
            return;
        }
        // currentTitle is what collectionRecord sends, so it holds the last item shown here and
        // stays null until this runs.
        currentTitle = music.getTitle();
        title_tv.setText(music.getTitle());
        sourse_tv.setText(music.getArtist());
        mSeekbar.setProgress((int) getPlayService().getCurrentPosition());
        mSeekbar.setSecondaryProgress(0);
        mEnd.setText("00:00");
        // Loading stays shown until the worker thread below has measured the duration and its UI
        // runnable dismisses it.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取歌曲时长
                duration = loadDuration(music);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSeekbar.setMax((int) duration);
                        mEnd.setText(formatTime(duration));
                        dismissLoading();
                    }
                });
            }
        }).start();
        // Reset so the throttle in onProgress starts fresh for the new item.
        lastProgress = 0;
        mStart.setText("00:00");
        //封面
        Glide.with(ZxxApplication.getInstance()).load(music.getCoverUrl())
                .placeholder(R.drawable.fm_default)
                .error(R.drawable.fm_default)
                .into(bg_iv);
        if (getPlayService().isPlaying() || getPlayService().isPaused()) {
            voice_player_iv.setSelected(true);
        } else {
            voice_player_iv.setSelected(false);
        }
    }

    //开启服务
    private void startPlayService() {
        Intent intent = new Intent(this, PlayService.class);
        startService(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == RESULT_OK) {
            initData();
        }
    }

    private class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            // Hands the bound service to PlayServiceManager, making it the shared instance that
            // onCreate and ensurePlayService check for.
            PlayService.PlayServiceBinder binder = (PlayService.PlayServiceBinder) iBinder;
            PlayService playService = binder.getService();
            PlayServiceManager.setInstance(playService);

            LogUtil.logDebug("VoiceDetailActivity-----", "ServiceStatus--" + "PlayService connected");
            // Offline, only a toast is shown and the playback listener, item and seek handling are
            // not attached.
            if (NetworkChecker.isConnected(VoiceDetailActivity.this)) {
                //bind播放控制
                bindPlayerListeners();
            } else {
                showToast(getResources().getString(R.string.no_network));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtil.logDebug("VoiceDetailActivity-----", "ServiceStatus--" + "PlayService onServiceDisconnected");
        }
    }

    @OnClick({R.id.iv_play, R.id.iv_prev, R.id.iv_next, R.id.back_rel, R.id.iv_like_rel, R.id.iv_share_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // After completion the label and throttle are reset before togglePlay starts
                // again.
                if (playbackCompleted) {
                    mStart.setText("00:00");
                    lastProgress = 0;
                    playbackCompleted = false;
                }
                getPlayService().togglePlay();
                break;
            case R.id.iv_prev:
                getPlayService().playPrevious();
                break;
            case R.id.iv_next:
                getPlayService().playNext();
                break;
            case R.id.back_rel:
                // Releases the player before finishing; onBackPressed does the same for the system
                // back key.
                getPlayService().release();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_detail);
        ButterKnife.bind(this);
        // These extras must be read before the branch below, because bindPlayerListeners uses
        // music and from.
        musicList = (ArrayList<Music>) getIntent().getSerializableExtra("mMusicOnlineList");
        music = (Music) getIntent().getSerializableExtra("mMusicOnline");
        from = getIntent().getStringExtra("from");
        //服务是否开启
        if (PlayServiceManager.getInstance() == null) {
            //开启服务
            LogUtil.logDebug("VoiceDetailActivity-----", "Service=null--开启新服务");
            ensurePlayService();
        } else {
            PlayService playService = PlayServiceManager.getInstance();
            if (playService == null) {
                showToast("服务未开，音乐播放失败");
                return;
            }
            LogUtil.logDebug("VoiceDetailActivity-----", "Service已存在--" + playService);
            if (NetworkChecker.isConnected(this)) {
                //bind播放控制
                bindPlayerListeners();
            } else {
                showToast(getResources().getString(R.string.no_network));
            }
        }
        // Runs after the service branch; from is already set, which initView needs.
        initView();
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getPlayService() != null)
            getPlayService().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除绑定
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        //解除播放监听
        PlayService playService = PlayServiceManager.getInstance();
        if (playService != null) {
            // Clearing the listener stops callbacks into the views of a destroyed activity.
            playService.setPlaybackListener(null);
        }
        // Stops the started service; with this binding already removed it can then be destroyed.
        stopService(new Intent(this, PlayService.class));
    }


}
