/*
 * A singleton holding a fixed, read-only list of six tracking event name strings.
 */
package app.tracking

object TrackingEvents {
  val events = listOf(
      "com.zenratro.sydeVio.stopSdk",
      "com.zenratro.sydeVio.checkDocument.documentValidated",
      "com.zenratro.sydeVio.documentFragment.finishFragment",
      "com.zenratro.sydeVio.documentFragment.timeWithoutCapture",
      "com.zenratro.sydeVio.documentFragment.imageCaptured",
      "com.zenratro.sydeVio.documentFragment.cameraFailure"
    )
}
