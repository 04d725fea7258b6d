/*
 * Holds the fixed set of supported provider names as a Java-visible field.
 */
package app.notification

/**
 * Proveedores soportados.
 */
object SupportedProviders {
    @JvmField
    val isSupportedProviders: Array<String> = arrayOf("TCPagoPse")
}
