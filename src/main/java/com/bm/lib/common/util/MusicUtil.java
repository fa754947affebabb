/*
 * Plays one audio path in a loop and can mirror play and pause on an ImageView by swapping two
 * icon resources and starting or clearing an animation. Both constructors prepare the player
 * asynchronously, and playback starts on its own once the player reports it is prepared. play,
 * pause and isPlaying then act on the same mediaPlayer field. That field is null before
 * preparation, after a failed data source and after destroy, which stops and releases the player.
 */
package com.bm.lib.common.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class MusicUtil {
    private Context context;
    private String path;
    private MediaPlayer mediaPlayer;
    private ImageView imageView;
    private int resPlay;
    private int resPause;
    private Animation musicAnim;

    /**
     * Audio-only form with no view, so play and pause only drive the player. When
     * StringUtils.isEmpty reports the path empty, nothing is prepared.
     */
    public MusicUtil(String path) {
        if (!StringUtils.isEmpty(path)) {
            this.path = path;
            preparePlay();
        }
    }

    public MusicUtil(Context context, String path, ImageView imageView, int resPlay, int resPause, int resAnim) {
        if (check(context, path, imageView)) {
            this.context = context;
            this.path = path;
            this.imageView = imageView;
            this.resPlay = resPlay;
            this.resPause = resPause;
            // A resAnim of 0 or less leaves musicAnim null, and play and pause then skip icon
            // changes entirely.
            if (resAnim > 0) {
                musicAnim = AnimationUtils.loadAnimation(context, resAnim);
                musicAnim.setInterpolator(new LinearInterpolator());
            }
            imageView.setVisibility(View.VISIBLE);
            preparePlay();
        } else {
            // Zeroing resPlay makes the resPlay > 0 tests in play and pause fail, and the view, if
            // one was given, is hidden.
            this.resPlay = this.resPause = 0;
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

    }

    private boolean check(Context context, String path, ImageView imageView) {
        boolean result = true;
        if (context == null) {
            result = false;
        }
        if (path == null || path.isEmpty()) {
            result = false;
        }
        if (imageView == null) {
            result = false;
        }
        return result;
    }

    private void preparePlay() {
        if (path == null || path.isEmpty()) {
            destroy();
            mediaPlayer = null;
        }

        // Any earlier player is released and replaced by a fresh one, which is how rePlay restarts
        // the audio from the beginning.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // 已释放的播放器不能再使用，需重新创建
            destroy();
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.reset();

        try {
            // If setDataSource throws, the player is released and mediaPlayer stays null. play and
            // pause then do nothing to the audio, and isPlaying returns false.
            mediaPlayer.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
            // 音频无法打开：释放播放器，不再准备播放
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts automatically once prepareAsync completes, and looping keeps it
                // running until pause or destroy.
                mediaPlayer.start();
            }
        });
    }

    /**
     * 释放音频资源
     */
    public void destroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 重新播放音频
     */
    public void rePlay() {
        preparePlay();
    }

    /**
     * 继续播放
     */
    public void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        if (imageView != null && resPlay > 0) {
            if (musicAnim != null) {
                imageView.setImageResource(resPlay);
                imageView.startAnimation(musicAnim);
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (imageView != null && resPlay > 0) {
            if (musicAnim != null) {
                imageView.clearAnimation();
                imageView.setImageResource(resPause);
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }
}
