package app.landing.sections

import app.util2.CurrentDateProvider
import app.util2.SyncDecision
import com.rensatec.glomohybrid.landing.data.model.LandingSectionDeletedDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import user.UserProfileConfiguration
import landing.sections.model.LandingSection
import utils.compareToDate
import utils.isOlderThanDays
import app.config2.LandingSectionConfiguration as LandingSectionModel

/**
 * Obtiene las secciones de landing después de depurar la caché local de secciones ocultadas:
 * 1. **Limpieza de caché de sección:** Elimina la caché de la sección si su fecha de limpieza (`cleanCacheDate`) ya pasó o es hoy
 *    y la caché no se limpió después de esa fecha.
 * 2. **Reactivación de ítems individuales:** Por cada ítem dentro de una sección, si ha superado los [LandingSectionModel.reactivateInDays] días desde que fue marcado como eliminado, lo
 *    remueve de la caché para que vuelva a mostrarse.
 * 3. Solicita las secciones al [landing2.LandingSectionsFetcher].
 */
internal class FetchSectionsAsync(
  private val deps: SectionsSyncDeps,
  private val request: UserProfileConfiguration,
) {
  /**
   * Ejecuta la purga local de entidades eliminadas y reactivación expirada, y devuelve
   * las secciones obtenidas por el fetcher, o `null` si no hay configuración de secciones.
   */
  fun execute(
    scope: CoroutineScope,
  ): Deferred<List<LandingSection>?> = scope.async(deps.dispatchers.io()) {
    // Without a resolved segment nothing is purged or fetched, and the result is null.
    val landingConfig = deps.landingConfigFetcher
      .resolveSegment(request)
      ?: return@async null

    // A config without a sections list also yields null, before any cache is read or written.
    val sections: List<LandingSectionModel> = landingConfig.sections
      ?: return@async null

    // 1. Cargar la caché de secciones eliminadas
    val sectionsDeleted = sections.mapNotNull { section ->
      val key = section.url ?: return@mapNotNull null
      // Sections without a url are skipped. Only sections that have stored deletions enter the
      // map. An empty result becomes a null map, not an empty one.
      deps.sectionsDeletedRepository.store.loadDeletedSection(key)?.let { key to it }
    }.takeIf { it.isNotEmpty() }?.toMap()

    sections.forEach { section ->
      val currentSectionDeleted = section.url?.let { sectionsDeleted?.get(it) }
      val currentDateStr = CurrentDateProvider.today()

      // 2. Limpiar la caché de la sección si su fecha de limpieza llegó y no se limpió después de esa fecha
      var cleaned = false
      section.url?.let { sectionUrl ->
        section.cleanCacheDate?.let { expiryDate ->
          val cacheDeletedDate = currentSectionDeleted?.cacheDeletedDate
          // The clean date is compared against today's date; BEFORE or EQUAL means the clean date
          // has been reached.
          val dateTimeComparison = expiryDate.compareToDate(currentDateStr)
          // The clean runs at most once per clean date: it is skipped when the last recorded clean
          // is on or after that date.
          if ((dateTimeComparison == SyncDecision.LOWER || dateTimeComparison == SyncDecision.EQUALS) &&
            (cacheDeletedDate == null || expiryDate.compareToDate(cacheDeletedDate) == SyncDecision.HIGHER)
          ) {
            // The stored entry is replaced with a new model holding only today's clean date, so
            // every hidden item of the section is dropped at once.
            deps.sectionsDeletedRepository.store.storeDeletedSection(
              sectionUrl = sectionUrl,
              model = LandingSectionDeletedDataModel(cacheDeletedDate = currentDateStr),
            )
            // After a clean, the item reactivation step is skipped, because the items it would
            // inspect were taken from the snapshot loaded before the clean.
            cleaned = true
          }
        }
      } // 3. Eliminar de la caché ítems que obtuvieron reactivación por tiempo transcurrido
      if (!cleaned) {
        section.url?.let { sectionUrl ->
          currentSectionDeleted?.let { deleted ->
            deleted.items?.forEach { item ->
              val days = section.reactivateInDays ?: return@forEach
              // Items are reactivated only when the section defines reactivateInDays and the item
              // was deleted more than that many days before today.
              if (item.deletedDate.isOlderThanDays(days, currentDateStr)) {
                val itemHash = item.hash

                // The store is reloaded for each item, so each removal builds on the previous
                // write instead of on the stale snapshot.
                val currentModel = deps.sectionsDeletedRepository.store.loadDeletedSection(sectionUrl)
                  ?: LandingSectionDeletedDataModel()
                // An item whose hash is no longer stored is left alone, and no write happens.
                val index = currentModel.items?.indexOfFirst { it.hash == itemHash }
                  ?.takeIf { it != -1 } ?: return@forEach

                val newList = currentModel.items?.toMutableList()?.apply {
                  removeAt(index)
                }
                deps.sectionsDeletedRepository.store.storeDeletedSection(
                  sectionUrl = sectionUrl,
                  model = currentModel.copy(items = newList),
                )
              }
            }
          }
        }
      }
    }

    // The fetch receives every section from the config, after the cache writes above have finished
    // on the io dispatcher.
    deps.sectionsFetcher.fetch(request, sections)
  }


}
