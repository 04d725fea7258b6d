package landing.ui

import com.rensatec.glomohybrid.landing.presentation.LandingAction

/**
 * Collects the ids of tapped shortcuts from the [ShortcutsSimpleView] of the header.
 *
 * Each id is passed on to the parent callback as a [LandingAction.ShortcutItemTap].
 *
 * @param view The header whose shortcuts view is observed.
 * @param onEvent The function used to dispatch actions.
 */
internal suspend fun ShortcutsCollector(view: LandingHeaderHolder, onEvent: (LandingAction) -> Unit) {

    // Shortcuts tap events
    view.binding.shortcuts.viewModel.tappedEvent.collect { shortcutId ->
        onEvent(LandingAction.ShortcutItemTap(id = shortcutId as String))
    }
}
