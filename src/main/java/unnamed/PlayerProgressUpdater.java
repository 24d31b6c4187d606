package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.example.jean.jcplayer.R;
import com.example.jean.jcplayer.general.PlayerUtil;
import com.example.jean.jcplayer.view.JcPlayerView;

/**
 * Carries one update, chosen by action: time becomes the seek bar progress (0) or the
 * current time label text (1).
 */
public final class PlayerProgressUpdater implements Runnable {
    // 0 updates the seek bar progress, 1 updates the current time label
    public final int action;
    public final int time;
    public final JcPlayerView playerView;

    public PlayerProgressUpdater(int action, int time, JcPlayerView playerView) {
        this.action = action;
        this.time = time;
        this.playerView = playerView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // A null seek bar skips the update silently.
                SeekBar seekBar = (SeekBar) this.playerView._$_findCachedViewById(R.id.seekBar);
                if (seekBar != null) {
                    seekBar.setProgress(this.time);
                }
                return;
            case 1:
                TextView textView = (TextView) this.playerView._$_findCachedViewById(R.id.txtCurrentDuration);
                if (textView != null) {
                    textView.setText(PlayerUtil.toTimeSongString(this.time));
                }
                return;
            default:
                // Any action other than 0 or 1 ends in a NullPointerException.
                throw null;
        }
    }
}
