package viewmodelparams

import androidx.appcompat.app.AppCompatActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The parameters that a screen's view model definition reads: a map that holds the activity under
 * "activity".
 */
fun AppCompatActivity.activityParams(): ParametersHolder = parametersOf(mapOf<String, Any>("activity" to this))
