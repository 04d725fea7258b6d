/*
 * A chain link that reads and writes entries through the content providers of allowed apps in the
 * same group and scope. load asks each provider in turn and copies any entry it finds back along
 * the chain. save writes only to the first provider. Exceptions become Result2.Error instead of
 * propagating.
 */
package sharedstorage

import android.content.Context
import app.provider2.AllowedProviders
import app.provider2.ProviderAccess
import app.signature.AppSignature
import app.signature.Result2
import app.signature.StorageEntry

internal class ProviderStorage(
  val context: Context,
  val group: String,
  val scope: String,
  val allowedApps: List<AppSignature>
) : StorageChain() {

  override fun load(key: String): Result2<StorageEntry> {
    return try {
      val providers = AllowedProviders.getAllowedProviders(context, group, allowedApps)
      providers
        .forEach {
          val retrieved = ProviderAccess.query(
            context.contentResolver,
            authority = it.authority,
            key = key,
            scope = scope
          )
          // A provider that returns no row or no entry is skipped, and the next provider is tried.
          if (retrieved != null) {
            val entry = retrieved.entry
            if (entry != null) {
              // The entry goes back to every earlier link, even one with a null value, so a
              // removal recorded elsewhere is copied locally.
              previous?.saveToChain(key, entry)
              // An entry with a null value is still saved back, but the search continues with the
              // next provider.
              if (entry.value != null) {
                // This return exits load itself, not just the forEach lambda.
                return Result2.Success(entry)
              }
            }
          }
        }
      Result2.Idle<StorageEntry>()
    } catch (e: Throwable) {
      Result2.Error(e)
    }
  }

  override fun save(key: String, value: StorageEntry): Result2<Unit> {
    return try {
      val providers = AllowedProviders.getAllowedProviders(
        context, group, allowedApps
      )
      val firstProvider = providers.firstOrNull()

      // With no allowed provider, nothing is written, yet the result is still Success.
      if (firstProvider != null) {
        ProviderAccess.insert(
          context.contentResolver,
          authority = firstProvider.authority,
          scope = scope,
          key = key,
          entry = value
        )
      }
      Result2.Success(Unit)
    } catch (e: Throwable) {
      Result2.Error(e)
    }
  }

}
