/*
 * Supplies a SqlTimeAdapter for java.sql.Time.
 */
package app.data;

import com.google.gson.Gson;

import java.sql.Time;

public final class TimeAdapterFactory implements AdapterFactory {
    @Override // app.data.AdapterFactory
    public final TypeAdapter create(Gson gson, TypeToken2 typeToken) {
        // Only an exact Time match is served; subclasses and other types get null, so other
        // factories can handle them.
        return typeToken.rawClass == Time.class ? new SqlTimeAdapter() : null;
    }
}
