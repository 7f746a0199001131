/*
 * InstanceAllocator that creates objects by calling a stored Method on a fixed target, passing the
 * requested class as its only argument.
 */
package app.data;

import java.lang.reflect.Method;

public final class ReflectiveAdapter extends InstanceAllocator {
    public final Object target;

    public final Method method;

    public ReflectiveAdapter(Method method, Object target) {
        this.method = method;
        this.target = target;
    }

    @Override
    public final Object newInstance(Class cls) throws Exception {
        InstanceAllocator.assertInstantiable(cls);
        // Exceptions thrown inside the invoked method arrive wrapped in InvocationTargetException.
        return this.method.invoke(this.target, cls);
    }
}
