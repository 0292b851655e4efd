/*
 * Pauses or resumes a voice row's player depending on kind and swaps the pause and resume buttons
 * to match. After each tap one of the two is visible and the other is gone.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;

/** Kind 0: the pause button pauses the player; kind 1: the resume button resumes it. */
public final class PlaybackToggleListener implements View.OnClickListener {
    public final ImageButton playBtn;
    public final ImageButton pauseBtn;
    public final ImageButton resumeBtn;
    public final MediaPlayer mediaPlayer;
    public final int kind;

    public PlaybackToggleListener(ImageButton playBtn, ImageButton pauseBtn, ImageButton resumeBtn, MediaPlayer mediaPlayer, int kind) {
        this.playBtn = playBtn;
        this.pauseBtn = pauseBtn;
        this.resumeBtn = resumeBtn;
        this.mediaPlayer = mediaPlayer;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 0 resumes. MediaPlayer throws IllegalStateException if pause or
        // start comes in a state that does not allow it, such as idle after reset.
        if (kind == 0) {
            mediaPlayer.pause();
            pauseBtn.setVisibility(View.GONE);
            resumeBtn.setVisibility(View.VISIBLE);
        } else {
            mediaPlayer.start();
            resumeBtn.setVisibility(View.GONE);
            pauseBtn.setVisibility(View.VISIBLE);
        }
    }
}
