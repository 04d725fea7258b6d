/*
 * Koin module with no definitions, so loading it registers nothing.
 */
package app.di6

import org.koin.core.module.Module
import org.koin.dsl.module

val emptyModule: Module = module {
}
