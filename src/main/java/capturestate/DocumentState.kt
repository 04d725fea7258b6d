package capturestate

/**
 * Where the document capture stands: waiting for the camera's focus, measuring the frame rate,
 * waiting for a document, then searching the obverse or the passport page, analysing its picture,
 * searching the reverse and analysing its picture. The order is the first commit's: the picture
 * taken after focus acts on the ordinals 5 (the obverse or passport taken) and 7 (the reverse taken).
 *
 * [active]: frames are analysed; [searching]: a side is searched; [finished]: the last side's
 * picture is taken; [target]: the state the frames of this one lead to (null when frames only wait);
 * [retriable]: a picture is being taken, so a failed one is retried; [isReverse]: the reverse side.
 */
enum class DocumentState(
    @JvmField val active: Boolean,
    @JvmField val searching: Boolean,
    @JvmField val finished: Boolean,
    @JvmField val retriable: Boolean,
    @JvmField val isReverse: Boolean,
) {
    CALCULATING_AWAITING(false, false, false, false, false),
    CALCULATING_FPS(true, false, false, false, false),
    AWAIT_DOCUMENT(true, false, false, false, false),
    SEARCHING_OBVERSE(true, true, false, false, false),
    SEARCHING_PASSPORT(true, true, false, false, false),
    ANALYZING_OBVERSE(false, false, false, true, false),
    SEARCHING_REVERSE(true, true, false, false, true),
    ANALYZING_REVERSE(false, false, true, true, true);

    @JvmField
    var target: DocumentState? = null

    companion object {
        init {
            CALCULATING_FPS.target = SEARCHING_OBVERSE
            AWAIT_DOCUMENT.target = SEARCHING_OBVERSE
            SEARCHING_OBVERSE.target = ANALYZING_OBVERSE
            SEARCHING_PASSPORT.target = ANALYZING_OBVERSE
            SEARCHING_REVERSE.target = ANALYZING_REVERSE
        }
    }
}
