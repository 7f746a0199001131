/*
 * Holds two loosely typed slots whose contents depend on the constructor. One fills them with a
 * Database and an identity-based set, and the other, for the value 2, fills them with a Registry
 * and a list.
 */
package app.task

import support.Registry
import java.util.Collections
import java.util.IdentityHashMap

class PairHolder{
    var arg1: Any? = null
    var arg2: Any? = null

    constructor(database: Database) {
        this.arg1 = database
        // The set uses identity, so objects that are equal but distinct are kept as separate
        // entries.
        val identityHashMap = IdentityHashMap<Any, Boolean>()
        this.arg2 = Collections.newSetFromMap(identityHashMap)
    }

    constructor(i: Int) {
        // Any value other than 2 leaves both slots null.
        if (i == 2) {
            this.arg1 = Registry()
            this.arg2 = ArrayList<Any>()
        }
    }
    val flag: Boolean
        get() {
            return arg2?.let { it as Boolean }?: false
        }
    fun hasValue(): Boolean {
        return arg2?.let { it as Boolean } != null
    }
}
