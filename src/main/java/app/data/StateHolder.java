/*
 * A base class in which every instance gets its own StateMap at construction.
 */
package app.data;

public class StateHolder {
	public final StateMap state = new StateMap();
}
