/*
 * Single-method callback interface: execute takes no arguments and returns nothing.
 */
package app.data;

public interface Task {
    void execute();
}
