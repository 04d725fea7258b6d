/*
 * Forwards each call unchanged to AutofillValue or ViewStructure: checking a value's type (date,
 * text, list or toggle), reading its text, and setting hints, type or id on a structure node. No
 * method keeps any state between calls.
 */
package autofill

import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

object AutofillValues {
    fun isDateValue(value: AutofillValue) = value.isDate
    fun isTextValue(value: AutofillValue) = value.isText
    fun getTextValue(value: AutofillValue) = value.textValue
    fun isListValue(value: AutofillValue) = value.isList
    fun isToggleValue(value: AutofillValue) = value.isToggle
    fun setAutofillHints(structure: ViewStructure, hints: Array<out String>) = structure.setAutofillHints(hints)

    fun getAutofillId(structure: ViewStructure) = structure.autofillId
    fun setAutofillType(structure: ViewStructure, type: Int) = structure.setAutofillType(type)
    /**
     * Takes the parent AutofillId together with a virtual child id.
     */
    fun setAutofillId(structure: ViewStructure, id: AutofillId, virtualId: Int) = structure.setAutofillId(
        id,
        virtualId
    )
}
