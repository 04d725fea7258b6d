package app.font

/**
 * FontFamily3 uses familyName as the key to reject duplicate specs.
 */
interface FontSpec {
  val familyName: String

  /**
   * The weight of type
   */
  val weight: Float

  val isItalic: Boolean
}
