package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.telmera.ar.user.resource.VoiceFragment;

import java.io.File;

/**
 * The play button of a voice row: shows the progress while the player prepares the file. An empty
 * file is deleted by prepareRecording, and its row then leaves the list.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final VoiceFragment.VoiceAdapter adapter;
    public final File file;
    public final ImageButton playBtn;
    public final ProgressBar progressBar;
    public final ImageButton pauseBtn;
    public final ImageButton resumeBtn;
    public final MediaPlayer mediaPlayer;

    public PlayClickListener(VoiceFragment.VoiceAdapter adapter, File file, ImageButton playBtn, ProgressBar progressBar, ImageButton pauseBtn, ImageButton resumeBtn, MediaPlayer mediaPlayer) {
        this.adapter = adapter;
        this.file = file;
        this.playBtn = playBtn;
        this.progressBar = progressBar;
        this.pauseBtn = pauseBtn;
        this.resumeBtn = resumeBtn;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void onClick(View v) {
        playBtn.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        adapter.prepareRecording(mediaPlayer, file.getPath());
        if (!file.exists()) {
            progressBar.setVisibility(View.GONE);
            adapter.remove(adapter.getData().indexOf(file));
        }
    }
}
