package updatemodal

/**
 * The modal that offers a downloaded update.
 */
object UpdateModal {
    sealed class ModalIntent {
        data object Show : ModalIntent()
        data object Dismiss : ModalIntent()
    }
}
