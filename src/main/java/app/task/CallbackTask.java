/*
 * Wraps a callback in an OkHttp concurrent task whose run invokes it once; the label and flag
 * fields are stored but not read here.
 */
package app.task;

public final class CallbackTask extends okhttp3.internal.concurrent.Task {
    final sn.a_2 callback;
    final String label;
    final boolean flag;

    public CallbackTask(sn.a_2 callback, String label, boolean flag, String name, boolean enabled) {
        super(name, enabled);
        this.callback = callback;
        this.label = label;
        this.flag = flag;
    }

    @Override
    public long runOnce() {
        this.callback.invoke();
        // Returning -1 tells OkHttp's task runner not to reschedule this task after the callback
        // runs.
        return -1L;
    }
}
