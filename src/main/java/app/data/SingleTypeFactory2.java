/*
 * Adapter factory that returns one fixed TypeAdapter for exactly two raw classes and null for
 * every other type, so the lookup can move on to other factories.
 */
package app.data;

import com.google.gson.Gson;

import strings.StringUtils;

public final class SingleTypeFactory2 implements AdapterFactory {

    public final Class type;
    public final Class alternateType;
    public final TypeAdapter adapter;

    public SingleTypeFactory2(final Class arg1, final Class arg2, final TypeAdapter arg3) {
        this.type = arg1;
        this.alternateType = arg2;
        this.adapter = arg3;
    }

    @Override
    public final TypeAdapter create(final Gson arg0, final TypeToken2 arg1) {
        TypeAdapter adapter = null;
        final Class typeToken = arg1.rawClass;
        final Class type = this.type;
        // Raw classes are compared by identity, so a subclass of either class gets null instead of
        // the adapter.
        if (typeToken == type || typeToken == this.alternateType) {
            adapter = this.adapter;
        }
        return adapter;
    }

    @Override
    public final String toString() {
        // For classes a.A and a.B, this yields "Factory[type=a.A+a.B,adapter=" followed by the
        // adapter's own text and "]".
        return StringUtils.appendAll(new StringBuilder("Factory[type=").append(this.type.getName()).append("+").append(this.alternateType.getName()).append(",adapter="), this.adapter.toString(), "]").toString();
    }
}
