/*
 * Reads a JSON array into a Java array of one component class. Each element is decoded through a
 * DelegatingTypeAdapter and collected in an ArrayList first, because the final size is not known
 * until the array ends. A JSON null gives null.
 */
package app.data;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;

public final class ArrayTypeAdapter extends JsonValueAdapter {
    public static final ArrayAdapterFactory FACTORY = new ArrayAdapterFactory();
    public final DelegatingTypeAdapter elementAdapter;
    public final Class componentType;

    public ArrayTypeAdapter(JsonValueAdapter typeAdapter, Class arrayTypeAdapter) {
        this.elementAdapter = new DelegatingTypeAdapter(typeAdapter, arrayTypeAdapter);
        this.componentType = arrayTypeAdapter;
    }

    @Override
    public final Object read(JsonTokenReader jsonReader) throws IOException {
        Object result;
        // Token 9 is consumed with nextNull, so that input yields a null array rather than an
        // empty one.
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            result = null;
        } else {
            ArrayList<Object> list = new ArrayList<>();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                list.add(this.elementAdapter.read(jsonReader));
            }
            jsonReader.endArray();
            int size = list.size();
            // Primitive component classes need the Array.set path, because
            // Array.newInstance(int.class, n) returns an int[], which cannot be cast to Object[].
            // Array.set unboxes each element and throws IllegalArgumentException if an element is
            // null.
            if (this.componentType.isPrimitive()) {
                Object object = Array.newInstance(this.componentType, size);
                for (int i = 0; i < size; ++i) {
                    Array.set(object, i, list.get(i));
                }
                result = object;
            } else {
                result = list.toArray(
                        (Object[]) Array.newInstance(this.componentType, size));
            }
        }
        return result;
    }
}
