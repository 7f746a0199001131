/*
 * Adapter factory that returns one fixed TypeAdapter for exactly two classes, rawType and
 * boxedType, and null for every other type.
 */
package app.data;

import com.google.gson.Gson;

import strings.StringUtils;

public final class SingleTypeFactory implements AdapterFactory {
    public final TypeAdapter adapter;
    public final Class boxedType;
    public final Class rawType;

    public SingleTypeFactory(Class rawType, Class boxedType, TypeAdapter adapter) {
        this.rawType = rawType;
        this.boxedType = boxedType;
        this.adapter = adapter;
    }

    @Override
    public final TypeAdapter create(Gson mapper, TypeToken2 typeToken) {
        Class cls = typeToken.rawClass;
        // Matching uses class identity, so subclasses of either class are not matched.
        if (cls == this.rawType || cls == this.boxedType) {
            return this.adapter;
        }
        return null;
    }

    @Override
    public final String toString() {
        String name = this.boxedType.getName();
        String name2 = this.rawType.getName();
        String adapterText = this.adapter.toString();
        // With rawType int and boxedType Integer the text starts
        // Factory[type=java.lang.Integer+int,adapter=.
        StringBuilder builder = new StringBuilder("Factory[type=").append(name).append("+").append(name2).append(",adapter=");
        return StringUtils.appendAll(builder, adapterText, "]").toString();
    }
}
