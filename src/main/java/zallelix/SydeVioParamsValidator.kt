/*
 * Checks launch parameters for required content and steps a detection state through warmup.
 */
package zallelix

import app.params.ParamFilter
import analysis.context.AnalysisContext
import analysis.context.ContextVisitor
import analysis.context.DetectionState
import com.rensatec.dcaptureplugin.command.params.LaunchSydeVioParams

class SydeVioParamsValidator : ParamFilter<LaunchSydeVioParams>, ContextVisitor<AnalysisContext> {

    override fun accept(params: LaunchSydeVioParams): Boolean = isValid(params)


    fun isValid(parametro: Any?): Boolean {
        // Unchecked cast: any argument that is not LaunchSydeVioParams, including null,
        // throws instead of returning false.
        val validador = parametro as LaunchSydeVioParams

        // Null documents compare as null == true and give false, so the result is true only for a
        // non-empty list plus a configuration.
        return validador.documents?.isNotEmpty() == true &&
                validador.configuration != null
    }

    /**
     * Any context other than DetectionState throws on the cast. During warmup, each call either
     * ends the warmup once it is done or adds one to frameCount.
     */
    override fun visit(context: AnalysisContext) {
        val detectionState = context as DetectionState
        if (detectionState.isWarmingUp()) {
            if (detectionState.isWarmupDone()) {
                detectionState.disableWarmup()
            } else {
                detectionState.frameCount++
            }
        }
    }
}
