// Invented library name for the default bodies of androidx.lifecycle.DefaultLifecycleObserver, which do nothing.
package androidx.lifecycle;

public final class e_2 {
    private e_2() {
    }

    /** DefaultLifecycleObserver.onCreate's default body. */
    public static void a(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** DefaultLifecycleObserver.onDestroy's default body. */
    public static void b(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** DefaultLifecycleObserver.onPause's default body. */
    public static void c(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** DefaultLifecycleObserver.onResume's default body. */
    public static void d(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** DefaultLifecycleObserver.onStart's default body. */
    public static void e(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }

    /** DefaultLifecycleObserver.onStop's default body. */
    public static void f(DefaultLifecycleObserver observer, LifecycleOwner owner) {
    }
}
