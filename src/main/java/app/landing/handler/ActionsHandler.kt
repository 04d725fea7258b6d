package app.landing.handler

import app.action2.KoinServiceHolder
import app.landing.sections.MarkSectionDeletedUseCase
import app.landing3.LandingMessageCardModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import landing.sections.model.LandingSection

/**
 * The landing's section actions, run in their own scope so that they outlive the tap that starts
 * them: a closed section is marked deleted, the sections left are sent on [sectionsFlow] (the view
 * model redraws them) and the removed one on [sectionFlow] (the screen animates it away).
 */
class ActionsHandler(provider: KoinServiceHolder) : CoroutineScope by MainScope() {
    internal val markSectionDeleted = MarkSectionDeletedUseCase(provider)
    val sectionFlow = MutableSharedFlow<LandingSection>()
    val sectionsFlow = MutableSharedFlow<List<LandingSection>?>()
}
