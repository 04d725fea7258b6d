/*
 * Zero-argument factory returning a new DatePickerFeature on every call through its shared
 * INSTANCE.
 */
package app.di5

import app.ui.datepicker.DatePickerFeature

class DeviceInfoFactory private constructor() : () -> DatePickerFeature {

    companion object {
        val INSTANCE = DeviceInfoFactory()
    }

    override fun invoke(): DatePickerFeature = DatePickerFeature()
}
