// Invented library name for RxJava's Action (a run() that may throw).
package functions;

public interface ThrowingRunnable extends io.reactivex.functions.Action {
}
