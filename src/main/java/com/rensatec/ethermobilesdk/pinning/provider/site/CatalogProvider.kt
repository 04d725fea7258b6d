package com.rensatec.ethermobilesdk.pinning.provider.site

import android.content.Context
import com.rensatec.ethermobilesdk.pinning.model.ProviderType

/**
 * Class to initialize in base provider.
 *
 * @param context It is provided by the encrypted prefs local storage.
 */
class CatalogProvider(context: Context) : PreferencesProvider(context, ProviderType.APP_PROVIDER)
