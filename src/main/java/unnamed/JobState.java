package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The image loader's requests (Glide RequestTracker): all of them, whether they are held back
 * (retain, while paused) and the ones held back.
 */
public final class JobState {
    public final Set<PendingJob> jobs = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean retain;
    public final Set<PendingJob> retainedJobs = new HashSet<>();
}
