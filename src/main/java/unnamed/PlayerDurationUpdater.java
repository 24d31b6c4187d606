/*
 * Holds one deferred update to the player view's total-duration display, chosen by action: run()
 * writes time either as the seek bar maximum or, formatted by PlayerUtil.toTimeSongString, as the
 * duration label text. All fields are set once in the constructor, so every run of an instance
 * makes the same update.
 */
package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.example.jean.jcplayer.R;
import com.example.jean.jcplayer.general.PlayerUtil;
import com.example.jean.jcplayer.view.JcPlayerView;

public final class PlayerDurationUpdater implements Runnable {
    // 0 updates the seek bar maximum, 1 updates the total duration label
    public final int action;
    /**
     * Passed raw to setMax but formatted for the label, so one number serves as both seek bar
     * range and displayed duration.
     */
    public final int time;
    public final JcPlayerView playerView;

    public PlayerDurationUpdater(int action, int time, JcPlayerView playerView) {
        this.action = action;
        this.time = time;
        this.playerView = playerView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // A null seek bar leaves the maximum unchanged.
                SeekBar seekBar = (SeekBar) this.playerView._$_findCachedViewById(R.id.seekBar);
                if (seekBar != null) {
                    seekBar.setMax(this.time);
                }
                return;
            case 1:
                TextView textView = (TextView) this.playerView._$_findCachedViewById(R.id.txtDuration);
                // A missing label view is skipped, as in the seek bar case.
                if (textView != null) {
                    textView.setText(PlayerUtil.toTimeSongString(this.time));
                }
                return;
            default:
                // Any other action value throws a NullPointerException, because throwing null does
                // so in Java.
                throw null;
        }
    }
}
