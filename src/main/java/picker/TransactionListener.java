package picker;

/**
 * Marks a listener of a database transaction.
 */
public interface TransactionListener {
}
