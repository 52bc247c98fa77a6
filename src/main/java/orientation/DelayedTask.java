/*
 * Base for a Runnable that posts itself to the main thread's Handler. Subclasses set delayMillis,
 * then schedule() queues one run after that delay, and cancel() removes any pending posts of this
 * task.
 */
package orientation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Handlerの遅延実行用ユーティリティ.
 */
public abstract class DelayedTask implements Runnable {
    protected Context context = null;
    protected int delayMillis = 0;
    private Handler handler = null;

    public DelayedTask(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    protected void cancel() {
        handler.removeCallbacks(this);
    }

    protected void schedule() {
        handler.postDelayed(this, delayMillis);
    }
}
