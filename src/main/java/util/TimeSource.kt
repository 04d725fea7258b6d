package util

interface TimeSource {

  /**
   * @return Current time in milliseconds.
   */
  fun now(): Long
}
