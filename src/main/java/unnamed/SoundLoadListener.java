package unnamed;

import android.media.SoundPool;

/** When a rule's ring has loaded, remembers its sound id for later alerts and plays it. */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final MessageNotifier notifier;
    public final String sound;

    public SoundLoadListener(MessageNotifier notifier, String sound) {
        this.notifier = notifier;
        this.sound = sound;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status != 0) return;
        notifier.soundIds.put(sound, sampleId);
        soundPool.play(sampleId, 1, 1, 1, 0, 1);
    }
}
