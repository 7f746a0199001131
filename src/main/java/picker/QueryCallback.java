package picker;

/**
 * Marks a receiver of the SQL queries that a database runs.
 */
public interface QueryCallback {
}
