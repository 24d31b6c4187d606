/*
 * Stand-in for JcPlayer: a horizontal player bar (play/pause button, current time, seek bar, total
 * time) that plays a playlist in order with android.media.MediaPlayer. Times shown and set on the
 * seek bar are whole seconds; the app's unnamed.Player*Updater runnables apply them to the views.
 */
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.example.jean.jcplayer.R;
import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PlayerDurationUpdater;
import unnamed.PlayerProgressUpdater;

/**
 * Plays the playlist one item at a time through a single MediaPlayer. play(index) creates that
 * player, loads the item and prepares it asynchronously. handlePrepared then posts the total time
 * to the view and starts playback unless the user paused in the meantime. It also starts a
 * one-second loop on the main-thread handler that posts the current position. The prepared and
 * completion callbacks act only while their player is still the current one, so a released player
 * cannot advance the playlist. Completion, or an item that fails to load, moves to the next item;
 * after the last item, kill() clears the index and resets the state. play always calls release()
 * before it creates a player, which stops the progress loop and clears prepared and paused.
 */
public class JcPlayerView extends LinearLayout {

    /** Accepted by initPlaylist for compatibility; not called by this stand-in. */
    public interface OnInvalidPathListener {
        void onPathError(JcAudio audio);
    }

    private static final String TAG = "JcPlayerView";
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<View> viewCache = new SparseArray<>();
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            postProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private List<JcAudio> playlist = Collections.emptyList();
    private int currentIndex = -1;
    private MediaPlayer player;
    private boolean prepared;
    private boolean paused;

    public JcPlayerView(Context context) {
        super(context);
        init();
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(getContext(), R.layout.view_jcplayer, this);
        _$_findCachedViewById(R.id.btnPlay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    /** Replaces the playlist and starts playing its first item. */
    public void initPlaylist(List<JcAudio> list, OnInvalidPathListener listener) {
        kill();
        playlist = new ArrayList<>(list);
        if (!playlist.isEmpty()) {
            play(0);
        }
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    /** The item loaded in the player, or null when nothing is loaded. */
    public JcAudio getCurrentAudio() {
        return player == null ? null : playlist.get(currentIndex);
    }

    /** True when a track is loaded and paused. */
    public boolean isPaused() {
        return player != null && paused;
    }

    /** Stops and releases the player; safe to call when nothing plays. */
    public void kill() {
        release();
        currentIndex = -1;
        updateButton();
    }

    /** Finds a child view by id once and caches it, like Kotlin's synthetic view accessors. */
    public View _$_findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private void play(int index) {
        release();
        currentIndex = index;
        JcAudio audio = playlist.get(index);
        final MediaPlayer mp = new MediaPlayer();
        try {
            setSource(mp, audio);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Cannot play " + audio.getPath(), e);
            mp.release();
            playNextOrStop();
            return;
        }
        player = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer preparedPlayer) {
                if (preparedPlayer == player) {
                    handlePrepared();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer completedPlayer) {
                if (completedPlayer == player) {
                    playNextOrStop();
                }
            }
        });
        mp.prepareAsync();
        updateButton();
    }

    private void setSource(MediaPlayer mp, JcAudio audio) throws IOException {
        if (!audio.isFromAssets()) {
            mp.setDataSource(audio.getPath());
            return;
        }
        AssetFileDescriptor fd = getContext().getAssets().openFd(audio.getPath());
        try {
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        } finally {
            closeQuietly(fd);
        }
    }

    /** The player keeps its own descriptor, so failing to close ours must not stop playback. */
    private static void closeQuietly(AssetFileDescriptor fd) {
        try {
            fd.close();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Cannot close asset descriptor: " + e);
        }
    }

    private void handlePrepared() {
        prepared = true;
        int seconds = Math.max(0, player.getDuration() / 1000);
        handler.post(new PlayerDurationUpdater(0, seconds, this));
        handler.post(new PlayerDurationUpdater(1, seconds, this));
        if (!paused) {
            player.start();
            startProgress();
        }
    }

    private void playNextOrStop() {
        if (currentIndex + 1 < playlist.size()) {
            play(currentIndex + 1);
        } else {
            kill();
        }
    }

    private void togglePlay() {
        if (player == null) {
            if (!playlist.isEmpty()) {
                play(0);
            }
            return;
        }
        paused = !paused;
        if (prepared) {
            if (paused) {
                player.pause();
                stopProgress();
            } else {
                player.start();
                startProgress();
            }
        }
        updateButton();
    }

    private void postProgress() {
        if (player != null && prepared) {
            int seconds = player.getCurrentPosition() / 1000;
            handler.post(new PlayerProgressUpdater(0, seconds, this));
            handler.post(new PlayerProgressUpdater(1, seconds, this));
        }
    }

    private void startProgress() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void stopProgress() {
        handler.removeCallbacks(progressTask);
    }

    private void release() {
        stopProgress();
        if (player != null) {
            if (prepared) {
                player.stop();
            }
            player.release();
            player = null;
        }
        prepared = false;
        paused = false;
    }

    private void updateButton() {
        View button = _$_findCachedViewById(R.id.btnPlay);
        button.setContentDescription(player != null && !paused ? "Pause" : "Play");
    }
}
