/*
 * Creates an empty EnumMap for a declared map type, taking the key class from its first type
 * argument.
 */
package app.data;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

public final class EnumMapFactory implements MapFactory {
    public final Type type;

    public EnumMapFactory(Type type) {
        this.type = type;
    }

    @Override
    public final Object createMap() {
        Type mapType = this.type;
        // For EnumMap<Color, String>, the key Color.class is used. A raw type, or a key that is
        // not a Class such as a type variable, throws JsonConfigException.
        if (mapType instanceof ParameterizedType) {
            Type keyType = ((ParameterizedType) mapType).getActualTypeArguments()[0];
            if (keyType instanceof Class) {
                return new EnumMap((Class) keyType);
            }
            throw new JsonConfigException("Invalid EnumMap type: ".concat(String.valueOf(this.type.toString())));
        }
        throw new JsonConfigException("Invalid EnumMap type: ".concat(String.valueOf(mapType.toString())));
    }
}
