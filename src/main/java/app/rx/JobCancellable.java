package app.rx;

import io.reactivex.rxjava3.functions.Cancellable;

import kotlinx.coroutines.Job;

public final class JobCancellable implements Cancellable {
    private final Job job;

    public JobCancellable(Job job) {
        this.job = job;
    }

    @Override // io.reactivex.rxjava3.functions.Cancellable
    public void cancel() {
        // Mask 1 takes the default cause, so the job is cancelled without one.
        this.job.cancel(null);
    }
}
