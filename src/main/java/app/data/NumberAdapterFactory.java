/*
 * Factory bound to a single adapter, which it hands out only for the type Number itself.
 */
package app.data;

import com.google.gson.Gson;

/**
 * Hands out one number adapter for the type {@link Number} and nothing for other types.
 */
public final class NumberAdapterFactory implements AdapterFactory {

    public final TypeAdapter adapter;

    public NumberAdapterFactory(TypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken2 typeToken) {
        // The raw class is compared by identity, so Integer and other subclasses get null, not the
        // adapter.
        return typeToken.rawClass == Number.class ? adapter : null;
    }
}
