/*
 * Keeps one lazily created MediaPlayer for the whole app, so starting a new voice message stops
 * the previous one through reset. playOnCreate prepares asynchronously and starts playback in the
 * prepared callback. The player's own error and completion callbacks forward to whichever
 * listeners are stored when they fire, not to the ones present when playback began. release frees
 * the player and drops both listeners, and the next playOnCreate builds a fresh player.
 */
package com.jk51.clouddoc.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

/**
 * One MediaPlayer for the chat's voice messages. The error and completion listeners may be set
 * after playback was started; they are kept here and called when the player reports.
 */
public class MediaPlayerManager {

    private static final String TAG = "MediaPlayerManager";
    private static final MediaPlayerManager instance = new MediaPlayerManager();

    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnCompletionListener completionListener;

    private MediaPlayerManager() {
    }

    public static MediaPlayerManager getInstance() {
        return instance;
    }

    /**
     * Stops whatever is playing and plays the file or URL once it is prepared.
     */
    public void playOnCreate(String path) {
        // Built once and reused until release. The three platform callbacks are attached only
        // here, and they read the listener fields at call time rather than capturing them.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Reset returns the player to idle so the next playOnCreate can set a data
                    // source. Returning true, also when no listener is set, marks the error
                    // handled, which keeps MediaPlayer from calling the completion callback
                    // afterwards.
                    mp.reset();
                    return errorListener == null || errorListener.onError(mp, what, extra);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (completionListener != null) {
                        completionListener.onCompletion(mp);
                    }
                }
            });
        }
        // reset stops any current playback and returns to idle, which setDataSource requires. A
        // second message played without it would throw IllegalStateException.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            // prepareAsync returns at once, so a network URL does not block the caller; playback
            // starts in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e(TAG, "cannot play " + path, e);
            // Reported after the caller had the chance to set its listeners.
            final MediaPlayer player = mediaPlayer;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                }
            });
        }
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setCompleteListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * The manager stays usable after release, because the next playOnCreate creates a new player.
     * Both listeners are cleared, so callers must set them again after each release.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        errorListener = null;
        completionListener = null;
    }
}
