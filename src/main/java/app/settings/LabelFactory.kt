package app.settings

/** Builds a [Label] from a block that sets its fields. */
object LabelFactory {
    fun create(init: Label.() -> kotlin.Unit): Label = Label().apply(init)
}

/** Builds the settings of a view from a block that sets their fields. */
object SettingsBuilder {
    fun build(init: Label.() -> kotlin.Unit): Label = Label().apply(init)
}

object SettingsValueFactory {
    fun label(factory: Label.() -> kotlin.Unit): Label = Label().apply(factory)

    fun image(factory: ImageId.() -> kotlin.Unit): ImageId = ImageId().apply(factory)
}

fun textSettings(init: Label.() -> kotlin.Unit): Label = Label().apply(init)
