/*
 * Gives SharedStatement-based adapters an entity type T without adding any behaviour.
 */
package app.task

abstract class DatabaseAdapter<T : Any?>(database: Database) :
    SharedStatement(database)
