package app.di2

import android.app.Application
import android.content.Context
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope

/**
 * Get Application instance
 */
fun Scope.androidApplication(): Application = try { get() } catch (e: Exception) { throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.") }

/**
 * Get Application context
 */
fun Scope.androidContext2(): Context = try { get() } catch (e: Exception) { throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.") }
