package app.font

/**
 * Defines the collection of fonts that are similar in style.
 *
 * @param specs A vararg of [FontSpec] objects to be included in the family. All of them inside
 * same family name must be unique.
 *
 * @see [FontSpec]
 */
class FontFamily3(
  vararg specs: FontSpec,
) {

  val fonts: ArrayList<FontSpec>

  init {
    // Groups specs by family name; any name seen twice fails the require below with
    // IllegalArgumentException.
    val map = mutableMapOf<String, ArrayList<FontSpec>>()
    specs.forEach {
      val key = it.familyName
      val value = map.getOrElse(key) { ArrayList<FontSpec>() }
      value.add(it)
      map[key] = value
    }
    val newFonts = ArrayList<FontSpec>()
    // The map keeps insertion order, so fonts follow the order in which names first appear; no
    // specs gives an empty list.
    map.entries.forEach {
      val key = it.key
      val value = it.value
      // family name must be unique
      require(value.size == 1) { "'$key' must be unique. Actual [ [${value.joinToString()}]" }
      newFonts.addAll(value)
    }
    fonts = ArrayList(newFonts)

    // scans for the first italic spec; the position is not kept
    var index = 0
    while (index < fonts.size && !fonts[index].isItalic) {
      index++
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FontFamily3) return false

    // List comparison makes equality depend on spec order.
    if (fonts != other.fonts) return false

    return true
  }

  override fun hashCode(): Int {
    return fonts.hashCode()
  }
}
