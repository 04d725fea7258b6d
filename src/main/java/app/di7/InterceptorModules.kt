/*
 * Koin module that binds ProfileFilter as a factory to InterceptorListDefinition; since that
 * definition returns a FeatureSet, FeatureSet must be a ProfileFilter for this to compile.
 */
package app.di7

import app.filter.ProfileFilter
import org.koin.core.module.Module
import org.koin.dsl.module

internal object InterceptorModules {
  val interceptorModule = module(moduleDeclaration = InterceptorModuleInit.instance)

  internal class InterceptorModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.factory<ProfileFilter>(definition = InterceptorListDefinition.instance)
    }

    companion object {
      val instance = InterceptorModuleInit()
    }
  }
}
