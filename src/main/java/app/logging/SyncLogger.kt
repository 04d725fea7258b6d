package app.logging

import android.content.Context
import app.logging3.LoggerBase

/**
 * Every override only enters and leaves the shared lock, so calls serialize with other lock
 * holders but record nothing.
 */
class SyncLogger() : LoggerBase() {

    // Every call only passes through the shared lock; nothing is written.
    override fun flush() = synchronized(lock) {}

    override fun attach(context: Context) = synchronized(lock) {}

    override fun log(tag: String, message: String) =
        synchronized(lock) {}

}
