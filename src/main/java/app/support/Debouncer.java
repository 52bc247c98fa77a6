package app.support;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Schedules callbacks with debouncing.
 */
class Debouncer<T> {

    interface Callback<T> {

        /**
         * Called in the scheduler thread.
         */
        void onDebounced(T context);
    }

    /**
     * A single thread runs every task, so callbacks never run concurrently with each other.
     */
    private final ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(1);
    private final ConcurrentHashMap<T, Debouncer<T>.PendingTask> pendingTasks =
            new ConcurrentHashMap<>();
    private final Callback<T> callback;
    private final int delayMillis;

    /**
     * @param callback The callback.
     * @param delayMillis Amount of milliseconds to delay. Also the amount of time
     *                  to wait for additional requests after an original request.
     */
    Debouncer(Callback<T> callback, int delayMillis) {
        this.callback = callback;
        this.delayMillis = delayMillis;
    }

    /**
     * Schedule a callback with debouncing by the given context object.
     *
     * The same context is guaranteed for matching by equals method.
     *
     * @param context The context.
     */
    void schedule(T context) {
        PendingTask task = new PendingTask(context);
        // Loops while the existing task has already fired but is not yet removed; after removal
        // putIfAbsent installs the new task.
        while (true) {
            PendingTask prevTask = pendingTasks.putIfAbsent(context, task);
            if (prevTask == null) {
                scheduler.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
                break;
            }
            // An existing live task absorbs this request by pushing its deadline back.
            if (prevTask.refreshDeadline()) {
                break;
            }
        }
    }

    private class PendingTask implements Runnable {

        private final T context;
        private final Object lock = new Object();
        private long deadline;

        PendingTask(T context) {
            this.context = context;
            refreshDeadline();
        }

        boolean refreshDeadline() {
            synchronized(lock) {
                // A negative deadline is set only once run has fired, so such a task can no longer
                // be extended.
                if (deadline < 0) {
                    return false;
                }
                // With delayMillis 300, a request 200 ms after the first moves firing from 300 ms
                // to 500 ms.
                deadline = System.currentTimeMillis() + delayMillis;
                return true;
            }
        }

        @Override
        public void run() {
            // The lock is held across the callback, so a concurrent refresh waits, then sees -1
            // and schedule retries.
            synchronized (lock) {
                long delay = deadline - System.currentTimeMillis();
                // Woken early because the deadline moved, so the task waits again for the
                // remainder.
                if (delay > 0) {
                    scheduler.schedule(this, delay, TimeUnit.MILLISECONDS);
                    return;
                }
                deadline = -1;  // It makes refreshDeadline tell the task failed.
                try {
                    callback.onDebounced(context);
                } finally {
                    // Removed even if the callback throws, so a later request for this context
                    // starts a new task.
                    pendingTasks.remove(context);
                }
            }
        }
    }
}
