/*
 * Describes the feature named DatePicker, whose createPlugin builds a new DatePickerPlugin on
 * every call.
 */
package app.ui.datepicker

import app.feature.Feature
import plugin.Plugin
import app.ui.datepicker.plugin.DatePickerPlugin

/**
 * Feature del componente DatePicker.
 */
class DatePickerFeature : Feature() {
    override fun createPlugin(): Plugin = DatePickerPlugin()

    override fun getFeatureName(): String = "DatePicker"
}
