/*
 * Abstract subclass of ReaderAccess that adds no members or behavior.
 */
package app.data;

import json.ReaderAccess;

public abstract class AbstractReader extends ReaderAccess {
}
