/*
 * Builds the remembered-user data source on top of the container's StorageRouter.
 */
package app.di6

import app.storage2.StorageRouter
import org.koin.core.definition.Definition
import user.storage.RememberedUserDataSource

val preferenceStoreFactory: Definition<RememberedUserDataSource> = { RememberedUserDataSource(get<StorageRouter>()) }
