/*
 * Publishes, as a StateFlow, whether every tracked input passes its validator; updateInput stores
 * the new text, then revalidates.
 */
package app.validation3

import login.model.InputFieldData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FormValidator  {
    val inputs:ArrayList<InputFieldData> = arrayListOf()
    val validity = MutableStateFlow(false)
    val validityFlow: StateFlow<Boolean> = validity.asStateFlow()

    fun updateInput(newInputData: InputFieldData){
       // All inputs with a matching id get the text; an unknown id changes nothing but still
       // triggers validation.
       inputs.filter {
           it.id == newInputData.id
       }.forEach {
           it.currentValue = newInputData.newTextValue
       }
        validate()
    }
    fun validate(){
        // True when no validator fails, so an empty input list counts as valid.
        val areAllInputsValid =    inputs.map{ it.validator.validate(it.currentValue, it.validations)}.filter { !it }.isEmpty()
        validity.value = areAllInputsValid
    }
}
