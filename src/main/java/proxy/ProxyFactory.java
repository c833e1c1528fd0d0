package proxy;

import bridge.Bridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {

    /** Creates a dynamic proxy for the given interface, or returns null when no handler is given. */
    public static <T> T create(Class<T> iface, InvocationHandler handler) {
        if (handler == null) return null;
        // Proxy.newProxyInstance throws IllegalArgumentException if iface is not an interface. The
        // cast cannot fail because the proxy implements iface.
        return iface.cast(java.lang.reflect.Proxy.newProxyInstance(
            ProxyFactory.class.getClassLoader(),
            new Class<?>[]{iface},
            handler));
    }

    /** Handler that forwards each call to the delegate instance through reflection. */
    public static final class DelegatingHandler implements InvocationHandler {
        public final Bridge delegate;

        public DelegatingHandler(Bridge delegate) {
            this.delegate = delegate;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // The declaring type is loaded through Bridge's loader, so the delegate receives a
                // Method from the same loader as its own class.
                ClassLoader cl = Bridge.class.getClassLoader();
                // Load the method's declaring type through the delegate's class loader
                Class<?> declaringClass = Class.forName(method.getDeclaringClass().getName(), true, cl);
                // Resolve the same method by name and parameter types
                Method m = declaringClass.getDeclaredMethod(
                        method.getName(),
                        method.getParameterTypes());
                // A null args array, passed for zero-argument methods, is accepted by
                // Method.invoke.
                return m.invoke(delegate, args);
            } catch (InvocationTargetException ite) {
                // Unwraps the exception so callers see what the delegate threw. A checked
                // exception the interface does not declare reaches them as
                // UndeclaredThrowableException.
                throw ite.getTargetException();
            } catch (ReflectiveOperationException roe) {
                // Lookup or access failures, such as a missing method, are turned into an
                // unchecked exception.
                throw new RuntimeException("Reflection failed for method " + method, roe);
            }
        }
    }
}
