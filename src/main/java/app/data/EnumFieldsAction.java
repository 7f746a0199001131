/*
 * Privileged action that collects the enum-constant fields a class declares, makes them accessible
 * and returns them as a Field array, in the order that getDeclaredFields gives.
 */
package app.data;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

public final class EnumFieldsAction implements PrivilegedAction {

    public final Class<?> clazz;

    public EnumFieldsAction(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public final Object run() {
        Field[] source = clazz.getDeclaredFields();
        List<Field> list = new ArrayList<Field>(source.length);
        for (int i = 0, length = source.length; i < length; i++) {
            Field f = source[i];
            // Every other declared field, such as an ordinary static field, is left out.
            if (f.isEnumConstant()) {
                list.add(f);
            }
        }
        Field[] res = list.toArray(new Field[0]);

        // Access is enabled for all the kept fields in one call, which can throw if the runtime
        // refuses it.
        AccessibleObject.setAccessible(res, true);
        return res;
    }
}
