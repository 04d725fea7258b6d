package config.properties

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import app.regex.RegexPredicateA as BooleanPredicate
import app.regex.RegexPredicateB as ColorPredicate
import app.regex.RegexPredicateC as DisplayOrientationPredicate
import app.regex.RegexPredicateD as DoublePredicate
import app.regex.RegexPredicateE as FloatPredicate
import app.regex.RegexPredicateF as IntegerPredicate
import app.regex.RegexPredicateG as LongPredicate
import app.regex.NotNullPredicate
import app.regex.StringPredicate
import com.zenratro.config.IllegalColorValueException
import com.zenratro.config.InvalidDisplayOrientationException
import com.zenratro.config.PropertyNameNotFoundException
import java.util.Properties
import java.util.regex.Pattern
import logging.Logger2
import orientation.DisplayOrientation
import util.numeric.BooleanParser
import util.numeric.ColorParser
import util.numeric.DisplayOrientationParser
import util.numeric.DoubleParser
import util.numeric.FloatParser
import util.numeric.IntParser
import util.numeric.LongParser

/**
 * Base class of configurations made of validated properties with default values, which can be
 * loaded from and stored into bundles, intents, maps and saved state.
 */
abstract class AbstractConfiguration(resources: Resources) {

  companion object {

    const val NO = "NO"

    const val YES = "YES"

    const val LANDSCAPE = "landscape"

    const val PORTRAIT = "portrait"

    const val UNDEFINED = "undefined"
  }

  /**
   * Namespace of this configuration object, used to prefix the names of its properties.
   */
  open val namespace: String
    get() = this::class.qualifiedName.toString()

  /**
   * Prefix used to identify the properties of this configuration object.
   */
  open val propertyNamePrefix: String
    get() = "$namespace."

  private val booleanParser = BooleanParser()
  private val colorParser = ColorParser()
  private val displayOrientationParser = DisplayOrientationParser()
  private val doubleParser = DoubleParser()
  private val floatParser = FloatParser()
  private val intParser = IntParser()
  private val longParser = LongParser()

  private val booleanValidator = BooleanPredicate(Pattern.compile("(?i)^(true|false|yes|no)$"))
  private val colorValidator = ColorPredicate(Pattern.compile("^(#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})|red|blue|green|black|white|gray|cyan|magenta|yellow|lightgray|darkgray|grey|lightgrey|darkgrey|aqua|fuchsia|lime|maroon|navy|olive|purple|silver|teal|transparent)$"))
  private val displayOrientationValidator = DisplayOrientationPredicate(Pattern.compile("(?i)^(landscape|portrait)$"))
  private val doubleValidator = DoublePredicate(Pattern.compile("^[-+]?([0-9]{1}|[1-9][0-9]+)(\\.[0-9]+)?$"))
  private val floatValidator = FloatPredicate(Pattern.compile("^[-+]?([0-9]{1}|[1-9][0-9]+)(\\.[0-9]+)?[f]?$"))
  private val integerValidator = IntegerPredicate(Pattern.compile("^[-+]?([0-9]|[1-9][0-9]+)$"))
  private val longValidator = LongPredicate(Pattern.compile("^[-+]?([0-9]|[1-9][0-9]+)L?$"))
  private val stringValidator = NotNullPredicate()

  val defaultProperties = Properties()
  val properties = Properties()

  val propertyValidators: MutableMap<String, StringPredicate> = LinkedHashMap()
  val protectedProperties: MutableList<String> = ArrayList()
  val aliases: MutableMap<String, String> = LinkedHashMap()

  /**
   * The subclass registers defaults in initialize before loadDefaults copies them, so any default
   * added later is known to isExistingProperty but absent from properties until setProperty is
   * called for it.
   */
  init {
    // Initialize the configuration provider.
    initialize(resources)
    // Load the default properties.
    loadDefaults()
  }

  abstract fun initialize(resources: Resources)

  /**
   * Only map loading resolves aliases; bundle, intent and saved-state loading look up full names
   * and never consult aliases.
   */
  private fun getPropertyNameFromAlias(propertyName: String): String {
    val key: String
    // An alias maps to exactly one key; registering the same alias again replaces its earlier key.
    if (aliases.keys.contains(propertyName)) {
      // The configuration key "%s" has been deprecated and will be removed in a future release, please use "%s" instead.
      key = aliases[propertyName]!!
      Logger2.log(
          ConfigLogTag.TAG,
          "The configuration key \"%s\" has been deprecated and will be removed in a future release, please use \"%s\" instead.",
          propertyName,
          key)
    } else {
      key = propertyName
    }
    return key
  }

  /**
   * Loads the default configuration values.
   */
  private fun loadDefaults() {
    // stringPropertyNames only yields entries whose key and value are both strings; every
    // setDefault* method stores strings, so all registered defaults are copied.
    for (propertyName in defaultProperties.stringPropertyNames()) {
      // Retrieve the default property.
      val defaultProperty: Any? = defaultProperties[propertyName]
      // Add the default property.
      properties[propertyName] = defaultProperty
    }
  }

  /**
   * Adds an alias for the specified key.
   * @param key The key where the alias is associated.
   * @param alias The alias to associate for the specified key.
   */
  fun addAliasFor(key: String, alias: String) {
    // Add the alias.
    aliases[alias] = key
  }

  /**
   * Gets the configuration property of the specified name as a boolean value.
   * @param name The name of the property to retrieve.
   */
  @Throws(PropertyNameNotFoundException::class)
  fun getBoolean(name: String): Boolean {
    // Check that the property name is valid.
    if (!isExistingProperty(name)) {
      // Existence is judged against the defaults, so only names registered through a setDefault*
      // method are readable.
      throw PropertyNameNotFoundException(name)
    }
    // Get the property value.
    val propertyValue = properties.getProperty(name)
    val boolValue: Boolean
    boolValue = booleanParser.parseBoolean(propertyValue)
    return boolValue
  }

  /**
   * Gets the configuration property of the specified name as a color value.
   * @param name The name of the property to retrieve.
   */
  @Throws(IllegalColorValueException::class, PropertyNameNotFoundException::class)
  fun getColor(name: String): Int {
    if (!isExistingProperty(name)) {
      throw PropertyNameNotFoundException(name)
    }
    val propertyValue = properties.getProperty(name)
    val colorValue: Int
    colorValue = colorParser.parseColor(propertyValue)
    return colorValue
  }

  /**
   * Gets a copy of the properties of this configuration object.
   * @return A copy of the properties of this configuration object.
   */
  val configuredProperties: Properties
    get() {
      // A new Properties is returned so callers can change it without affecting this
      // configuration.
      val configured = Properties()
      configured.putAll(properties)
      return configured
    }

  /**
   * Gets the configuration property of the specified name as a display orientation value.
   * @param name The name of the property to retrieve.
   */
  @Throws(InvalidDisplayOrientationException::class, PropertyNameNotFoundException::class)
  fun getDisplayOrientation(name: String): DisplayOrientation {
    if (!isExistingProperty(name)) {
      throw PropertyNameNotFoundException(name)
    }
    val propertyValue = properties.getProperty(name)
    val displayOrientation: DisplayOrientation
    displayOrientation = displayOrientationParser.parseDisplayOrientation(propertyValue)
    return displayOrientation
  }

  /**
   * Gets the configuration property of the specified name as a double value.
   * @param name The name of the property to retrieve.
   */
  @Throws(NumberFormatException::class, PropertyNameNotFoundException::class)
  fun getDouble(name: String): Double {
    // Check that the property name is valid.
    if (!isExistingProperty(name)) {
      throw PropertyNameNotFoundException(name)
    }
    // Get the property value.
    val propertyValue = properties.getProperty(name)
    val doubleValue: Double
    doubleValue = doubleParser.parseDouble(propertyValue)
    return doubleValue
  }

  /**
   * Gets the configuration property of the specified name as a float value.
   * @param name The name of the property to retrieve.
   */
  @Throws(NumberFormatException::class, PropertyNameNotFoundException::class)
  fun getFloat(name: String): Float {
    // Check that the property name is valid.
    if (!isExistingProperty(name)) {
      throw PropertyNameNotFoundException(name)
    }
    // Get the property value.
    val propertyValue = properties.getProperty(name)
    val floatValue: Float
    floatValue = floatParser.parseFloat(propertyValue)
    return floatValue
  }

  /**
   * Gets the full name of the property
   * @param propertyName The name of the property.
   * @return The full name of the property.
   */
  open fun getFullPropertyName(propertyName: String): String {
    return "$propertyNamePrefix$propertyName"
  }    // Return the full property name.

  /**
   * Gets the configuration property of the specified name as a integer value.
   * @param name The name of the property to retrieve.
   */
  @Throws(NumberFormatException::class, PropertyNameNotFoundException::class)
  fun getInteger(name: String): Int {
    // Check that the property name is valid.
    if (!isExistingProperty(name)) {
      throw PropertyNameNotFoundException(name)
    }
    // Get the property value.
    val propertyValue = properties.getProperty(name)
    // Parse and return the property value as an integer value.
    return intParser.parseInt(propertyValue)
  }

  /**
   * Gets the names of all declared properties that are not protected.
   * @return The names of all declared properties that are not protected.
   */
  val keys: ArrayList<String>
    get() {
      val propertyNames = ArrayList<String>()
      // Protected names are left out here although store still writes them out.
      for (propertyName in defaultProperties.stringPropertyNames()) {
        if (!isProtectedProperty(propertyName)) {
          propertyNames.add(propertyName)
        }
      }
      return propertyNames
    }

  /**
   * Gets the configuration property of the specified name as a long value.
   * @param name The name of the property to retrieve.
   */
  @Throws(NumberFormatException::class, PropertyNameNotFoundException::class)
  fun getLong(name: String): Long {
    // Check that the property name is valid.
    if (!isExistingProperty(name)) {
      throw PropertyNameNotFoundException(name)
    }
    // Get the property value.
    val propertyValue = properties.getProperty(name)
    val longValue: Long
    longValue = longParser.parseLong(propertyValue)
    return longValue
  }

  /**
   * Gets the configuration property of the specified name as a string value.
   * @param name The name of the property to retrieve.
   */
  @Throws(PropertyNameNotFoundException::class)
  fun getString(name: String): String? {
    // Check that the property name is valid.
    if (!isExistingProperty(name)) {
      throw PropertyNameNotFoundException(name)
    }
    return properties.getProperty(name)
  }

  /**
   * Gets the String value of the specified property name.
   * @param resources The resources of an Android context.
   * @param name The name of the String property to retrieve.
   */
  @Throws(NumberFormatException::class, PropertyNameNotFoundException::class)
  fun getStringFromResources(resources: Resources, name: String): String {
    // Check that the property name is valid.
    if (!isExistingProperty(name)) {
      throw PropertyNameNotFoundException(name)
    }
    // Get the property value.
    val propertyValue = properties.getProperty(name)
    // Get the string of the string resource.
    return resources.getString(intParser.parseInt(propertyValue))
  }

  /**
   * Gets a value that indicates if the specified property has a validator defined.
   * @param propertyName The name of the property.
   * @return true if the specified property has a validator defined; false otherwise.
   */
  open fun hasValidatorForPropertyName(propertyName: String): Boolean {
    return propertyValidators.containsKey(propertyName)
  }

  /**
   * Gets a value that indicates if the specified property name corresponds to a property.
   * @param name The name of the property.
   * @return true if the specified property name corresponds to a property; false otherwise.
   */
  open fun isExistingProperty(name: String): Boolean {
    return defaultProperties.containsKey(name)
  }

  /**
   * Gets a value that indicates if the specified property is protected.
   * @param name The name of the property.
   * @return true if the specified property is protected; false otherwise.
   */
  open fun isProtectedProperty(name: String): Boolean {
    return protectedProperties.contains(name)
  }

  /**
   * Loads the values of this configuration object from the specified bundle.
   * @param bundle The bundle that contains the configuration values to load.
   */
  fun load(bundle: Bundle) {
    // Bundles, intents and saved state use the prefixed name, for example "com.x.Config.timeout",
    // while the internal properties use the bare name.
    for (propertyName in defaultProperties.stringPropertyNames()) {
      // Get the full property name.
      val fullPropertyName = getFullPropertyName(propertyName)
      // Protected properties keep their current value and cannot be overridden from outside.
      if (!isProtectedProperty(propertyName)) {
        if (bundle.containsKey(fullPropertyName)) {
          // containsKey is true even for a key mapped to null or a non-string value; in that case
          // null reaches setProperty and is normally rejected by its validator.
          val propertyValue = bundle.getString(fullPropertyName)
          setProperty(propertyName, propertyValue)
        }
      }
    }
  }

  /**
   * Adds a boolean default property.
   * @param name The name of the property to add.
   * @param propertyValue The value of the property to add.
   */
  open fun setDefaultBooleanProperty(name: String, propertyValue: String?) {
    // Check that the value is a valid boolean.
    if (booleanValidator.matches(propertyValue)) {
      // Add the specified property name with the corresponding boolean validator.
      propertyValidators[name] = booleanValidator
      // Add the specified property name with the specified value.
      defaultProperties.setProperty(name, propertyValue)
    } else {
      // Values "%s" is not a valid boolean value for parameter "%s".
      Logger2.log(ConfigLogTag.TAG,
                  "Value \"%s\" is not a valid boolean value for parameter \"%s\".", propertyValue,
                  name)
    }
  }

  /**
   * Adds a color default property.
   * @param name The name of the property to add.
   * @param propertyValue The value of the property to add.
   */
  open fun setDefaultColorProperty(name: String, propertyValue: String?) {
    var propertyValue = propertyValue
    // The validator is recorded before the value check so a later setProperty can still validate
    // this name even when the default is replaced.
    propertyValidators[name] = colorValidator
    // Unlike the other default setters, an invalid color is still registered, with its validator,
    // and falls back to a transparent color instead of being dropped.
    if (!colorValidator.matches(propertyValue)) {
      // Values "%s" is not a valid color value for parameter "%s".
      Logger2.log(ConfigLogTag.TAG,
                  "Value \"%s\" is not a valid color value for parameter \"%s\".", propertyValue,
                  name)
      // Fall back to a transparent color.
      propertyValue = "#00000000"
    }
    defaultProperties.setProperty(name, propertyValue)
  }

  /**
   * Adds a display orientation default property.
   *
   * @param name  The name of the property to add.
   * @param propertyValue The value of the property to add.
   */
  open fun setDefaultDisplayOrientationProperty(name: String, propertyValue: String?) {
    // The pattern accepts only landscape or portrait as the whole value, matching either case.
    if (displayOrientationValidator.matches(propertyValue)) {
      // Add the specified property name with the corresponding display orientation validator.
      propertyValidators[name] = displayOrientationValidator
      // Add the specified property name with the specified value.
      defaultProperties.setProperty(name, propertyValue)
    } else {
      // Values "%s" is not a valid display orientation value for parameter "%s".
      Logger2.log(ConfigLogTag.TAG,
                  "Value \"%s\" is not a valid display orientation value for parameter \"%s\".",
                  propertyValue, name)
    }
  }

  /**
   * Adds a double default property.
   *
   * @param name  The name of the property to add.
   * @param propertyValue The value of the property to add.
   */
  open fun setDefaultDoubleProperty(name: String, propertyValue: String?) {
    // A leading zero is only allowed as the sole integer digit: "0.5" passes, "05.5" does not, and
    // an exponent such as "1e3" is rejected.
    if (doubleValidator.matches(propertyValue)) {
      // Add the specified property name with the corresponding double validator.
      propertyValidators[name] = doubleValidator
      // Add the specified property name with the specified value.
      defaultProperties.setProperty(name, propertyValue)
    } else {
      // Values "%s" is not a valid double value for parameter "%s".
      Logger2.log(ConfigLogTag.TAG,
                  "Value \"%s\" is not a valid double value for parameter \"%s\".", propertyValue,
                  name)
    }
  }

  /**
   * Adds a float default property.
   *
   * @param name  The name of the property to add.
   * @param propertyValue The value of the property to add.
   */
  open fun setDefaultFloatProperty(name: String, propertyValue: String?) {
    // The optional trailing f is lowercase only: "1.5f" passes, "1.5F" does not.
    if (floatValidator.matches(propertyValue)) {
      // Add the specified property name with the corresponding float validator.
      propertyValidators[name] = floatValidator
      // Add the specified property name with the specified value.
      defaultProperties.setProperty(name, propertyValue)
    } else {
      // Values "%s" is not a valid float value for parameter "%s".
      Logger2.log(ConfigLogTag.TAG,
                  "Value \"%s\" is not a valid float value for parameter \"%s\".", propertyValue,
                  name)
    }
  }

  /**
   * Adds an integer default property.
   * @param name The name of the property to add.
   * @param propertyValue The value of the property to add.
   */
  open fun setDefaultIntegerProperty(name: String, propertyValue: String?) {
    // The pattern checks format only, not range: "99999999999" passes validation and may then fail
    // when getInteger parses it.
    if (integerValidator.matches(propertyValue)) {
      // Add the specified property name with the corresponding integer validator.
      propertyValidators[name] = integerValidator
      // Add the specified property name with the specified value.
      defaultProperties.setProperty(name, propertyValue)
    } else {
      // Values "%s" is not a valid integer value for parameter "%s".
      Logger2.log(ConfigLogTag.TAG,
                  "Value \"%s\" is not a valid integer value for parameter \"%s\".", propertyValue,
                  name)
    }
  }

  /**
   * Adds a long default property.
   * @param name The name of the property to add.
   * @param propertyValue The value of the property to add.
   */
  open fun setDefaultLongProperty(name: String, propertyValue: String?) {
    // The optional suffix is an uppercase L only: "10L" passes, "10l" does not.
    if (longValidator.matches(propertyValue)) {
      // Add the specified property name with the corresponding long validator.
      propertyValidators[name] = longValidator
      // Add the specified property name with the specified value.
      defaultProperties.setProperty(name, propertyValue)
    } else {
      // Values "%s" is not a valid long value for parameter "%s".
      Logger2.log(ConfigLogTag.TAG, "Value \"%s\" is not a valid long value for parameter \"%s\".",
                  propertyValue, name)
    }
  }

  /**
   * Adds a String default property.
   * @param name The name of the property to add.
   * @param propertyValue The value of the property to add.
   */
  open fun setDefaultStringProperty(name: String, propertyValue: String?) {
    // Any non-null string, including an empty one, is accepted as a string default.
    if (stringValidator.matches(propertyValue)) {
      // Add the specified property name with the corresponding string validator.
      propertyValidators[name] = stringValidator
      // Add the specified property name with the specified value.
      defaultProperties.setProperty(name, propertyValue)
    } else {
      // Values "%s" is not a valid string value for parameter "%s".
      Logger2.log(ConfigLogTag.TAG,
                  "Value \"%s\" is not a valid string value for parameter \"%s\".", propertyValue,
                  name)
    }
  }

  /**
   * Sets the value of the property of the specified name.
   * @param name The name of the property.
   * @param propertyValue The value of the property to set.
   */
  open fun setProperty(name: String, propertyValue: String?) {
    // Check there is a validator for the specified property name.
    if (hasValidatorForPropertyName(name)) {
      // Check that property value is valid.
      if (propertyValidators[name]!!.matches(propertyValue)) {
        // Set the property value.
        properties.setProperty(name, propertyValue)
      } else {
        // Value "%s" of property "%s" could not be validated by validator "%s".
        Logger2.log(ConfigLogTag.TAG,
                    "Value \"%s\" of property \"%s\" could not be validated by validator \"%s\".",
                    propertyValue, name,
                    propertyValidators[name]!!::class.simpleName)
      }
    } else {
      // No validator available for property "%s".
      Logger2.log(ConfigLogTag.TAG, "No validator available for property \"%s\".", name)
    }
  }

  /**
   * Replaces the names of the protected properties.
   * @param protectedProperties The names of the properties to protect.
   */
  open fun setProtectedProperties(protectedProperties: List<String>) {
    // The list is replaced, not merged; passing an empty list unprotects every property.
    this.protectedProperties.clear()
    this.protectedProperties.addAll(protectedProperties)
  }

  /**
   * Stores the configuration values into the specified bundle.
   * @param bundle The bundle to contain the configuration values.
   */
  fun store(bundle: Bundle) {
    // Every declared property is written, protected ones included, so a stored bundle round-trips
    // only the unprotected values on load.
    for (propertyName in defaultProperties.stringPropertyNames()) {
      // Get the property value.
      val propertyValue = properties.getProperty(propertyName)
      // Get the full property name.
      val fullPropertyName = getFullPropertyName(propertyName)
      // Set the property value.
      bundle.putString(fullPropertyName, propertyValue)
    }
  }

  /**
   * Loads the values of this configuration object from the specified intent.
   * @param intent The intent that contains the configuration values to load.
   */
  fun load(intent: Intent) {
    for (propertyName in defaultProperties.stringPropertyNames()) {
      // Get the full property name.
      val fullPropertyName = getFullPropertyName(propertyName)
      if (!isProtectedProperty(propertyName)) {
        if (intent.hasExtra(fullPropertyName)) {
          val propertyValue = intent.getStringExtra(fullPropertyName)
          setProperty(propertyName, propertyValue)
        }
      }
    }
  }

  /**
   * Stores the configuration values into the specified intent.
   * @param intent The intent to contain the configuration values.
   */
  fun store(intent: Intent) {
    for (propertyName in defaultProperties.stringPropertyNames()) {
      // Get the full property name.
      val fullPropertyName = getFullPropertyName(propertyName)
      // Get the property value.
      val propertyValue = properties.getProperty(propertyName)
      // Set the property value.
      intent.putExtra(fullPropertyName, propertyValue)
    }
  }

  /**
   * Loads the values of this configuration object from the specified map.
   * @param map The map that contains the configuration values to load.
   */
  fun load(map: Map<String, String>) {
    // Map keys are bare property names or aliases, never prefixed names.
    for (key in map.keys) {
      val propertyName = getPropertyNameFromAlias(key)
      // The protection check uses the resolved name, so an alias cannot bypass protection of its
      // target.
      if (!isProtectedProperty(propertyName) && isExistingProperty(propertyName)) {
        val propertyValue = map[key]
        setProperty(propertyName, propertyValue)
      }
    }
  }

  /**
   * Stores the configuration values into the specified saved state.
   * @param state The saved state to contain the configuration values.
   */
  fun store(state: SavedStateHandle) {
    // Every declared property is written under its prefixed name, protected ones included.
    for (propertyName in defaultProperties.stringPropertyNames()) {
      // Get the full property name.
      val fullPropertyName = getFullPropertyName(propertyName)
      // Get the property value.
      val propertyValue = properties.getProperty(propertyName)
      state[fullPropertyName] = propertyValue
    }
  }

  /**
   * Loads the values of this configuration object from the specified saved state.
   * @param state The saved state that contains the configuration values to load.
   */
  fun load(state: SavedStateHandle) {
    for (propertyName in defaultProperties.stringPropertyNames()) {
      // Get the full property name.
      val fullPropertyName = getFullPropertyName(propertyName)
      if (!isProtectedProperty(propertyName)) {
        // Presence is checked first so an absent key leaves the current value in place instead of
        // passing null to setProperty.
        if (state.contains(fullPropertyName)) {
          val propertyValue = state.get<String>(fullPropertyName)
          setProperty(propertyName, propertyValue)
        }
      }
    }
  }
}
