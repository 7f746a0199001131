/*
 * Reads an IP address from a JSON string and turns a JSON null into a null address. A host name,
 * rather than a literal address, may cause a name lookup.
 */
package app.data;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.net.InetAddress;

public final class InetAddressTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) throws IOException {
        InetAddress v;
        if(reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            v = null;
        }
        else {
            String temp = reader.nextString();
            v = InetAddress.getByName(temp);
        }

        return v;
    }
}
