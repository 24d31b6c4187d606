package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.example.jean.jcplayer.R;
import com.example.jean.jcplayer.general.PlayerUtil;
import com.example.jean.jcplayer.view.JcPlayerView;

/**
 * Any Runnable carries one update, chosen by action: time becomes the seek bar progress (0) or the
 * current time label text (1).
 */
public final class PlayerProgressUpdater implements Runnable {
    // 0 updates the seek bar progress, 1 updates the current time label
    public final int action;
    public final int time;
    public final Object playerView;

    public PlayerProgressUpdater(int action, int time, Object playerView) {
        this.action = action;
        this.time = time;
        this.playerView = playerView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int progress = this.time;
                // playerView must be a JcPlayerView or this cast throws; a null seek bar skips the
                // update silently.
                SeekBar seekBar = (SeekBar) ((JcPlayerView) this.playerView)._$_findCachedViewById(R.id.seekBar);
                if (seekBar != null) {
                    seekBar.setProgress(progress);
                    return;
                }
                return;
            case 1:
                int currentTime = this.time;
                TextView textView = (TextView) ((JcPlayerView) this.playerView)._$_findCachedViewById(R.id.txtCurrentDuration);
                if (textView != null) {
                    textView.setText(PlayerUtil.toTimeSongString(currentTime));
                    return;
                }
                return;
            default:
                // Any action other than 0 or 1 ends in a NullPointerException.
                throw null;
        }
    }
}
