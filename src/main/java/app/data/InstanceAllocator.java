/*
 * Chooses once, when the class loads, how to allocate objects without running their constructors,
 * so every field of a new instance starts at its default value. create tries each reflective route
 * in order and falls back to an allocator that always throws. newInstance does not check the class
 * itself; assertInstantiable is the separate check for interfaces and abstract classes.
 */
package app.data;

import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Makes an instance of a class without calling any of its constructors, for classes that have no
 * usable no-args constructor. {@link #INSTANCE} uses the first way the runtime offers:
 * sun.misc.Unsafe, then the Android ObjectStreamClass hooks.
 */
public abstract class InstanceAllocator {

    /**
     * Built once when the class loads, so every caller shares the same allocator.
     */
    public static final InstanceAllocator INSTANCE = create();

    public abstract Object newInstance(Class cls) throws Exception;

    /** Throws UnsupportedOperationException for interfaces and abstract classes. */
    public static void assertInstantiable(Class cls) {
        // getModifiers also reports interfaces as abstract, so the interface check must run first
        // to give the right message.
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName());
        }
    }

    private static InstanceAllocator create() {
        try {
            // First route is the JDK's Unsafe singleton, read from its private static field
            // theUnsafe; any failure here moves on to the next route.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            return new ReflectiveAdapter(allocateInstance, unsafe);
        } catch (Exception ignored) {
        }
        try {
            // Second route uses Android's ObjectStreamClass hooks: Object's constructor id is
            // fetched once and reused, so newInstance runs only Object's constructor on the target
            // class.
            Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
            getConstructorId.setAccessible(true);
            int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
            Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
            newInstance.setAccessible(true);
            return new MethodCreator(newInstance, constructorId);
        } catch (Exception ignored) {
        }
        // Last resort when neither route exists: every call throws UnsupportedOperationException
        // naming the class.
        return new InstanceAllocator() {
            @Override
            public Object newInstance(Class cls) {
                throw new UnsupportedOperationException("Cannot allocate " + cls);
            }
        };
    }
}
