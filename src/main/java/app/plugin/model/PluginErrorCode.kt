/*
 * Lists the error kinds a plugin workflow can report. Kotlinx serialization encodes each constant
 * by its name under the fixed serial name.
 */
package app.plugin.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Error codes used when calling specific plugin workflows.
 */
@Serializable
@SerialName("com.rensatec.cells.pluginkit.command.model.Errors")
enum class PluginErrorCode {
    ErrorDefault,
    ErrorCanceled,
    ErrorMalformedParam,
    ErrorPermissionDenied,
    ErrorNotAvailable,
    ErrorNotSupported,
    ErrorPermissionPermanentlyDenied,
    ;

    /**
     * Each constant holds its own Lazy, so the generated serializer is looked up only when this
     * value is first read.
     */
    val serializerLazy: Lazy<KSerializer<PluginErrorCode>> =
        lazy { PluginErrorCode.serializer() }
}
