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
        // The job is cancelled without a cause.
        this.job.cancel(null);
    }
}
