// Invented library name for RxJava's Function (an apply() that may throw).
package handlers;

public interface ThrowingFunction<T, R> extends io.reactivex.functions.Function<T, R> {
}
