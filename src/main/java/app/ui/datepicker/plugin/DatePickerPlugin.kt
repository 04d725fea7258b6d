package app.ui.datepicker.plugin

import app.registry.GetMethodRegistry
import command.Action2
import plugin.Plugin

/**
 * The date picker plugin that DatePickerFeature creates: its command table is GetMethodRegistry
 * ("get", app.datepicker.DatePickerPlugin on the Material picker).
 */
class DatePickerPlugin : Plugin() {
    override fun getName() = "DatePicker"

    override fun createCommands(): Action2 = GetMethodRegistry()
}
