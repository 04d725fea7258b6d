/*
 * Koin definition that builds a root-checking ComponentContext from the scope's Context and hands
 * it one parameter map. That map has a single "apiKey" entry, whose inner map holds the one pair
 * ResourceReader returns.
 */
package app.di5

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import component.ComponentContext
import root.checker.RootCheckerComponent
import app.resources.ResourceReader

object ApiClientSingleton : (Scope, ParametersHolder) -> ComponentContext {
    override fun invoke(scope: Scope, params: ParametersHolder): ComponentContext {
        val context: ComponentContext = RootCheckerComponent(scope.get<Context>())
        val keys = mapOf("apiKey" to mapOf(ResourceReader.read("resource")))
        context.setParams(keys)
        return context
    }
}
