package config.properties

/**
 * Log tag of the configuration classes.
 */
internal object ConfigLogTag {

  /**
   * Uses the simple name of the base class, so all subclasses log under one tag.
   */
  val TAG = AbstractConfiguration::class.simpleName.toString()
}
