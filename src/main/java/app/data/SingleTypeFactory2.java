package app.data;

import androidx.appcompat.widget.k_2;

import text.Concat;

public final class SingleTypeFactory2 implements AdapterFactory {

    public final Class type;
    public final Class alternateType;
    public final JsonTypeAdapter adapter;

    public SingleTypeFactory2(final Class arg1, final Class arg2, final SimpleTypeAdapter arg3) {
        this.type = arg1;
        this.alternateType = arg2;
        this.adapter = arg3;
    }

    @Override
    public final JsonTypeAdapter create(final JsonMapper arg0, final TypeKey arg1) {
        JsonTypeAdapter adapter = null;
        final Class typeToken = arg1.rawClass;
        final Class type = this.type;
        if (typeToken == type || typeToken == this.alternateType) {
            adapter = this.adapter;
        }
        return adapter;
    }

    @Override
    public final String toString() {
        return Concat.concat(k_2.c("Factory[type=", this.type.getName(), "+", this.alternateType.getName(), ",adapter="), this.adapter.toString(), "]");
    }
}
