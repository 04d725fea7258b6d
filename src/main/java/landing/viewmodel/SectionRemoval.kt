package landing.viewmodel

import app.landing.handler.ActionsHandler
import app.landing3.LandingMessageCardModel
import landing.sections.model.LandingSection

/** Stores [item] as deleted, so that it stays hidden, and sends the sections without it. */
internal suspend fun removeSectionCoroutine(item: LandingMessageCardModel, scope: ActionsHandler, previousCards: List<LandingSection>?) {
    scope.markSectionDeleted.execute(item)
    scope.sectionsFlow.emit(previousCards?.filter { it != item })
}

/** Tells the screen which section went, so that it can take its view away. */
internal suspend fun notifySectionRemovedCoroutine(scope: ActionsHandler, item: LandingMessageCardModel) {
    scope.sectionFlow.emit(item)
}
