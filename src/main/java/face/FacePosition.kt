package face

/**
 * Where the user's head is turned, as the selfie challenge reads it from the face's rotation: the
 * centre, one of the four directions, the dead zone between the centre and a direction, or unknown.
 */
enum class FacePosition {
    CENTER_CENTER,
    TOP_CENTER,
    BOTTOM_CENTER,
    CENTER_LEFT,
    CENTER_RIGHT,
    DEAD_ZONE,
    ERROR_UNKNOWN,
}
