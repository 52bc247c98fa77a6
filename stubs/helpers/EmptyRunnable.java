// Stand-in for RxJava's internal Functions.EMPTY_RUNNABLE.
package helpers;

public final class EmptyRunnable {

    public static final Runnable EMPTY = io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE;

    private EmptyRunnable() {
    }
}
