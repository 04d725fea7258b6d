/*
 * AppModuleDefinition uses this to add a user type binder to the IxleNiaActivity scope, resolvable
 * only with its qualifier.
 */
package app.di7

import org.koin.core.qualifier.named
import org.koin.dsl.ScopeDSL
import usertype.UserTypeBinder

val UserTypeWebActivityScope: ScopeDSL.() -> Unit = {
    val qualifier = named("userTypeWebActivityDelegate")
    scoped<UserTypeBinder>(qualifier, WebActivityViewModelDefinition)
}
