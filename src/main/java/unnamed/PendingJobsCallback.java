package unnamed;

import java.util.ArrayList;

/**
 * On success, clears every job that is neither complete nor cleared. It then keeps the job aside
 * when state.retain is set, or begins it again otherwise. A failed result does nothing.
 */
public final class PendingJobsCallback implements BooleanCallback {
    public final SyncLock lock;
    public final JobState state;

    public PendingJobsCallback(SyncLock lock, JobState jobState) {
        this.lock = lock;
        this.state = jobState;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            // Held for the whole pass, so state.jobs and state.retainedJobs are read and updated
            // together.
            synchronized (this.lock) {
                ArrayList<PendingJob> jobs = ProfileCodec.toList(state.jobs);
                int i = 0;
                for (int size = jobs.size(); i < size; i++) {
                    PendingJob job = jobs.get(i);
                    if (!job.isComplete() && !job.isCleared()) {
                        job.clear();
                        if (state.retain) {
                            state.retainedJobs.add(job);
                        } else {
                            job.begin();
                        }
                    }
                }

            }
        }
    }

}
