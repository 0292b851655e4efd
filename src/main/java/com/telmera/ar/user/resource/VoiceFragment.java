/*
 * Lists the voice recordings found under the paths a subclass supplies and lets each row play,
 * pause and resume its file. onCreateView sets up the list with an empty VoiceAdapter and starts a
 * VoiceLoadTask that fills it. Every row owns one MediaPlayer, kept as the row view's tag; binding
 * a row replaces that player, and onDestroyView releases the ones still attached. handler is
 * created on the main thread so prepareRecording can post its toast there.
 */
package com.telmera.ar.user.resource;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telmera.ar2.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.PlayClickListener;
import unnamed.PlaybackCompletionListener;
import unnamed.PlaybackPreparedListener;
import unnamed.PlaybackToggleListener;
import unnamed.ShowToastTask;
import unnamed.ToolbarFragment;

public abstract class VoiceFragment extends ToolbarFragment {
    public ProgressBar progressBar;
    /**
     * Created in onCreateView; prepareRecording posts its toast through it.
     */
    public Handler handler;

    public VoiceAdapter voiceAdapter;
    public RecyclerView recyclerView;

    public abstract String[] getResourcePaths();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_resource, container, false);

        Context context = getContext();
        if (context == null) return null;

        handler = new Handler();
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        voiceAdapter = new VoiceAdapter();
        recyclerView.setAdapter(voiceAdapter);

        progressBar = view.findViewById(R.id.progress_bar);
        // Hidden here and shown again by VoiceLoadTask.onPreExecute.
        progressBar.setVisibility(View.GONE);

        VoiceLoadTask voiceLoadTask = new VoiceLoadTask();
        // Must be set before execute, because onPreExecute reads it at once.
        voiceLoadTask.fragmentRef = new WeakReference<>(this);
        voiceLoadTask.execute(getResourcePaths());
        return view;
    }

    @Override
    public final void onDestroyView() {
        called = true;
        // Releases the player of each row currently attached to the list, found through the row's
        // tag.
        for (int i = 0; i < recyclerView.getChildCount(); i++)
            if (recyclerView.getChildAt(i).getTag() instanceof MediaPlayer) ((MediaPlayer) recyclerView.getChildAt(i).getTag()).release();
    }

    /**
     * An inner class, so it can reach the fragment's handler.
     */
    public class VoiceAdapter extends BaseQuickAdapter {

        public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

        public VoiceAdapter() {
            super(R.layout.item_amr, null);
        }

        /**
         * A zero-length file is deleted and reported by toast instead of being played. Otherwise
         * the player is prepared asynchronously, and the prepared listener set in convert runs
         * when it is ready. Exceptions, such as setDataSource failing on an unreadable file, are
         * only printed.
         */
        public final void prepareRecording(MediaPlayer mediaPlayer, String path) {
            try {
                File file = new File(path);
                if (file.length() == 0) {
                    file.delete();
                    handler.post(new ShowToastTask(7));
                    return;
                }
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void convert(BaseViewHolder helper, Object item) {
            File file = (File) item;
            if (file == null) return;
            Date date = new Date(file.lastModified());
            helper.setText(R.id.time, dateFormat.format(date));
            // Byte length divided by 1000 with integer division, so 12,345 bytes shows as 12s.
            helper.setText(R.id.duration, file.length() / 1000 + "s");
            final ImageButton playBtn, pauseBtn, resumeBtn;
            final ProgressBar progressBar;
            playBtn = helper.itemView.findViewById(R.id.btn_ring_play);
            pauseBtn = helper.itemView.findViewById(R.id.btn_ring_pause);
            resumeBtn = helper.itemView.findViewById(R.id.btn_ring_resume);
            progressBar = helper.itemView.findViewById(R.id.progress_bar);

            // Each bind makes a player that is shared by all of this row's listeners; the row keeps
            // it as its tag, and the one it had before is released.
            if (helper.itemView.getTag() instanceof MediaPlayer) ((MediaPlayer) helper.itemView.getTag()).release();
            final MediaPlayer mediaPlayer = new MediaPlayer();
            helper.itemView.setTag(mediaPlayer);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Reset to the idle state with only play visible, since a recycled row may still show
            // another file's controls.
            progressBar.setVisibility(View.GONE);
            playBtn.setVisibility(View.VISIBLE);
            pauseBtn.setVisibility(View.GONE);
            resumeBtn.setVisibility(View.GONE);

            // The completion and prepared listeners and the three button listeners all get this
            // same player and the same buttons found above.
            mediaPlayer.setOnCompletionListener
                    (new PlaybackCompletionListener(playBtn, pauseBtn, resumeBtn, mediaPlayer));
            mediaPlayer.setOnPreparedListener
                    (new PlaybackPreparedListener(playBtn, progressBar, pauseBtn, resumeBtn,
                            mediaPlayer));

            playBtn.setOnClickListener
                    (new PlayClickListener(this, file, playBtn, progressBar, pauseBtn, resumeBtn,
                            mediaPlayer));

            pauseBtn.setOnClickListener(
                    new PlaybackToggleListener(playBtn, pauseBtn, resumeBtn, mediaPlayer, 0)
            );

            resumeBtn.setOnClickListener(
                    new PlaybackToggleListener(playBtn, pauseBtn, resumeBtn, mediaPlayer, 1)
            );
        }
    }
}
