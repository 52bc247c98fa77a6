// Plumbing for the invented SQLite interfaces of m1: shows a real androidx.sqlite object as one of them.
package m1;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Each interface of m1 extends a real androidx.sqlite interface and adds its invented members as
 * default methods; a proxy runs those defaults and hands every other call to the real object.
 */
public final class Forwarding {
    private Forwarding() {
    }

    /** Returns target as type, wrapping it when it is not one already. */
    public static <T> T wrap(Class<T> type, Object target) {
        if (target == null || type.isInstance(target)) {
            return type.cast(target);
        }
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                new Handler(target)));
    }

    /** Returns the real object behind a proxy made by wrap, or the object itself. */
    public static Object unwrap(Object object) {
        if (object != null && Proxy.isProxyClass(object.getClass())
                && Proxy.getInvocationHandler(object) instanceof Handler) {
            return ((Handler) Proxy.getInvocationHandler(object)).target;
        }
        return object;
    }

    private static final class Handler implements InvocationHandler {
        final Object target;

        Handler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.isDefault() && !method.getDeclaringClass().isInstance(target)) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
