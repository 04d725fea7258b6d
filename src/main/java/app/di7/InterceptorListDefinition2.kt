/*
 * Builds three menu processors in a fixed list order: one fed by the resolved MenuItemsSource, a
 * user filter with no dependencies, then a digital token injector given the Android context.
 */
package app.di7

import app.menu.usecase.MenuItemsSource
import app.menu2.DigitalTokenMenuInjector
import app.menu5.MenuProcessor
import app.menu5.SpecMenuProcessor
import app.menu5.UserMenuFilter
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

val InterceptorListDefinition2: Definition<List<MenuProcessor>> = {
    listOf<MenuProcessor>(
        SpecMenuProcessor(get<MenuItemsSource>()),
        UserMenuFilter(),
        DigitalTokenMenuInjector(androidContext()),
    )
}
