/*
 * Bundles the settings used to open a Database, including its context, file name, helper factory,
 * migration data, journal mode, executors and migration policy. Every value is fixed at
 * construction. intent and copyFromInputStream are always null here, and skipCheckDatabaseName is
 * always false. isMigrationRequired combines allowDowngrade, requireMigration and
 * migrationNotRequiredFrom into a single yes-or-no answer.
 */
package app.task

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.fentedex.baselib.db.greendao.OpenHelper
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class DatabaseConfiguration @SuppressLint("LambdaLast") constructor(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val sqliteOpenHelperFactory: OpenHelper.Factory,
    @JvmField val migrationContainer: Database.MigrationContainer,
    @JvmField val migrations: List<Database.Migration>?,
    @JvmField val multiInstanceEnabled: Boolean,
    @JvmField val journalMode: Database.JournalMode,
    @JvmField val queryExecutor: Executor,
    @JvmField val transactionExecutor: Executor,
    @JvmField val requireMigration: Boolean,
    @JvmField val allowDowngrade: Boolean,
    val migrationNotRequiredFrom: Set<Int?>?,
    @JvmField val typeConverters: List<Any>,
    @JvmField val autoMigrationSpecs: List<Any>,
) {
    @JvmField
    val intent: Intent? = null

    @JvmField
    val copyFromInputStream: Callable<InputStream>? = null
    @JvmField
    val skipCheckDatabaseName: Boolean = false

    /**
     * With version 3, previousVersion 2 and allowDowngrade set, the result is false at once.
     * Otherwise it is true only when requireMigration is set and version is absent from
     * migrationNotRequiredFrom, and a null set excludes no version.
     */
    fun isMigrationRequired(version: Int, previousVersion: Int): Boolean {
        if (version > previousVersion && allowDowngrade) {
            return false
        }
        return requireMigration && (migrationNotRequiredFrom==null || !migrationNotRequiredFrom!!.contains(version))
    }
}
