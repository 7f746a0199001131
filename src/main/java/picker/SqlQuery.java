package picker;

/**
 * A query to run on a database, given by its SQL text.
 */
public interface SqlQuery {

    /** Returns the SQL text of the query. */
    String getSql();
}
