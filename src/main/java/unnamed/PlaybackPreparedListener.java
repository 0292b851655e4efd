/*
 * Switches a voice row from loading to playing once the player is prepared. The progress, play and
 * resume controls are hidden, the pause button is shown, and playback starts.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

/** The voice file is ready: playback starts and the row shows its pause button. */
public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ImageButton playBtn;
    public final ProgressBar progressBar;
    public final ImageButton pauseBtn;
    public final ImageButton resumeBtn;
    public final MediaPlayer mediaPlayer;

    public PlaybackPreparedListener(ImageButton playBtn, ProgressBar progressBar, ImageButton pauseBtn, ImageButton resumeBtn, MediaPlayer mediaPlayer) {
        this.playBtn = playBtn;
        this.progressBar = progressBar;
        this.pauseBtn = pauseBtn;
        this.resumeBtn = resumeBtn;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        progressBar.setVisibility(View.GONE);
        playBtn.setVisibility(View.GONE);
        resumeBtn.setVisibility(View.GONE);
        pauseBtn.setVisibility(View.VISIBLE);
        // start is valid here because the player has just reached the prepared state; the buttons
        // already show pause, matching the playing state.
        mediaPlayer.start();
    }
}
