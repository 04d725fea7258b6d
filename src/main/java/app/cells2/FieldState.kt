package app.cells2

/**
 * Whether a form field is shown, hidden but keeping its place, or gone from the layout.
 */
enum class FieldState {
    VISIBLE,
    INVISIBLE,
    GONE
}
