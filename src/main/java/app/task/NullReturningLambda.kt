/*
 * A callback that ignores its QueryCallback argument and always yields null.
 */
package app.task

import sqlite.QueryCallback

class NullReturningLambda
    : (QueryCallback) -> Any? {
    override fun invoke(arg: QueryCallback): Any? {
        return null
    }
}
