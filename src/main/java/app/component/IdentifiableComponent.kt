package app.component

/** A component that a page registers under its own id. */
interface IdentifiableComponent {
    fun getId(): String
}
