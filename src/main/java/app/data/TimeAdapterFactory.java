package app.data;

import java.sql.Time;

public final class TimeAdapterFactory implements AdapterFactory {
    @Override // app.data.AdapterFactory
    public final JsonAdapter create(Gson gson, TypeToken2 typeToken) {
        return typeToken.rawClass == Time.class ? new TimeAdapter() : null;
    }
}
