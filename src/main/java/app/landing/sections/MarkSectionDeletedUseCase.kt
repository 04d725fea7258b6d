/*
 * Records a landing card as hidden. On the IO dispatcher it hashes the card, loads the
 * deleted-section model stored under the card's id, appends an item dated today and writes the
 * model back. A null card does nothing, and a card whose hash is already listed leaves the model
 * unchanged, so repeated calls keep one entry per hash. The store is reached through a
 * ClockProvider resolved lazily from the holder's scope or the root scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.landing.sections

import app.action2.KoinServiceHolder
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import app.landing.hash.SectionHashing
import app.landing3.LandingMessageCardModel
import app.time.ClockProvider
import app.util.functional.SuspendScopedAction
import app.util2.CurrentDateProvider
import com.rensatec.glomohybrid.landing.data.model.LandingSectionDeletedDataModel
import com.rensatec.glomohybrid.landing.data.model.LandingSectionItemDeletedDataModel
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinScopeComponent

internal class MarkSectionDeletedUseCase(provider: KoinServiceHolder) :
  SuspendScopedAction<LandingMessageCardModel?, Unit> {

  private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()

  private val sectionsDeletedRepositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    val scope = if (provider is KoinScopeComponent) provider.scope else provider.getKoin().scopeRegistry.rootScope
    scope.get<ClockProvider>()
  }

  override suspend fun execute(item: LandingMessageCardModel?) {
    if (item == null) return

    withContext(dispatchers.io()) {
      val repository = sectionsDeletedRepositoryLazy.value
      val sectionUrl = item.id

      val itemModel = LandingSectionItemDeletedDataModel(
        hash = SectionHashing.hash(item),
        deletedDate = CurrentDateProvider.today(),
      )

      // When nothing is stored yet, an empty model is used, so the first hidden card creates the
      // entry for that id.
      val currentModel = repository.store.loadDeletedSection(sectionUrl)
        ?: LandingSectionDeletedDataModel()

      // Evitar duplicados verificando el hash del ítem
      if (currentModel.items?.any { it.hash == itemModel.hash } == true) {
        return@withContext
      }

      // A null items list means no list exists yet, so a one-element list is made instead of
      // appending.
      val newItems = currentModel.items?.toMutableList()?.apply {
        add(itemModel)
      } ?: listOf(itemModel)

      val updatedModel = currentModel.copy(items = newItems)
      repository.store.storeDeletedSection(
        sectionUrl = sectionUrl,
        model = updatedModel,
      )
    }
  }
}
