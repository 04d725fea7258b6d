/*
 * Lazily builds one shared resources database and a blocking wrapper around it, and hands both out
 * as process-wide singletons. Every public entry point takes the same lock and runs initialize
 * first. The first caller creates and initialises the database, and later callers get the stored
 * instances. warmup does the same work without returning anything, so callers can pay the creation
 * cost early.
 */
package com.zenratro.di

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.Keep

import com.zenratro.resource.database.BlockingResourcesDatabase
import com.zenratro.resource.database.IBlockingResourcesDatabase
import com.zenratro.resource.database.IResourcesDatabase
import com.zenratro.resource.database.factory.AndroidResourcesDatabaseFactory

import kotlinx.coroutines.runBlocking

@SuppressLint("StaticFieldLeak")
@Keep
object CommonLibraryDepInjector {
    @Volatile
    internal var blockingResourcesDatabaseLazy: IBlockingResourcesDatabase? = null

    @Volatile
    internal var resourcesDatabaseLazy: IResourcesDatabase? = null

    private val lock = Any()

    @JvmStatic
    fun getBlockingResourcesDatabase(context: Context): IBlockingResourcesDatabase {
        return synchronized(lock) {
            initialize(context)
            requireNotNull(blockingResourcesDatabaseLazy)
        }
    }

    @JvmStatic
    fun getResourcesDatabase(context: Context): IResourcesDatabase {
        return synchronized(lock) {
            initialize(context)
            requireNotNull(resourcesDatabaseLazy)
        }
    }

    private fun initialize(context: Context) {
        runBlocking {
            // Only the non-blocking instance is checked here, because the blocking one is assigned
            // right after it within the same locked step.
            if (resourcesDatabaseLazy != null) {
                return@runBlocking
            }

            resourcesDatabaseLazy = AndroidResourcesDatabaseFactory(context).create()
                .also { it.init() }

            // getResourcesDatabase re-enters the lock already held by this thread, which JVM
            // monitors allow. It returns the instance set just above, because initialize now exits
            // early.
            blockingResourcesDatabaseLazy = BlockingResourcesDatabase(getResourcesDatabase(context))
        }
    }

    @JvmStatic
    fun warmup(context: Context) {
        synchronized(lock) {
            initialize(context)
        }
    }
}
