package capturestate

/**
 * Where the document capture stands: waiting for the camera's focus, measuring the frame rate,
 * then searching the obverse, the passport page or the reverse in the frames.
 */
enum class DocumentState {
    CALCULATING_AWAITING,
    CALCULATING_FPS,
    AWAIT_DOCUMENT,
    SEARCHING_OBVERSE,
    SEARCHING_PASSPORT,
    SEARCHING_REVERSE;

    val isReverse: Boolean get() = this == SEARCHING_REVERSE
}
