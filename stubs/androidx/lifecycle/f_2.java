// Invented library name for androidx.lifecycle.DefaultLifecycleObserver: each real callback hands on to its invented name.
package androidx.lifecycle;

public interface f_2 extends DefaultLifecycleObserver {

    /** onCreate */
    default void b(LifecycleOwner owner) {
    }

    /** onStart */
    default void g(LifecycleOwner owner) {
    }

    /** onResume */
    default void a(LifecycleOwner owner) {
    }

    /** onPause */
    default void d(LifecycleOwner owner) {
    }

    /** onStop */
    default void e(LifecycleOwner owner) {
    }

    /** onDestroy */
    default void f(LifecycleOwner owner) {
    }

    @Override
    default void onCreate(LifecycleOwner owner) {
        b(owner);
    }

    @Override
    default void onStart(LifecycleOwner owner) {
        g(owner);
    }

    @Override
    default void onResume(LifecycleOwner owner) {
        a(owner);
    }

    @Override
    default void onPause(LifecycleOwner owner) {
        d(owner);
    }

    @Override
    default void onStop(LifecycleOwner owner) {
        e(owner);
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
        f(owner);
    }
}
