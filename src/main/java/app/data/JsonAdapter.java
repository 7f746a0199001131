/*
 * Abstract TypeAdapter subtype that declares no members of its own.
 */
package app.data;

public abstract class JsonAdapter extends TypeAdapter {
}
