package renvevel.internal

internal object TokenConstants {
  /** Prefix for token keys. */
  const val PREFIX = "ether.token."
}
