/*
 * Gson-style type token that canonicalizes a Type, caches its raw class and hash code, and
 * compares tokens by type equality through Gson's internal $Gson$Types helpers.
 */
package app.data;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeToken2 {

    public final Type type;

    public final Class rawClass;

    public final int hash;

    // This class cannot be subclassed, so this constructor always fails.
    public TypeToken2() {
        // For this final class the generic superclass is Object, neither a ParameterizedType nor
        // TypeToken2, so control always reaches the last IllegalStateException.
        Type superclass = TypeToken2.class.getGenericSuperclass();

        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            if (parameterized.getRawType() == TypeToken2.class) {
                this.type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
                throw null;
            }
        } else if (superclass == TypeToken2.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When "
                    + "using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    public TypeToken2(Type type) {
        // getClass() makes a null type fail with a NullPointerException.
        type.getClass();
        this.type = $Gson$Types.canonicalize(type);

        // rawClass is the erasure of the canonical type, e.g. List for List<String>.
        this.rawClass = $Gson$Types.getRawType(this.type);
        // The hash comes from the canonical type, matching equals, which compares canonical types.
        int computedHashCode = this.type.hashCode();
        this.hash = computedHashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeToken2 && $Gson$Types.equals(this.type, ((TypeToken2) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
