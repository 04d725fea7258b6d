package navigation2

import menu.MenuVisibility

sealed class IxleNiaIntent {
    data class ScreenStateChange(val screenState: MenuVisibility) : IxleNiaIntent()
    /**
     * An object, because a refresh carries no data.
     */
    object RefreshMenuIntent : IxleNiaIntent()

    /** Leaves the private zone for the public landing. */
    object NavigateToPublicZone : IxleNiaIntent()
}
