/*
 * Creates instances by invoking a stored Method with the target class and a stored int, after
 * InstanceAllocator confirms the class can be instantiated.
 */
package app.data;

import java.lang.reflect.Method;

public final class MethodCreator extends InstanceAllocator {

    public final Method constructor;

    public final int index;

    public MethodCreator(final Method arg1, final int arg2) {
        this.constructor = arg1;
        this.index = arg2;
    }

    @Override
    public final Object newInstance(final Class arg0) throws Exception {
        InstanceAllocator.assertInstantiable(arg0);
        // The receiver passed to invoke is null, so the method must be static; the int is boxed
        // into the argument array.
        return this.constructor.invoke(null, new Object[] {
            arg0,
            this.index
        });
    }
}
