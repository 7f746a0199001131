/*
 * Exposes an optional wrapped OpenHelper, and implementers may return null.
 */
package app.task

import com.fentedex.baselib.db.greendao.OpenHelper

interface DelegateHolder {
    val delegate: OpenHelper?
}
