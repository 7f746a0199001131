package app.task

import picker.TransactionListener

/**
 * Implements TransactionListener and adds no members.
 */
class TransactionListenerAdapter : TransactionListener
