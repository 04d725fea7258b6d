/*
 * Adds AppLifecycle to a Koin scope.
 */
package app.di6

import lifecycle.AppLifecycle
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.ScopeDSL
import org.koin.dsl.bind

/**
 * Scoped, so each scope instance holds one AppLifecycle.
 */
internal val ScopeRegistration: ScopeDSL.() -> Unit = {
    scopedOf(::AppLifecycle) bind AppLifecycle::class
}
