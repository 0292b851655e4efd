package unnamed;

/** Told by an IndicatorSeekBar that its progress changed while its thumb slides to a tick. */
public interface SeekProgressListener {
    void onProgressChanged();
}
