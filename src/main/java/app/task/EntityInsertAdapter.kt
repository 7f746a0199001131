/*
 * Inserts entities through a shared statement. Subclasses bind an entity's fields, the statement
 * then runs, and it is released in finally even if binding or insertion throws.
 */
package app.task

import sqlite.TransactionListener

abstract class EntityInsertAdapter<T : Any?>(database: Database) :
    SharedStatement(database) {
    abstract fun bind(statement: TransactionListener, entity: T)
    fun insert(entity: T) {
        val stmt: TransactionListener = acquire()
        try {
            bind(stmt, entity)
            stmt.executeInsert()
        } finally {
            release(stmt)
        }
    }

    fun insertAll(entities: Iterable<T>) {
        // One acquired statement is rebound for each entity. An empty iterable acquires and
        // releases it without inserting anything.
        val stmt: TransactionListener = acquire()
        try {
            for (entity: T? in entities) {
                bind(stmt, entity as T)
                stmt.executeInsert()
            }
        } finally {
            release(stmt)
        }
    }
}
