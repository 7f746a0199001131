package app.data;

public final class SingleTypeFactory implements AdapterFactory {
    public final ValueAdapter adapter;
    public final Class boxedType;
    public final Class rawType;

    public SingleTypeFactory(Class rawType, Class boxedType, ValueAdapter adapter) {
        this.rawType = rawType;
        this.boxedType = boxedType;
        this.adapter = adapter;
    }

    @Override
    public final ValueAdapter create(JsonMapper mapper, TypeToken2 typeToken) {
        Class cls = typeToken.rawClass;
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
        StringBuilder builder = androidx.appcompat.widget.k_2.c("Factory[type=", name, "+", name2, ",adapter=");
        return text.StringBuilders.appendAll(builder, adapterText, "]");
    }
}
