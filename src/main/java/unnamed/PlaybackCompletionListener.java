/*
 * Restores a voice row when playback finishes. The player is reset to its idle state, and only the
 * play button stays visible, so a later play must set the data source and prepare again.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;

/** Playback ended: the player goes back to idle, so the play button can start it again. */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ImageButton playBtn;
    public final ImageButton pauseBtn;
    public final ImageButton resumeBtn;
    public final MediaPlayer mediaPlayer;

    public PlaybackCompletionListener(ImageButton playBtn, ImageButton pauseBtn, ImageButton resumeBtn, MediaPlayer mediaPlayer) {
        this.playBtn = playBtn;
        this.pauseBtn = pauseBtn;
        this.resumeBtn = resumeBtn;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // MediaPlayer accepts a new data source only from the idle state, which reset returns it
        // to.
        mediaPlayer.reset();
        pauseBtn.setVisibility(View.GONE);
        resumeBtn.setVisibility(View.GONE);
        playBtn.setVisibility(View.VISIBLE);
    }
}
