/*
 * Lists the UI states that navigationFlow emits, each one a singleton object that observeUiState
 * maps to a reaction.
 */
package notification.nocommercial

sealed class ViewState {
    /** Before any navigation of the notification's link: nothing to show yet. */
    object Initial : ViewState() {
        /**
         * Initial overrides only toString and keeps the default equality.
         */
        override fun toString() = "Initial"
    }
    object LoadingState : ViewState() {
        /**
         * Equality is by type and hashCode is a fixed constant, so equal instances hash alike.
         */
        override fun equals(other: Any?) = other is LoadingState
        override fun hashCode() = -1863155588
        override fun toString() = "Loading"
    }
    object ErrorState : ViewState() {
        override fun equals(other: Any?) = other is ErrorState
        override fun hashCode() = 1359298888
        override fun toString() = "Error"
    }
    object TimerExpiredState : ViewState() {
        override fun equals(other: Any?) = other is TimerExpiredState
        override fun hashCode() = -1887020832
        override fun toString() = "TimerExpired"
    }
}
