/*
 * Implements both OpenHelper and DelegateHolder. Only delegate returns normally, yielding null, so
 * a caller can check for a wrapped helper without hitting the failures of the other members.
 */
package app.task

import com.fentedex.baselib.db.greendao.OpenHelper
import sqlite.QueryCallback
import java.io.IOException

// Placeholder helper: every operation fails with a NullPointerException
class StubSupportDatabase : OpenHelper, DelegateHolder {
    override val databaseName: String?
        get() {
            throw NullPointerException()
        }
    override val delegate: OpenHelper?
        get() {
            return null
        }

    override fun getWritableDatabase(): QueryCallback? {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }

    /**
     * A nested QueryCallback whose close also throws NullPointerException rather than the
     * IOException it declares.
     */
    class StubCloseable : QueryCallback {
        @Throws(IOException::class)
        override fun close() {
            throw NullPointerException()
        }
    }
}
