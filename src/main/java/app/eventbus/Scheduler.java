/*
 * A lazily created process-wide singleton. getInstance synchronizes on the class, and stop
 * synchronizes on the instance.
 */
package app.eventbus;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public class Scheduler {

    private static Scheduler _instance = null;

    private boolean started = false;
    private int activeCount = 0;
    private ExecutorService executor;
    private Set<String> pendingKeys = new HashSet<>();

    private Scheduler() {

    }

    public static synchronized Scheduler getInstance(){
        if (_instance == null){
            _instance = new Scheduler();
        }
        return _instance;
    }

    /**
     * Does nothing unless started is true. shutdownNow attempts to interrupt running tasks and
     * drops queued ones. pendingKeys is not cleared here.
     */
    public synchronized void stop() {
        if (!started){
            return;
        }
        if (this.executor != null) {
            this.executor.shutdownNow();
            this.executor = null;
        }
        this.activeCount = 0;
        started = false;
    }
}
