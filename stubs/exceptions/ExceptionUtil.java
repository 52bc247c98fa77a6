// Invented library name for RxJava's internal ExceptionHelper: hands each called member on.
package exceptions;

public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    public static RuntimeException wrapOrThrow(Throwable error) {
        return io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(error);
    }
}
