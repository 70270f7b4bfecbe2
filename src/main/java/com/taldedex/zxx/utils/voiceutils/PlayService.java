/*
 * Bound service that plays one audio track at a time with a single reused MediaPlayer and keeps
 * each track it is given in an in-memory playlist for next and previous. A small state machine of
 * idle, preparing, playing and paused gates every operation: play resets the player and prepares
 * asynchronously, the prepared callback starts playback, and completion or error moves the state
 * on. While playing, a main-thread Runnable reports the position to the PlaybackListener every 300
 * ms. The service registers itself in PlayServiceManager in onCreate and clears that entry in
 * onDestroy if it still points here.
 */
package com.taldedex.zxx.utils.voiceutils;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.taldedex.zxx.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放服务（MediaPlayer）。播放页绑定后登记到 PlayServiceManager；
 * 播放过的音频组成列表，供上一首 / 下一首切换。
 */
public class PlayService extends Service {

    private static final String TAG = "PlayService";
    private static final long PROGRESS_INTERVAL_MS = 300;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    public interface PlayCompletionListener {
        void onCompletion();
    }

    public class PlayServiceBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    private final IBinder binder = new PlayServiceBinder();
    /**
     * Bound to the main looper, so progress ticks run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Grows in the order tracks are first passed to setMusic, matched by id; nothing in this class
     * removes entries.
     */
    private final List<Music> playlist = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private PlaybackListener playbackListener;
    private PlayCompletionListener completionListener;
    private Music playingMusic;
    private String from;
    /**
     * Only start sets playing; pause and completion set paused; an error, release or a failed play
     * sets idle.
     */
    private int state = STATE_IDLE;

    /**
     * Reschedules itself on every run, so it keeps ticking until removeCallbacks is called; it
     * reports only while playing.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isPlaying() && playbackListener != null) {
                playbackListener.onProgress(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        PlayServiceManager.setInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public void setCompletionListener(PlayCompletionListener listener) {
        this.completionListener = listener;
    }

    /** 播放页的来源（列表类型），随当前音频保存 */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * 播放 music；正在播放或暂停的同一条音频不重新加载，只通知界面
     */
    public void setMusic(Music music) {
        if (music == null) {
            return;
        }
        int index = indexOf(music);
        if (index < 0) {
            playlist.add(music);
        }
        // Same id and not idle means the track is preparing, playing or paused, and reloading it
        // would restart it, so the listener is only told again; when idle, such as after an error,
        // the track is loaded anew.
        if (playingMusic != null && playingMusic.getId() == music.getId() && state != STATE_IDLE) {
            if (playbackListener != null) {
                playbackListener.onMusicChanged(playingMusic);
            }
            return;
        }
        play(music);
    }

    private int indexOf(Music music) {
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).getId() == music.getId()) {
                return i;
            }
        }
        return -1;
    }

    private void play(Music music) {
        playingMusic = music;
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer();
        }
        try {
            // reset puts the player back into its idle state so a new data source can be set even
            // while another track is playing or preparing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getUrl());
            mediaPlayer.prepareAsync();
            // The prepared callback starts playback only while the state is still preparing.
            state = STATE_PREPARING;
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable(TAG, "play " + music, e);
            state = STATE_IDLE;
        }
        // The listener hears about the new track even when loading threw.
        if (playbackListener != null) {
            playbackListener.onMusicChanged(music);
        }
    }

    private MediaPlayer createPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA).build());
        player.setOnPreparedListener(mp -> {
            if (state == STATE_PREPARING) {
                start();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            if (playbackListener != null) {
                playbackListener.onBufferingUpdate(percent);
            }
        });
        player.setOnCompletionListener(mp -> {
            // Completion is handled like a pause, so a later togglePlay calls start on the
            // completed player, which plays the track again from the start.
            state = STATE_PAUSE;
            handler.removeCallbacks(progressTask);
            if (playbackListener != null) {
                playbackListener.onPause();
            }
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            LogUtil.logErrorWithCaller(TAG, "MediaPlayer error " + what + "/" + extra + " from " + from);
            state = STATE_IDLE;
            handler.removeCallbacks(progressTask);
            if (playbackListener != null) {
                playbackListener.onPause();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        return player;
    }

    private void start() {
        mediaPlayer.start();
        state = STATE_PLAYING;
        // Removing before posting keeps a single progress chain even if start runs while a tick is
        // already queued.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        if (playbackListener != null) {
            playbackListener.onPlay();
        }
    }

    private void pause() {
        mediaPlayer.pause();
        state = STATE_PAUSE;
        handler.removeCallbacks(progressTask);
        if (playbackListener != null) {
            playbackListener.onPause();
        }
    }

    /**
     * 播放中则暂停，暂停中则继续，未加载则从头播放当前音频
     */
    public void togglePlay() {
        if (state == STATE_PLAYING) {
            pause();
        } else if (state == STATE_PAUSE) {
            start();
        } else if (state == STATE_IDLE && playingMusic != null) {
            play(playingMusic);
        }
    }

    public void playNext() {
        step(1);
    }

    public void playPrevious() {
        step(-1);
    }

    private void step(int delta) {
        if (playlist.isEmpty()) {
            return;
        }
        int index = playingMusic == null ? 0 : indexOf(playingMusic);
        // Wraps both ways; with 3 items, index 0 and delta -1 gives (-1 % 3 + 3) % 3 = 2, the last
        // item.
        int next = ((index + delta) % playlist.size() + playlist.size()) % playlist.size();
        play(playlist.get(next));
    }

    public void seekTo(int msec) {
        // Seeking only works once prepared; the listener gets the target position at once instead
        // of waiting for the next tick.
        if (isPlaying() || isPaused()) {
            mediaPlayer.seekTo(msec);
            if (playbackListener != null) {
                playbackListener.onProgress(msec);
            }
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSE;
    }

    public boolean isPrepared() {
        return state == STATE_PLAYING || state == STATE_PAUSE;
    }

    /** 当前位置（毫秒），未加载时为 0 */
    public long getCurrentPosition() {
        // Avoids asking the player while idle or preparing, when mediaPlayer may be null or not
        // yet prepared.
        return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * 停止播放并释放 MediaPlayer（退出登录、离开播放页）
     */
    public void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            // After release mediaPlayer is set to null, so the next play creates a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // onPause is sent only if playback was running, so a paused or idle player does not report
        // a second pause.
        boolean wasPlaying = state == STATE_PLAYING;
        state = STATE_IDLE;
        if (wasPlaying && playbackListener != null) {
            playbackListener.onPause();
        }
    }

    @Override
    public void onDestroy() {
        release();
        // Cleared only when the manager still holds this instance, leaving a newer registered
        // service in place.
        if (PlayServiceManager.getInstance() == this) {
            PlayServiceManager.setInstance(null);
        }
        super.onDestroy();
    }
}
