package outcome

/** What a capture tells the page besides its result, as an event's payload. */
abstract class CaptureOutcome
