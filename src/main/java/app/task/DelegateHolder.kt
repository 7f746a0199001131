package app.task

import sqlite.OpenHelper

/**
 * Exposes a wrapped OpenHelper, or null when there is none, as in StubSupportDatabase.
 */
interface DelegateHolder {
    val delegate: OpenHelper?
}
