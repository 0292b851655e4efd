package unnamed;

import android.media.SoundPool;

import com.telmera.ar.notice.ring.RingSummaryAdapter;

/** Plays a ring once its sound has loaded into the ring list's SoundPool. */
public final class RingLoadCompleteListener implements SoundPool.OnLoadCompleteListener {
    public final RingSummaryAdapter adapter;

    public RingLoadCompleteListener(RingSummaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status == 0) {
            soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
        }
    }
}
