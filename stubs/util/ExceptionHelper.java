// Invented library name for RxJava's internal ExceptionHelper: hands each called member on.
package util;

public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    public static RuntimeException wrapOrThrow(Throwable error) {
        return io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(error);
    }
}
