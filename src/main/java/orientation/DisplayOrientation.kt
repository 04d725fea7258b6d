package orientation

/**
 * The orientation that a capture screen is shown in.
 */
enum class DisplayOrientation {
    LANDSCAPE,
    PORTRAIT
}
