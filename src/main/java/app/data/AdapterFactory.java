/*
 * Asks a factory for the TypeAdapter of a type; a null result means the factory declines that
 * type.
 */
package app.data;

import com.google.gson.Gson;

/**
 * Makes the adapter for a type, or returns null when the type is not one it handles.
 */
public interface AdapterFactory {

    TypeAdapter create(Gson gson, TypeToken2 typeToken);
}
